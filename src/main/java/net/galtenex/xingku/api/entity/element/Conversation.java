/*
 * One conversation: the other user, the last body text and the update time in seconds.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 会话
 */
public class Conversation implements Serializable {

    private int id;
    /**
     * The other party as a full User; null until set.
     */
    private User relativeUser;
    /**
     * Text of the conversation's message body; may be null.
     */
    private String body;
    /**
     * 时间戳 (秒)
     */
    private long updatedAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public User getRelativeUser() {
        return relativeUser;
    }

    public void setRelativeUser(User relativeUser) {
        this.relativeUser = relativeUser;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
