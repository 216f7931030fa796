package com.brirevan.business.personalcenter.serve.bean;

/**
 * Request for the nickname rules.
 */
public class ReqRuleConfig {
    public int needPayTime;

    /**
     * needPayTime is stored as given; NameActivity asks with 0.
     */
    public ReqRuleConfig(int needPayTime) {
        this.needPayTime = needPayTime;
    }
}
