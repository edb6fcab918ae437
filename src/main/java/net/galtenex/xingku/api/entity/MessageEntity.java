/*
 * Wraps a list of private messages under data, with no Meta paging block unlike the paged lists
 * here; data stays null until set.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

import net.galtenex.xingku.api.entity.element.Message;

/**
 * 私信列表
 */
public class MessageEntity implements Serializable {

    private List<Message> data;

    public List<Message> getData() {
        return data;
    }

    public void setData(List<Message> data) {
        this.data = data;
    }
}
