/*
 * Binds the recharge screen's back icon, title, amount field, two payment radio buttons, radio
 * group and recharge button to the activity's fields. The base binder binds its own views first.
 * The back icon and the recharge button both call the activity's single onClick, which tells them
 * apart by view id. unbind runs the base unbind and then nulls all seven fields.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The same clicked view is passed as p0 so onClick can switch on its id; the required lookup
    // fails with this description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    // The two radio buttons are only bound as fields; which one is checked is reported through the
    // radio group's listener that the activity sets itself.
    view = finder.findRequiredView(source, R.id.rb_zfb, "field 'mRbZfb'");
    target.mRbZfb = finder.castView(view, R.id.rb_zfb, "field 'mRbZfb'");
    view = finder.findRequiredView(source, R.id.rb_wx, "field 'mRbWx'");
    target.mRbWx = finder.castView(view, R.id.rb_wx, "field 'mRbWx'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    // Gets a second debouncing listener that calls the same onClick, so a quick double tap does
    // not fire two recharge requests.
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onClick'");
    target.mBtnRecharge = finder.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After unbind the activity's view fields are null, so they must not be touched once the binding
   * has been released.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtMoney = null;
    target.mRbZfb = null;
    target.mRbWx = null;
    target.mRadioGroup = null;
    target.mBtnRecharge = null;
  }
}
