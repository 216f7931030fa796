package com.brirevan.resource.serve.bean;

/**
 * EventBus event: a personal center push of the given type arrived.
 */
public class PersonalPushEvent {
    public int type;

    /**
     * The event carries only the push type, with no payload.
     */
    public PersonalPushEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
