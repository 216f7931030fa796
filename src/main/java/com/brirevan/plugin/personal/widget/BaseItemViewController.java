/*
 * Builds one View per controller on first request and lets subclasses refresh it on show.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 卡片内的一页内容：视图只创建一次，show 时刷新
 */
public abstract class BaseItemViewController {

    public Context context;
    private View itemView;

    public BaseItemViewController(Context context) {
        this.context = context;
    }

    /**
     * The view is created and its children are looked up only on the first call; later calls
     * return the same View and ignore parent and inflater.
     */
    public View getView(ViewGroup parent, LayoutInflater inflater) {
        if (itemView == null) {
            itemView = onCreateView(parent, inflater);
            onFindView(itemView);
        }
        return itemView;
    }

    public void show() {
        onShow();
    }

    /**
     * onPause and onResume are empty hooks that subclasses may override.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public abstract View onCreateView(ViewGroup parent, LayoutInflater inflater);

    public abstract void onFindView(View view);

    public abstract void onShow();
}
