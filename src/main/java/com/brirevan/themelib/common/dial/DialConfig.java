/*
 * Serializable record for one dial: its name, assigned id and source name, storage directory,
 * type, use state, server and local version numbers, and an IP-special flag. Gson can fill it from
 * JSON that names the type either clockType or dialType. The nested ClockState and ClockType
 * interfaces hold the int codes that useState and clockType refer to, but the fields accept any
 * int. toString emits a JSON-like string.
 */
package com.brirevan.themelib.common.dial;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 表盘配置类
 */
public class DialConfig implements Serializable {

    /**
     * Java serialization compares this value when reading an instance back; changing it makes
     * previously serialized DialConfig objects fail to deserialize.
     */
    public static final long serialVersionUID = 1L;

    /**
     * 表盘名字
     */
    public String dialName;

    /**
     * 分配的唯一编号
     */
    public int sourceId;
    public String sourceName;

    /**
     * 表盘存储路径
     */
    public String dialDir;

    /**
     * 表盘类型
     *
     * @see ClockType
     */
    @SerializedName(value = "clockType", alternate = "dialType")
    public int clockType;

    /**
     * 使用状态 {@link ClockState}
     */
    public int useState;

    /**
     * 版本号，来自服务端
     */
    public int versionCodeServer = 0;

    /**
     * 本地版本号
     */
    public int versionCode = 0;

    /**
     * IP专题作品标识
     */
    public int ipSpecial;


    public String getDialName() {
        return dialName;
    }

    public int getClockType() {
        return clockType;
    }

    public int getUseState() {
        return useState;
    }

    public String getDialDir() {
        return dialDir;
    }

    public int getSourceId() {
        return sourceId;
    }

    /**
     * Both version numbers start at 0, so a dial whose versions were never set reports 0 for each;
     * nothing in this class compares them.
     */
    public int getVersionCodeServer() {
        return versionCodeServer;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getIpSpecial() {
        return ipSpecial;
    }

    public void setDialName(String dialName) {
        this.dialName = dialName;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setClockType(int clockType) {
        this.clockType = clockType;
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }

    public void setDialDir(String dialDir) {
        this.dialDir = dialDir;
    }

    public void setVersionCodeServer(int versionCodeServer) {
        this.versionCodeServer = versionCodeServer;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setIpSpecial(int ipSpecial) {
        this.ipSpecial = ipSpecial;
    }

    @Override
    public String toString() {
        // Values are joined by plain concatenation with no escaping, so a name containing a quote
        // or backslash appears as is, and a null string prints as the quoted text null; numbers
        // are left unquoted.
        return "{" +
                "\"DialConfig\":{"
                + "\"sourceName\":\"" + sourceName + '\"'
                + ",\"dialName\":\"" + dialName + '\"'
                + ",\"sourceId\":" + sourceId
                + ",\"clockType\":" + clockType
                + ",\"useState\":" + useState
                + ",\"dialDir\":\"" + dialDir + '\"'
                + ",\"versionCodeServer\":" + versionCodeServer
                + ",\"versionCode\":" + versionCode
                + ",\"ipSpecial\":" + ipSpecial
                + '}'
                + '}';
    }

    /**
     * 使用状态
     */
    public interface ClockState {

        /**
         * 正在使用
         */
        int CLOCK_USING = 1;

        /**
         * 可使用
         */
        int CLOCK_USABLE = 2;
    }

    /**
     * 表盘类型
     */
    public interface ClockType {

        /**
         * 自定义二维码表盘
         */
        int CODE_WALLPAPER = -2;

        /**
         * 原生表盘
         */
        int VIEW = 1;

        /**
         * 照片
         */
        int APP_PHOTO = 2;

        /**
         * 多宫格照片
         */
        int APP_MULTI_PHOTO = 3;

        /**
         * 新http接口下载表盘
         */
        int HUNDRED = 4;

        /**
         * ua平台定制表盘
         */
        int WATCH_PHOTO = 6;

        /**
         * 壁纸表盘
         */
        int WALLPAPER = 7;

        /**
         * 原生表盘
         */
        int CUSTOM = 8;

        /**
         * No code 5 exists here, so clockType codes run -2, 1 to 4 and 6 to 10; VIEW (1) and
         * CUSTOM (8) share the same description but are distinct codes.
         */
        int COMPOSE = 9;

        /**
         * 三期壁纸表盘
         */
        int WALLPAPER2 = 10;
    }
}
