/*
 * Reply to the real-name check calls: a status code, a message and a data block holding the review
 * state.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;

/**
 * 实名认证: code 0 成功, 400 未认证
 */
public class AuanthResponse implements Serializable {

    private int code;
    private String message;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        /**
         * 0 审核中, 1 通过, 2 拒绝
         */
        private int state;

        /**
         * An int field left unset reads as 0, the same value the state comment gives to under
         * review, so check code before trusting state.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
