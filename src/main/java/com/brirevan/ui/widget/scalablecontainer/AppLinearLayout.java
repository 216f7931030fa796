package com.brirevan.ui.widget.scalablecontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.brirevan.ui.widget.R;
import com.brirevan.ui.widget.util.PressAnimHelper;

/**
 * 按下缩小、变淡的LinearLayout，属性useAlphaForLL/useZoomForLL可分别关闭
 */
public class AppLinearLayout extends LinearLayout {

    public PressAnimHelper pressAnimHelper;

    public AppLinearLayout(Context context) {
        this(context, null);
    }

    public AppLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScalableImageView);
        pressAnimHelper = new PressAnimHelper(this, ta.getBoolean(R.styleable.ScalableImageView_useAlphaForLL, true),
                ta.getBoolean(R.styleable.ScalableImageView_useZoomForLL, true));
        ta.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        pressAnimHelper.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }
}
