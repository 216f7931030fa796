/*
 * Bundles the paging request for like records: a watch id, a page size, a page number and a level
 * code, all stored without validation.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
* Describe : 点赞信息请求参数
*/
public class LikeInfoRequest {
    /**
     * 手表id
     */
    public String watchId;
    /**
     * 每页显示大小
     */
    public int pageSize;

    /**
     * 页码
     */
    public int pageNum ;

    /**
     * 	等级  备注:level+100=会员否则（原等级就是会员等级）
     */
    public int level  ;

    /**
     * After this constructor pageSize, pageNum and level are 0 and watchId is null, and they stay
     * so until set.
     */
    public LikeInfoRequest() {
    }

    public int getLevel() {
        return level;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getWatchId() {
        return watchId;
    }

    /**
     * The level is stored as given; no code here adds or subtracts 100.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        return "LikeInfoRequest{" +
                "watchId='" + watchId + '\'' +
                ", pageSize=" + pageSize +
                ", pageNum=" + pageNum +
                ", level=" + level +
                '}';
    }
}
