package com.brirevan.im.core.common.request.entity;

import com.brirevan.im.core.common.anotation.CommandValue;

/**
 * 心跳请求: the command alone, no fields (BaseEntity.serialize encodes command 7 by itself).
 */
@CommandValue(7)
public class HeartBeatRequestEntity extends RequestEntity {

    @Override
    public String toString() {
        // There are no fields to show.
        return "HeartBeatRequestEntity{}";
    }
}
