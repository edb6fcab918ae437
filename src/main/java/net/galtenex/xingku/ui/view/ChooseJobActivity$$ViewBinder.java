/*
 * Connects ChooseJobActivity's layout to its fields after the parent binder runs. The back image,
 * title text and job list are looked up by id as required views and cast into their fields. A
 * click listener on the back image calls target.onClick(). unbind lets the parent clear its part,
 * then sets the three fields to null.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import net.galtenex.xingku.R;

public class ChooseJobActivity$$ViewBinder<T extends net.galtenex.xingku.ui.view.ChooseJobActivity> extends net.galtenex.xingku.common.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_job, "field 'mLvJob'");
    target.mLvJob = finder.castView(view, R.id.lv_job, "field 'mLvJob'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLvJob = null;
  }
}
