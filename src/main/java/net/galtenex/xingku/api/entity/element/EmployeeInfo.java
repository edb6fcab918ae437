/*
 * Holds only the avatar of a party to an order.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 订单双方的用户信息
 */
public class EmployeeInfo implements Serializable {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
