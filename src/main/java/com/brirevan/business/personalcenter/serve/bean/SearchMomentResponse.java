/*
 * Wraps a list of Moment objects behind a public field with a getter and setter; the list is
 * stored and returned as given.
 */
package com.brirevan.business.personalcenter.serve.bean;

import java.util.List;

/**
 * 搜索手表返回结果
 */
public class SearchMomentResponse {
    public List<Moment> watchMoments;

    public List<Moment> getWatchMoments() {
        return watchMoments;
    }

    public void setWatchMoments(List<Moment> watchMoments) {
        this.watchMoments = watchMoments;
    }
}
