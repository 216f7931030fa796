/*
 * Holds a name rule setting string and a maximum name length, which can be set through the
 * constructor or through the setters.
 */
package com.brirevan.business.personalcenter.serve.bean;

public class RespRuleConfig {

    public String nameRulesConfig;
    public int nameMaxLength;

    /**
     * Leaves nameRulesConfig null and nameMaxLength 0 until the setters are called.
     */
    public RespRuleConfig() {

    }

    /**
     * Stores both values as given without checking them, so a zero or negative length is kept.
     */
    public RespRuleConfig(String nameRulesConfig, int nameMaxLength) {
        this.nameRulesConfig = nameRulesConfig;
        this.nameMaxLength = nameMaxLength;
    }

    public int getNameMaxLength() {
        return nameMaxLength;
    }

    public String getNameRulesConfig() {
        return nameRulesConfig;
    }

    public void setNameMaxLength(int nameMaxLength) {
        this.nameMaxLength = nameMaxLength;
    }

    public void setNameRulesConfig(String nameRulesConfig) {
        this.nameRulesConfig = nameRulesConfig;
    }

    @Override
    public String toString() {
        return "RespRuleConfig{" +
                "nameRulesConfig='" + nameRulesConfig + '\'' +
                ", nameMaxLength=" + nameMaxLength +
                '}';
    }
}
