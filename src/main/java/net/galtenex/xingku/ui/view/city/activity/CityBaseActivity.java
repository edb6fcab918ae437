/*
 * Base activity for the city picker. It loads the province, city and district tree from an asset
 * and keeps the current selection in protected fields for subclasses. initProvinceDatas rebuilds
 * provinceList from scratch; the mCurrent fields are left for subclasses to set.
 */
package net.galtenex.xingku.ui.view.city.activity;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.ui.view.city.model.CityModel;
import net.galtenex.xingku.ui.view.city.model.DistrictModel;
import net.galtenex.xingku.ui.view.city.model.ProvinceModel;

/**
 * 省市区三级数据 (assets/province_data.txt) 和当前选中的省、市、区
 */
public class CityBaseActivity extends Activity {
    protected List<ProvinceModel> provinceList = new ArrayList<>();
    protected ProvinceModel mCurrentProvince;
    protected CityModel mCurrentCity;
    protected DistrictModel mCurrentDistrict;
    protected String mCurrentProvinceName;
    protected String mCurrentCityName;
    /**
     * The district name and id start as empty strings, unlike the province and city fields, which
     * start null.
     */
    protected String mCurrentDistrictName = "";
    protected String mCurrentProvinceId;
    protected String mCurrentCityId;
    protected String mCurrentDistrictId = "";

    /**
     * 每行 "代码 名称": 两位是省, 四位是它下面的市, 六位是市下面的区县
     */
    protected void initProvinceDatas() {
        // Clearing first makes a repeat call rebuild the list instead of appending to it.
        provinceList.clear();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("province_data.txt"), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                // Blank lines and lines starting with # are skipped.
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // Splits only at the first run of whitespace, so a name may contain spaces; "1201
                // North District" gives code "1201" and name "North District".
                String[] parts = line.split("\\s+", 2);
                if (parts[0].length() == 2) {
                    provinceList.add(new ProvinceModel(parts[0], parts[1]));
                } else if (parts[0].length() == 4) {
                    // A city is attached to the province read most recently, so the file must list
                    // each province before its cities and each city before its districts.
                    provinceList.get(provinceList.size() - 1).getCityList().add(new CityModel(parts[0], parts[1]));
                } else {
                    List<CityModel> cities = provinceList.get(provinceList.size() - 1).getCityList();
                    cities.get(cities.size() - 1).getDistrictList().add(new DistrictModel(parts[0], parts[1]));
                }
            }
        } catch (IOException e) {
            // A read error is printed, and whatever was parsed before it stays in provinceList.
            e.printStackTrace();
        }
    }
}
