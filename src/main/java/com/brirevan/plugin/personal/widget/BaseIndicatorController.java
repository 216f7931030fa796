/*
 * One indicator dot's style: createView builds the dot, and onSelect restyles it when it becomes
 * or stops being current.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.view.View;

/** 指示器的一个点：选中与否两种样子 */
public abstract class BaseIndicatorController {
    public final Context context;

    public BaseIndicatorController(Context context) {
        this.context = context;
    }

    public abstract View createView();

    public abstract void onSelect(View view, boolean selected);
}
