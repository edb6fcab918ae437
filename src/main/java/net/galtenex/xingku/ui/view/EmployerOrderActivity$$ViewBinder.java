/*
 * Connects EmployerOrderActivity to its layout. bind first lets the superclass bind its own views,
 * then finds four required views and stores them in the back, title, list and refresh fields. The
 * back view also gets a debounced click listener that calls toback(). unbind nulls those same four
 * fields after the superclass unbinds.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;

public class EmployerOrderActivity$$ViewBinder<T extends net.galtenex.xingku.ui.view.EmployerOrderActivity> extends net.galtenex.xingku.common.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'toback'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    // The view just stored in mBack also receives the click listener, so one lookup serves both
    // the field and the handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toback();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'mlvOrderListview'");
    target.mlvOrderListview = finder.castView(view, R.id.lv_order, "field 'mlvOrderListview'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clears the references so the unbound activity's views are no longer held.
    target.mBack = null;
    target.mTitle = null;
    target.mlvOrderListview = null;
    target.refresh = null;
  }
}
