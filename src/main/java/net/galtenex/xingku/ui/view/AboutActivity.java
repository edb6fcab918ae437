/*
 * Static About screen that shows the activity_about layout and closes when the back view is
 * tapped.
 */
package net.galtenex.xingku.ui.view;

import butterknife.OnClick;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
