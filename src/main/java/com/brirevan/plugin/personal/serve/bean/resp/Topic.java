/*
 * Mutable serializable holder of a cover URL, a count and a title. The accessors touch the fields
 * directly with no checks, and toString quotes both strings.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;

/**
 * 话题主体Resp
 * 
 */

public class Topic implements Serializable {
    /**
     * 封面URL
     */
    public String picUrl;
    /**
     * 围观朋友数
     */
    public int joinFriendsNumber;
    /**
     * 话题标题
     */
    public String title;

    public int getJoinFriendsNumber() {
        return joinFriendsNumber;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores any int, including negatives; no range is enforced.
     */
    public void setJoinFriendsNumber(int joinFriendsNumber) {
        this.joinFriendsNumber = joinFriendsNumber;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null picUrl or title prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "Topic{" +
                "picUrl='" + picUrl + '\'' +
                ", joinFriendsNumber=" + joinFriendsNumber +
                ", title='" + title + '\'' +
                '}';
    }
}
