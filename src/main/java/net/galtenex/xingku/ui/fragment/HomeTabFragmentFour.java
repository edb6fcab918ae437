/*
 * Builds one home tab from category data cached under the key "cate". The fourth category's images
 * fill an image banner, its url map drives banner taps, and its children fill a grid. Tapping a
 * grid item opens a user search for that child's id and title. With no cached data, the banner and
 * grid stay empty.
 */
package net.galtenex.xingku.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.CategorysEntity;
import net.galtenex.xingku.common.adapter.HomeNewsAdapter;
import net.galtenex.xingku.common.adapter.HomeTabadapter;
import net.galtenex.xingku.common.base.BaseSupportFragment;
import net.galtenex.xingku.common.util.NoScrollGridView;
import net.galtenex.xingku.ui.view.SplashActivity;

public class HomeTabFragmentFour extends BaseSupportFragment implements AdapterView.OnItemClickListener, BGABanner.Adapter {
    private BGABanner mBanner;
    private HomeTabadapter madapter;
    private HomeNewsAdapter gridviewAdapter;
    private List<String> topList = new ArrayList<>();
    private NoScrollGridView mGridview;
    int tagId;
    String title;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Grid entries, handed to HomeNewsAdapter. onItemClick indexes this list by the tapped grid
     * position.
     */
    private List<CategorysEntity.DataEntity.ChildrenEntity> mlist = new ArrayList<>();
    /**
     * Banner link for each slide, keyed by "url_" plus the slide position.
     */
    private Map<String, String> urls = new HashMap<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_hometab, container, false);
        mGridview = (NoScrollGridView) view.findViewById(R.id.my_gridview);
        mBanner = (BGABanner) view.findViewById(R.id.banner_main_accordion);
        CategorysEntity categories = (CategorysEntity) SplashActivity.getBean(getActivity(),"cate");
        if (categories != null) {
            // Index 3 selects this tab's category, so the cached data must hold at least four
            // entries.
            mlist =categories.getData().get(3).getChildren();
            topList = categories.getData().get(3).getImages();
            urls = categories.getData().get(3).getUrls();
        }
        madapter =new HomeTabadapter(getActivity(),topList);
        initbanner();
        initGridView();
        return  view;
    }

    /**
     * 设置banner
     */
    private void initbanner() {
        mBanner.setAdapter(this);
        // An empty list is never passed to the banner, which then shows no slides.
        if (topList.size() != 0) {
            mBanner.setData(topList, null);
        }
        mBanner.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                // A slide at position 2 looks up "url_2". A slide with no entry, or a null map,
                // does nothing when tapped.
                if (urls != null && urls.get("url_"+position)!= null) {
                    Uri uri = Uri.parse(urls.get("url_" + position));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
        // Appends the item view's size to the image address: "a.jpg" in a 720 by 300 view becomes
        // "a.jpg?w=720&h=300". A view not yet laid out gives 0 for both.
        imageLoader.displayImage((String) model + "?w=" +view.getWidth()+"&h=" +view.getHeight(), (ImageView) view);
    }

    private void initGridView() {
        mGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridview.setOnItemClickListener(this);
        mGridview.setFocusable(false);//设置gridview可点击
        gridviewAdapter = new HomeNewsAdapter(getContext(),mlist);
        mGridview.setAdapter(gridviewAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped child's id and title are passed to navigator to search users by that tag.
        tagId = mlist.get(position).getId();
        title = mlist.get(position).getTitle();
        navigator.navigateToSearchUsers(getContext(),tagId,title);
    }
}
