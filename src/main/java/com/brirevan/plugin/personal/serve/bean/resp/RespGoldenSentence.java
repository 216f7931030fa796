/*
 * Describes a sentence display: a background URL, three color strings, a list of SentenceItemBean
 * entries and a list of SentenceShareItem styles. Unlike most of its neighbours it does not
 * implement Serializable, so Java serialization of it throws NotSerializableException.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.util.List;

/**
 * description：金句
 */
public class RespGoldenSentence {

    public String bgUrl;
    public String bgColor;
    public String color;
    public String sourceColor;

    /**
     * Both lists are stored by reference exactly as given. A null list stays null, and the getters
     * return the same list, so edits made through a getter change this object.
     */
    public List<SentenceItemBean> sentenceList;
    public List<SentenceShareItem> sentenceShareItems;

    public String getBgUrl() {
        return bgUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getColor() {
        return color;
    }

    public String getSourceColor() {
        return sourceColor;
    }

    public List<SentenceItemBean> getSentenceList() {
        return sentenceList;
    }

    public List<SentenceShareItem> getSentenceShareItems() {
        return sentenceShareItems;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSourceColor(String sourceColor) {
        this.sourceColor = sourceColor;
    }

    public void setSentenceList(List<SentenceItemBean> sentenceList) {
        this.sentenceList = sentenceList;
    }

    public void setSentenceShareItems(List<SentenceShareItem> sentenceShareItems) {
        this.sentenceShareItems = sentenceShareItems;
    }

    /**
     * Prints each list through its own toString, which in turn calls each element's toString; a
     * SentenceShareItem element prints its style fields and type.
     */
    @Override
    public String toString() {
        return "RespGoldenSentence{" +
            "bgUrl='" + bgUrl + '\'' +
            ", bgColor='" + bgColor + '\'' +
            ", color='" + color + '\'' +
            ", sourceColor='" + sourceColor + '\'' +
            ", sentenceList=" + sentenceList +
            ", sentenceShareItems=" + sentenceShareItems +
            '}';
    }
}
