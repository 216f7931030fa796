/*
 * Gathers counts, flags, a list of strings, an Activity and a list of HavePublicFriends records
 * into one serializable response. The one-argument constructor sets only haveRegist, leaving
 * counts at 0, other booleans false and references null; the no-argument constructor leaves
 * haveRegist false as well. The accessors read and write fields directly.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * vlog个人中心点赞展示resp
 * 
 */

public class VlogPersonBulletResp implements Serializable {

    /**
     * 总点赞数
     */
    public int totalBiued;

    public boolean havePublic;

    public int havePublicFriendNum;

    public int todayLiked;

    public boolean haveRegist;
    /**
     * 点赞用户头像
     */
    public List<String> bullets;

    /**
     * 展示当前的活动信息
     */
    public Activity activity;

    /**
     * Null until set; no constructor creates an empty list.
     */
    public List<HavePublicFriends> havePublicFriends;

    public int totalPublicUserNum;

    /**
     * Leaves every field at its default, including haveRegist = false.
     */
    public VlogPersonBulletResp() {
    }

    /**
     * Example: new VlogPersonBulletResp(true) gives haveRegist true, totalBiued 0, bullets null
     * and activity null.
     */
    public VlogPersonBulletResp(boolean haveRegist) {
        this.haveRegist = haveRegist;
    }

    public Activity getActivity() {
        return activity;
    }

    public List<String> getBullets() {
        return bullets;
    }

    public int getHavePublicFriendNum() {
        return havePublicFriendNum;
    }

    public List<HavePublicFriends> getHavePublicFriends() {
        return havePublicFriends;
    }

    public int getTodayLiked() {
        return todayLiked;
    }

    public int getTotalBiued() {
        return totalBiued;
    }

    public int getTotalPublicUserNum() {
        return totalPublicUserNum;
    }

    public boolean isHavePublic() {
        return havePublic;
    }

    public boolean isHaveRegist() {
        return haveRegist;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this object.
     */
    public void setBullets(List<String> bullets) {
        this.bullets = bullets;
    }

    public void setHavePublic(boolean havePublic) {
        this.havePublic = havePublic;
    }

    public void setHavePublicFriendNum(int havePublicFriendNum) {
        this.havePublicFriendNum = havePublicFriendNum;
    }

    /**
     * Stores the reference without copying; a null argument clears the list.
     */
    public void setHavePublicFriends(List<HavePublicFriends> havePublicFriends) {
        this.havePublicFriends = havePublicFriends;
    }

    public void setHaveRegist(boolean haveRegist) {
        this.haveRegist = haveRegist;
    }

    public void setTodayLiked(int todayLiked) {
        this.todayLiked = todayLiked;
    }

    public void setTotalBiued(int totalBiued) {
        this.totalBiued = totalBiued;
    }

    public void setTotalPublicUserNum(int totalPublicUserNum) {
        this.totalPublicUserNum = totalPublicUserNum;
    }

    /**
     * Fields print in an order that differs from their declarations, with totalBiued after
     * bullets. activity and the list elements print through their own toString methods.
     */
    @Override
    public String toString() {
        return "VlogPersonBulletResp{" +
                "havePublicFriendNum=" + havePublicFriendNum +
                ", havePublic=" + havePublic +
                ", todayLiked=" + todayLiked +
                ", haveRegist=" + haveRegist +
                ", bullets=" + bullets +
                ", totalBiued=" + totalBiued +
                ", activity=" + activity +
                ", havePublicFriends=" + havePublicFriends +
                ", totalPublicUserNum=" + totalPublicUserNum +
                '}';
    }
}
