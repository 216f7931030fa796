/*
 * Reports half its smaller side as a radius to one callback whenever its size changes.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** 专注进度圆：尺寸确定后把半径告诉背景 */
public class CircleProgressView extends View {
    public interface RadiusCallback {
        void onRadius(float radius);
    }

    private RadiusCallback radiusCallback;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadiusCallback(RadiusCallback callback) {
        radiusCallback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A callback set after the last size change receives nothing until the next change; a
        // 300×200 view reports 100.
        if (radiusCallback != null) {
            radiusCallback.onRadius(Math.min(w, h) / 2f);
        }
    }
}
