/*
 * Mutable holder for one icon theme setting: origin type, icon name, icon size in dp, name color
 * string, theme path, source name and conversion type. Every field is public and also has a plain
 * getter and setter, and no value is validated. toString produces a JSON-like string of all seven
 * fields.
 */
package com.brirevan.themelib.common.icon;

/**
 * 图标配置对象
 */
public class IconConfig {

    /**
     * 图标起源类型
     */
    public int originType;
    /**
     * 图标类型id
     */
    public String iconName;
    /**
     * 图标大小
     */
    public float iconDp;
    /**
     * 图标名字颜色
     */
    public String nameColor;
    /**
     * 对应图标路径
     */
    public String themePath;
    /**
     * 包名前缀
     */
    public String sourceName;
    /**
     * 图标转换类型
     */
    public int  convertType;

    public int getOriginType() {
        return originType;
    }

    public String getIconName() {
        return iconName;
    }

    public float getIconDp() {
        return iconDp;
    }

    public String getNameColor() {
        return nameColor;
    }

    public String getThemePath() {
        return themePath;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getConvertType() {
        return convertType;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setIconDp(float iconDp) {
        this.iconDp = iconDp;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public void setThemePath(String themePath) {
        this.themePath = themePath;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setConvertType(int convertType) {
        this.convertType = convertType;
    }

    @Override
    public String toString() {
        // originType is written under the key iconType, not its field name, and iconDp prints as a
        // float such as 48.0; strings are not escaped, and null ones print as the quoted text
        // null.
        return "{" +
                "\"IconConfig\":{"
                + "\"iconName\":\"" + iconName + '\"'
                + ",\"sourceName\":\"" + sourceName + '\"'
                + ",\"iconDp\":" + iconDp
                + ",\"nameColor\":\"" + nameColor + '\"'
                + ",\"convertType\":" + convertType
                + ",\"themePath\":\"" + themePath + '\"'
                + ",\"iconType\":" + originType
                + '}'
                + '}';
    }
}
