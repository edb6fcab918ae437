// Stand-in for PhotoView (uk.co.senab.photoview): an ImageView reporting taps on the picture (x, y as fractions of it) or beside it; no zoom.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;
    private float downX, downY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (onPhotoTapListener == null) return handled;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // A tap is reported as soon as the finger lifts, while the library reports it only
            // once a double tap is ruled out.
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) tap(event.getX(), event.getY());
        }
        return true;
    }

    private void tap(float x, float y) {
        Drawable drawable = getDrawable();
        RectF bounds = null;
        if (drawable != null) {
            bounds = new RectF(drawable.getBounds());
            getImageMatrix().mapRect(bounds);
            bounds.offset(getPaddingLeft(), getPaddingTop());
        }
        if (bounds != null && bounds.width() > 0 && bounds.height() > 0 && bounds.contains(x, y)) {
            onPhotoTapListener.onPhotoTap(this, (x - bounds.left) / bounds.width(), (y - bounds.top) / bounds.height());
        } else {
            onPhotoTapListener.onOutsidePhotoTap();
        }
    }
}
