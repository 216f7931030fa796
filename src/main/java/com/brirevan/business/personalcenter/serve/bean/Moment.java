/*
 * A published moment: its id and its type number, readable through getters.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
 * A published moment.
 */
public class Moment {
    public String momentId;
    public int type;

    public String getMomentId() {
        return momentId;
    }

    public int getType() {
        return type;
    }
}
