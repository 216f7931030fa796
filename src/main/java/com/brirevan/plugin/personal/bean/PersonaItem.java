/*
 * Describes one card in the personal list: card id, package name, watch id, sort order, status,
 * online status, a show-friend value and a background-refresh flag. The constructor marks each new
 * item valid for display and online through VALID_DISPLAY. AsyncLayoutLoader reads cardid to
 * choose which layout to preload.
 */
package com.brirevan.plugin.personal.bean;

public class PersonaItem {

    /**
     * The value the constructor writes into both status and onlinestatus.
     */
    public static final int VALID_DISPLAY = 1;

    public int cardid;

    public String packageName;
    /**
     * 手表id
     */
    public String watchId;
    /**
     * 排序
     */
    public int sort;
    /**
     * 有效状态
     */
    public int status;
    public int onlinestatus;

    public int showfriend;

    public boolean isNeedRefreshBg;

    /**
     * Sets status and onlinestatus to VALID_DISPLAY whatever the arguments are; isNeedRefreshBg
     * keeps its default of false.
     */
    public PersonaItem(int cardid, String packageName, String watchId, int sort, int showfriend) {
        this.cardid = cardid;
        this.packageName = packageName;
        this.watchId = watchId;
        this.sort = sort;
        setStatus(VALID_DISPLAY);
        setOnlinestatus(VALID_DISPLAY);
        setShowfriend(showfriend);
    }

    public int getCardid() {
        return cardid;
    }

    public int getOnlinestatus() {
        return onlinestatus;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getShowfriend() {
        return showfriend;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getWatchId() {
        return watchId;
    }

    public boolean isNeedRefreshBg() {
        return isNeedRefreshBg;
    }

    public void setCardid(int cardid) {
        this.cardid = cardid;
    }

    public void setNeedRefreshBg(boolean needRefreshBg) {
        isNeedRefreshBg = needRefreshBg;
    }

    /**
     * Does the same write as setSort but returns this, so calls can chain, as in
     * item.setNormalSort(2).setNormalStatus(1).
     */
    public PersonaItem setNormalSort(int sort) {
        this.sort = sort;
        return this;
    }

    /**
     * The chainable form of setStatus; it can replace the VALID_DISPLAY status the constructor
     * set.
     */
    public PersonaItem setNormalStatus(int status) {
        this.status = status;
        return this;
    }

    public void setOnlinestatus(int onlinestatus) {
        this.onlinestatus = onlinestatus;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setShowfriend(int showfriend) {
        this.showfriend = showfriend;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        // Labels cardid as itemType in the log text.
        return "PersonaItem{" +
                "itemType=" + cardid +
                ", packageName='" + packageName + '\'' +
                ", watchId='" + watchId + '\'' +
                ", sort=" + sort +
                ", status=" + status +
                ", onlinestatus=" + onlinestatus +
                ", showFriend=" + showfriend +
                '}';
    }
}
