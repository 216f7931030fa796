/*
 * Holds one friend entry as public fields with matching getters and setters, and implements
 * Serializable so instances can be written with Java object serialization.
 */
package com.brirevan.business.personalcenter.serve.bean;

import java.io.Serializable;

public class RespFriends implements Serializable {

    public String          friendId;
    /**
     * Typed as Object, so any value can be stored here; getTechTime returns it uncast, and callers
     * must check its runtime type before using it.
     */
    public Object          techTime;
    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing a null value into a
     * boolean throws NullPointerException.
     */
    public Boolean         versionSupport;
    public String          icon;
    public String          name;
    public String          watchId;

    public String getFriendId() {
        return friendId;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Object getTechTime() {
        return techTime;
    }

    public Boolean getVersionSupport() {
        return versionSupport;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTechTime(Object techTime) {
        this.techTime = techTime;
    }

    public void setVersionSupport(Boolean versionSupport) {
        this.versionSupport = versionSupport;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        // Only friendId is wrapped in single quotes; the other fields print bare, and unset fields
        // print as null.
        return "RespFriends{" +
                "friendId='" + friendId + '\'' +
                ", techTime=" + techTime +
                ", versionSupport=" + versionSupport +
                ", icon=" + icon +
                ", name=" + name +
                ", watchId=" + watchId +
                '}';
    }
}
