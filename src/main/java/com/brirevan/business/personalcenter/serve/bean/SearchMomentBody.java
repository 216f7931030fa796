/*
 * Carries the parameters of a moment search: paging by offset and page size, a time window, a
 * type, an order, a keyword and the watch id.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
 * Body of a moment search.
 */
public class SearchMomentBody {
    public int offset;
    public long startTime;
    public int type;
    public int order;
    public long endTime;
    public int pageSize;
    public String keyword;
    public String watchId;

    /**
     * Arguments are positional, and two of them are longs: startTime comes second and endTime
     * fifth, so swapping them still compiles.
     */
    public SearchMomentBody(int offset, long startTime, int type, int order, long endTime, int pageSize,
                            String keyword, String watchId) {
        this.offset = offset;
        this.startTime = startTime;
        this.type = type;
        this.order = order;
        this.endTime = endTime;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.watchId = watchId;
    }
}
