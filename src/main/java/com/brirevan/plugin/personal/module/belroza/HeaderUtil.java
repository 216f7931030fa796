/*
 * Builds an empty Space view for use as a list header: full width and R.dimen.dp_16 tall in
 * pixels, so it only takes up room at the top.
 */
package com.brirevan.plugin.personal.module.belroza;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Space;

import com.brirevan.plugin.personal.R;

public class HeaderUtil {
    /**
     * 通用的创建 header  的方法
     */
    public static Space createHeader(Context context) {
        Space headSpace = new Space(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.dp_16));
        headSpace.setLayoutParams(layoutParams);
        return headSpace;
    }
}
