/*
 * Full-screen photo viewer. It reads an image address from the "uri" extra, loads it into a
 * PhotoView with Glide, and finishes when the photo is tapped.
 */
package net.galtenex.xingku.ui.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class LookPhotoActivity extends BaseActivity {

	String uri = "";
	private Intent intent;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	@Bind(R.id.iv_photo)
	PhotoView imageView;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_lookphoto;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		intent = getIntent();

		uri = intent.getStringExtra("uri");
		// A null or empty uri skips loading and leaves the view blank.
		if (null != uri && !uri.equals("")) {
			Glide.with(this).load(uri).into(imageView);
		}
	}

	/**
	 * Tapping anywhere on the photo closes the viewer.
	 */
	@OnClick(R.id.iv_photo)
	public void toback(){
		finish();
	}
}
