/*
 * Binds SeeDataActivity's layout views to its fields and connects its click handlers. bind runs
 * the base binder first, then looks up each view by id in the source and stores it in the matching
 * target field. For the clickable views it also attaches a debouncing listener that forwards the
 * tap to the matching activity method. unbind runs the base unbind and then sets every field
 * assigned in bind back to null.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class SeeDataActivity$$ViewBinder<T extends SeeDataActivity> extends
        BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so BaseActivity's own views are bound before this subclass
        // binds its fields.
        super.bind(finder, target, source);
        // One local is reused for every lookup. Each listener must therefore be attached before
        // the next findRequiredView call replaces the view.
        View view;
        // findRequiredView fails with an error when the id is missing from the layout, and its
        // message includes this description. Keep the text in step with the field and method names
        // when renaming them.
        view = finder.findRequiredView(source, R.id.iv_back,
                "field 'mBack' and method 'toback'");
        // castView converts the view to the field's declared type, such as ImageView here. The id
        // and the text are used only to describe a failed cast.
        target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
        // The debouncing listener drops very quick repeat taps, so a double tap on the back arrow
        // calls toback once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.toback();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_avatar,
                "field 'mAvatar' and method 'toPhoto'");
        target.mAvatar = finder.castView(view, R.id.iv_avatar, "field 'mAvatar'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.toPhoto();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share,
                "field 'mShare' and method 'toShare'");
        target.mShare = finder.castView(view, R.id.iv_share, "field 'mShare'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.toShare();
            }
        });
        // mName, the grid, the calendar, the list and the plain layout sections below are bound
        // for display only and get no listener.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.gv_gridview,
                "field 'mGvGridview'");
        target.mGvGridview = finder.castView(view, R.id.gv_gridview,
                "field 'mGvGridview'");
        view = finder.findRequiredView(source, R.id.ll_gv, "field 'mLlGv'");
        target.mLlGv = finder.castView(view, R.id.ll_gv, "field 'mLlGv'");
        view = finder.findRequiredView(source, R.id.main_YYMM_Tv,
                "field 'YearMonthTv'");
        target.YearMonthTv = finder.castView(view, R.id.main_YYMM_Tv,
                "field 'YearMonthTv'");
        view = finder.findRequiredView(source, R.id.calendar_exp,
                "field 'expCalendarView'");
        target.expCalendarView = finder.castView(view, R.id.calendar_exp,
                "field 'expCalendarView'");
        view = finder.findRequiredView(source, R.id.lv_service,
                "field 'mServiceListView'");
        target.mServiceListView = finder.castView(view, R.id.lv_service,
                "field 'mServiceListView'");
        // The vote view's handler is onClick, which takes no argument, so the clicked view p0 is
        // ignored.
        view = finder.findRequiredView(source, R.id.tv_zan,
                "field 'mTvZan' and method 'onClick'");
        target.mTvZan = finder.castView(view, R.id.tv_zan, "field 'mTvZan'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick();
            }
        });
        // addContact is one of the two handlers here that take the clicked view, and p0 is passed
        // through to it.
        view = finder.findRequiredView(source, R.id.tv_mackfriend,
                "field 'mTvMackfriend' and method 'addContact'");
        target.mTvMackfriend = finder.castView(view, R.id.tv_mackfriend,
                "field 'mTvMackfriend'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                //noinspection ConstantConditions
                target.addContact(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_card,
                "field 'mIvCard' and method 'tolargePhoto'");
        target.mIvCard = finder.castView(view, R.id.iv_card, "field 'mIvCard'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.tolargePhoto();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_introduction,
                "field 'mTvIntroduction'");
        target.mTvIntroduction = finder.castView(view, R.id.tv_introduction,
                "field 'mTvIntroduction'");
        view = finder.findRequiredView(source, R.id.ll_card, "field 'mLlCard'");
        target.mLlCard = finder.castView(view, R.id.ll_card, "field 'mLlCard'");
        view = finder.findRequiredView(source, R.id.ll_introduction,
                "field 'mLlIntroduction'");
        target.mLlIntroduction = finder.castView(view, R.id.ll_introduction,
                "field 'mLlIntroduction'");
        view = finder.findRequiredView(source, R.id.ll_service,
                "field 'mLlService'");
        target.mLlService = finder.castView(view, R.id.ll_service,
                "field 'mLlService'");
        view = finder.findRequiredView(source, R.id.scroll,
                "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scroll,
                "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth'");
        target.mTvBirth = finder.castView(view, R.id.tv_birth, "field 'mTvBirth'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
        target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
        view = finder.findRequiredView(source, R.id.tv_sanwei,
                "field 'mTvSanwei'");
        target.mTvSanwei = finder.castView(view, R.id.tv_sanwei,
                "field 'mTvSanwei'");
        view = finder.findRequiredView(source, R.id.tv_height,
                "field 'mTvHeight'");
        target.mTvHeight = finder.castView(view, R.id.tv_height,
                "field 'mTvHeight'");
        // tv_start_chat has no field, only a click handler, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_start_chat,
                "method 'startChat'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                // startChat receives the clicked view, like addContact.
                target.startChat(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The base unbind runs first, then each field set in bind is cleared so the activity stops
        // holding these views. The click listeners set in bind are not removed here.
        super.unbind(target);
        target.mBack = null;
        target.mAvatar = null;
        target.mShare = null;
        target.mName = null;
        target.mGvGridview = null;
        target.mLlGv = null;
        target.YearMonthTv = null;
        target.expCalendarView = null;
        target.mServiceListView = null;
        target.mTvZan = null;
        target.mTvMackfriend = null;
        target.mIvCard = null;
        target.mTvIntroduction = null;
        target.mLlCard = null;
        target.mLlIntroduction = null;
        target.mLlService = null;
        target.mScrollView = null;
        target.mTvBirth = null;
        target.mTvCity = null;
        target.mTvSanwei = null;
        target.mTvHeight = null;
    }
}
