/*
 * Generic reply with a status code and message; success is 200.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 通用返回: status_code 200 为成功
 */
public class Response implements Serializable {

    /**
     * Success is 200 here but 0 in MyMessageEntity, so each reply type needs its own check.
     */
    private int statusCode;
    private String message;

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
}
