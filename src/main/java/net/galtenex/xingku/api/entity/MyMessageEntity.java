/*
 * Wraps one page of notifications as MyMessage items, together with a status code, a message text
 * and Meta paging info. A reply counts as good only when statusCode is 0.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.api.entity.element.MyMessage;

/**
 * 通知列表: status_code 0 为成功
 */
public class MyMessageEntity implements Serializable {

    /**
     * Success is 0 here, while Response treats 200 as success, so the two replies cannot share one
     * success check.
     */
    private int statusCode;
    /**
     * Text from the server, most useful when statusCode is not 0.
     */
    private String message;
    private List<MyMessage> data;
    private Meta meta;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MyMessage> getData() {
        return data;
    }

    public void setData(List<MyMessage> data) {
        this.data = data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
