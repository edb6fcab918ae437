/*
 * Connects MyServiceActivity's annotated fields and click methods to its layout. bind looks up
 * each view by id in source, casts it into the matching field on target, and attaches debounced
 * click listeners that call back() and toAdd(). unbind clears the same fields. Both call the
 * superclass first so the base activity's own bindings are handled too.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;

public class MyServiceActivity$$ViewBinder<T extends net.galtenex.xingku.ui.view.MyServiceActivity> extends net.galtenex.xingku.common.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'back'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mRight' and method 'toAdd'");
    target.mRight = finder.castView(view, R.id.iv_right, "field 'mRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toAdd();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_service, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_service, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling these fields drops the activity's references to the bound views once unbind runs.
    target.mBack = null;
    target.mTitle = null;
    target.mRight = null;
    target.mListView = null;
    target.refreshView = null;
  }
}
