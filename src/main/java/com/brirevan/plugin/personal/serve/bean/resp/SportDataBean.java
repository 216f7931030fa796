/*
 * Holds level and energy progress numbers, an upgrade flag and a daily limit, together with a
 * name, gender, rank and own energy for a ranking entry, in one mutable object. Every instance
 * field except name is a primitive int, so unset numbers read as 0; dayLimit and addEnergy are
 * also set to 0 explicitly. isUpgrade() turns the int flag into a boolean by comparing it with
 * UPGRADE_TRUE. Five setters take Integer and unbox it on assignment.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

/**
 * 运动征程数据Resp
 * 
 */

public class SportDataBean {
    /**
     * 是否升级，0为不升级，1为升级
     */
    public int isUpgrade;
    /**
     * 当前签收的能量
     */
    public int currentEngery;
    /**
     * 签收红包前当前等级能量
     */
    public int currentLevelEngery;
    /**
     * 升到下一级所需能量
     */
    public int upgradeNeedEngery;
    /**
     * 升级后的等级能量
     */
    public int upgradeEngery;
    /**
     * 等级
     */
    public int level;
    /**
     * 每日限制上限
     */
    public int dayLimit = 0;
    /**
     * 是否升级,0不升级，1升级
     */
    public static final int UPGRADE_FALSE = 0;
    /**
     * Only this value makes isUpgrade() return true; 0, 2 or any other number reads as false.
     */
    public static final int UPGRADE_TRUE = 1;
    /**
     * Static accessors that return the two flag constants, so callers can compare against the same
     * values the class uses.
     */
    public static int getUpgradeFalse() {
        return UPGRADE_FALSE;
    }

    public static int getUpgradeTrue() {
        return UPGRADE_TRUE;
    }
    /**
     * 当前用户获得的能量
     */
    public int addEnergy = 0;
    public int energy;
    /**
     * 排行榜的用户性别，0为男，1为女
     */
    public int gender;
    /**
     * 排行榜用户名称
     */
    public String name;
    /**
     * 排行榜用户名次
     */
    public int rank;
    /**
     * 我的能量
     */
    public int myEnergy;

    public int getAddEnergy() {
        return addEnergy;
    }

    public int getCurrentEngery() {
        return currentEngery;
    }

    public int getCurrentLevelEngery() {
        return currentLevelEngery;
    }

    public int getDayLimit() {
        return dayLimit;
    }

    public int getEnergy() {
        return energy;
    }

    public int getGender() {
        return gender;
    }

    public int getIsUpgrade() {
        return isUpgrade;
    }

    /**
     * Example: isUpgrade = 1 gives true, while 0 or 2 gives false. getIsUpgrade still returns the
     * raw int for callers that need the number itself.
     */
    public boolean isUpgrade() {
        return UPGRADE_TRUE == isUpgrade;
    }

    public int getLevel() {
        return level;
    }

    public int getMyEnergy() {
        return myEnergy;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public int getUpgradeEngery() {
        return upgradeEngery;
    }

    public int getUpgradeNeedEngery() {
        return upgradeNeedEngery;
    }

    public void setAddEnergy(int addEnergy) {
        this.addEnergy = addEnergy;
    }

    /**
     * Takes an Integer and unboxes it into the int field, so passing null throws
     * NullPointerException instead of storing 0.
     */
    public void setCurrentEngery(Integer currentEngery) {
            this.currentEngery = currentEngery;
    }

    /**
     * Same unboxing rule as setCurrentEngery: a null argument throws.
     */
    public void setCurrentLevelEngery(Integer currentLevelEngery) {
            this.currentLevelEngery = currentLevelEngery;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * A null argument throws on unboxing. Any int is stored, but only 1 later counts as an
     * upgrade.
     */
    public void setIsUpgrade(Integer isUpgrade) {
            this.isUpgrade = isUpgrade;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMyEnergy(int myEnergy) {
        this.myEnergy = myEnergy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Unboxes the argument, so a null throws NullPointerException.
     */
    public void setUpgradeEngery(Integer upgradeEngery) {
            this.upgradeEngery = upgradeEngery;
    }

    /**
     * Unboxes the argument, so a null throws NullPointerException.
     */
    public void setUpgradeNeedEngery(Integer upgradeNeedEngery) {
            this.upgradeNeedEngery = upgradeNeedEngery;
    }

    /**
     * Prints every instance field but not the two static constants; all numbers show as plain
     * ints, so unset values appear as 0.
     */
    @Override
    public String toString() {
        return "SportDataBean{" +
                "isUpgrade=" + isUpgrade +
                ", currentEngery=" + currentEngery +
                ", currentLevelEngery=" + currentLevelEngery +
                ", upgradeNeedEngery=" + upgradeNeedEngery +
                ", upgradeEngery=" + upgradeEngery +
                ", level=" + level +
                ", dayLimit=" + dayLimit +
                ", addEnergy=" + addEnergy +
                ", energy=" + energy +
                ", gender=" + gender +
                ", name='" + name + '\'' +
                ", rank=" + rank +
                ", myEnergy=" + myEnergy +
                '}';
    }
}
