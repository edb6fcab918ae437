package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

/**
 * Binds ActivityDetailActivity's views after the base binder: the back, title, activity title,
 * avatar, name, time, building, price, description, tags and photo grid views are cast into target
 * fields, and the back view also gets a debouncing listener calling back(). unbind clears every
 * field after the base unbind.
 */
public class ActivityDetailActivity$$ViewBinder<T extends ActivityDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One lookup serves both the mBack field and the back() listener; the description names both
    // for the error if the view is missing.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'back'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'mActivityTitle'");
    target.mActivityTitle = finder.castView(view, R.id.tv_activity_title, "field 'mActivityTitle'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.iv_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_building, "field 'mBuilding'");
    target.mBuilding = finder.castView(view, R.id.tv_building, "field 'mBuilding'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.tv_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.tv_tags, "field 'mTags'");
    target.mTags = finder.castView(view, R.id.tv_tags, "field 'mTags'");
    // castView checks the view against NoScrollGridView, the declared type of mPhotos, and fails
    // with the field name if it does not match.
    view = finder.findRequiredView(source, R.id.gv_photos, "field 'mPhotos'");
    target.mPhotos = finder.castView(view, R.id.gv_photos, "field 'mPhotos'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field set in bind is nulled here, eleven in all, so the activity drops its references
    // to the layout.
    target.mBack = null;
    target.mTitle = null;
    target.mActivityTitle = null;
    target.mAvatar = null;
    target.mName = null;
    target.mTime = null;
    target.mBuilding = null;
    target.mPrice = null;
    target.mDesc = null;
    target.mTags = null;
    target.mPhotos = null;
  }
}
