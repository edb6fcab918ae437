/*
 * Binds the schedule screen's views into the activity after the base class binds its own. The back
 * arrow and the right-hand text are both wired to onClick with the tapped view. The title, month
 * label, calendar, list and empty-state text are bound as fields only. unbind clears all seven
 * fields after the base class clears its own.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class MyScheduleActivity$$ViewBinder<T extends MyScheduleActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each required lookup fails with its description if the layout lacks the id, so
    // activity_myschedule must contain all seven ids.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // Both clickable views share onClick, which tells them apart by the view passed in; the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_YYMM_Tv, "field 'mYearMonthTv'");
    target.mYearMonthTv = finder.castView(view, R.id.main_YYMM_Tv, "field 'mYearMonthTv'");
    view = finder.findRequiredView(source, R.id.calendar_exp, "field 'mCalendarView'");
    // castView casts to the field's type, so calendar_exp must be an ExpCalendarView and
    // lv_schedule a ListView.
    target.mCalendarView = finder.castView(view, R.id.calendar_exp, "field 'mCalendarView'");
    view = finder.findRequiredView(source, R.id.lv_schedule, "field 'mLvSchedule'");
    target.mLvSchedule = finder.castView(view, R.id.lv_schedule, "field 'mLvSchedule'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mYearMonthTv = null;
    target.mCalendarView = null;
    target.mLvSchedule = null;
    target.mTvEmpty = null;
  }
}
