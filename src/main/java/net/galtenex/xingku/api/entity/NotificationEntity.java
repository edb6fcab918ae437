/*
 * Same data and Meta shape as MyMessageEntity but without its status fields: one page of MyMessage
 * items plus paging info.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.api.entity.element.MyMessage;

/**
 * 话题通知 (未使用)
 */
public class NotificationEntity implements Serializable {

    private List<MyMessage> data;
    /**
     * Stays null until set, so getPagination() on it needs a null check first.
     */
    private Meta meta;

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
