/*
 * Connects UserScheduleActivity's five view fields to its layout: bind finds each required view by
 * id and casts it into the matching field, and unbind sets all five back to null after the base
 * class unbinds.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import net.galtenex.xingku.R;

public class UserScheduleActivity$$ViewBinder<T extends net.galtenex.xingku.ui.view.UserScheduleActivity> extends net.galtenex.xingku.common.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Besides filling mIvBack, this view gets a debouncing click listener that calls the
    // activity's onClick; the other four views are bound without listeners.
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
    view = finder.findRequiredView(source, R.id.tv_loading_data, "field 'mTvLoadingData'");
    target.mTvLoadingData = finder.castView(view, R.id.tv_loading_data, "field 'mTvLoadingData'");
    // The loading panel and its text are bound separately so the activity can change the text and
    // hide the whole panel on its own.
    view = finder.findRequiredView(source, R.id.ll_loading_data, "field 'mLlLoadingData'");
    target.mLlLoadingData = finder.castView(view, R.id.ll_loading_data, "field 'mLlLoadingData'");
    view = finder.findRequiredView(source, R.id.lv_schedule, "field 'mLvSchedule'");
    target.mLvSchedule = finder.castView(view, R.id.lv_schedule, "field 'mLvSchedule'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvLoadingData = null;
    target.mLlLoadingData = null;
    target.mLvSchedule = null;
  }
}
