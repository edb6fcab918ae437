/*
 * Binds InvoiceActivity's views on top of its base class binding. bind first lets the base binder
 * set its own fields, then looks up the back button, title, right-hand text and four edit fields.
 * Back and right-hand text both send clicks to onClick(View) with the tapped view, so the activity
 * tells them apart by id. unbind calls the base unbind, then nulls the seven fields.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class's fields are bound before this class's, and unbind keeps the same order.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    // This is the same onClick as the back button's. The p0 argument carries the tapped view,
    // whose id selects submit instead of close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.et_addressee, "field 'mEtAddressee'");
    target.mEtAddressee = finder.castView(view, R.id.et_addressee, "field 'mEtAddressee'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtTitle = null;
    target.mEtAddressee = null;
    target.mEtPhone = null;
    target.mEtAddress = null;
  }
}
