/*
 * Holds one detail record as 21 public fields: numeric ids and codes, a name, a rate, two URLs,
 * and ten values typed Object. Each field has a getter and a setter that read or write it
 * directly, with no checks or defaults, so any field may be null. The fields typed Object (gold,
 * sort, the cut and padding values, funcType) keep whatever runtime type a caller or deserializer
 * supplies, so readers must test the type before using them as numbers. toString joins all fields
 * in declaration order for logging.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;

/**
 * 小伴虚拟自我详情resp
 * 
 */

public class BelroZaDetailResp implements Serializable {
    /**
     * Boxed Integer, so an unset id is null rather than 0; unboxing it into an int throws
     * NullPointerException.
     */
    public Integer id;
    public Integer costumeId;
    public String name;
    public Integer gender;
    public Integer debris;
    /**
     * Typed Object rather than a number, so the stored value may be an Integer, a Double, a String
     * or anything else put here.
     */
    public Object gold;
    public Integer type;
    public Integer subType;
    /**
     * Boxed Double; null when not set, and arithmetic on it without a null check throws on
     * unboxing.
     */
    public Double rate;
    public Integer boxType;
    public Integer layer;
    public String url;
    public String preUrl;
    /**
     * Typed Object, so comparing two records by this value needs a cast to a known type first.
     */
    public Object sort;
    /**
     * Each cut and padding value is an untyped Object, and the setters accept any value without
     * range checks.
     */
    public Object cutTop;
    public Object cutBottom;
    public Object paddingStart;
    public Object paddingEnd;
    public Object paddingTop;
    public Object paddingBottom;
    public Object funcType;

    public Integer getBoxType() {
        return boxType;
    }

    public Integer getCostumeId() {
        return costumeId;
    }

    public Object getCutBottom() {
        return cutBottom;
    }

    public Object getCutTop() {
        return cutTop;
    }

    public Integer getDebris() {
        return debris;
    }

    public Object getFuncType() {
        return funcType;
    }

    public Integer getGender() {
        return gender;
    }

    /**
     * Returns the raw Object as stored; callers cast it themselves, and a wrong cast fails with
     * ClassCastException.
     */
    public Object getGold() {
        return gold;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLayer() {
        return layer;
    }

    public String getName() {
        return name;
    }

    public Object getPaddingBottom() {
        return paddingBottom;
    }

    public Object getPaddingEnd() {
        return paddingEnd;
    }

    public Object getPaddingStart() {
        return paddingStart;
    }

    public Object getPaddingTop() {
        return paddingTop;
    }

    public String getPreUrl() {
        return preUrl;
    }

    public Double getRate() {
        return rate;
    }

    public Object getSort() {
        return sort;
    }

    public Integer getSubType() {
        return subType;
    }

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBoxType(Integer boxType) {
        this.boxType = boxType;
    }

    public void setCostumeId(Integer costumeId) {
        this.costumeId = costumeId;
    }

    public void setCutBottom(Object cutBottom) {
        this.cutBottom = cutBottom;
    }

    public void setCutTop(Object cutTop) {
        this.cutTop = cutTop;
    }

    public void setDebris(Integer debris) {
        this.debris = debris;
    }

    public void setFuncType(Object funcType) {
        this.funcType = funcType;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * Accepts any object, including null, and replaces the previous value.
     */
    public void setGold(Object gold) {
        this.gold = gold;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLayer(Integer layer) {
        this.layer = layer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaddingBottom(Object paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingEnd(Object paddingEnd) {
        this.paddingEnd = paddingEnd;
    }

    public void setPaddingStart(Object paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingTop(Object paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPreUrl(String preUrl) {
        this.preUrl = preUrl;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A null field prints as the text null, and String fields are wrapped in single quotes, so a
     * null name prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        // The label reads BelroZaResp, not the class name, so log searches must use that text.
        return "BelroZaResp{" +
                "id=" + id +
                ", costumeId=" + costumeId +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", debris=" + debris +
                ", gold=" + gold +
                ", type=" + type +
                ", subType=" + subType +
                ", rate=" + rate +
                ", boxType=" + boxType +
                ", layer=" + layer +
                ", url='" + url + '\'' +
                ", preUrl='" + preUrl + '\'' +
                ", sort=" + sort +
                ", cutTop=" + cutTop +
                ", cutBottom=" + cutBottom +
                ", paddingStart=" + paddingStart +
                ", paddingEnd=" + paddingEnd +
                ", paddingTop=" + paddingTop +
                ", paddingBottom=" + paddingBottom +
                ", funcType=" + funcType +
                '}';
    }
}
