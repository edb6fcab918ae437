/*
 * Connects TagsActivity's view fields to its layout: bind finds each required view by id, casts it
 * into the target's field and hooks two of them to click handlers, while unbind clears the same
 * four fields after the base class has done its own part.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import net.galtenex.xingku.R;

public class TagsActivity$$ViewBinder<T extends net.galtenex.xingku.ui.view.TagsActivity> extends net.galtenex.xingku.common.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so all four
    // ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.lv_label, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_label, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'activityfinish'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // quick double tap on back calls activityfinish only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.activityfinish();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    // The right-hand title text doubles as the save button, routed to setTags.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'setTags'");
    target.mRight = finder.castView(view, R.id.tv_right, "field 'mRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setTags();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mListView = null;
    target.mBack = null;
    target.mTitle = null;
    target.mRight = null;
  }
}
