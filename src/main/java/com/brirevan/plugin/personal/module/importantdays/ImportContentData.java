/*
 * Plain mutable holder for the day, description and date strings and the background value of one
 * important-day item. ImportContentController's setData fills it and onShow reads its three
 * strings back.
 */
package com.brirevan.plugin.personal.module.importantdays;

public class ImportContentData {

    public String dayContent;
    public String descContent;
    public String dateContent;
    public int background;

    public int getBackground() {
        return background;
    }

    public String getDateContent() {
        return dateContent;
    }

    public String getDayContent() {
        return dayContent;
    }

    public String getDescContent() {
        return descContent;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setDateContent(String dateContent) {
        this.dateContent = dateContent;
    }

    public void setDayContent(String dayContent) {
        this.dayContent = dayContent;
    }

    public void setDescContent(String descContent) {
        this.descContent = descContent;
    }
}
