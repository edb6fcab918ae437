/*
 * Shows a map with the device's location and lets the user pick a start point, which is marked and
 * reverse-geocoded into a city and address. It also offers five category tabs, one of which is
 * highlighted at a time. onCreateView sets up the map, starts periodic location fixes and
 * registers the map and geocoder listeners. The first fix, and later any tap, long press, double
 * tap or POI tap, stores the point in startLL and calls updateStartLocation. That method redraws
 * the start marker and starts an asynchronous reverse geocode, answered in
 * onGetReverseGeoCodeResult. The activity tab hands startLL to navigator.
 */
package net.galtenex.xingku.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.base.BaseSupportFragment;
import net.galtenex.xingku.common.util.TLog;

public class Findfragment extends BaseSupportFragment implements OnGetGeoCoderResultListener {
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_right)
    TextView mRight;
    @Bind(R.id.tv_sos)
    TextView mSos;
    @Bind(R.id.tv_artist)
    TextView mArtist;
    @Bind(R.id.tv_rganization)
    TextView mOrganization;
    @Bind(R.id.tv_match)
    TextView mMatch;
    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.tv_activity)
    TextView mActivity;

    /**
     * Map controller of mMapView, read in onCreateView and null before that.
     */
    private BaiduMap mBaiduMap;
    /**
     * Only the first location fix of a map view recenters the map and sets the start point; later
     * fixes every 5 s just move the location marker, so a user's picked point is not overwritten.
     */
    boolean isFirstLoc = true;
    /**
     * Created and started by initdata on each onCreateView, and stopped in onDestroyView and
     * onDestroy.
     */
    private LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Updated on every location callback. startLL, not these values, is what the activity tab
     * passes on.
     */
    private double mCurrentLatitude;
    private double mCurrentLongitude;
    /**
     * Start point set by the first fix or by the latest map gesture. It is null until one of these
     * happens, which updateStartLocation and toActivity both check.
     */
    private LatLng startLL;
    private UiSettings uiSettings;
    private GeoCoder mBaiduSearch;
    /**
     * Holds a tapped POI's name until that point's reverse geocode succeeds, which then overwrites
     * it with the full address.
     */
    private String mBuilding;
    private String mCity;
    private String mAddress;
    private InfoWindow popupOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        mTitle.setText("发现");
        mBack.setVisibility(View.GONE);
        // mMapView is filled by ButterKnife.bind above, so the map can only be read after that
        // call.
        mBaiduMap = mMapView.getMap();
        float maxZoomLevel = mBaiduMap.getMaxZoomLevel();
        // Starts two levels below the deepest zoom: with a maximum of 21, the map opens at 19. The
        // first fix uses the same level.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(maxZoomLevel-2f));
        uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        // Turns on the my-location layer that MyLocationListenner draws into through
        // setMyLocationData.
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // Location fixes call updateStartLocation, which relies on mBaiduSearch; that geocoder is
        // created in initEvent.
        initdata();
        initEvent();
        return view;
    }
    private void initdata() {
        // Uses the application context, so the client is not tied to this fragment's activity. It
        // still has to be stopped when the view goes away.
        mLocClient = new LocationClient(App.getInstance());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll delivers fixes in the same latitude/longitude system the map draws in.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // 5000 ms between fixes; each fix reaches onReceiveLocation.
        option.setScanSpan(5000);
        // Asks the SDK to include a text description of the location with each fix.
        option.setIsNeedLocationDescribe(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 各种地图监听事件
     */
    private void initEvent() {
        // Each gesture listener below follows the same rule: store the point in startLL, then call
        // updateStartLocation. The most recent gesture therefore decides the start point.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                startLL = latLng;
                updateStartLocation();
            }
            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param poi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                startLL = poi.getPosition();
                // The POI name is kept only until the reverse geocode for this point succeeds,
                // which replaces mBuilding with the address.
                mBuilding = poi.getName();
                updateStartLocation();
                return false;
            }
        });
        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            /**
             * 地图长按事件监听回调函数
             *
             * @param point 长按的地理坐标
             */
            @Override
            public void onMapLongClick(LatLng point) {
                startLL = point;
                updateStartLocation();
            }
        });
        mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
            /**
             * 地图双击事件监听回调函数
             *
             * @param point 双击的地理坐标
             */
            @Override
            public void onMapDoubleClick(LatLng point) {
                startLL = point;
                updateStartLocation();
            }
        });
        mBaiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
            @Override
            public boolean onPolylineClick(Polyline polyline) {
                return false;
            }
        });
        mBaiduSearch = GeoCoder.newInstance();
        // Answers to reverseGeoCode calls arrive in this fragment's onGetGeoCodeResult and
        // onGetReverseGeoCodeResult.
        mBaiduSearch.setOnGetGeoCodeResultListener(this);
    }

    /**
     * 地理编码检索结果回调函数
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    /**
     * 反地理编码检索结果回调函数
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code ends here with a toast. The stored city, address and
        // building keep their previous values.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(getContext(), "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else {
            // A result with no POI list is treated as unrecognised, even when an address came back
            // with it.
            if (result.getPoiList() == null) {
                Toast.makeText(getContext(), "无法识别该地点", Toast.LENGTH_LONG).show();
            } else {
                mCity = result.getAddressDetail().city;
                TLog.log("hahaha",mCity);
                mAddress = result.getAddress();
                // mBuilding receives the same full address, replacing any POI name stored by
                // onMapPoiClick.
                mBuilding = result.getAddress();
            }
        }
    }

    /**
     * 发起反地理编码检索
     */
    private void updateStartLocation() {
        // Guards against being called before any point is known. In that case no marker is drawn
        // and no search starts.
        if (startLL == null) {
            Toast.makeText(getContext(), "startLL cannot be null", Toast.LENGTH_LONG).show();
        } else {
            // Clearing all overlays first leaves exactly one start marker on the map, but it also
            // removes any other overlay added to mBaiduMap.
            mBaiduMap.clear();
            // The search runs asynchronously: the marker is drawn immediately, before the address
            // is known.
            mBaiduSearch.reverseGeoCode(new ReverseGeoCodeOption().location(startLL));
            mBaiduMap.addOverlay(new MarkerOptions().position(startLL).icon
                    (BitmapDescriptorFactory.fromResource(R.mipmap.ic_start)));
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Direction 0 keeps the location icon pointing in one fixed direction.
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(0) // 定位图标的指向方向
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // Runs for every fix, so the location icon follows the device every 5 seconds while
            // the start marker stays where it was put.
            mBaiduMap.setMyLocationData(locData);
            mCurrentLatitude = location.getLatitude();
            mCurrentLongitude = location.getLongitude();
            // On the first fix only, the map animates to the device at maximum zoom minus 2. The
            // device position also becomes the start point and is marked and geocoded the same way
            // as a tap.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate update = MapStatusUpdateFactory
                        .newLatLngZoom(ll, mBaiduMap.getMaxZoomLevel() - 2f);
                mBaiduMap.animateMapStatus(update);
                startLL = ll;
                updateStartLocation();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mLocClient is nulled after release so a second release is skipped. mMapView is already
        // null here when onDestroyView has run first.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
            mLocClient = null;
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    /**
     * Each tab method gives its own tab main_color text on the framebule background and resets the
     * other four to gray_7b on white, so exactly one tab looks selected. Adding a tab means
     * updating all five methods.
     */
    @OnClick(R.id.tv_sos)
    public void toSOS() {
        mSos.setTextColor(getResources().getColor(R.color.main_color));
        mSos.setBackgroundResource(R.drawable.framebule);
        mActivity.setTextColor(getResources().getColor(R.color.gray_7b));
        mActivity.setBackgroundResource(R.color.white);
        mArtist.setTextColor(getResources().getColor(R.color.gray_7b));
        mArtist.setBackgroundResource(R.color.white);
        mOrganization.setTextColor(getResources().getColor(R.color.gray_7b));
        mOrganization.setBackgroundResource(R.color.white);
        mMatch.setTextColor(getResources().getColor(R.color.gray_7b));
        mMatch.setBackgroundResource(R.color.white);
    }
    @OnClick(R.id.tv_artist)
    public void toArtist() {
        mArtist.setTextColor(getResources().getColor(R.color.main_color));
        mArtist.setBackgroundResource(R.drawable.framebule);
        mSos.setTextColor(getResources().getColor(R.color.gray_7b));
        mSos.setBackgroundResource(R.color.white);
        mActivity.setTextColor(getResources().getColor(R.color.gray_7b));
        mActivity.setBackgroundResource(R.color.white);
        mOrganization.setTextColor(getResources().getColor(R.color.gray_7b));
        mOrganization.setBackgroundResource(R.color.white);
        mMatch.setTextColor(getResources().getColor(R.color.gray_7b));
        mMatch.setBackgroundResource(R.color.white);
    }
    @OnClick(R.id.tv_rganization)
    public void toOrganization() {
        mOrganization.setTextColor(getResources().getColor(R.color.main_color));
        mOrganization.setBackgroundResource(R.drawable.framebule);
        mSos.setTextColor(getResources().getColor(R.color.gray_7b));
        mSos.setBackgroundResource(R.color.white);
        mArtist.setTextColor(getResources().getColor(R.color.gray_7b));
        mArtist.setBackgroundResource(R.color.white);
        mActivity.setTextColor(getResources().getColor(R.color.gray_7b));
        mActivity.setBackgroundResource(R.color.white);
        mMatch.setTextColor(getResources().getColor(R.color.gray_7b));
        mMatch.setBackgroundResource(R.color.white);
    }
    @OnClick(R.id.tv_match)
    public void toMatch() {
        mMatch.setTextColor(getResources().getColor(R.color.main_color));
        mMatch.setBackgroundResource(R.drawable.framebule);
        mSos.setTextColor(getResources().getColor(R.color.gray_7b));
        mSos.setBackgroundResource(R.color.white);
        mArtist.setTextColor(getResources().getColor(R.color.gray_7b));
        mArtist.setBackgroundResource(R.color.white);
        mOrganization.setTextColor(getResources().getColor(R.color.gray_7b));
        mOrganization.setBackgroundResource(R.color.white);
        mActivity.setTextColor(getResources().getColor(R.color.gray_7b));
        mActivity.setBackgroundResource(R.color.white);
    }
    @OnClick(R.id.tv_activity)
    public void toActivity() {
        mActivity.setTextColor(getResources().getColor(R.color.main_color));
        mActivity.setBackgroundResource(R.drawable.framebule);
        mSos.setTextColor(getResources().getColor(R.color.gray_7b));
        mSos.setBackgroundResource(R.color.white);
        mArtist.setTextColor(getResources().getColor(R.color.gray_7b));
        mArtist.setBackgroundResource(R.color.white);
        mOrganization.setTextColor(getResources().getColor(R.color.gray_7b));
        mOrganization.setBackgroundResource(R.color.white);
        mMatch.setTextColor(getResources().getColor(R.color.gray_7b));
        mMatch.setBackgroundResource(R.color.white);

        // startLL stays null until the first fix or a map gesture. This return keeps the navigator
        // call from reading its fields.
        if (startLL == null) {
            Toast.makeText(getContext(), "startLL cannot be null", Toast.LENGTH_LONG).show();
            return;
        }
        // Passes the start point's coordinates, which may be a tapped point rather than the device
        // position.
        navigator.navigateToFindActivity(getContext(),startLL.latitude ,startLL.longitude);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops updates for this view. initdata builds a new client if the view is created again.
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // The map view is destroyed before ButterKnife.unbind clears the field.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        ButterKnife.unbind(this);
        // A map view created again is centred by its own first fix.
        isFirstLoc = true;
    }
}
