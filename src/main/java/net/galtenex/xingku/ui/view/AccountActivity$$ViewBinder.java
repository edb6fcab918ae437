package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

/**
 * Binds AccountActivity's views after the base binder: the mobile and pay-password labels go into
 * target fields, and the back, mobile and pay-password rows each get a debouncing listener that
 * calls the matching activity method. unbind clears the two fields once the base unbind has run.
 */
public class AccountActivity$$ViewBinder<T extends AccountActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_paypwd, "field 'tvPaypwd'");
    target.tvPaypwd = finder.castView(view, R.id.tv_paypwd, "field 'tvPaypwd'");
    // The view variable is reused; each lookup is only needed long enough to attach its listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mobile, "method 'onMobile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMobile();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_paypwd, "method 'onPayPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPayPwd();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the references to the layout's views after unbinding.
    target.tvMobile = null;
    target.tvPaypwd = null;
  }
}
