package com.brirevan.im.core.app.bean;

/**
 * JSON of a push as the receivers get it: {"message": {...}}.
 */
public class ImMessageData {
    /**
     * Null when the JSON has no "message" key.
     */
    public ImMessage message;

    public ImMessage getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ImMessageData{message=" + message + '}';
    }
}
