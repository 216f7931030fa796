/*
 * Boxed-Integer form of the progress numbers, plus an untyped sendRecords value, so every field
 * may be null. getLevel is the only getter that substitutes a default, returning 0 for a null
 * level; the other getters return null unchanged. Values copied from here into SportDataBean's
 * Integer setters throw on unboxing when they are null.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;

/**
 * 运动征程信息Resp
 * 
 */

public class SportInfoResp implements Serializable {
    /**
     * 是否升级，0为不升级，1为升级
     */
    public Integer isUpgrade;
    /**
     * 当前签收的能量
     */
    public Integer currentEngery;
    /**
     * 签收红包前当前等级能量
     */
    public Integer currentLevelEngery;
    /**
     * 升到下一级所需能量
     */
    public Integer upgradeNeedEngery;
    /**
     * 升级后的等级能量
     */
    public Integer upgradeEngery;
    /**
     * 等级
     */
    public Integer level;
    /**
     * 每日限制上限
     */
    public Integer dayLimit;
    /**
     * 当前用户获得的能量
     */
    public Integer addEnergy;
    /**
     * 赠送记录
     */
    public Object sendRecords;

    public Integer getAddEnergy() {
        return addEnergy;
    }

    public Integer getCurrentEngery() {
        return currentEngery;
    }

    public Integer getCurrentLevelEngery() {
        return currentLevelEngery;
    }

    public Integer getDayLimit() {
        return dayLimit;
    }

    /**
     * May return null; there is no boolean helper here, so callers compare against 1 themselves
     * after a null check.
     */
    public Integer getIsUpgrade() {
        return isUpgrade;
    }

    /**
     * Example: level null returns 0, and level 7 returns 7. Callers cannot tell an unset level
     * from level 0 through this method.
     */
    public int getLevel() {
        if (null == level) {
            return 0;
        }
        return level;
    }

    /**
     * Returns the stored Object as is; its type depends on whoever set it.
     */
    public Object getSendRecords() {
        return sendRecords;
    }

    public Integer getUpgradeEngery() {
        return upgradeEngery;
    }

    public Integer getUpgradeNeedEngery() {
        return upgradeNeedEngery;
    }

    public void setAddEnergy(Integer addEnergy) {
        this.addEnergy = addEnergy;
    }

    public void setCurrentEngery(Integer currentEngery) {
        this.currentEngery = currentEngery;
    }

    public void setCurrentLevelEngery(Integer currentLevelEngery) {
        this.currentLevelEngery = currentLevelEngery;
    }

    public void setDayLimit(Integer dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setIsUpgrade(Integer isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    /**
     * Accepts null, which getLevel later reports as 0.
     */
    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setSendRecords(Object sendRecords) {
        this.sendRecords = sendRecords;
    }

    public void setUpgradeEngery(Integer upgradeEngery) {
        this.upgradeEngery = upgradeEngery;
    }

    public void setUpgradeNeedEngery(Integer upgradeNeedEngery) {
        this.upgradeNeedEngery = upgradeNeedEngery;
    }

        /**
         * The label reads SportInfoBean, not the class name. level prints raw here, so a null
         * level shows as null, not as the 0 that getLevel returns.
         */
        @Override
        public String toString() {
            return "SportInfoBean{" +
                    "isUpgrade=" + isUpgrade +
                    ", currentEngery=" + currentEngery +
                    ", currentLevelEngery=" + currentLevelEngery +
                    ", upgradeNeedEngery=" + upgradeNeedEngery +
                    ", upgradeEngery=" + upgradeEngery +
                    ", level=" + level +
                    ", dayLimit=" + dayLimit +
                    ", addEnergy=" + addEnergy +
                    ", sendRecords=" + sendRecords +
                    '}';
        }
}
