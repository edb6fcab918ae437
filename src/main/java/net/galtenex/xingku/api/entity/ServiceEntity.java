/*
 * Reply to a service creation: only code and message hold state, and the nested DataEntity
 * declares no fields.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;

/**
 * 创建服务: code 0 成功, 405 显示 message
 */
public class ServiceEntity implements Serializable {

    /**
     * 0 means success and 405 means message should be shown; other values are not told apart here.
     */
    private int code;
    private String message;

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

    public static class DataEntity implements Serializable {
    }
}
