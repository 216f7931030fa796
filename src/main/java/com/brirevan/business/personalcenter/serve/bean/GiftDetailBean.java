/*
 * Carries one gift record: the watch and hardware it concerns, which gift resource and source, a
 * count, a creation time, a picture and text content, plus a numeric type code. It is a plain
 * holder: no method checks or converts any value, and every int or long field reads 0 until set.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
* @description:  礼物数据详情实体类
*/
public class GiftDetailBean {
    public String pic;
    public String content;
    public String giftResourceName;
    public String sourceName;

    public String watchId;
    public String hardwareName;
    public String giftResourceId;
    /**
     * count, id and hardwareId are primitive ints, so an absent value cannot be told apart from a
     * real 0.
     */
    public int count;
    public int id;
    public int hardwareId;
    /**
     * 礼物的类型: 1:文字;2:贴纸;3:勋章
     */
    public int type;
    /**
     * 创建时间
     */
    public long createTime;

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getGiftResourceId() {
        return giftResourceId;
    }

    public String getGiftResourceName() {
        return giftResourceName;
    }

    public int getHardwareId() {
        return hardwareId;
    }

    public String getHardwareName() {
        return hardwareName;
    }

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getType() {
        return type;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * createTime is a long with no unit or range check here. Whatever number the setter receives
     * is stored and printed as is.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGiftResourceId(String giftResourceId) {
        this.giftResourceId = giftResourceId;
    }

    public void setGiftResourceName(String giftResourceName) {
        this.giftResourceName = giftResourceName;
    }

    public void setHardwareId(int hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setHardwareName(String hardwareName) {
        this.hardwareName = hardwareName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Accepts any int, including values outside the three listed in the field comment, so code
     * that switches on type needs a default branch.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    /**
     * Prints fields in a different order from their declarations, starting with id. String fields
     * are quoted and numeric ones are not.
     */
    @Override
    public String toString() {
        return "GiftDetailBean{" +
                "id=" + id +
                ", watchId='" + watchId + '\'' +
                ", hardwareId=" + hardwareId +
                ", hardwareName='" + hardwareName + '\'' +
                ", giftResourceId='" + giftResourceId + '\'' +
                ", giftResourceName='" + giftResourceName + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", count=" + count +
                ", createTime=" + createTime +
                ", pic='" + pic + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                '}';
    }
}
