/*
 * Holds one like action: the sender's id, the receiver's id, a count and the sender's level code.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
* Describe : 点赞请求参数
*/
public class LikeRequest {
    /**
     * 我的用户id
     */
    public String watchId;
    /**
     * 需要点赞的人
     */
    public String likeWatchId;

    /**
     * 点赞数
     */
    public int count;

    /**
     * 	等级  备注:level+100=会员否则（原等级就是会员等级）
     */
    public int level;

    /**
     * No toString is overridden, so logging this prints only the class name and hash code.
     */
    public LikeRequest() {
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public String getLikeWatchId() {
        return likeWatchId;
    }

    public String getWatchId() {
        return watchId;
    }

    /**
     * count has no lower bound check, so 0 or negative values are stored unchanged.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLikeWatchId(String likeWatchId) {
        this.likeWatchId = likeWatchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }
}
