/*
 * Lets the user pick a city from a list read through DBManager, with a row for the located city
 * and a grid of hot cities on top, plus a search box that swaps the list for matches. The chosen
 * city goes back to the caller through back(). onCreate starts the location client. Each fix
 * reaches onReceiveLocation, which asks the GeoCoder for a reverse geocode.
 * onGetReverseGeoCodeResult then stores locateState and locatedCity and refreshes the adapter,
 * which draws row 0 from that state. Tapping row 0 retries after a failure or returns the located
 * city. onDestroy unregisters and stops both services.
 */
package net.galtenex.xingku.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.City;
import net.galtenex.xingku.api.entity.element.LocateState;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.NoScrollGridView;
import net.galtenex.xingku.common.util.PinyinUtils;
import net.galtenex.xingku.common.util.SimpleTextWatcher;
import net.galtenex.xingku.common.util.StringUtils;
import net.galtenex.xingku.db.DBManager;

/**
 * 选择城市: 定位城市, 热门城市, 按拼音排列的全部城市, 搜索
 * 选中后 resultCode 1 带回 picked_city (城市名) 和 picked_city_id (行政区划代码)
 */
public class CityPickerActivity extends BaseActivity implements BDLocationListener, OnGetGeoCoderResultListener {
    private ListView mAllCityListView;
    private ListView mResultListView;
    private TextView mEmptyView;
    private CityAdapter mAllAdapter;
    private CityAdapter mResultAdapter;
    /**
     * Index 0 is the locate placeholder, index 1 the hot placeholder, and database cities start at
     * index 2. The row click handler depends on this layout.
     */
    private List<City> mAllCities = new ArrayList<>();
    /**
     * Refilled in place by search(), so mResultAdapter keeps the same list instance and only needs
     * notifyDataSetChanged.
     */
    private List<City> mResultCities = new ArrayList<>();
    /**
     * Only names are kept for the hot grid; a tapped name is looked up again with findCity.
     */
    private List<String> mHotNames = new ArrayList<>();
    private DBManager mDBManager;
    /**
     * Starts as LOCATING, so row 0 shows the locating text until the first reverse geocode result
     * arrives.
     */
    private int locateState = LocateState.LOCATING;
    /**
     * Set only on a successful reverse geocode; read only while locateState is SUCCESS.
     */
    private String locatedCity;
    private LocationClient mLocClient;
    private GeoCoder mGeoCoder;

    @Override
    protected int getLayoutResId() {
        return R.layout.home_activity_citypicker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDBManager = DBManager.getInstance();
        ((TextView) findViewById(R.id.tv_title)).setText("选择城市");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 拼音 "0"/"1" 的两行是定位和热门, 排在最前
        mAllCities.add(new City("定位", "0", ""));
        mAllCities.add(new City("热门", "1", ""));
        // Section headers appear wherever the first letter of consecutive pinyins changes, so the
        // order getAllCities returns decides the grouping.
        mAllCities.addAll(mDBManager.getAllCities());
        for (City city : mDBManager.getHotCities()) {
            mHotNames.add(city.getName());
        }
        mAllCityListView = (ListView) findViewById(R.id.lv_all_city);
        mResultListView = (ListView) findViewById(R.id.lv_search_result);
        mEmptyView = (TextView) findViewById(R.id.tv_search_empty);
        mAllAdapter = new CityAdapter(mAllCities);
        mAllCityListView.setAdapter(mAllAdapter);
        mResultAdapter = new CityAdapter(mResultCities);
        mResultListView.setAdapter(mResultAdapter);
        mAllCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 1 is the hot row; its taps are handled by the grid inside it, so a click on
                // the row itself does nothing.
                if (position == 0) {
                    onLocatedClick();
                } else if (position > 1) {
                    back(mAllCities.get(position));
                }
            }
        });
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result list has no placeholder rows, so the position indexes mResultCities
                // directly.
                back(mResultCities.get(position));
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. Trimming makes whitespace-only input restore the full list.
                search(s.toString().trim());
            }
        });

        // The geocoder is created and given its listener before the location client starts, so
        // onReceiveLocation always has a geocoder to call.
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        mLocClient = new LocationClient(App.getInstance());
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // The fix is requested in bd09ll coordinates and passed unchanged as the LatLng for
        // reverse geocoding.
        option.setCoorType("bd09ll");
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void search(String keyword) {
        // An empty keyword only switches the views back. mResultCities keeps its old matches, but
        // they stay hidden.
        if (keyword.length() == 0) {
            mAllCityListView.setVisibility(View.VISIBLE);
            mResultListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            return;
        }
        mResultCities.clear();
        mResultCities.addAll(mDBManager.searchCity(keyword));
        mResultAdapter.notifyDataSetChanged();
        mAllCityListView.setVisibility(View.GONE);
        // A search that finds nothing hides both lists and shows the empty view. One or more
        // matches shows the result list.
        mResultListView.setVisibility(mResultCities.isEmpty() ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(mResultCities.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onLocatedClick() {
        // Taps while LOCATING are ignored. The state is reset and the list refreshed first, so row
        // 0 shows the locating text while the stopped client restarts for a new fix.
        if (locateState == LocateState.FAILED) {
            // 定位失败时点击重新定位
            locateState = LocateState.LOCATING;
            mAllAdapter.notifyDataSetChanged();
            mLocClient.stop();
            mLocClient.start();
        } else if (locateState == LocateState.SUCCESS) {
            // The geocoded name must match a database city. Otherwise a toast says the city is not
            // supported and the screen stays open.
            City city = mDBManager.findCity(locatedCity);
            if (city == null) {
                Toast.makeText(this, "暂不支持" + locatedCity, Toast.LENGTH_SHORT).show();
            } else {
                back(city);
            }
        }
    }

    private void back(City city) {
        Intent data = new Intent();
        data.putExtra("picked_city", city.getName());
        data.putExtra("picked_city_id", city.getId());
        // Result code 1 is not RESULT_OK, so callers must check for 1 to read picked_city and
        // picked_city_id.
        setResult(1, data);
        finish();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Every fix triggers a new reverse geocode, whose answer arrives in
        // onGetReverseGeoCodeResult.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(
                new LatLng(location.getLatitude(), location.getLongitude())));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        ReverseGeoCodeResult.AddressComponent detail = result == null ? null : result.getAddressDetail();
        // A null result, a missing address detail, or an empty city name all count as failure.
        if (detail == null || detail.city == null || detail.city.length() == 0) {
            locateState = LocateState.FAILED;
        } else {
            // A null district is passed as an empty string. The name extractLocation returns is
            // later matched with findCity.
            locatedCity = StringUtils.extractLocation(detail.city, detail.district == null ? "" : detail.district);
            locateState = LocateState.SUCCESS;
        }
        // Redraws row 0 so it shows the new state: the city name, or the retry prompt.
        mAllAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed and the client stopped before the activity goes away, so no
        // later fix or geocode callback reaches this destroyed screen.
        mLocClient.unRegisterLocationListener(this);
        mLocClient.stop();
        mGeoCoder.destroy();
        super.onDestroy();
    }

    /**
     * 城市行: 拼音首字母变化处显示分组标题; 定位行显示定位状态, 热门行是一组城市按钮
     */
    class CityAdapter extends BaseAdapter {
        /**
         * Held by reference; the owning activity changes the list and then calls
         * notifyDataSetChanged.
         */
        private final List<City> cities;

        CityAdapter(List<City> cities) {
            this.cities = cities;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused. Each branch below sets the visibility of the header, the
            // name and the grid, so nothing left over from an earlier row shows.
            if (convertView == null) {
                convertView = LayoutInflater.from(CityPickerActivity.this).inflate(R.layout.home_item_city, parent, false);
            }
            TextView letter = (TextView) convertView.findViewById(R.id.tv_letter);
            TextView name = (TextView) convertView.findViewById(R.id.tv_name);
            NoScrollGridView hot = (NoScrollGridView) convertView.findViewById(R.id.gv_hot_city);
            City city = cities.get(position);
            String section = PinyinUtils.getFirstLetter(city.getPinyin());
            // A header is shown on the first row, or when this row's section differs from the
            // previous row's. Two consecutive cities with the same first letter get one header,
            // above the first of them.
            boolean first = position == 0 || !section.equals(PinyinUtils.getFirstLetter(cities.get(position - 1).getPinyin()));
            // The locate and hot section keys get longer titles; any other key is shown as it is.
            letter.setText(section.equals("定位") ? "定位城市" : section.equals("热门") ? "热门城市" : section);
            letter.setVisibility(first ? View.VISIBLE : View.GONE);
            // Only the hot placeholder, with pinyin "1", shows the grid instead of a name.
            boolean isHot = city.getPinyin().equals("1");
            hot.setVisibility(isHot ? View.VISIBLE : View.GONE);
            name.setVisibility(isHot ? View.GONE : View.VISIBLE);
            if (isHot) {
                // A new ArrayAdapter over mHotNames is set on each bind, so a grid position
                // indexes mHotNames directly.
                hot.setAdapter(new ArrayAdapter<>(CityPickerActivity.this, R.layout.home_item_city_hot, mHotNames));
                hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        back(mDBManager.findCity(mHotNames.get(position)));
                    }
                });
            } else if (city.getPinyin().equals("0")) {
                // The located row's text follows locateState: the city on success, a retry prompt
                // on failure, and the locating text otherwise.
                name.setText(locateState == LocateState.SUCCESS ? locatedCity
                        : locateState == LocateState.FAILED ? "定位失败，点击重试" : "正在定位...");
            } else {
                name.setText(city.getName());
            }
            return convertView;
        }
    }
}
