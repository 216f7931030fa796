package com.brirevan.im.core.app.bean;

/**
 * One push message: its type and its content (often JSON itself).
 */
public class ImMessage {
    /**
     * Boxed so an absent type stays null rather than reading as 0.
     */
    public Integer type;
    public String content;

    public Integer getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "ImMessage{type=" + type + ", content='" + content + "'}";
    }
}
