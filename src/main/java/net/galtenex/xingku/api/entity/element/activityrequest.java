/*
 * Carries the parameters for publishing an activity: a location (lon, lat, address, building), the
 * title and description, start and end times as strings, tag ids, a price and picture paths. It is
 * a plain Serializable bean. Each setter stores its value with no checks, so nulls and any values
 * pass through unchanged.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;
import java.util.List;

/**
 * 发布活动的请求参数
 */
public class activityrequest implements Serializable {

    /**
     * Longitude and latitude default to 0.0 when never set, so these fields alone cannot tell an
     * unset location from one at 0,0.
     */
    private double lon;
    private double lat;
    private String address;
    private String building;
    private String title;
    private String activity_desc;
    /**
     * Start and end times are plain strings; nothing here parses them or checks that start comes
     * before end.
     */
    private String starttime;
    private String endtime;
    /**
     * 标签id, 以 | 分隔
     */
    private String tags;
    /**
     * Price is a whole int and is 0 when never set.
     */
    private int price;
    /**
     * 图片路径
     */
    private List<String> pic;

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivity_desc() {
        return activity_desc;
    }

    public void setActivity_desc(String activity_desc) {
        this.activity_desc = activity_desc;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * request.
     */
    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }
}
