/*
 * Shows a read-only review from the launching Intent, with three category ratings and a text body.
 * The "as" extra chooses the category labels, "c1" to "c3" set the three RatingBars, and "content"
 * fills the text.
 */
package net.galtenex.xingku.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity;

public class LookCommentActivity extends BaseActivity {

	@Bind(R.id.iv_back)
	ImageView mBack;
	@Bind(R.id.tv_title)
	TextView mTitle;
	@Bind(R.id.tv_classone)
	TextView mTvClassone;
	@Bind(R.id.big_ratingbarone)
	RatingBar mBigRatingbarone;
	@Bind(R.id.tv_classtwo)
	TextView mTvClasstwo;
	@Bind(R.id.big_ratingbartwo)
	RatingBar mBigRatingbartwo;
	@Bind(R.id.tv_classthree)
	TextView mTvClassthree;
	@Bind(R.id.big_ratingbarthree)
	RatingBar mBigRatingbarthree;
	@Bind(R.id.tv_content)
	TextView mContent;

	private String userRole;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_lookcomment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The bound views are used right after this call, so they must already be bound once the
		// base onCreate returns.
		super.onCreate(savedInstanceState);
		mTitle.setText("评价");
		Intent intent = getIntent();
		// The "as" extra must be present, because equals is called on it directly.
		userRole = intent.getStringExtra("as");
		// Only "employee" replaces the three labels; any other role keeps the labels from the
		// layout.
		if (userRole.equals("employee")) {
			mTvClassone.setText("老板态度");
			mTvClasstwo.setText("结账速度");
			mTvClassthree.setText("服务地点");
		}
		// Integer division scales the score down in whole steps: 87 / 20 gives 4, 99 / 20 gives 4,
		// 100 gives 5, and a missing extra gives 0.
		mBigRatingbarone.setRating(intent.getIntExtra("c1", 0) / 20);
		mBigRatingbartwo.setRating(intent.getIntExtra("c2", 0) / 20);
		mBigRatingbarthree.setRating(intent.getIntExtra("c3", 0) / 20);
		mContent.setText(intent.getStringExtra("content"));
	}

	@OnClick(R.id.iv_back)
	public void toback(){
		finish();
	}
	

}
