/*
 * Shows full-size images in a ViewPager, one fragment per URL. getItem puts the URL into the
 * fragment's arguments under "url", and PhotoFragment reads it back to load a zoomable PhotoView.
 * As a FragmentStatePagerAdapter, it may destroy the fragments of off-screen pages and rebuild
 * them later from those arguments.
 */
package net.galtenex.xingku.common.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 看大图的 ViewPager 适配器: 每个图片地址一页
 */
public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mList;

    public ImageViewPagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The URL travels in the arguments Bundle rather than a constructor, so a rebuilt fragment
        // still finds it.
        args.putString("url", mList.get(position));
        Fragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 一页: 一张可点的大图
     */
    public static class PhotoFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            PhotoView photoView = new PhotoView(getActivity());
            ImageLoader.getInstance().displayImage(getArguments().getString("url"), photoView);
            return photoView;
        }
    }
}
