/*
 * Holds one page of like data: a fuzzy like total as text, a cap, the exact like count, paging
 * values, the day's count and a list of LikeRecordInfo rows. The paging and daily values are
 * Strings rather than numbers, so callers must parse them before any arithmetic and handle null or
 * non-numeric text.
 */
package com.brirevan.business.personalcenter.serve.bean;

import java.util.List;

/**
* Describe :点赞信息
*/
public class LikeInfo {
    /**
     * 模糊化的点赞数
     */
    public String fuzzyLikes;
    /**
     * 点赞数上限
     */
    public int likesLimitNumber;

    /**
     * 我的点赞数（实时数据）
     */
    public long likes;
    /**
     * 翻页总数
     */
    public String totalPage;

    /**
     * 翻页一页总数
     */
    public String pageSize;

    /**
     * 页码
     */
    public String pageNum;

    /**
     * 当日点赞（包括前面的）
     */
    public String dayLikes;

    /**
     * 点赞记录列表
     */
    public List<LikeRecordInfo> records;

    public LikeInfo() {
    }

    public String getDayLikes() {
        return dayLikes;
    }

    public String getFuzzyLikes() {
        return fuzzyLikes;
    }

    /**
     * likes is a long while likesLimitNumber is an int, so comparing them widens the limit to
     * long. Neither getter enforces that likes stays within the limit.
     */
    public long getLikes() {
        return likes;
    }

    public int getLikesLimitNumber() {
        return likesLimitNumber;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list reference, which is null until set rather than an empty list.
     */
    public List<LikeRecordInfo> getRecords() {
        return records;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setDayLikes(String dayLikes) {
        this.dayLikes = dayLikes;
    }

    public void setFuzzyLikes(String fuzzyLikes) {
        this.fuzzyLikes = fuzzyLikes;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public void setLikesLimitNumber(int likesLimitNumber) {
        this.likesLimitNumber = likesLimitNumber;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecords(List<LikeRecordInfo> records) {
        this.records = records;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Covers all eight fields and prints records through each LikeRecordInfo's toString, so a long
     * page yields a long string.
     */
    @Override
    public String toString() {
        return "LikeInfo{" +
                "totalPage='" + totalPage + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", pageNum='" + pageNum + '\'' +
                ", dayLikes='" + dayLikes + '\'' +
                ", likes=" + likes +
                ", records=" + records +
                ", fuzzyLikes='" + fuzzyLikes + '\'' +
                ", likesLimitNumber=" + likesLimitNumber +
                '}';
    }
}
