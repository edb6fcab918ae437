/*
 * Binds the comment-viewing screen's back image, title, three label/rating pairs and content text
 * into the activity's fields, and clears them again on unbind. bind runs the base binder first,
 * then looks up each required view in the source, casts it into its field, and sends back-image
 * clicks to toback. unbind calls the base unbind and then nulls the same nine fields.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class LookCommentActivity$$ViewBinder<T extends LookCommentActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * The description strings go into ButterKnife's error message when an id is missing from the
   * layout or its view has the wrong type.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One lookup serves two purposes: the back image is stored in mBack and also becomes the click
    // source for toback.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'toback'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    // The debouncing listener collapses bursts of taps, so a quick double tap does not call toback
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toback();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_classone, "field 'mTvClassone'");
    target.mTvClassone = finder.castView(view, R.id.tv_classone, "field 'mTvClassone'");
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
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_content, "field 'mContent'");
  }

  /**
   * Nulling the fields after the base unbind drops the activity's references to views that are no
   * longer bound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBack = null;
    target.mTitle = null;
    target.mTvClassone = null;
    target.mBigRatingbarone = null;
    target.mTvClasstwo = null;
    target.mBigRatingbartwo = null;
    target.mTvClassthree = null;
    target.mBigRatingbarthree = null;
    target.mContent = null;
  }
}
