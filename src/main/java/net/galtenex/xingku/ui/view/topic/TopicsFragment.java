/*
 * Hosts the home screen's five-tab pager, a city label and a search button, and reports the user's
 * location and chosen area to the server. onViewCreated sets up account access, starts periodic
 * location fixes, fetches the user's profile and then calls lazyLoad. lazyLoad builds the pager
 * once the fragment is both prepared and visible. The first location fix per view is reported with
 * area id "0", and every fix is reverse-geocoded into the static mCity and mdistrict. A city
 * picked in CityPickerActivity is reported with current set to 1 when it matches the located city.
 */
package net.galtenex.xingku.ui.view.topic;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chatuidemo.DemoHelper;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.easemob.EMCallBack;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.base.LazyFragment;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.common.util.StringUtils;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.common.util.Utils;
import net.galtenex.xingku.db.DBManager;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.fragment.HomeTabFragmentFour;
import net.galtenex.xingku.ui.fragment.HomeTabFragmentOne;
import net.galtenex.xingku.ui.fragment.HomeTabFragmentThree;
import net.galtenex.xingku.ui.fragment.HomeTabFragmentTwo;
import net.galtenex.xingku.ui.fragment.RankFragment;
import net.galtenex.xingku.ui.view.CityPickerActivity;
import net.galtenex.xingku.ui.view.LoginxkActivity;
import net.galtenex.xingku.ui.view.SearchActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicsFragment extends LazyFragment implements OnGetGeoCoderResultListener {
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.tv_find)
    ImageView mTvFind;
    @Bind(R.id.ll_city_change)
    LinearLayout mTvCityChange;

    long startTime = 0;
    long endTime = 0;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagerTab;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    private boolean adapterHasCreated;//是否已创建适配器

    /**
     * Static fields, so the last reverse-geocoded city and district are shared by all instances
     * and outlive the view. Both are null until a geocode result with address details arrives.
     */
    public static String mCity;
    public static String mdistrict;
    /**
     * Holds the area id last returned by the city picker; it is reset to an empty string each time
     * the view is created.
     */
    private String areaId;
    UserModel usermodel;
    /**
     * Stays 0 until the first location fix has been sent through updatecity, then becomes 1.
     * onCreateView resets it, so each new view reports once.
     */
    int isfirst;
    AccountManager accountManager;
    Account[] accounts;
    AuthAccountManager authAccountManager;
    String accountType;
    String tokenType;
    Context mcontext;
    /**
     * Is 1 if the last picked city matched the located city, otherwise 0. The first location
     * report also sends this value.
     */
    int current;
    private DBManager mDBManager;
    /**
     * Becomes true only at the end of onViewCreated, so lazyLoad never touches the pager before
     * the views are bound.
     */
    private boolean isPrepared;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_viewpager_list, container, false);
        // Binding must happen before any @Bind field is read, including viewPager in lazyLoad.
        ButterKnife.bind(this, view);
        mDBManager = DBManager.getInstance();
        areaId = "";
        current = 0;
        isfirst = 0;
        // A view created again gets its own pager.
        adapterHasCreated = false;
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        usermodel = new UserModel(getContext(), null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(getContext());
        authAccountManager = new AuthAccountManager(getContext(), accountManager);
        // saveuser and updatecity both use accounts[0], so they assume at least one account of
        // this type exists.
        accounts = accountManager.getAccountsByType(accountType);
        initdata();
        saveuser();
        // The label keeps this fixed text until onActivityResult sets a picked city name.
        mTvCity.setText("全国");
        mcontext = getActivity();
        isPrepared = true;
        // This call covers the case where the fragment is already visible when its view is
        // created. Later visibility changes also reach lazyLoad, which is why it guards against
        // building twice.
        lazyLoad();
    }

    /**
     * Looks up the token off the main thread and requests the current user's profile. The profile
     * data is stored through SharpeUtils under "user", and errors and completion are ignored.
     */
    private void saveuser() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                usermodel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).getMyselfInfo().subscribe(new Subscriber<UserEntity.AUser>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserEntity.AUser aUser) {
                        SharpeUtils.putBean(getContext(),"user",aUser.getData());
                    }
                });
            }
        }).start();
    }

    /**
     * Starts the location client on the application context with GPS on, bd09ll coordinates, a
     * 5000 ms scan span for periodic fixes and location descriptions. Each fix goes to myListener,
     * and the geocoder reports its results back to this fragment.
     */
    private void initdata() {
        // 定位初始化
        mLocClient = new LocationClient(App.getInstance());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(5000);
        option.setIsNeedLocationDescribe(true);
        mLocClient.setLocOption(option);
        mLocClient.start();

        mBaiduSearch = GeoCoder.newInstance();
        mBaiduSearch.setOnGetGeoCodeResultListener(this);
    }
    private LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private GeoCoder mBaiduSearch;
    /**
     * Holds the latest fix. It is null until the first fix arrives, which onActivityResult checks
     * for.
     */
    private LatLng startLL;


    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // 记下逆地址解析得到的城市和区县
        if (result.getAddressDetail() != null) {
            // A result without address details leaves the previous values in place.
            mCity = result.getAddressDetail().city;
            mdistrict = result.getAddressDetail().district;
        }
    }


    @Override
    protected void lazyLoad() {
        // The pager is built only when three conditions hold: the view is prepared, the fragment
        // is visible, and no adapter exists yet. adapterHasCreated then stops later calls from
        // rebuilding the pages.
        if (isPrepared && isVisible && !adapterHasCreated) {
            FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                    .add("艺人", HomeTabFragmentOne.class)
                    .add("演出", HomeTabFragmentTwo.class)
                    .add("媒体", HomeTabFragmentThree.class)
                    .add("机构", HomeTabFragmentFour.class)
                    .add("排行榜", RankFragment.class)
                    .create();
            // 设置ViewPager
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
            //设置可见页数，防止滑动切换fragment时视图重建
            viewPager.setOffscreenPageLimit(pages.size());
            viewPager.setAdapter(adapter);
            // setViewPager comes after setAdapter so the tab strip can build its tabs from the
            // adapter's page titles.
            viewpagerTab.setViewPager(viewPager);
            adapterHasCreated = true;
        }
    }

    private Bundle getTopicTypeBundle(String topicType) {
        return new Bundler().putString("topic_type", topicType).get();
    }

    /**
     * Sends the area id, longitude, latitude and current flag to the server with the first
     * account's token. The token lookup runs on a new thread and the request on the io scheduler.
     * Results are observed on the main thread, so the failure toast is shown there.
     */
    private void updatecity(final String id, final double lon, final double lat, final int current) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                usermodel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .updateCity(id, lon, lat, current).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), "更换城市失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Response response) {
                        if (response.getStatusCode() == 417) {
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mLocClient != null) {
            mBaiduSearch.destroy();
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
    }

    @OnClick({R.id.ll_city_change, R.id.tv_find})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_city_change:
                Intent intent = new Intent(getContext(), CityPickerActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_find:
                // 跳入搜索页
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            String city = data.getStringExtra("picked_city");
            areaId = data.getStringExtra("picked_city_id");
            // startLL and the located city are set only after a location fix; without them no
            // position is sent (updateCity leaves out a 0 coordinate) and current is 0.
            LatLng ll = startLL == null ? new LatLng(0, 0) : startLL;
            // 选中城市与当前定位一致时 current 为 1，否则为 0
            if (mCity != null && mdistrict != null && city.equals(StringUtils.extractLocation(mCity, mdistrict))) {
                current = 1;
                updatecity(areaId, ll.longitude, ll.latitude, current);
                mTvCity.setText(city);
            } else {
                current = 0;
                updatecity(areaId, ll.longitude, ll.latitude, current);
                mTvCity.setText(city);
            }
        }
    }

    /**
     * Logs the user out locally. It clears the push alias, removes the first account returned by
     * Utils.getAccounts, resets the chat profile and logs out of chat. The success and error
     * callbacks each build a Runnable for follow-up work, such as clearing the "user" preferences
     * and opening LoginxkActivity.
     */
    private void getout() {
        JPushInterface.setAlias(getContext().getApplicationContext(), "", null);
        accountManager.removeAccount(Utils.getAccounts(getContext().getApplicationContext(), accountManager)[0], null, null);
        DemoHelper.getInstance().getUserProfileManager().reset();
        DemoHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getContext(), "账号过期，请重新登录", Toast.LENGTH_SHORT).show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        TLog.log("==getout==");

                        SharedPreferences settings = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.remove("user");
                        editor.commit();

                        Intent intent = new Intent(getContext(), LoginxkActivity.class);
                        intent.putExtra("accountType", getString(R.string.auth_account_type));
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Each fix replaces startLL and triggers a reverse geocode, whose result lands in
         * onGetReverseGeoCodeResult. Only the first fix per view is sent through updatecity, with
         * area id "0" and the current value at that moment.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // LatLng takes latitude first while updatecity takes longitude first, so the two
            // values are passed back in swapped order when reporting.
            startLL = new LatLng(location.getLatitude(),
                    location.getLongitude());
            if (isfirst == 0) {
                updatecity("0", startLL.longitude, startLL.latitude, current);
                isfirst = 1;
            }
            mBaiduSearch.reverseGeoCode(new ReverseGeoCodeOption().location(startLL));
        }

        public void onReceivePoi(BDLocation location) {
        }
    }
}
