/*
 * Describes one row of the like list for another user: their id, name and icon, the likes in each
 * direction, and a separate display count. All three counts are independent ints, and nothing here
 * derives restLikes from likes or reverseLikes.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
* Describe :点赞记录
*/
public class LikeRecordInfo {
    /**
     * 对方的watchId
     */
    public String watchId;
    /**
     * 对方的名字
     */
    public String name;
    /**
     * 对方的头像
     */
    public String icon;
    /**
     * 对方对我点赞的点赞数
     */
    public int reverseLikes;

    /**
     * 我对对方点赞的点赞数
     */
    public int likes;

    /**
     * 要显示的点赞数
     */
    public int restLikes;

    /**
     * After this constructor the counts are 0 and the strings are null.
     */
    public LikeRecordInfo() {
    }

    public String getIcon() {
        return icon;
    }

    public int getLikes() {
        return likes;
    }

    public String getName() {
        return name;
    }

    public int getRestLikes() {
        return restLikes;
    }

    public int getReverseLikes() {
        return reverseLikes;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * restLikes is stored as passed, even if it is negative or larger than likes; this class keeps
     * no rule linking the three counts.
     */
    public void setRestLikes(int restLikes) {
        this.restLikes = restLikes;
    }

    public void setReverseLikes(int reverseLikes) {
        this.reverseLikes = reverseLikes;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        return "LikeRecordInfo{" +
                "watchId='" + watchId + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", reverseLikes=" + reverseLikes +
                ", likes=" + likes +
                ", restLikes=" + restLikes +
                '}';
    }
}
