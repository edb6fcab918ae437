/*
 * Shows a full-screen, swipeable gallery of images passed in the starting intent, with a text
 * indicator of the current page. The starting page comes from the "position" extra unless a saved
 * instance state supplies one. Each time a new page is selected, the indicator is recomputed from
 * the adapter's count.
 */
package net.galtenex.xingku.ui.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.adapter.ImageViewPagerAdapter;
import net.galtenex.xingku.widget.HackyViewPager;

/**
 * 展示图片页面
 */
public class ShowPhotosActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private static final String STATE_POSITION = "STATE_POSITION";

    HackyViewPager pager;
    TextView mIndicator;
    ImageViewPagerAdapter adapter;
    List<String> mList = new ArrayList<>();
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags must be set before the content view is added, and
        // requestWindowFeature throws once content exists, so these calls come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_showphotos);
        position=getIntent().getIntExtra("position",0);
        // The "photos" extra must hold a serializable list of strings. The cast is unchecked, and
        // if the extra is absent, null is passed to the adapter.
        mList= (List<String>) getIntent().getSerializableExtra("photos");
        pager = (HackyViewPager) findViewById(R.id.pager);
        mIndicator = (TextView) findViewById(R.id.indicator);
        adapter = new ImageViewPagerAdapter(getSupportFragmentManager(), mList);

        // A restored position takes precedence over the intent extra, so the user returns to the
        // page they were on after recreation.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(STATE_POSITION);
        }
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        // The indicator is 1-based: a position of 2 in a list of 5 formats the string with 3 and
        // 5.
        CharSequence text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
        mIndicator.setText(text);

        // 更新下标
        pager.setOnPageChangeListener(this);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The pager's current item is saved rather than the position field, because that field is
        // not updated as the user swipes.
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
        }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The parameter shadows the field. Only the indicator changes here, using the newly selected
     * index plus one.
     */
    @Override
    public void onPageSelected(int position) {
        CharSequence text = getString(R.string.viewpager_indicator, position+1, pager.getAdapter().getCount());
        mIndicator.setText(text);
    }
}
