/*
 * Holds one share style as public fields: a background URL and four color strings plus an int
 * type, with getters, setters and a toString. It is not Serializable.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

public class SentenceShareItem {

    public String bgUrl;
    public String bgColor;
    public String titleColor;
    public String contentColor;
    public String hintColor;
    /**
     * type is a primitive int, so an unset type reads as 0 rather than null and cannot be told
     * apart from an explicit 0.
     */
    public int type;

    public String getBgUrl() {
        return bgUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getContentColor() {
        return contentColor;
    }

    public String getHintColor() {
        return hintColor;
    }

    public int getType() {
        return type;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public void setHintColor(String hintColor) {
        this.hintColor = hintColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * String fields print inside quotes, so a null color shows as 'null' within the quotes, while
     * type prints bare.
     */
    @Override
    public String toString() {
        return "SentenceShareItems{" +
            "bgUrl='" + bgUrl + '\'' +
            ", bgColor='" + bgColor + '\'' +
            ", titleColor='" + titleColor + '\'' +
            ", contentColor='" + contentColor + '\'' +
            ", hintColor='" + hintColor + '\'' +
            ", type=" + type +
            '}';
    }
}
