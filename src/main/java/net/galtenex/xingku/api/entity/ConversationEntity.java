/*
 * Serializable wrapper around a list of Conversation elements; data is package-private with no
 * initializer, so it stays null until setData runs.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;
import java.util.List;

import net.galtenex.xingku.api.entity.element.Conversation;

/**
 * 消息接口的实体类
 */
public class ConversationEntity implements Serializable {
    List<Conversation> data ;

    public List<Conversation> getData() {
        return data;
    }

    public void setData(List<Conversation> data) {
        this.data = data;
    }

}
