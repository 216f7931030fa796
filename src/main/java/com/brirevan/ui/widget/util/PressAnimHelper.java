package com.brirevan.ui.widget.util;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brirevan.ui.widget.R;

/**
 * 按压动效：按下缩小、变淡，松开恢复
 */
public class PressAnimHelper {

    public static final long DURATION = 100;

    public View target;
    public boolean useAlpha;
    public boolean useZoom;
    public float smallAlpha = 0.8f;
    public float smallScale = 0.95f;

    public PressAnimHelper(View target, boolean useAlpha, boolean useZoom) {
        this.target = target;
        this.useAlpha = useAlpha;
        this.useZoom = useZoom;
    }

    /** Alpha and zoom as the target's attributes useAlphaForLL/useZoomForLL say (both on by default). */
    public PressAnimHelper(View target, AttributeSet attrs) {
        TypedArray ta = target.getContext().obtainStyledAttributes(attrs, R.styleable.ScalableImageView);
        this.target = target;
        this.useAlpha = ta.getBoolean(R.styleable.ScalableImageView_useAlphaForLL, true);
        this.useZoom = ta.getBoolean(R.styleable.ScalableImageView_useZoomForLL, true);
        ta.recycle();
    }

    public void setSmallAlpha(float smallAlpha) {
        this.smallAlpha = smallAlpha;
    }

    public void setSmallScale(float smallScale) {
        this.smallScale = smallScale;
    }

    public void press() {
        animateTo(useAlpha ? smallAlpha : 1f, useZoom ? smallScale : 1f);
    }

    public void release() {
        animateTo(1f, 1f);
    }

    /** Presses on a touch down, releases on up or cancel. */
    public void onTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                press();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
    }

    private void animateTo(float alpha, float scale) {
        target.animate().cancel();
        target.animate().alpha(alpha).scaleX(scale).scaleY(scale).setDuration(DURATION).start();
    }
}
