/*
 * Groups a count, several title and description strings, an icon string and a newUser flag into
 * one object with public fields and bean accessors. Nothing in it validates or derives values:
 * each setter stores its argument and each getter returns the field unchanged. Because the fields
 * are public, code can also read or write them directly, bypassing the accessors.
 */
package com.brirevan.business.personalcenter.serve.bean;

public class UpgradePromptBean {

    /**
     * Primitive int, so it defaults to 0 when never set.
     */
    public int biuCount;

    public String upgradeTitle;

    public String upgradeDescribe;

    public String motionBiuTitle;

    public String motionBiuDescribe;

    public String upgradeNowDescribe;

    public String biuEffectIcon;

    /**
     * Primitive boolean, so its accessor is named isNewUser rather than getNewUser, following the
     * JavaBeans convention for boolean properties; it defaults to false.
     */
    public boolean newUser;

    public int getBiuCount() {
        return biuCount;
    }

    public String getBiuEffectIcon() {
        return biuEffectIcon;
    }

    public String getMotionBiuDescribe() {
        return motionBiuDescribe;
    }

    public String getMotionBiuTitle() {
        return motionBiuTitle;
    }

    public String getUpgradeDescribe() {
        return upgradeDescribe;
    }

    public String getUpgradeNowDescribe() {
        return upgradeNowDescribe;
    }

    public String getUpgradeTitle() {
        return upgradeTitle;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setBiuCount(int biuCount) {
        this.biuCount = biuCount;
    }

    public void setBiuEffectIcon(String biuEffectIcon) {
        this.biuEffectIcon = biuEffectIcon;
    }

    public void setMotionBiuDescribe(String motionBiuDescribe) {
        this.motionBiuDescribe = motionBiuDescribe;
    }

    public void setMotionBiuTitle(String motionBiuTitle) {
        this.motionBiuTitle = motionBiuTitle;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setUpgradeDescribe(String upgradeDescribe) {
        this.upgradeDescribe = upgradeDescribe;
    }

    public void setUpgradeNowDescribe(String upgradeNowDescribe) {
        this.upgradeNowDescribe = upgradeNowDescribe;
    }

    public void setUpgradeTitle(String upgradeTitle) {
        this.upgradeTitle = upgradeTitle;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while biuCount and newUser print bare, so an
        // unset string prints as 'null' and cannot be told apart from the stored text null.
        return "UpgradePromptBean{" +
                "biuCount=" + biuCount +
                ", upgradeTitle='" + upgradeTitle + '\'' +
                ", upgradeDescribe='" + upgradeDescribe + '\'' +
                ", motionBiuTitle='" + motionBiuTitle + '\'' +
                ", motionBiuDescribe='" + motionBiuDescribe + '\'' +
                ", upgradeNowDescribe='" + upgradeNowDescribe + '\'' +
                ", biuEffectIcon='" + biuEffectIcon + '\'' +
                ", newUser=" + newUser +
                '}';
    }
}
