/*
 * Connects CommentCreateActivity's view fields to their layout ids and routes five click targets
 * to the activity: back to toback, the right-hand title text to tocommit, and the three grade rows
 * to togood, tomiddle and tobad. bind runs the base binder first, then looks up each view in turn.
 * unbind runs the base unbind, then clears every field bind set, so the activity keeps no
 * references to the old views.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class CommentCreateActivity$$ViewBinder<T extends CommentCreateActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView raises an error if the id is absent from the layout, and this
        // description string names the field and its bound method in that message; castView then
        // casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'toback'");
        target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled, so a quick double tap calls toback once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toback();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'tocommit'");
        target.mRight = finder.castView(view, R.id.tv_right, "field 'mRight'");
        // Debouncing matters most here: each tocommit starts a new thread and a new comment
        // request, and the guard drops a second tap that comes before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tocommit();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
        target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_good, "field 'mTvGood'");
        target.mTvGood = finder.castView(view, R.id.tv_good, "field 'mTvGood'");
        // The grade row is stored in mLlGood and made clickable; its label tv_good is bound
        // separately so togood can recolour it.
        view = finder.findRequiredView(source, R.id.ll_good, "field 'mLlGood' and method 'togood'");
        target.mLlGood = finder.castView(view, R.id.ll_good, "field 'mLlGood'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togood();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_middle, "field 'mTvMiddle'");
        target.mTvMiddle = finder.castView(view, R.id.tv_middle, "field 'mTvMiddle'");
        view = finder.findRequiredView(source, R.id.ll_middle, "field 'mLlMiddle' and method 'tomiddle'");
        target.mLlMiddle = finder.castView(view, R.id.ll_middle, "field 'mLlMiddle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tomiddle();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bad, "field 'mTvBad'");
        target.mTvBad = finder.castView(view, R.id.tv_bad, "field 'mTvBad'");
        view = finder.findRequiredView(source, R.id.ll_bad, "field 'mLlBad' and method 'tobad'");
        target.mLlBad = finder.castView(view, R.id.ll_bad, "field 'mLlBad'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tobad();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_classone, "field 'mTvClassone'");
        target.mTvClassone = finder.castView(view, R.id.tv_classone, "field 'mTvClassone'");
        // Each rating bar is bound as a RatingBar; the activity attaches its own change listeners
        // to them in onCreate.
        view = finder.findRequiredView(source, R.id.big_ratingbarone, "field 'mBigRatingbarone'");
        target.mBigRatingbarone = finder.castView(view, R.id.big_ratingbarone, "field 'mBigRatingbarone'");
        view = finder.findRequiredView(source, R.id.tv_classtwo, "field 'mTvClasstwo'");
        target.mTvClasstwo = finder.castView(view, R.id.tv_classtwo, "field 'mTvClasstwo'");
        view = finder.findRequiredView(source, R.id.big_ratingbartwo, "field 'mBigRatingbartwo'");
        target.mBigRatingbartwo = finder.castView(view, R.id.big_ratingbartwo, "field 'mBigRatingbartwo'");
        view = finder.findRequiredView(source, R.id.tv_classthree, "field 'mTvClassthree'");
        target.mTvClassthree = finder.castView(view, R.id.tv_classthree, "field 'mTvClassthree'");
        view = finder.findRequiredView(source, R.id.big_ratingbarthree, "field 'mBigRatingbarthree'");
        target.mBigRatingbarthree = finder.castView(view, R.id.big_ratingbarthree, "field 'mBigRatingbarthree'");
        // The layout id is spelled et_conent while the field is mEtContent, so edits on either
        // side have to keep this exact pairing.
        view = finder.findRequiredView(source, R.id.et_conent, "field 'mEtContent'");
        target.mEtContent = finder.castView(view, R.id.et_conent, "field 'mEtContent'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Fields are cleared in the order they were bound; any view added to bind needs a matching
        // null here.
        target.mBack = null;
        target.mTitle = null;
        target.mRight = null;
        target.mIvAvatar = null;
        target.mTvDesc = null;
        target.mTvPrice = null;
        target.mTvGood = null;
        target.mLlGood = null;
        target.mTvMiddle = null;
        target.mLlMiddle = null;
        target.mTvBad = null;
        target.mLlBad = null;
        target.mTvClassone = null;
        target.mBigRatingbarone = null;
        target.mTvClasstwo = null;
        target.mBigRatingbartwo = null;
        target.mTvClassthree = null;
        target.mBigRatingbarthree = null;
        target.mEtContent = null;
    }
}
