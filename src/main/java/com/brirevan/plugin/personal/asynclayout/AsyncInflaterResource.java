/*
 * Holds a layout resource id, a parent ViewGroup and a string tag as public fields, with matching
 * getters and setters. Every setter is a plain assignment, and nothing in the class reads the
 * values or checks them.
 */
package com.brirevan.plugin.personal.asynclayout;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

/**
 * 预加载视图资源类
 */
public class AsyncInflaterResource {

    @LayoutRes
    public int layoutIds;
    public ViewGroup vgRootView;
    public String tag;

    public int getLayoutIds() {
        return layoutIds;
    }

    public ViewGroup getRootView() {
        return vgRootView;
    }

    public String getTag() {
        return tag;
    }

    public void setLayoutIds(int layoutIds) {
        this.layoutIds = layoutIds;
    }

    public void setRootView(ViewGroup vgRootView) {
        this.vgRootView = vgRootView;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
