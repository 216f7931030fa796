/*
 * Holds one row of the ORMLite table "personal_prerogative_bg", which describes a background
 * emotion resource tied to a prerogative: its codes, paths, localized names, download details and
 * ownership state. The persisted columns are the public fields marked @DatabaseField, while
 * resourceId is kept only in memory. Beyond plain accessors, the class derives three values. It
 * picks a display name by the current system language, reads usage flags from useStatus, and
 * checks expiry against expireTime, reading null Long columns as 0.
 */
package com.brirevan.business.personalcenter.prerogative;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.brirevan.bigdata.common.utils.ContextUtils;

import app.util3.LanguageUtils;

@DatabaseTable(tableName = "personal_prerogative_bg")
public class DbPersonalPrerogativeBg {

    /**
     * ORMLite fills this generated key when the row is created, so it stays null on an object that
     * has not yet been saved.
     */
    @DatabaseField(generatedId = true)
    public Integer id;
    @DatabaseField
    public String emotionCode;

    @DatabaseField
    public String newEmotionPath;

    @DatabaseField
    public int prerogativeId;

    @DatabaseField
    public int emotionType;

    @DatabaseField
    public String localEmotionPath;

    @DatabaseField
    public String emotionTypeDesc;

    @DatabaseField
    public String emotionName;

    @DatabaseField
    public String emotionNameEn;

    @DatabaseField
    public String emotionNameHK;

    @DatabaseField
    public String emotionThumbnailPath;

    /**（0 未拥有，1 正在使用）*/
    @DatabaseField
    public int useStatus;

    @DatabaseField
    public String netDynamicName;

    @DatabaseField
    public String netDynamicUrl;

    @DatabaseField
    public String netDynamicVersion;

    public int resourceId;


    public String getEmotionCode() {
        return emotionCode;
    }

    public String getEmotionName() {
        return emotionName;
    }

    public String getEmotionNameEn() {
        return emotionNameEn;
    }

    /*
    * 按当前系统语言返回对应名称
    * */
    public String getEmotionNameShow() {
        // English is tested before Hong Kong, so if both checks held, the English name would win.
        // A null localized field is returned as is, with no fallback to emotionName.
        if (LanguageUtils.isEnglish(ContextUtils.getContext())) {//英文
            return this.emotionNameEn;
        }

        if (LanguageUtils.isHongKong(ContextUtils.getContext())) {//繁体
            return this.emotionNameHK;
        }

        // Any language that matches neither check gets the simplified-Chinese name.
        return this.emotionName;//简体
    }


    public String getEmotionThumbnailPath() {
        return emotionThumbnailPath;
    }

    public int getEmotionType() {
        return emotionType;
    }

    public String getEmotionTypeDesc() {
        return emotionTypeDesc;
    }


    public String getNetDynamicName() {
        return netDynamicName;
    }

    public String getNewEmotionPath() {
        return newEmotionPath;
    }


    public String getNetDynamicUrl() {
        return netDynamicUrl;
    }

    public String getNetDynamicVersion() {
        return netDynamicVersion;
    }

    public int getPrerogativeId() {
        return prerogativeId;
    }

    public long getExpireMins() {
        // A null column reads as 0 instead of throwing when it is unboxed to long.
        return expireMins == null ? 0 : expireMins;
    }

    /**
     * （0 未拥有，1 正在使用）
     */
    public int getUseStatus() {
        return useStatus;
    }

    public boolean isNoUsing() {
        // This is true for every status except 1. An unexpected status such as 2 therefore counts
        // as not in use, while isNotHave stays false for it.
        return !isUsing();
    }

    public boolean isUsing() {
        return this.getUseStatus() == 1;
    }

    public boolean isNotHave(){
        // Only status 0 counts here, so this is not the inverse of isUsing.
        return this.getUseStatus() == 0;
    }

    public long getUseTime() {
        return useTime == null ? 0 : useTime;
    }

    public long getExpireTime() {
        return expireTime == null ? 0 : expireTime;
    }

    /**
     *  判断是否过期
     */
    public boolean isOverdue() {
        // expireTime is compared with System.currentTimeMillis(), so it is read as epoch
        // milliseconds. A value of 0 or null means no expiry and is never overdue. For example,
        // expireTime 1000 with the clock long past it gives true, while expireTime 0 gives false.
        return this.getExpireTime() > 0  && this.getExpireTime() < System.currentTimeMillis();
    }

    public String getLocalEmotionPath() {
        return localEmotionPath;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setEmotionCode(String emotionCode) {
        this.emotionCode = emotionCode;
    }

    public void setEmotionName(String emotionName) {
        this.emotionName = emotionName;
    }

    public void setEmotionNameEn(String emotionNameEn) {
        this.emotionNameEn = emotionNameEn;
    }

    public String getEmotionNameHK() {
        return emotionNameHK;
    }

    public void setEmotionNameHK(String emotionNameHK) {
        this.emotionNameHK = emotionNameHK;
    }

    public void setEmotionThumbnailPath(String emotionThumbnailPath) {
        this.emotionThumbnailPath = emotionThumbnailPath;
    }


    public void setEmotionType(int emotionType) {
        this.emotionType = emotionType;
    }

    public void setEmotionTypeDesc(String emotionTypeDesc) {
        this.emotionTypeDesc = emotionTypeDesc;
    }

    public void setExpireMins(Long expireMins) {
        this.expireMins = expireMins;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setLocalEmotionPath(String localEmotionPath) {
        this.localEmotionPath = localEmotionPath;
    }

    public void setNetDynamicName(String netDynamicName) {
        this.netDynamicName = netDynamicName;
    }

    public void setNetDynamicUrl(String netDynamicUrl) {
        this.netDynamicUrl = netDynamicUrl;
    }

    public void setNetDynamicVersion(String netDynamicVersion) {
        this.netDynamicVersion = netDynamicVersion;
    }

    public void setNewEmotionPath(String newEmotionPath) {
        this.newEmotionPath = newEmotionPath;
    }

    public void setPrerogativeId(int prerogativeId) {
        this.prerogativeId = prerogativeId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setUseStatus(int useStatus) {
        // isUsing and isNotHave test exactly 1 and 0, so other values make both false.
        this.useStatus = useStatus;
    }

    public void setUseTime(Long useTime) {
        this.useTime = useTime;
    }

    /**
     * These three Long columns sit after the accessors but are persisted like the other annotated
     * fields, and their getters map null to 0.
     */
    @DatabaseField
    public Long expireMins;

    /**开始使用时间*/
    @DatabaseField
    public Long useTime;

    /**有效期*/
    @DatabaseField
    public Long expireTime;

    @Override
    public String toString() {
        // Builds a debug string of every field, persisted or not, with string values in single
        // quotes and null values printed as the text null.
        return "DbPersonalPrerogativeBg{" +
                "id=" + id +
                ", emotionCode='" + emotionCode + '\'' +
                ", newEmotionPath='" + newEmotionPath + '\'' +
                ", prerogativeId=" + prerogativeId +
                ", emotionType=" + emotionType +
                ", localEmotionPath='" + localEmotionPath + '\'' +
                ", emotionTypeDesc='" + emotionTypeDesc + '\'' +
                ", emotionName='" + emotionName + '\'' +
                ", emotionNameEn='" + emotionNameEn + '\'' +
                ", emotionNameHK='" + emotionNameHK + '\'' +
                ", emotionThumbnailPath='" + emotionThumbnailPath + '\'' +
                ", useStatus=" + useStatus +
                ", netDynamicName='" + netDynamicName + '\'' +
                ", netDynamicUrl='" + netDynamicUrl + '\'' +
                ", netDynamicVersion='" + netDynamicVersion + '\'' +
                ", resourceId=" + resourceId +
                ", useStatus=" + useStatus +
                ", useTime=" + useTime +
                ", expireMins=" + expireMins +
                ", expireTime=" + expireTime +
                '}';
    }
}
