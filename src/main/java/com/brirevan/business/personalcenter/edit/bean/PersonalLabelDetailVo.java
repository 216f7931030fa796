/*
 * Groups a titled list of PersonalLable entries; it is the element type of AchievementBean's list
 * and only stores and prints its two fields.
 */
package com.brirevan.business.personalcenter.edit.bean;

import java.util.List;

public class PersonalLabelDetailVo {

    public String title;
    public List<PersonalLable> personalLabels;

    public List<PersonalLable> getPersonalLabels() {
        return personalLabels;
    }

    public String getTitle() {
        return title;
    }

    public void setPersonalLabels(List<PersonalLable> personalLabels) {
        this.personalLabels = personalLabels;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "PersonalLabelDetailVo{" +
                "title='" + title + '\'' +
                ", personalLabels=" + personalLabels +
                '}';
    }
}
