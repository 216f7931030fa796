/*
 * Describes one label as ten public fields, seven strings and three booleans, with a getter and
 * setter for each and a toString that prints all ten.
 */
package com.brirevan.business.personalcenter.edit.bean;

public class PersonalLable {
    public String id;
    public String content;
    public String desc;
    public String url;
    /**
     * Booleans default to false. Their getters share the field names isSelected, isShowWordOnly
     * and isDefault, while the setters drop the is prefix, so setSelected(true) writes isSelected.
     */
    public boolean isSelected;
    public boolean isShowWordOnly;
    public boolean isDefault;
    public String textColor;
    public String unit;
    public String condition;

    public String getCondition() {
        return condition;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getUnit() {
        return unit;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowWordOnly() {
        return isShowWordOnly;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The parameter cannot be called default, a reserved word in Java. Because the names differ,
     * the assignment needs no this prefix.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowWordOnly(boolean showWordOnly) {
        isShowWordOnly = showWordOnly;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Strings print inside single quotes and booleans bare, so a null string shows as 'null', for
     * example id='null'.
     */
    @Override
    public String toString() {
        return "PersonalLable{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", desc='" + desc + '\'' +
                ", url='" + url + '\'' +
                ", isSelected=" + isSelected +
                ", isShowWordOnly=" + isShowWordOnly +
                ", isDefault=" + isDefault +
                ", textColor='" + textColor + '\'' +
                ", unit='" + unit + '\'' +
                ", condition='" + condition + '\'' +
                '}';
    }
}
