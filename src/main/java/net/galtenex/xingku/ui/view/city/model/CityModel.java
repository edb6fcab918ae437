/*
 * Holds one city's id, name and mutable district list, which the parser fills through
 * getDistrictList. toString returns the name, which is what a wheel adapter displays.
 */
package net.galtenex.xingku.ui.view.city.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 市: 行政区划代码前四位做 id
 */
public class CityModel {
    private String id;
    private String name;
    private List<DistrictModel> districtList = new ArrayList<>();

    public CityModel() {
    }

    public CityModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    @Override
    public String toString() {
        return name;
    }
}
