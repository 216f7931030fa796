/*
 * Stores one account's level, integral, experience, the experience needed for the next level and a
 * level title, with value equality over all five fields. The setters accept any value, including
 * null.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;
import java.util.Objects;

/**
 * Title : 积分等级
 *
 */
public class RespAccountIntegral implements Serializable {
    public Integer level;  //等级
    public Integer integral;  //积分
    /**
     * No relation between empirical and nextLevelExp is enforced here: for example, empirical 120
     * with nextLevelExp 100 is stored exactly as given, and either can be null.
     */
    public Integer nextLevelExp;  //下一等级所需经验
    public Integer empirical;  //经验
    public String levelTitle;  //等级称号

    public Integer getEmpirical() {
        return empirical;
    }

    public Integer getIntegral() {
        return integral;
    }

    public Integer getLevel() {
        return level;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public Integer getNextLevelExp() {
        return nextLevelExp;
    }

    public void setEmpirical(Integer empirical) {
        this.empirical = empirical;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLevelTitle(String levelTitle) {
        this.levelTitle = levelTitle;
    }

    public void setNextLevelExp(Integer nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }

    @Override
    public String toString() {
        return "RespAccountIntegral{" +
                "level=" + level +
                ", integral=" + integral +
                ", nextLevelExp=" + nextLevelExp +
                ", empirical=" + empirical +
                ", levelTitle='" + levelTitle + '\'' +
                '}';
    }

    /**
     * Equal only when the other object has exactly this class and all five fields match
     * null-safely; for example, level 3 with a null title equals another level 3 with a null title
     * when the other three fields match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || this.getClass() != o.getClass())
            return false;
        RespAccountIntegral respAccountIntegral1 = (RespAccountIntegral) o;
        return Objects.equals(level, respAccountIntegral1.level)
                && Objects.equals(integral, respAccountIntegral1.integral)
                && Objects.equals(nextLevelExp, respAccountIntegral1.nextLevelExp)
                && Objects.equals(empirical, respAccountIntegral1.empirical)
                && Objects.equals(levelTitle, respAccountIntegral1.levelTitle);
    }

    /**
     * Uses the same five fields as equals, so equal records hash alike. A setter call made after
     * the object is put into a HashMap or HashSet changes its hash and strands the entry.
     */
    @Override
    public int hashCode() {
        return Objects.hash(level, integral, nextLevelExp, empirical, levelTitle);
    }
}
