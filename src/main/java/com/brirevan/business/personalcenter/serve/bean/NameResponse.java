/*
 * Reports the result of a name change as a status int, a list of sensitive words and a tip string.
 */
package com.brirevan.business.personalcenter.serve.bean;

import java.util.List;

/**
* Describe : 修改昵称响应参数
*/
public class NameResponse {

    /**
     *  昵称修改状态
     */
    public int updateNameStatus;

    /**
     * 敏感词汇内容封装（接口正常返回时）
     */
    public List<String> sensitiveWordSet;

    /**
     * Tip shown on the watch; PersonalHttpProx fills it from the answer's desc when empty
     */
    public String watchTips;

    public String getWatchTips() {
        return watchTips;
    }

    public void setWatchTips(String watchTips) {
        this.watchTips = watchTips;
    }


    /**
     * This constructor leaves watchTips null; only setWatchTips or a direct field write fills it.
     */
    public NameResponse(int updateNameStatus, List<String> sensitiveWordSet) {
        this.updateNameStatus = updateNameStatus;
        this.sensitiveWordSet = sensitiveWordSet;
    }

    public List<String> getSensitiveWordSet() {
        return sensitiveWordSet;
    }

    public int getUpdateNameStatus() {
        return updateNameStatus;
    }

    public void setSensitiveWordSet(List<String> sensitiveWordSet) {
        this.sensitiveWordSet = sensitiveWordSet;
    }

    public void setUpdateNameStatus(int updateNameStatus) {
        this.updateNameStatus = updateNameStatus;
    }

    /**
     * watchTips is left out of this string, so a logged response does not show the tip.
     */
    @Override
    public String toString() {
        return "NameResponse{" +
                "updateNameStatus=" + updateNameStatus +
                ", sensitiveWordSet=" + sensitiveWordSet +
                '}';
    }

    /**
     * All fields stay at 0 or null here until the setters fill them.
     */
    public NameResponse() {
    }
}
