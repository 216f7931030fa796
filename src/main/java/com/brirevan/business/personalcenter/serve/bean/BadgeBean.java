/*
 * Pairs a medal id with an icon URL string. toString quotes both values, so a null field prints as
 * 'null' inside quotes.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
* Describe : 勋章实体
*/
public class BadgeBean {

    /**
     * 勋章ID
     */
    public String medalId;

    /**
     * 勋章图标URL
     */
    public String icon;

    /**
     * Leaves both fields null until the setters or direct field writes fill them.
     */
    public BadgeBean() {
    }

    public String getIcon() {
        return icon;
    }

    public String getMedalId() {
        return medalId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMedalId(String medalId) {
        this.medalId = medalId;
    }

    @Override
    public String toString() {
        return "BadgeBean{" +
                "medalId='" + medalId + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
