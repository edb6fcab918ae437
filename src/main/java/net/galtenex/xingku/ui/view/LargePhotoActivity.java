/*
 * Shows one image full screen. The URL comes from the "url" intent extra and loads into a zoomable
 * PhotoView through the shared ImageLoader instance. Any tap, on the photo or outside it, closes
 * the activity.
 */
package net.galtenex.xingku.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.galtenex.xingku.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class LargePhotoActivity extends Activity {
    FrameLayout mFrameLayout;
    PhotoView mIvLarge;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_large);
        mFrameLayout = (FrameLayout) findViewById(R.id.fl_photo);
        mIvLarge = (PhotoView) findViewById(R.id.iv_photo);
        String url = getIntent().getStringExtra("url");
		imageLoader.displayImage(url, mIvLarge);
        // Both tap callbacks call finish, so a tap anywhere dismisses the viewer.
        mIvLarge.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }

            @Override
            public void onOutsidePhotoTap() {
                finish();
            }
        });
    }
}
