/*
 * Builds one dot per controller and asks each controller to style its dot as selected or not.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** 翻页指示器：每页一个点，当前页高亮 */
public class CommonIndicator extends LinearLayout {
    private final List<BaseIndicatorController> controllers = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();

    public CommonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier setup, pairs dot i with controller i and marks the first as current; an
     * empty list leaves no dots.
     */
    public void setup(List<BaseIndicatorController> list) {
        removeAllViews();
        controllers.clear();
        dots.clear();
        controllers.addAll(list);
        for (BaseIndicatorController c : list) {
            View dot = c.createView();
            dots.add(dot);
            addView(dot);
        }
        setCurrentPosition(0);
    }

    /**
     * A position outside 0..size-1 leaves every dot unselected.
     */
    public void setCurrentPosition(int position) {
        for (int i = 0; i < dots.size(); i++) {
            controllers.get(i).onSelect(dots.get(i), i == position);
        }
    }
}
