/*
 * The RelativeLayout twin of AppLinearLayout. The constructor builds a PressAnimHelper from the
 * XML attributes, and every touch reaches that helper first.
 */
package com.brirevan.ui.widget.scalablecontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.brirevan.ui.widget.util.PressAnimHelper;

/**
 * 按下缩小、变淡的RelativeLayout，属性useAlphaForLL/useZoomForLL可分别关闭
 */
public class AppRelativeLayout extends RelativeLayout {

    public PressAnimHelper pressAnimHelper;

    public AppRelativeLayout(Context context) {
        this(context, null);
    }

    public AppRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pressAnimHelper = new PressAnimHelper(this, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super, so the press effect also follows events that a child consumes. The
        // value returned is still the normal dispatch result.
        pressAnimHelper.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }
}
