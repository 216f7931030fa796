/*
 * Draws one small circle marker that moves along an unseen 230-degree arc of a ring. Its place
 * comes from a progress fraction set through setProgress, which also requests a redraw. Sizes are
 * converted from dp using the horizontal screen dpi.
 */
package com.brirevan.plugin.personal.module.sport;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RingView extends View {

    //从155°开始画230°扇形
    public static final float START_ANGLE = 155;
    public static final float DRAW_ANGLE = 230;

    //可绘制的圆的半径
    public final float drawRadius;
    //画笔
    public Paint paint;
    //画笔的宽度
    public float strokeWidth;

    public float progress;

    public RingView(Context context) {
        super(context);

        drawRadius = dpToPx(2.5f);
        progress = 0f;
        init();
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawRadius = dpToPx(2.5f);
        progress = 0f;
        init();
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawRadius = dpToPx(2.5f);
        progress = 0f;
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        strokeWidth = dpToPx(2);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }


    /**
     * Scales by xdpi/160 rather than by the display density; for example, an xdpi of 320 turns 2.5
     * dp into 5 px.
     */
    public int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().xdpi / 160.0f;
        return Math.round(dp * scale);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //圆心x坐标
        float cx = getWidth() / 2f;
        //圆心y坐标
        float cy = getHeight() / 2f;
        // Leaves room for the marker. Its circle has radius drawRadius plus half the stroke and is
        // stroked with strokeWidth, so it reaches drawRadius + strokeWidth from its center and
        // fits within the width.
        float radius = cx - strokeWidth - drawRadius;
        //当前绘制角度
        double currentDrawAngle = (START_ANGLE + progress * DRAW_ANGLE) % 360;
        //计算出当前绘制到的圆心坐标
        float cx2 = cx + (float) Math.cos(Math.toRadians(currentDrawAngle)) * radius;
        float cy2 = cy + radius * (float) Math.sin(Math.toRadians(currentDrawAngle));
        //绘制圆表示
        canvas.drawCircle(cx2, cy2, drawRadius + (strokeWidth / 2), paint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
