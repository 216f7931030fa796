/*
 * Holds one background choice as public fields with getters and setters and prints it as a
 * JSON-like string.
 */
package com.brirevan.themelib.common.background;

/**
 * description:<通用背景配置model><br>
 */
public class BackgroundConfig {

    /** 背景名称 */
    public String name;

    /** 背景源文件名称 */
    public String sourceName;

    /** 背景图片路径 */
    public String picPath;

    /** 是否来自背景图标启动 */
    public boolean isFromIcon;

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

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public boolean isFromIcon() {
        return isFromIcon;
    }

    public void setFromIcon(boolean fromIcon) {
        isFromIcon = fromIcon;
    }

    @Override
    public String toString() {
        // Values are joined without escaping, so a null name prints as "name":"null", a quoted
        // string, while isFromIcon is written bare as true or false.
        return "{\"BackgroundConfig\":{"
                + "\"name\":\"" + name + "\",\"sourceName\":\"" + sourceName + "\",\"picPath\":\""
                + picPath + "\",\"isFromIcon\":" + isFromIcon + "}}";
    }
}
