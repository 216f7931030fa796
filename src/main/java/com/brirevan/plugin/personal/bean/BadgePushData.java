/*
 * Carries the fields of a medal push message: a medal id, titles, button and message text, an
 * expiry time string, a status and an icon. All are public fields with plain getters and setters.
 * Every field is a reference type, so any of them may be null when the sender leaves it out.
 */
package com.brirevan.plugin.personal.bean;

/**
 * description:个人中心勋章推送消息
 */
public class BadgePushData {

    public Integer medalId;//勋章id

    public String primaryTitle;

    public String buttonText;//按钮文字

    public String msgContent;//推送文字

    /**
     * Kept as a String, so no date parsing happens here; the text keeps whatever format the sender
     * used.
     */
    public String expTime;

    public String title;

    /**
     * A boxed Integer, yet toString still wraps it in quotes like the text fields.
     */
    public Integer status;

    public String icon;

    public String getButtonText() {
        return buttonText;
    }

    public String getExpTime() {
        return expTime;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getMedalId() {
        return medalId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getPrimaryTitle() {
        return primaryTitle;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMedalId(Integer medalId) {
        this.medalId = medalId;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setPrimaryTitle(String primaryTitle) {
        this.primaryTitle = primaryTitle;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Concatenating a null field prints the word null instead of throwing, so a partly filled
        // message can still be logged.
        return "BadgePushData{" +
                "medalId=" + medalId +
                ", primaryTitle='" + primaryTitle + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", expTime='" + expTime + '\'' +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
