/*
 * Binds the PhotoView into imageView and makes a tap on the photo call toback through a debouncing
 * listener. unbind clears the field after the base unbind.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class LookPhotoActivity$$ViewBinder<T extends LookPhotoActivity> extends BaseActivity$$ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The photo itself is the close target; no separate back button is bound.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'imageView' and method 'toback'");
    target.imageView = finder.castView(view, R.id.iv_photo, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toback();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.imageView = null;
  }
}
