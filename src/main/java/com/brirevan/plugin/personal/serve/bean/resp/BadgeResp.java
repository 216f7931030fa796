/*
 * Carries the data of one badge as public fields with getters and setters: ids, type and status
 * codes, texts, a friend count, several icon strings and a local path. Only getMedalId substitutes
 * a default. equals and hashCode treat twelve of the thirteen fields as identity, while clone
 * makes a field-by-field copy that includes the field equality leaves out.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;
import java.util.Objects;

public class BadgeResp implements Serializable {
    public Integer medalId;
    public Integer type;
    public String introduction;
    public String accessDesc;
    public String activeTime;
    public Integer friendCount;
    public Integer status;
    public String icon;

    public String name;
    public Integer medalDisplay;
    public String os_icontag;
    public String osIcon;
    /**
     * localPath is outside equals and hashCode, so two badges that differ only here compare equal
     * and hash alike; clone and toString still carry it.
     */
    public String localPath;

    public String getAccessDesc() {
        return accessDesc;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public Integer getFriendCount() {
        return friendCount;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLocalPath() {
        return localPath;
    }

    public Integer getMedalDisplay() {
        return medalDisplay;
    }

    public String getName() {
        return name;
    }

    public String getOsIcon() {
        return osIcon;
    }

    public String getOs_icontag() {
        return os_icontag;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public void setAccessDesc(String accessDesc) {
        this.accessDesc = accessDesc;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setFriendCount(Integer friendCount) {
        this.friendCount = friendCount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMedalDisplay(Integer medalDisplay) {
        this.medalDisplay = medalDisplay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOsIcon(String osIcon) {
        this.osIcon = osIcon;
    }

    public void setOs_icontag(String os_icontag) {
        this.os_icontag = os_icontag;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns 0 instead of null when medalId is unset, so callers can unbox safely. The field
     * itself stays null: for medalId null this returns 0, while toString prints medalId=null.
     */
    public Integer getMedalId() {
        if (null == medalId) {
            return 0;
        }
        return medalId;
    }

    public void setMedalId(Integer medalId) {
        this.medalId = medalId;
    }

    @Override
    public String toString() {
        return "BadgeResp{" +
                "medalId=" + medalId +
                ", type=" + type +
                ", introduction='" + introduction + '\'' +
                ", accessDesc='" + accessDesc + '\'' +
                ", activeTime='" + activeTime + '\'' +
                ", friendCount=" + friendCount +
                ", status=" + status +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", medalDisplay=" + medalDisplay +
                ", os_icontag='" + os_icontag + '\'' +
                ", osIcon='" + osIcon + '\'' +
                ", localPath='" + localPath + '\'' +
                '}';
    }

    /**
     * Compares the raw fields, not the getters, so a badge with medalId null and one with medalId
     * 0 are unequal even though getMedalId returns 0 for both. A subclass instance never equals a
     * BadgeResp, because the classes must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || this.getClass() != o.getClass())
            return false;
        BadgeResp badgeResp = (BadgeResp) o;
        return Objects.equals(medalId, badgeResp.medalId)
                && Objects.equals(type, badgeResp.type)
                && Objects.equals(introduction, badgeResp.introduction)
                && Objects.equals(accessDesc, badgeResp.accessDesc)
                && Objects.equals(activeTime, badgeResp.activeTime)
                && Objects.equals(friendCount, badgeResp.friendCount)
                && Objects.equals(status, badgeResp.status)
                && Objects.equals(icon, badgeResp.icon)
                && Objects.equals(name, badgeResp.name)
                && Objects.equals(medalDisplay, badgeResp.medalDisplay)
                && Objects.equals(os_icontag, badgeResp.os_icontag)
                && Objects.equals(osIcon, badgeResp.osIcon);
    }

    /**
     * Hashes the same twelve fields that equals compares, so equal badges share a hash; a field
     * added to one of the two methods must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(medalId, type, introduction, accessDesc, activeTime
                , friendCount, status, icon, name, medalDisplay, os_icontag, osIcon);
    }

    /**
     * Builds a new instance directly instead of calling Object.clone, so no Cloneable check
     * applies. Every field is a String or an Integer, both immutable, so sharing the references
     * already gives an independent copy; a mutable field added here would need its own copy.
     */
    @Override
    public BadgeResp clone() {
        BadgeResp body = new BadgeResp();
        body.medalId = this.medalId;
        body.type = this.type;
        body.introduction = this.introduction;
        body.accessDesc = this.accessDesc;
        body.activeTime = this.activeTime;
        body.friendCount = this.friendCount;
        body.status = this.status;
        body.icon = this.icon;
        body.name = this.name;
        body.medalDisplay = this.medalDisplay;
        body.os_icontag = this.os_icontag;
        body.osIcon = this.osIcon;
        body.localPath = this.localPath;
        return body;
    }
}
