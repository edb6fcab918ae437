/*
 * One schedule entry with title, detail and start and end seconds, also used as the create or edit
 * reply through code and message.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 日程; 创建/编辑的返回也用它 (code 0 成功, 405 显示 message)
 */
public class Schedule implements Serializable {

    private int id;
    private String title;
    private String detail;
    /**
     * 时间戳 (秒)
     */
    private int start_time;
    /**
     * int like start_time, so second counts above 2147483647 cannot be held.
     */
    private int end_time;
    /**
     * Read on the create or edit reply; stays 0 when not set, which reads as success.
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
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
