/*
 * Holds an id and an array of item values to hide, with getters and setters. toString prints only
 * the contents of hideItems through Arrays.toString, which gives null for a null array.
 */
package com.brirevan.plugin.personal.bean;

import java.util.Arrays;

public class PlugModuleSwitchExtra {

    public int[] hideItems;
    public int id;

    public int[] getHideItems() {
        return hideItems;
    }

    public int getId() {
        return id;
    }

    public void setHideItems(int[] hideItems) {
        this.hideItems = hideItems;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "PlugModuleSwitchExtra{" +
                "hideItems=" + Arrays.toString(hideItems) +
                '}';
    }
}
