/*
 * Holds one activity with its text fields, picture list and publisher, and doubles as the reply to
 * publishing one through code and message. Times and price are kept as strings, and the publisher
 * is wrapped one level deep in UserEntity.AUser.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;
import java.util.List;

import net.galtenex.xingku.api.entity.UserEntity;

/**
 * 活动; 发布活动的返回也用它 (code 0 成功, 405 显示 message)
 */
public class Activityelement implements Serializable {

    private int id;
    private String title;
    private String building;
    /**
     * 时间戳 (秒)
     */
    private String start_time;
    /**
     * A String like start_time, so it must be parsed to a number before any time math.
     */
    private String end_time;
    /**
     * Text, not a number; parse before comparing or summing.
     */
    private String price;
    private String activity_desc;
    /**
     * 标签, "|" 分隔
     */
    private String tags;
    /**
     * Picture entries as strings; null when absent, so check before iterating.
     */
    private List<String> pic;
    /**
     * Wrapped in AUser, so the user itself is publisher.getData(); both the wrapper and its data
     * can be null.
     */
    private UserEntity.AUser publisher;
    /**
     * Read only on the publish reply; for a listed activity it stays 0 when not set, which also
     * reads as success.
     */
    private int code;
    private String message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActivity_desc() {
        return activity_desc;
    }

    public String getTags() {
        return tags;
    }

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public UserEntity.AUser getPublisher() {
        return publisher;
    }

    public void setPublisher(UserEntity.AUser publisher) {
        this.publisher = publisher;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
