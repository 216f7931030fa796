/*
 * Draws a stroked circle centred in the view while running, using the radius that
 * CircleProgressView reports through onRadius.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** 专注圆盘背景：运行时画一圈呼吸的环；半径由 CircleProgressView 给出 */
public class CircleBackgroundView extends View implements CircleProgressView.RadiusCallback {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean running;

    public CircleBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 6 px stroke is centred on the radius, so half of it lies outside the given radius.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(0x5533CC66);
    }

    public void setRunning(boolean running) {
        this.running = running;
        invalidate();
    }

    @Override
    public void onRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until both setRunning(true) and a positive radius have arrived, in
        // either order; each setter triggers a redraw.
        if (running && radius > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
