// Stand-in for Easemob chat SDK 2.x's EMMessage: one text message.
package com.easemob.chat;

public class EMMessage {
    private final String from, to, text;
    private final long msgTime = System.currentTimeMillis();

    EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
