package com.brirevan.im.core.common.request;

import com.brirevan.im.core.common.request.entity.RequestEntity;

/**
 * A request sent to the IM server, handed back with its response to a PushCallback.
 */
public class PushRequest {
    /**
     * Final, so the request handed back with a response is the one that was sent.
     */
    public final RequestEntity entity;

    public PushRequest(RequestEntity entity) {
        this.entity = entity;
    }

    public RequestEntity getEntity() {
        return entity;
    }
}
