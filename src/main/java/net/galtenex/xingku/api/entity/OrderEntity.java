/*
 * Wraps one page of Orders items plus the Meta block that says which page this is and how many
 * exist.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.api.entity.element.Orders;

/**
 * 订单列表
 */
public class OrderEntity implements Serializable {

    private List<Orders> data;
    /**
     * Null until set; read its Pagination only after checking it.
     */
    private Meta meta;

    public List<Orders> getData() {
        return data;
    }

    public void setData(List<Orders> data) {
        this.data = data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
