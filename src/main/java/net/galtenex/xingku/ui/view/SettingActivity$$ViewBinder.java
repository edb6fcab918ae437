/*
 * Binds the settings screen's views to the fields of a SettingActivity and routes their clicks to
 * its handler methods, after the base binder has done its own binding. bind looks up each view in
 * the source by id, casts it into the matching field where there is one, and attaches a click
 * listener that calls back into the target. unbind runs the base unbind first and then clears
 * every field bind assigned. Listeners stay on the views.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class SettingActivity$$ViewBinder<T extends net.galtenex.xingku.ui.view.SettingActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here, and the description
   * string is only used to name the failing binding in the error that ButterKnife reports.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'back'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    // DebouncingOnClickListener drops a second click that arrives before the previous click has
    // been handled, which guards against double-starting an activity or opening two dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    // The title view is bound to a field only and gets no listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'lltag' and method 'toTags'");
    target.lltag = finder.castView(view, R.id.ll_tag, "field 'lltag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toTags();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_account, "field 'mllAccount' and method 'onAccount'");
    target.mllAccount = finder.castView(view, R.id.ll_account, "field 'mllAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAccount();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_changeinformation, "field 'llinformation' and method 'toInformation'");
    target.llinformation = finder.castView(view, R.id.ll_changeinformation, "field 'llinformation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toInformation();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_delete_all_conversation, "field 'llDeleteAllConversation' and method 'onClick'");
    target.llDeleteAllConversation = finder.castView(view, R.id.ll_delete_all_conversation, "field 'llDeleteAllConversation'");
    // Four views share target.onClick, passing the clicked view so that SettingActivity can branch
    // on its id. A new view wired this way needs a matching case there or its click does nothing.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_out, "field 'btnOut' and method 'logout'");
    target.btnOut = finder.castView(view, R.id.btn_out, "field 'btnOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.logout();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_message_setting, "field 'llMessageSetting' and method 'onClick'");
    target.llMessageSetting = finder.castView(view, R.id.ll_message_setting, "field 'llMessageSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_private_setting, "field 'llPrivateSetting' and method 'onClick'");
    target.llPrivateSetting = finder.castView(view, R.id.ll_private_setting, "field 'llPrivateSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'toAbout'");
    target.llAbout = finder.castView(view, R.id.ll_about, "field 'llAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toAbout();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedBack' and method 'onFeedBack'");
    target.llFeedBack = finder.castView(view, R.id.ll_feedback, "field 'llFeedBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFeedBack();
        }
      });
    // The clear-cache row has a click binding but no field, so nothing is assigned here and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Each field set in bind is nulled here in the same order, so a field added to bind needs its
   * own line here to avoid keeping a stale view reference.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBack = null;
    target.mTitle = null;
    target.lltag = null;
    target.mllAccount = null;
    target.llinformation = null;
    target.llDeleteAllConversation = null;
    target.btnOut = null;
    target.llMessageSetting = null;
    target.llPrivateSetting = null;
    target.llAbout = null;
    target.llFeedBack = null;
  }
}
