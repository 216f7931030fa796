/*
 * Describes one selectable status as emitted by initState: an integer id, a type name, a name, a
 * description, an image URL, a string field orlanguage and three further integer settings. The
 * fields are public, each getter and setter reads or writes exactly one of them, and toString
 * lists all nine. Nothing here checks or defaults a value, so an unset int stays 0 and an unset
 * string stays null.
 */
package com.brirevan.state.net.bean;

public class ImgInfo {

    public int statusId;
    public String typeName;
    public String name;
    public String desc;
    public String statusUrl;
    public String orlanguage;
    public int statusRange;
    public int statusType;
    /**
     * The getter and setter keep this exact spelling, so renaming the field means renaming them as
     * well.
     */
    public int activceSwitch;

    public int getActivceSwitch() {
        return activceSwitch;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getOrlanguage() {
        return orlanguage;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getStatusRange() {
        return statusRange;
    }

    public int getStatusType() {
        return statusType;
    }

    public String getStatusUrl() {
        return statusUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setActivceSwitch(int activceSwitch) {
        this.activceSwitch = activceSwitch;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrlanguage(String orlanguage) {
        this.orlanguage = orlanguage;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setStatusRange(int statusRange) {
        this.statusRange = statusRange;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setStatusUrl(String statusUrl) {
        this.statusUrl = statusUrl;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // The five string fields print in single quotes and the four ints print bare, in
        // declaration order.
        return "ImgInfo{" +
                "statusId=" + statusId +
                ", typeName='" + typeName + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", statusUrl='" + statusUrl + '\'' +
                ", orlanguage='" + orlanguage + '\'' +
                ", statusRange=" + statusRange +
                ", statusType=" + statusType +
                ", activceSwitch=" + activceSwitch +
                '}';
    }

}
