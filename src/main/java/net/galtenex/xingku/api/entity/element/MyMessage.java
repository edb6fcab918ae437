/*
 * One notification: id, title, content and creation time as text.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 通知
 */
public class MyMessage implements Serializable {

    private int id;
    private String title;
    private String content;
    /**
     * Text, unlike Message.createdAt which is a long of seconds, so it needs parsing before
     * numeric comparison.
     */
    private String created_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
