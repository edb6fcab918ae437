/*
 * Builds one home tab from the category bean stored under "cate", using the second category entry.
 * That entry's images feed a banner, its children fill a grid, and its urls map supplies banner
 * links. onCreateView fills the topList, mlist and urls fields first, then initbanner and
 * initGridView wire the views to them. Grid taps pass the chosen child's id and title to the
 * navigator.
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

public class HomeTabFragmentTwo extends BaseSupportFragment implements AdapterView.OnItemClickListener,BGABanner.Adapter {
    private NoScrollGridView mGridview;
    private List<String> topList = new ArrayList<>();
    private BGABanner mBanner;
    private HomeTabadapter madapter;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    private List<CategorysEntity.DataEntity.ChildrenEntity> mlist = new ArrayList<>();
    private HomeNewsAdapter gridviewAdapter;
    int tagId;
    String title;
    private Map<String, String> urls = new HashMap<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_hometab, container, false);
        mGridview = (NoScrollGridView) view.findViewById(R.id.my_gridview);
        mBanner = (BGABanner) view.findViewById(R.id.banner_main_accordion);
        CategorysEntity categories = (CategorysEntity) SplashActivity.
                getBean(getActivity(),"cate");
        // When the bean is absent, the empty list and map set at declaration stay in place, and
        // both views come up empty.
        if (categories!=null) {
            // Index 1 is the second category entry. Images, links and children are all taken from
            // it, so banner positions and link keys refer to the same entry.
            mlist = categories.getData().get(1).getChildren();
            topList=categories.getData().get(1).getImages();
            urls = categories.getData().get(1).getUrls();
        }
        madapter = new HomeTabadapter(getActivity(),topList);

        initbanner();
        initGridView();

        return view;
    }
    private void initbanner() {
        mBanner.setAdapter(this);
        // setData runs only for a non-empty image list.
        if (topList.size() != 0)
            mBanner.setData(topList, null);
        mBanner.setOnItemClickListener( new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                // The key is "url_" plus the zero-based position, so the first image uses "url_0".
                // A missing entry makes the tap a no-op rather than an error.
                if (urls != null && urls.get("url_"+position) != null) {
                    Uri uri = Uri.parse(urls.get("url_"+position));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
        // The image request carries the target view's width and height. For example, a 1080 by 400
        // view appends "?w=1080&h=400" to the image address.
        imageLoader.displayImage((String)model+"?w="+view.getWidth()+"&h="+view.getHeight(),
                (ImageView) view);
    }
    private void initGridView() {
        // A transparent selector hides the default highlight shown on pressed cells.
        mGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridview.setOnItemClickListener(this);
        mGridview.setFocusable(false);
        gridviewAdapter = new HomeNewsAdapter(getContext(), mlist);
        mGridview.setAdapter(gridviewAdapter);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into mlist, the same list the grid adapter displays. The id
        // and title are kept in fields as the last selection.
        tagId= mlist.get(position).getId();
        title = mlist.get(position).getTitle();
        navigator.navigateToSearchUsers(getContext(),tagId,title);
    }
}
