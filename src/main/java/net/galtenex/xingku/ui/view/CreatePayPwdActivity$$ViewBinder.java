/*
 * Binds the activity's views into its fields once the base binder has run, and sends clicks on the
 * back, commit and get-code views to the activity's single onClick method. bind finds each view by
 * resource id with findRequiredView, which fails with the given description if the layout lacks
 * that view, then casts it into the matching field. unbind calls the base first and then nulls the
 * same eleven fields that bind filled, so the activity no longer holds those views.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import net.galtenex.xingku.R;

public class CreatePayPwdActivity$$ViewBinder<T extends net.galtenex.xingku.ui.view.CreatePayPwdActivity> extends net.galtenex.xingku.common.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in BaseActivity are bound before the ones
    // below.
    super.bind(finder, target, source);

    View view;
    // The description string only appears in the error raised when iv_back is missing, naming both
    // the field and the click method that need it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // ButterKnife's debouncing listener drops repeat clicks that come in quick succession, so a
    // double tap runs onClick once. The view id still reaches onClick, and onClick's switch tells
    // the three buttons apart.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.gpv_pwdone, "field 'mGpvPwdone'");
    target.mGpvPwdone = finder.castView(view, R.id.gpv_pwdone, "field 'mGpvPwdone'");
    view = finder.findRequiredView(source, R.id.gpv_pwdtwo, "field 'mGpvPwdtwo'");
    target.mGpvPwdtwo = finder.castView(view, R.id.gpv_pwdtwo, "field 'mGpvPwdtwo'");
    // The commit button gets its own listener in the same form, all routed to target.onClick.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_confirm, "field 'mEtConfirm'");
    target.mEtConfirm = finder.castView(view, R.id.et_confirm, "field 'mEtConfirm'");
    view = finder.findRequiredView(source, R.id.btn_getconfirm, "field 'mBtnGetconfirm' and method 'onClick'");
    target.mBtnGetconfirm = finder.castView(view, R.id.btn_getconfirm, "field 'mBtnGetconfirm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.iv_confirm, "field 'mIvConfirm'");
    target.mIvConfirm = finder.castView(view, R.id.iv_confirm, "field 'mIvConfirm'");
    view = finder.findRequiredView(source, R.id.ll_password, "field 'mLlPassword'");
    target.mLlPassword = finder.castView(view, R.id.ll_password, "field 'mLlPassword'");
  }

  /**
   * The fields are cleared in the same order they were bound, after the base class has cleared its
   * own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mGpvPwdone = null;
    target.mGpvPwdtwo = null;
    target.mBtnCommit = null;
    target.mEtConfirm = null;
    target.mBtnGetconfirm = null;
    target.mContainer = null;
    target.mEtPassword = null;
    target.mIvConfirm = null;
    target.mLlPassword = null;
  }
}
