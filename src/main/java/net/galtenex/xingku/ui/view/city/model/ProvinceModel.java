/*
 * Holds a province's id, name and the live city list that callers add to through getCityList.
 * toString returns the name, which is what a wheel adapter displays.
 */
package net.galtenex.xingku.ui.view.city.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 省: 行政区划代码前两位做 id
 */
public class ProvinceModel {
    private String id;
    private String name;
    private List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
