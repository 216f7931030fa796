/*
 * Scrolls a list of strings as one line from right to left. start copies the list, records the
 * start time and begins redrawing. Each onDraw computes the offset from elapsed time and velocity,
 * so the position follows the clock rather than the frame count, and it posts the next frame about
 * every 16 ms while running.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** 一行弹幕：文字从右向左循环滚动，速度为 px/s */
public class DanmuView extends View {
    private final List<String> texts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int velocity = 100;
    private long startTime;
    private boolean running;

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setVelocity(int velocity) {
        this.velocity = velocity;
    }

    public void start(List<String> list) {
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        startTime = System.currentTimeMillis();
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.isEmpty()) {
            return;
        }
        float gap = 40;
        float total = 0;
        for (String t : texts) {
            total += paint.measureText(t) + gap;
        }
        // One cycle covers the text width plus the view width, so the text enters at the right
        // edge, leaves on the left and starts again. Example: width 300, texts 500 wide, 100 px/s;
        // after 2 s the offset is 200 and x is 100, and after 8 s it wraps to 0.
        float offset = ((System.currentTimeMillis() - startTime) * velocity / 1000f) % (total + getWidth());
        float x = getWidth() - offset;
        float y = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        for (String t : texts) {
            canvas.drawText(t, x, y, paint);
            x += paint.measureText(t) + gap;
        }
        // After stop the last frame stays, and a later redraw jumps to the position for the
        // current time.
        if (running) {
            postInvalidateDelayed(16);
        }
    }
}
