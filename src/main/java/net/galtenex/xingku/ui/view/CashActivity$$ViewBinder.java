/*
 * Wires CashActivity's layout into its fields after the base binder has bound its own. bind looks
 * up each required view by id, casts it to the field's type and stores it on the target. It gives
 * the back icon and the withdraw button debounced click listeners, and both forward to the
 * activity's onClick(View), which tells them apart by id. unbind runs the base unbind and then
 * clears every field that bind set, so the activity keeps no view references after unbinding.
 */
package net.galtenex.xingku.ui.view;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

/**
 * The type parameter lets a subclass of CashActivity reuse this binder; the fields are assigned
 * directly, so they must stay visible to this package rather than private.
 */
public class CashActivity$$ViewBinder<T extends CashActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so that whatever BaseActivity binds is in place before these
        // fields are set.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the given description if the layout has no view with this
        // id, so every id listed here must exist in the layout the activity inflates.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // The debouncing listener drops a click that follows right after another one, so a quick
        // double tap on the button can't, for example, open two password popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
        target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
        view = finder.findRequiredView(source, R.id.rb_zfb, "field 'mRbZfb'");
        target.mRbZfb = finder.castView(view, R.id.rb_zfb, "field 'mRbZfb'");
        view = finder.findRequiredView(source, R.id.rb_wx, "field 'mRbWx'");
        target.mRbWx = finder.castView(view, R.id.rb_wx, "field 'mRbWx'");
        view = finder.findRequiredView(source, R.id.rb_bank, "field 'mRbBank'");
        target.mRbBank = finder.castView(view, R.id.rb_bank, "field 'mRbBank'");
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
        // The withdraw button shares the single onClick handler with the back icon; the handler
        // switches on the view id to pick the action.
        view = finder.findRequiredView(source, R.id.btn_cash, "field 'mBtnCash' and method 'onClick'");
        target.mBtnCash = finder.castView(view, R.id.btn_cash, "field 'mBtnCash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_num, "field 'mLlNum'");
        target.mLlNum = finder.castView(view, R.id.ll_num, "field 'mLlNum'");
        view = finder.findRequiredView(source, R.id.ll_name, "field 'mLlName'");
        target.mLlName = finder.castView(view, R.id.ll_name, "field 'mLlName'");
        view = finder.findRequiredView(source, R.id.ll_bankname, "field 'mLlBankname'");
        target.mLlBankname = finder.castView(view, R.id.ll_bankname, "field 'mLlBankname'");
        view = finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
        target.mEtNum = finder.castView(view, R.id.et_num, "field 'mEtNum'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.et_bankname, "field 'mEtBankname'");
        target.mEtBankname = finder.castView(view, R.id.et_bankname, "field 'mEtBankname'");
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared after the base unbind; the click listeners set in bind stay attached
        // to the views.
        super.unbind(target);
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mEtMoney = null;
        target.mRbZfb = null;
        target.mRbWx = null;
        target.mRbBank = null;
        target.mRadioGroup = null;
        target.mBtnCash = null;
        target.mLlNum = null;
        target.mLlName = null;
        target.mLlBankname = null;
        target.mEtNum = null;
        target.mEtName = null;
        target.mEtBankname = null;
        target.mContainer = null;
    }
}
