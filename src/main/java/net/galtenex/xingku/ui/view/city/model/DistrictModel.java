/*
 * Holds one district's id and name; toString returns the name so a wheel adapter shows it as the
 * label.
 */
package net.galtenex.xingku.ui.view.city.model;

/**
 * 区县: 六位行政区划代码做 id, 就是服务器的 city_id
 */
public class DistrictModel {
    private String id;
    private String name;

    public DistrictModel() {
    }

    public DistrictModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
