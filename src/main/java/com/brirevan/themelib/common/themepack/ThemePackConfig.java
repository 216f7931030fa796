/*
 * Describes one theme pack as a Serializable bean: its name, source name, OS type string, version
 * code, per-feature configuration strings (icons, dial, background, launcher theme, turn, charge),
 * the bubble, head and nickname ids, and the pack directory. Every field is public and also
 * reachable through getters and setters, so both styles of access share the same state. The fields
 * hold only Strings and an int, so the whole object can go through Java serialization as one unit.
 * toString flattens it into a JSON-like string for logging.
 */
package com.brirevan.themelib.common.themepack;

import java.io.Serializable;

public class ThemePackConfig implements Serializable {
    public String name;
    public String sourceName;
    public String osType;
    /**
     * As an int it reads 0 until set; it is the only field that is not a String.
     */
    public int versionCode;

    /**
     * Unlike its neighbours it has the m prefix, yet its accessors are getIconConfig and
     * setIconConfig, while toString uses the key "mIconConfig"; a rename must keep all three in
     * step.
     */
    public String mIconConfig;
    public String dialConfig;
    public String bgConfig;
    public String launcherThemeConfig;
    public String turnConfig;
    public String chargeConfig;
    public String nicknameId;
    public String bubbleId;
    public String headId;

    /**
     * A String path that is stored and returned as is.
     */
    public String themePackDir;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getIconConfig() {
        return mIconConfig;
    }

    public void setIconConfig(String iconConfig) {
        mIconConfig = iconConfig;
    }

    public String getDialConfig() {
        return dialConfig;
    }

    public void setDialConfig(String dialConfig) {
        this.dialConfig = dialConfig;
    }

    public String getBgConfig() {
        return bgConfig;
    }

    public void setBgConfig(String bgConfig) {
        this.bgConfig = bgConfig;
    }

    public String getLauncherThemeConfig() {
        return launcherThemeConfig;
    }

    public void setLauncherThemeConfig(String launcherThemeConfig) {
        this.launcherThemeConfig = launcherThemeConfig;
    }

    public String getTurnConfig() {
        return turnConfig;
    }

    public void setTurnConfig(String turnConfig) {
        this.turnConfig = turnConfig;
    }

    public String getChargeConfig() {
        return chargeConfig;
    }

    public void setChargeConfig(String chargeConfig) {
        this.chargeConfig = chargeConfig;
    }

    public String getNicknameId() {
        return nicknameId;
    }

    public void setNicknameId(String nicknameId) {
        this.nicknameId = nicknameId;
    }

    public String getBubbleId() {
        return bubbleId;
    }

    public void setBubbleId(String bubbleId) {
        this.bubbleId = bubbleId;
    }

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public String getThemePackDir() {
        return themePackDir;
    }

    public void setThemePackDir(String themePackDir) {
        this.themePackDir = themePackDir;
    }

    @Override
    public String toString() {
        // versionCode is the only value emitted without quotes; every String, even null, is
        // quoted, e.g. a pack with name "A" and versionCode 3 gives
        // ..."name":"A","sourceName":"null","osType":"null","versionCode":3,...
        return "{\"ThemePackConfig\":{\"name\":\"" + name + "\",\"sourceName\":\"" + sourceName
                + "\",\"osType\":\"" + osType + "\",\"versionCode\":" + versionCode + ",\"mIconConfig\":\""
                + mIconConfig + "\",\"dialConfig\":\"" + dialConfig + "\",\"bgConfig\":\"" + bgConfig
                + "\",\"launcherThemeConfig\":\"" + launcherThemeConfig + "\",\"turnConfig\":\"" + turnConfig
                + "\",\"chargeConfig\":\"" + chargeConfig + "\",\"nicknameId\":\"" + nicknameId
                + "\",\"bubbleId\":\"" + bubbleId + "\",\"headId\":\"" + headId + "\""
                + ",\"themePackDir\":\"" + themePackDir + "\"" + "}}";
    }
}
