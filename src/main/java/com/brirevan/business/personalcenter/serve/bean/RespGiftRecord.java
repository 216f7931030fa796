/*
 * Carries a record with a title, a creation time and a list of GiftDetailBean entries, exposed
 * through public fields and accessors.
 */
package com.brirevan.business.personalcenter.serve.bean;

import java.util.List;

public class RespGiftRecord {

    public String title;
    /**
     * Primitive long, so it reads 0 when never set rather than null.
     */
    public long createTime;
    public List<GiftDetailBean> detail;

    public long getCreateTime() {
        return createTime;
    }

    public List<GiftDetailBean> getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetail(List<GiftDetailBean> detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints detail through the list's own toString, so each GiftDetailBean appears as its
        // toString renders it; a null list prints as null.
        return "RespGiftRecord{" +
                "title='" + title + '\'' +
                ", createTime=" + createTime +
                ", detail=" + detail +
                '}';
    }
}
