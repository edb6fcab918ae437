/*
 * Shows the places around one coordinate: onCreate reads lat and lon from the intent and sends a
 * reverse geocode request, and the callback fills the list behind AddressAdapter. Tapping a row
 * ends the screen with result code 0 and that place's lon, lat, building name and address. The
 * back icon and the Back key end it with code 1 and no data. The GeoCoder lives from onCreate
 * until onDestroy.
 */
package net.galtenex.xingku.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.adapter.AddressAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.TLog;

/**
 * 搜索结果列表
 */
public class SearchAddressResultActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnGetGeoCoderResultListener, View.OnClickListener {
    private ImageView backBtn;
    private ListView addressLv;
    private GeoCoder mBaiduSearch;
    /**
     * Filled only from reverse geocode results; a list position indexes it directly, since this
     * list has no header.
     */
    private List<PoiInfo> poiInfos = new ArrayList<>();
    private Context mContext;
    private AddressAdapter mAdapter;
    private LatLng startLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Each coordinate defaults to 0 when its extra is missing.
        startLL = new LatLng(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lon", 0));
        TLog.log("lat---" + startLL.latitude + "-------lon------" + startLL.longitude);
        mContext = this;
        backBtn = (ImageView) findViewById(R.id.back_iv);
        addressLv = (ListView) findViewById(R.id.address_list_lv);
        backBtn.setOnClickListener(this);
        mAdapter = new AddressAdapter(this, poiInfos);
        addressLv.setOnItemClickListener(this);
        addressLv.setAdapter(mAdapter);
        mBaiduSearch = GeoCoder.newInstance();
        // The listener is set before search() sends the one request this screen makes.
        mBaiduSearch.setOnGetGeoCodeResultListener(this);
        search();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_address_result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                setResult(1);
                finish();
                break;
        }
    }

    private void search() {
        mBaiduSearch.reverseGeoCode(new ReverseGeoCodeOption().location(startLL));
    }

    @Override
    protected void onDestroy() {
        mBaiduSearch.destroy();
        super.onDestroy();
    }

    /**
     * Left empty because only reverse geocoding is requested here.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null or failed result shows a toast and keeps whatever the list showed before.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        poiInfos.clear();
        // A successful result with no POI list still clears the rows, leaving the list empty.
        if (reverseGeoCodeResult.getPoiList() != null) {
            poiInfos.addAll(reverseGeoCodeResult.getPoiList());
        }
        // The redraw goes through lvHandler, which uses the main thread's looper because it was
        // created while the activity was constructed.
        lvHandler.sendEmptyMessage(0);
    }

    private Handler lvHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TLog.log("result position----" + position);
        Intent intent = new Intent();
        // Overwrites startLL with the tapped place's location; its coordinates, name and address
        // form the result data that SearchAddressActivity passes on to its own caller.
        startLL = new LatLng(poiInfos.get(position).location.latitude, poiInfos.get(position).location.longitude);
        intent.putExtra("lon", startLL.longitude);
        intent.putExtra("lat", startLL.latitude);
        intent.putExtra("building", poiInfos.get(position).name);
        intent.putExtra("address", poiInfos.get(position).address);
        setResult(0, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back does anything, ending with code 1 like the back icon; every key is reported as
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        return true;
    }
}
