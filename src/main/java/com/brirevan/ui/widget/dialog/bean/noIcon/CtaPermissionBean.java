/*
 * Carries a list of strings, a title, a tip and an app-store flag as public fields with matching
 * getters and setters. The three constructors chain, so any bean built through the shorter ones
 * ends with the defaults filled in.
 */
package com.brirevan.ui.widget.dialog.bean.noIcon;

import java.util.List;

public class CtaPermissionBean{

    public List<String> data;
    public String title;
    public String tip;
    public boolean isAppStore;

    /**
     * Delegates to the three-argument constructor with an empty tip. That one passes false for
     * isAppStore, so the bean ends up with tip "" and isAppStore false.
     */
    public CtaPermissionBean(List<String> data, String title) {
        this(data, title, "");
    }

    public List<String> getData() {
        return data;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAppStore() {
        return isAppStore;
    }

    public void setAppStore(boolean appStore) {
        isAppStore = appStore;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "DoubleFlatBtnBean{" +
                ", data=" + data +
                ", title=" + title +
                ", tip=" + tip +
                ", isAppStore=" + isAppStore +
                '}';
    }

    public CtaPermissionBean(List<String> data, String title, String tip) {
        this(data, title, tip, false);
    }

    /**
     * The list reference is stored as given, not copied, so later changes the caller makes to it
     * show through getData. Null arguments are stored without checks.
     */
    public CtaPermissionBean(List<String> data, String title, String tip, boolean isAppStore) {
        this.data = data;
        this.title = title;
        this.tip = tip;
        this.isAppStore = isAppStore;
    }
}
