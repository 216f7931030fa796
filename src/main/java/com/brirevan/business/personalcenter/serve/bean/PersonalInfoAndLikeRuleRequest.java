/*
 * Carries a watch id and a level code for a request for personal info and like rules. The only
 * constructor takes both values.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
* Describe :个人信息网络获取请求参数实体
*/
public class PersonalInfoAndLikeRuleRequest {

    /**
     * 手表的唯一序列号
     */
    public String watchId;

    /**
     * 等级，100以内一般用户，大于100，即本数字减100为会员
     * 例如:107，则为VIP7
     */
    public int level;

    /**
     * Stores level unchanged. The over-100 member rule is neither applied nor checked here, so 7
     * and 107 are both kept exactly as given.
     */
    public PersonalInfoAndLikeRuleRequest(String watchId, int level) {
        this.watchId = watchId;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        return "PersonalInfoAndLikeRuleRequest{" +
                "watchId='" + watchId + '\'' +
                ", level=" + level +
                '}';
    }
}
