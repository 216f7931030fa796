/*
 * Draws a semicircular progress gauge whose centre sits at the bottom middle of the view. A faint
 * half-ring forms the track, and an opaque arc drawn on top sweeps progress percent of 180
 * degrees. Both paints share one stroke width of 14dp with round caps, and the radius is derived
 * from that width. setProgress stores the value and posts an invalidate. onDraw paints the track
 * before the progress so the progress arc stays on top.
 */
package com.brirevan.business.personalcenter.edit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.brirevan.log.LogUtil;

/**
 * 简单的半圆形进度条
 */
public class HalfCircleProgressBar extends View {

    public static final String TAG = "HalfCircleProgressBar";

    public Paint backgroundPaint;
    public Paint progressPaint;
    public float strokeWidth;
    /**
     * Percent; values outside 0..100 draw only the track.
     */
    public int progress = 0;

    public HalfCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        // The track uses the same blue as the progress paint but with a low alpha.
        backgroundPaint.setColor(0x210090ff);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(0xff0090ff);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    private void drawBackground(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The radius keeps the stroke inside half the width and the full height. For width 200,
        // height 80 and stroke 42, min(79, 38) gives 38.
        float r = Math.min(width / 2f - strokeWidth / 2f, height - strokeWidth);
        // The start angle of 180 is the left end, and the arc sweeps clockwise over the top to the
        // right.
        canvas.drawArc(width / 2f - r, height - strokeWidth / 2f - r, width / 2f + r, height - strokeWidth / 2f + r, 180, 179.9f, false, backgroundPaint);
    }

    private void drawProgress(Canvas canvas) {
        if(progress < 0 || progress > 100) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        // Dividing by 100f keeps the fraction from truncating. Progress 50 gives 90 degrees,
        // ending at the top.
        float sweepAngel = 180 * (progress / 100f);
        float r = Math.min(width / 2f - strokeWidth / 2f, height - strokeWidth);
        canvas.drawArc(width / 2f - r, height - strokeWidth / 2f - r, width / 2f + r, height - strokeWidth / 2f + r, 180, sweepAngel, false, progressPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);

        drawProgress(canvas);
    }

    public void setProgress(int newProgress) {
        LogUtil.i(TAG, "setProgress, newProgress = " + newProgress);
        this.progress = newProgress;

        // postInvalidate can be called off the UI thread, and it triggers onDraw later.
        postInvalidate();
    }

}
