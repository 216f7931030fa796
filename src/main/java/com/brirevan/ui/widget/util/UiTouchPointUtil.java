package com.brirevan.ui.widget.util;

import android.graphics.Point;
import android.view.View;

/**
 * 触摸点工具
 */
public class UiTouchPointUtil {

    /**
     * 屏幕坐标点是否落在view内，view为空时返回false
     */
    public static boolean isTouchPointInView(View view, Point point) {
        if (view == null || point == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return point.x >= location[0] && point.x < location[0] + view.getWidth()
                && point.y >= location[1] && point.y < location[1] + view.getHeight();
    }
}
