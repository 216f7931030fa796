/*
 * Holds two integer counters and a list of titled label groups, each group holding PersonalLable
 * entries, giving a two-level structure with plain getters and setters.
 */
package com.brirevan.business.personalcenter.edit.bean;

import java.util.List;

public class AchievementBean {

    /**
     * Both counters default to 0 until set.
     */
    public int optionalTagsPersonalLable;
    public int optionalTagsPersonalLableLeft;

    public List<PersonalLabelDetailVo> personalLabelDetailVo;

    public int getOptionalTagsPersonalLable() {
        return optionalTagsPersonalLable;
    }

    public int getOptionalTagsPersonalLableLeft() {
        return optionalTagsPersonalLableLeft;
    }

    public List<PersonalLabelDetailVo> getPersonalLabelDetailVo() {
        return personalLabelDetailVo;
    }

    public void setOptionalTagsPersonalLable(int optionalTagsPersonalLable) {
        this.optionalTagsPersonalLable = optionalTagsPersonalLable;
    }

    public void setOptionalTagsPersonalLableLeft(int optionalTagsPersonalLableLeft) {
        this.optionalTagsPersonalLableLeft = optionalTagsPersonalLableLeft;
    }

    public void setPersonalLabelDetailVo(List<PersonalLabelDetailVo> personalLabelDetailVo) {
        this.personalLabelDetailVo = personalLabelDetailVo;
    }

    /**
     * The list prints through its own toString, so each group and every label inside it appears in
     * the output, or the word null if the list was never set.
     */
    @Override
    public String toString() {
        return "AchievementBean{" +
                "optionalTagsPersonalLable=" + optionalTagsPersonalLable +
                ", optionalTagsPersonalLableLeft=" + optionalTagsPersonalLableLeft +
                ", personalLabelDetailVo=" + personalLabelDetailVo +
                '}';
    }
}
