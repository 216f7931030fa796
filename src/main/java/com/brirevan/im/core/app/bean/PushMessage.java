package com.brirevan.im.core.app.bean;

/**
 * A push handed to a PushListener: its JSON data, which reads as {@link ImMessageData}.
 */
public class PushMessage {
    /**
     * The raw JSON string, parsed by whoever receives the push.
     */
    public String data;

    public PushMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
