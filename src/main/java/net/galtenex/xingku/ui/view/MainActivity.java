/*
 * Hosts four bottom tabs in one content frame. Each tab is a fragment found by its tag in TABS and
 * built from the class at the same index in FRAGMENTS. A tab's fragment is added the first time it
 * is chosen and is only shown or hidden after that, so its state survives switching. The chosen
 * index is kept in current, saved under "tab" and read back in onCreate, where the restored
 * fragment manager already holds the earlier fragments.
 */
package net.galtenex.xingku.ui.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.qualifier.MainTabType;
import net.galtenex.xingku.ui.fragment.FindActivityfragment;
import net.galtenex.xingku.ui.fragment.Findfragment;
import net.galtenex.xingku.ui.fragment.MineFragment;
import net.galtenex.xingku.ui.view.topic.TopicsFragment;

/**
 * 主页: 底部四个标签 首页 / 发现 / 活动 / 我的; 标签页第一次选中时创建, 之后显示/隐藏
 */
public class MainActivity extends BaseActivity {
    @Bind(R.id.tv_tab_home)
    TextView mTabHome;
    @Bind(R.id.tv_tab_find)
    TextView mTabFind;
    @Bind(R.id.tv_tab_activity)
    TextView mTabActivity;
    @Bind(R.id.tv_tab_me)
    TextView mTabMe;

    /**
     * 标签页的 Fragment tag
     */
    private static final String[] TABS = {MainTabType.MAIN_TAB_TYPE_TOPICS, MainTabType.MAIN_TAB_TYPE_RECOMMENDED,
            MainTabType.MAIN_TAB_TYPE_WIKI, MainTabType.MAIN_TAB_TYPE_ME};
    /**
     * This must stay in the same order as TABS and as the tab TextViews in switchTab, because one
     * index selects all three.
     */
    private static final Class<?>[] FRAGMENTS = {TopicsFragment.class, Findfragment.class,
            FindActivityfragment.class, MineFragment.class};
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved state the first tab opens. After recreation the saved index is reopened,
        // and the existing fragments are found by tag instead of being added a second time.
        switchTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("tab"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", current);
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_find, R.id.tv_tab_activity, R.id.tv_tab_me})
    public void onTabClick(View view) {
        // Maps each tab view to its index; any other id leaves the current tab as it is.
        switch (view.getId()) {
            case R.id.tv_tab_home:
                switchTab(0);
                break;
            case R.id.tv_tab_find:
                switchTab(1);
                break;
            case R.id.tv_tab_activity:
                switchTab(2);
                break;
            case R.id.tv_tab_me:
                switchTab(3);
                break;
        }
    }

    private void switchTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Example: index 2 with tabs 0 and 3 already added hides 0 and 3 and adds FRAGMENTS[2] if
        // it is absent. Tab 1 is left alone because it has no fragment yet.
        for (int i = 0; i < TABS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TABS[i]);
            if (i == index) {
                if (fragment == null) {
                    ft.add(R.id.fl_content, Fragment.instantiate(this, FRAGMENTS[i].getName()), TABS[i]);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        ft.commit();
        TextView[] tabs = {mTabHome, mTabFind, mTabActivity, mTabMe};
        for (int i = 0; i < tabs.length; i++) {
            // Only the chosen index is marked selected, which clears the selection on the tab
            // shown before.
            tabs[i].setSelected(i == index);
        }
        current = index;
    }
}
