/*
 * One private message: body, sender and receiver ids, conversation id and creation time, plus two
 * local-only fields for display time and send state.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 私信
 */
public class Message implements Serializable {

    private String body;
    /**
     * Sender id as an int, comparable with User.id.
     */
    private int from;
    private int to;
    /**
     * Ties the message to a Conversation by its id.
     */
    private int conversationId;
    /**
     * 时间戳 (秒)
     */
    private long createdAt;
    /**
     * 是否显示时间 (本地)
     */
    private boolean isShowTime;
    /**
     * 发送状态 (本地)
     */
    private MessageStatus status;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public int getConversationId() {
        return conversationId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Named isShowTime with setter setShowTime, so bean-based mapping sees property showTime while
     * field-based mapping sees isShowTime.
     */
    public boolean isShowTime() {
        return isShowTime;
    }

    public void setShowTime(boolean isShowTime) {
        this.isShowTime = isShowTime;
    }

    public MessageStatus getStatus() {
        return status;
    }

    /**
     * Null until set; a primitive-free field, so null differs from every enum value.
     */
    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    /**
     * A send moves from sending to either sent or failed; the enum itself enforces no order.
     */
    public enum MessageStatus {
        sending, sent, failed
    }
}
