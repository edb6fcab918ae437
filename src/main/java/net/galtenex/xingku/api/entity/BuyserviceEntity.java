/*
 * Reply to placing an order, paying one or recharging: code picks the branch, message is the text
 * to show and data holds the payment object.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;

import net.galtenex.xingku.api.entity.element.charge;

/**
 * 下单/充值: code 0 需用 Ping++ 支付 data.charge, 200 已用余额支付, 其他显示 message
 */
public class BuyserviceEntity implements Serializable {

    private int code;
    private String message;
    /**
     * Read only after checking code, since the other codes rely on message instead.
     */
    private charge data;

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

    public charge getData() {
        return data;
    }

    public void setData(charge data) {
        this.data = data;
    }
}
