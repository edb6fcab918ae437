/*
 * Attaches BindMobileActivity's seven view fields and sends clicks from three of those views to
 * its onClick, then clears the fields on unbind. bind lets the base binder run first. For each id
 * it then looks up the required view, casts it into the matching field, and gives the back icon
 * and both buttons a click listener. unbind runs the base unbind and then nulls the same seven
 * fields.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * source is the object that finder searches for each id. The single view variable is reused for
   * every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this description if the id is absent. The same applies to every
    // lookup below.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All three listeners call the same onClick, and the activity tells them apart by view
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.et_confirm, "field 'mEtConfirm'");
    target.mEtConfirm = finder.castView(view, R.id.et_confirm, "field 'mEtConfirm'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each field means the activity no longer holds references to the views after unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtMobile = null;
    target.mEtConfirm = null;
    target.mBtnConfirm = null;
    target.mEtPassword = null;
    target.mBtnCommit = null;
  }
}
