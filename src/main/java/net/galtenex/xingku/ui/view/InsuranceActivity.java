/*
 * Shows a plain insurance page with text only: the base activity inflates activity_insurance, the
 * title is filled in once the views are bound, and the back arrow finishes the activity.
 */
package net.galtenex.xingku.ui.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity;

/**
 * 保险: 只有说明文字 (服务端没有保险接口).
 */
public class InsuranceActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_insurance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound inside super.onCreate, so mTvTitle can only be used after that call.
        mTvTitle.setText("保险");
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
