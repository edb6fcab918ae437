// Stand-in for BGABanner (cn.bingoogolapple.bgabanner): a ViewPager with one ImageView per data item, filled by the Adapter, with an optional tip line.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BGABanner extends FrameLayout {
    public interface Adapter {
        void fillBannerItem(BGABanner banner, View view, Object model, int position);
    }

    public interface OnItemClickListener {
        void onBannerItemClick(BGABanner banner, View view, Object model, int position);
    }

    private final ViewPager pager;
    private final TextView tip;
    private final List<View> views = new ArrayList<>();
    private List<?> models = Collections.emptyList();
    private List<String> tips;
    private Adapter adapter;
    private OnItemClickListener onItemClickListener;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0x66000000);
        tip.setVisibility(GONE);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setData(List<? extends Object> data, List<String> tips) {
        models = data == null ? Collections.emptyList() : data;
        this.tips = tips;
        views.clear();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            ImageView item = new ImageView(getContext());
            item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onBannerItemClick(this, v, models.get(position), position);
            });
            views.add(item);
        }
        // Pages here neither loop nor turn on their own, and no dot indicator is drawn, unlike
        // BGABanner, which by default auto-plays its pages in a loop under a row of dots.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View item = views.get(position);
                container.addView(item);
                fill(item, position);
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showTip(0);
    }

    // The adapter gets the item once it has a size, as callers put width and height into the image URL.
    private void fill(final View item, final int position) {
        if (item.getWidth() > 0) {
            if (adapter != null) adapter.fillBannerItem(this, item, models.get(position), position);
            return;
        }
        item.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                v.removeOnLayoutChangeListener(this);
                if (adapter != null) adapter.fillBannerItem(BGABanner.this, v, models.get(position), position);
            }
        });
    }

    private void showTip(int position) {
        boolean has = tips != null && position < tips.size();
        tip.setText(has ? tips.get(position) : "");
        tip.setVisibility(has ? VISIBLE : GONE);
    }
}
