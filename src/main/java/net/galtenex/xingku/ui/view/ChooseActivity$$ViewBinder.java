/*
 * Connects ChooseActivity's layout to its fields. bind first lets the parent binder bind its own
 * views. It then looks up each required view by id, casts it into the matching field, and makes
 * the back image call target.back() through a click listener. unbind lets the parent clear its
 * part first, then sets all four fields to null so the activity no longer holds the views.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import net.galtenex.xingku.R;

public class ChooseActivity$$ViewBinder<T extends net.galtenex.xingku.ui.view.ChooseActivity> extends net.galtenex.xingku.common.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'back'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    // The debouncing listener ignores a second click that arrives right after the first, so back()
    // does not run twice from a double tap.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lv_activity, "field 'mActivityListView'");
    target.mActivityListView = finder.castView(view, R.id.lv_activity, "field 'mActivityListView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBack = null;
    target.mTitle = null;
    target.mActivityListView = null;
    target.refreshView = null;
  }
}
