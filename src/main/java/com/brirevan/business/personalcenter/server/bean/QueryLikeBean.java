/*
 * Request body for getPersonalLikeSwitchStatus, whose only content is the friend id.
 */
package com.brirevan.business.personalcenter.server.bean;

/**
 *@Description: 查询点赞开关参数接口请求体
 */
public class QueryLikeBean {

    public String friendId;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
}
