/*
 * Lets the user pick a province, city and district on three linked wheels and returns the district
 * id plus a joined place name to the caller. provinceList and the mCurrent* selection fields it
 * writes are inherited from CityBaseActivity. A province change rebuilds the city wheel, and
 * updateCities then rebuilds the district wheel through updateAreas. A city change rebuilds only
 * the district wheel, and a district change just records the chosen district. Confirm returns
 * RESULT_OK with city_id and city_name, while cancel closes without setting a result.
 */
package net.galtenex.xingku.ui.view.city.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.galtenex.xingku.R;
import net.galtenex.xingku.ui.view.city.adapters.ArrayWheelAdapter;
import net.galtenex.xingku.ui.view.city.model.CityModel;
import net.galtenex.xingku.ui.view.city.model.DistrictModel;
import net.galtenex.xingku.ui.view.city.model.ProvinceModel;
import net.galtenex.xingku.ui.view.city.widget.OnWheelChangedListener;
import net.galtenex.xingku.ui.view.city.widget.WheelView;

public class ChooseCityActivity extends CityBaseActivity implements
        View.OnClickListener, OnWheelChangedListener {

    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private TextView mBtnConfirm;
    private TextView mBtnCancel;
    /**
     * Holds the last string built by showSelectedResult; it stays empty until confirm is pressed.
     */
    String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setUpViews assigns the wheel and button fields that setUpListener and
        // setUpData then use, so swapping the calls would dereference null fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosecity);

        setUpViews();
        setUpListener();
        setUpData();

    }

    private void setUpViews() {
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
    }

    private void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);
        // 添加onclick事件
        mBtnConfirm.setOnClickListener(this);
        // 添加onclick事件
        mBtnCancel.setOnClickListener(this);
    }

    /**
     * initProvinceDatas must fill provinceList before the province adapter is built from it.
     * updateCities then reads the province wheel's current item, which is index 0 on a fresh
     * wheel, and cascades into the city and district wheels.
     */
    private void setUpData() {
        initProvinceDatas();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<ProvinceModel>(this, provinceList.toArray(new ProvinceModel[provinceList.size()])));
        // Each of the three wheels shows seven rows at a time.
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateCities();
        updateAreas();
    }

    /**
     * The wheel reference decides what cascades. A province change rebuilds cities and, through
     * updateAreas, districts. A city change rebuilds only districts. A district change records the
     * entry at newValue in the current city's district list, so that list must match the district
     * wheel's adapter.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            mCurrentDistrict = mCurrentCity.getDistrictList().get(newValue);
            mCurrentDistrictName = mCurrentDistrict.getName();
            mCurrentDistrictId = mCurrentDistrict.getId();
        }
    }


    /**
     * Uses the city wheel's current index into mCurrentProvince's city list, so mCurrentProvince
     * must already be set. It then rebuilds the district wheel, resets it to index 0 and records
     * that first district. The chosen city needs at least one district, because get(0) is called
     * on its list.
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentCity = mCurrentProvince.getCityList().get(pCurrent);
        mCurrentCityName = mCurrentCity.getName();
        mCurrentCityId = mCurrentCity.getId();
        DistrictModel[] areas = mCurrentCity.getDistrictList().toArray(new DistrictModel[mCurrentCity.getDistrictList().size()]);
        if (areas == null) {
            areas = new DistrictModel[]{new DistrictModel()};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(this, areas));
        mViewDistrict.setCurrentItem(0);
        mCurrentDistrict = mCurrentCity.getDistrictList().get(0);
        mCurrentDistrictName = mCurrentDistrict.getName();
        mCurrentDistrictId = mCurrentDistrict.getId();
    }

    /**
     * The city wheel is reset to 0 before updateAreas reads it. For example, if the city wheel sat
     * at index 5 and the user moves to a province with two cities, index 0 is read rather than the
     * out-of-range 5.
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProvince = provinceList.get(pCurrent);
        mCurrentProvinceName = mCurrentProvince.getName();
        mCurrentProvinceId = mCurrentProvince.getId();
        CityModel[] cities = mCurrentProvince.getCityList().toArray(new CityModel[mCurrentProvince.getCityList().size()]);
        if (cities == null) {
            cities = new CityModel[]{new CityModel()};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<>(this, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends the district id as city_id and the joined name as city_name on the intent that
            // started this activity, then closes it.
            case R.id.btn_confirm:
                String id = mCurrentDistrictId;
                Intent intent = getIntent();
                intent.putExtra("city_id", id);
                intent.putExtra("city_name", showSelectedResult());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_cancel:
                // No setResult call here, so the caller receives the default RESULT_CANCELED.
                finish();
                break;
        }
    }

    // 拼接选择城市的结果
    private String showSelectedResult() {
        // The names are joined with commas, usually as province,city,district, so P, C, D gives
        // "P,C,D". When the city name equals the province name or is one of the five literal names
        // tested next, the city is dropped and the result is "P,D". 香港 gives "香港,D", and 澳门 gives
        // only "澳门".
        if (mCurrentProvinceName.equals(mCurrentCityName)) {
            city = mCurrentProvinceName + "," + mCurrentDistrictName;
        } else if (mCurrentCityName.equals("市")) {
            city = mCurrentProvinceName + "," + mCurrentDistrictName;
        } else if (mCurrentCityName.equals("市辖区")) {
            city = mCurrentProvinceName + "," + mCurrentDistrictName;
        } else if (mCurrentCityName.equals("县")) {
            city = mCurrentProvinceName + "," + mCurrentDistrictName;
        } else if (mCurrentCityName.equals("省直辖县级行政单位")) {
            city = mCurrentProvinceName + "," + mCurrentDistrictName;
        } else if (mCurrentCityName.equals("省直辖行政单位")) {
            city = mCurrentProvinceName + "," + mCurrentDistrictName;
        } else if (mCurrentCityName.equals("香港")) {
            city = mCurrentCityName + "," + mCurrentDistrictName;
        } else if (mCurrentCityName.equals("澳门")) {
            city = mCurrentCityName;
        } else {
            city = mCurrentProvinceName + "," + mCurrentCityName + ","
                    + mCurrentDistrictName;
        }
        return city;
    }
}
