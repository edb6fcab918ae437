/*
 * Wires the views of a BuyServiceActivity to its fields and click handlers, and clears those
 * fields again. bind first lets the base binder do its part. Then, for each id, it looks up the
 * required view in source, casts it to the field's type and stores it on target. Five of those
 * views also get a click listener that forwards to a method of the activity. unbind undoes the
 * base binding and then nulls every field bound here, so a view added to or removed from bind must
 * be matched in unbind.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

// This class is not public API.
public class BuyServiceActivity$$ViewBinder<T extends net.galtenex.xingku.ui.view.BuyServiceActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The third argument of each lookup is only text naming the field and handler; ButterKnife uses
   * it in the error it raises when the id is not found under source, so a layout missing any of
   * these ids fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in the base activity are set before any of
    // this class's fields.
    super.bind(finder, target, source);
    // One local is reused for every lookup, because each view is only needed long enough to cast
    // it and perhaps attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'toback'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a rapid double tap calls toback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toback();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_stitle, "field 'sTitle'");
    target.sTitle = finder.castView(view, R.id.tv_stitle, "field 'sTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'sDesc'");
    target.sDesc = finder.castView(view, R.id.tv_desc, "field 'sDesc'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'sPrice'");
    target.sPrice = finder.castView(view, R.id.tv_price, "field 'sPrice'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'sName'");
    target.sName = finder.castView(view, R.id.tv_name, "field 'sName'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'sDelete' and method 'todelete'");
    target.sDelete = finder.castView(view, R.id.tv_delete, "field 'sDelete'");
    // The minus control decrements the quantity through todelete, which keeps it at 1 or more.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.todelete();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'sUnit'");
    target.sUnit = finder.castView(view, R.id.tv_unit, "field 'sUnit'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'sAdd' and method 'toadd'");
    target.sAdd = finder.castView(view, R.id.tv_add, "field 'sAdd'");
    // The plus control increments the quantity through toadd, which caps it at 50.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toadd();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unittxt, "field 'sUnittxt'");
    target.sUnittxt = finder.castView(view, R.id.tv_unittxt, "field 'sUnittxt'");
    view = finder.findRequiredView(source, R.id.tv_allprice, "field 'sAllprice'");
    target.sAllprice = finder.castView(view, R.id.tv_allprice, "field 'sAllprice'");
    view = finder.findRequiredView(source, R.id.tv_activity, "field 'sTVactivity'");
    target.sTVactivity = finder.castView(view, R.id.tv_activity, "field 'sTVactivity'");
    view = finder.findRequiredView(source, R.id.rb_start, "field 'rbStart'");
    target.rbStart = finder.castView(view, R.id.rb_start, "field 'rbStart'");
    view = finder.findRequiredView(source, R.id.rb_zfb, "field 'rbZfb'");
    target.rbZfb = finder.castView(view, R.id.rb_zfb, "field 'rbZfb'");
    view = finder.findRequiredView(source, R.id.rb_wx, "field 'rbWx'");
    target.rbWx = finder.castView(view, R.id.rb_wx, "field 'rbWx'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    // The whole ll_activity row is bound and made clickable, not just the text inside it, so a tap
    // anywhere on it opens the activity picker.
    view = finder.findRequiredView(source, R.id.ll_activity, "field 'mActivity' and method 'tochooseactivity'");
    target.mActivity = finder.castView(view, R.id.ll_activity, "field 'mActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tochooseactivity();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'topay'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    // Debouncing matters most on the pay button, because each topay call may start a purchase
    // request or open a screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topay();
      }
    });
  }

  /**
   * Called with the same target that was bound, once its views should no longer be held.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field is nulled so the activity stops referencing views it no longer shows; code that
    // reads these fields after unbind gets null.
    target.mBack = null;
    target.mTitle = null;
    target.sTitle = null;
    target.sDesc = null;
    target.sPrice = null;
    target.sName = null;
    target.sDelete = null;
    target.sUnit = null;
    target.sAdd = null;
    target.sUnittxt = null;
    target.sAllprice = null;
    target.sTVactivity = null;
    target.rbStart = null;
    target.rbZfb = null;
    target.rbWx = null;
    target.radioGroup = null;
    target.mActivity = null;
    target.mBtnPay = null;
  }
}
