/*
 * Lays children left to right and top-aligned, each starting two-thirds of the previous child's
 * width after it, and measures itself to that overlapping strip and the tallest child.
 */
package com.brirevan.plugin.personal.widget.circleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** 头像叠放：每个子 View 压住前一个的 1/3 */
public class PileLayout extends ViewGroup {
    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            // Three 30px children measure 30 + 20 + 20 = 70; integer division drops fractions, so
            // a 31px child adds 20.
            w += i == 0 ? c.getMeasuredWidth() : c.getMeasuredWidth() * 2 / 3;
            h = Math.max(h, c.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.layout(x, 0, x + c.getMeasuredWidth(), c.getMeasuredHeight());
            // Advancing by only two-thirds of a width makes the next child cover the last third of
            // this one.
            x += c.getMeasuredWidth() * 2 / 3;
        }
    }
}
