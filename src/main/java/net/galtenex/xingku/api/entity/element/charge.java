/*
 * Serializable holder for one charge value kept as a String, so parsing is left to callers.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 充值信息接口的实体类
 */
public class charge implements Serializable {
    private String charge;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
