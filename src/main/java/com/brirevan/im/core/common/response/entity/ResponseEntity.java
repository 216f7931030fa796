package com.brirevan.im.core.common.response.entity;

import java.io.Serializable;

import im.core.entity.BaseEntity;

/**
 * Base of the server's replies and pushes. The header (tags 1 rid, 2 code, 3 desc) lives in each
 * subclass; these defaults serve the ones without it. The type is the command.
 */
public abstract class ResponseEntity extends BaseEntity implements Serializable {

    public int getType() {
        // The type is always the command, so a subclass needs no separate type field.
        return getCommand();
    }

    /**
     * These are defaults for replies without the header: getters give 0 or null, and setters drop
     * the value.
     */
    public int getRid() {
        return 0;
    }

    public void setRid(int rid) {
    }

    public int getCode() {
        return 0;
    }

    public void setCode(int code) {
    }

    public String getDesc() {
        return null;
    }

    public void setDesc(String desc) {
    }
}
