/*
 * Pages through a list of image URLs in a ViewPager. Each page is a new ImageView, center-cropped,
 * and the shared Universal Image Loader loads its image from the URL at that position.
 */
package net.galtenex.xingku.common.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 轮播图片的 ViewPager 适配器
 */
public class HomeTabadapter extends PagerAdapter {
    private Activity mActivity;
    private List<String> mList;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public HomeTabadapter(Activity activity, List<String> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so a plain identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.displayImage(mList.get(position), imageView);
        // The view is added to the container before it is returned, as PagerAdapter expects;
        // destroyItem later removes that same view.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
