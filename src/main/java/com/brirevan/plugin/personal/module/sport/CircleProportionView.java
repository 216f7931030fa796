/*
 * Draws three concentric rings, each made of a faint full-length track and a gradient progress arc
 * whose sweep is its proportion times maxSweepAngle. setProcess clamps the three targets, cancels
 * any running animations and starts one ValueAnimator per ring from 0. Each animation frame writes
 * a draw proportion field and invalidates. onSizeChanged builds the six gradients from size and
 * ringWidth, and onDraw needs them. onDraw then paints the tracks, the start dots, the arcs whose
 * target is positive, and one icon per ring. setViewAllSize changes the geometry and requests a
 * new layout, and onMeasure reports size as both dimensions.
 */
package com.brirevan.plugin.personal.module.sport;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.ui.widget.util.UiCommonUtil;

/**
 * 活动指数的彩虹环
 */

public class CircleProportionView extends View {
    public static final String TAG = "CircleProportionView";

    /**
     * Rebuilt in place with set() on every draw, so no rectangle is allocated per frame.
     */
    public RectF bigRectF, centerRectF, leastRectF;
    /**
     * ringPaint is shared by all six arc draws; each draw method sets its shader just before
     * drawArc, so the shader must never be set anywhere else between those calls.
     */
    public Paint ringPaint, dotPaint;
    public Bitmap bigRingBitmap, centerRingBitmap, leastRingBitmap;


    /**
     * Null until onSizeChanged has run; the full-colour shaders are also used for the start dots.
     */
    public LinearGradient bigShader, centerShader, leastShader;
    public LinearGradient bigGreyShader, centerGreyShader, leastGreyShader;
    /**
     * At most one animator per ring is kept; setProcess cancels all three before replacing them.
     */
    public ValueAnimator bigAnimator, centerAnimator, leastAnimator;


    /**
     * Pixel values; the -1 defaults are always overwritten in init.
     */
    public float size = -1;                       //整个 View 的大小
    public float ringWidth = -1;                  //每个彩圈的宽度
    public float ringBetweenWidth = -1;           //每个彩圈间的间隔距离

    /**
     * Degrees in Canvas convention, where 0 is the 3 o'clock position and positive sweeps run
     * clockwise, so -90 starts at the top.
     */
    public float maxSweepAngle = 360;             //环最大扫过的角度
    public float startSweepAngle = -90;           //环开始的角度(默认从顶部开始)

    /**
     * Target proportions after clamping; a value of 1 fills maxSweepAngle. onDraw and the
     * no-change check in setProcess read these, not the animated values.
     */
    public float bigProportion = 0;               //大圈的比例
    public float centerProportion = 0;            //中圈的比例
    public float leastProportion = 0;             //最小圈的比例

    /**
     * Written by the animator listeners on every frame and multiplied by maxSweepAngle when the
     * arcs are drawn.
     */
    public float bigDrawProportion = 0;           //大圈当前绘制的比例
    public float centerDrawProportion = 0;        //中圈当前绘制的比例
    public float leastDrawProportion = 0;         //最小圈当前绘制的比例

    /**
     * Selectors passed to startProcessAnimator to pick which animator and draw field to use.
     */
    public static final int TYPE_LEAST_RING = 1;
    public static final int TYPE_CENTER_RING = 2;
    public static final int TYPE_BIG_RING = 3;

    public CircleProportionView(Context context) {
        this(context, null);
    }

    public CircleProportionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProportionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProportionView);
            // Attribute defaults here are converted from dp (148, 15, 4), like the no-attrs branch,
            // where ring width defaults to 11 dp, not 15.
            size = typedArray.getDimension(
                    R.styleable.CircleProportionView_circle_proportion_view_size, UiCommonUtil.dp2Px(context, 148));
            ringWidth = typedArray.getDimension(
                    R.styleable.CircleProportionView_circle_proportion_view_sping_width, UiCommonUtil.dp2Px(context, 15));
            ringBetweenWidth = typedArray.getDimension(
                    R.styleable.CircleProportionView_circle_proportion_view_between_width, UiCommonUtil.dp2Px(context, 4));
            // Both angles are read as whole degrees and stored as floats.
            maxSweepAngle = typedArray.getInt(
                    R.styleable.CircleProportionView_circle_proportion_view_max_sweep_angle, 360);
            startSweepAngle = typedArray.getInt(
                    R.styleable.CircleProportionView_circle_proportion_view_start_sweep_angle, -90);
            typedArray.recycle();
        } else {
            // Without attributes the two angle fields keep their declared defaults of 360 and -90.
            size = UiCommonUtil.dp2Px(context, 148);
            ringWidth = UiCommonUtil.dp2Px(context, 11);
            ringBetweenWidth = UiCommonUtil.dp2Px(context, 4);
        }

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is set here and updated again by setViewAllSize.
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setAntiAlias(true);
        // Round caps add a half-circle of radius ringWidth/2 at each end of an arc, so a drawn arc
        // reaches slightly past its sweep.
        ringPaint.setStrokeCap(Paint.Cap.ROUND);

        // Paint's default style is FILL, so drawCircle with this paint gives solid discs.
        dotPaint = new Paint();     //无数据时的占位小圆
        dotPaint.setAntiAlias(true);

        // One icon per ring, drawn by drawRingBitmap; only bigRingBitmap's size is used to place
        // all three.
        bigRingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_steps);
        centerRingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_heat);
        leastRingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_exercise);


        bigRectF = new RectF();
        centerRectF = new RectF();
        leastRectF = new RectF();
    }

    /**
     * Cancelling stops the old update listeners, so an earlier animation cannot overwrite a draw
     * proportion after a new one starts.
     */
    private void cancelAnimator() {
        if (null != leastAnimator) {
            leastAnimator.cancel();
        }
        if (null != centerAnimator) {
            centerAnimator.cancel();
        }
        if (null != bigAnimator) {
            bigAnimator.cancel();
        }
    }

    /**
     * Builds the animator for the chosen ring, keeps it in that ring's field and starts it. Any
     * other ringType does nothing. A negative duration becomes 0, while delayTime is passed
     * through as given. Each frame stores the animated value and invalidates so onDraw picks it
     * up.
     */
    private void startProcessAnimator(int ringType,
                                      float startValue,
                                      float endValue,
                                      long delayTime,
                                      long duration) {
        if (ringType == TYPE_BIG_RING) {
            bigAnimator = ValueAnimator.ofFloat(startValue, endValue);
            bigAnimator.setDuration(duration < 0 ? 0 : duration);
            bigAnimator.setStartDelay(delayTime);
            bigAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    bigDrawProportion = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            bigAnimator.start();
        } else if (ringType == TYPE_CENTER_RING) {
            centerAnimator = ValueAnimator.ofFloat(startValue, endValue);
            centerAnimator.setDuration(duration < 0 ? 0 : duration);
            centerAnimator.setStartDelay(delayTime);
            centerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    centerDrawProportion = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            centerAnimator.start();
        } else if (ringType == TYPE_LEAST_RING) {
            leastAnimator = ValueAnimator.ofFloat(startValue, endValue);
            leastAnimator.setDuration(duration < 0 ? 0 : duration);
            leastAnimator.setStartDelay(delayTime);
            leastAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    leastDrawProportion = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            leastAnimator.start();
        }
    }


    /**
     * 设置进度
     *
     * @param big        大圈进度比例
     * @param center     中圈进度比例
     * @param least      小圈进度比例
     * @param delayTime  延时(ms)
     * @param duration   时长(ms)
     */
    public void setProcess(
            float big,
            float center,
            float least,
            long delayTime,
            long duration) {
        LogUtil.i(TAG, "setProcess: bigProportion = " + big
                + ", centerProportion = " + center
                + ", leastProportion = " + least
                + ", delay = " + delayTime
                + ", duration = " + duration);

        //如果进度都一样，则不进行动画更新
        if (bigProportion == big && centerProportion == center && leastProportion == least) {
            LogUtil.i(TAG, "setProcess: 占比相同，不进行动画更新");
            return;
        }

        // Negative inputs become 0, leaving only the faint track; for example -0.2 becomes 0.
        float newBigProportion = big < 0 ? 0 : big;
        float newCenterProportion = center < 0 ? 0 : center;
        float newLeastProportion = least < 0 ? 0 : least;

        // Cancelled before the targets change, so no old listener runs on top of the new
        // animations.
        cancelAnimator();

        bigProportion = newBigProportion;
        // Each ring animates from 0 to its target; with a target of 0.75 and maxSweepAngle 360 the
        // arc ends at 270 degrees.
        startProcessAnimator(TYPE_BIG_RING, 0, bigProportion, delayTime, duration);

        centerProportion = newCenterProportion;
        startProcessAnimator(TYPE_CENTER_RING, 0, centerProportion, delayTime, duration);

        leastProportion = newLeastProportion;
        startProcessAnimator(TYPE_LEAST_RING, 0, leastProportion, delayTime, duration);
    }

    /**
     * 设置组件的大小
     *
     * @param viewSize          view 总大小大小
     * @param ringWidth         每个彩环的宽度
     * @param ringBetweenWidth  每个彩环之间的距离
     */
    public void setViewAllSize(int viewSize, int ringWidth, int ringBetweenWidth) {
        // All three values must be positive or nothing changes; a relayout is requested so the
        // new size applies.
        if (viewSize > 0 && ringWidth > 0 && ringBetweenWidth > 0) {
            this.size = viewSize;
            this.ringWidth = ringWidth;
            this.ringBetweenWidth = ringBetweenWidth;
            // Arcs pick up the new width at once; the gradients are rebuilt only when the new
            // measured size reaches onSizeChanged.
            ringPaint.setStrokeWidth(this.ringWidth);
            requestLayout();
            invalidate();
        } else {
            LogUtil.i(TAG, "setViewAllSize: 传入的参数有小于等于 0 的");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always reports a square of the truncated size,
        // for example 444.8 px becomes 444 x 444.
        setMeasuredDimension((int) size, (int) size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //底部背景
        drawBigRing(canvas, false);
        drawCenterRing(canvas, false);
        drawLeastRing(canvas, false);
        drawDotOfNoneProcess(canvas);

        //彩色进度
        if (bigProportion > 0) {
            drawBigRing(canvas, true);
        }
        if (centerProportion > 0) {
            drawCenterRing(canvas, true);
        }
        if (leastProportion > 0) {
            drawLeastRing(canvas, true);
        }
        drawRingBitmap(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //大圈色环的渲染器
        bigShader = new LinearGradient(size / 2, ringWidth / 2, size / 2, size - (ringWidth / 2),
                new int[]{0xFF0048FF, 0xFF17B2FF},
                null, Shader.TileMode.MIRROR);
        bigGreyShader = new LinearGradient(size / 2, ringWidth / 2, size / 2, size - (ringWidth / 2),
                new int[]{0x3F5847FF, 0x3F1FD2FF},
                null, Shader.TileMode.MIRROR);

        //中间色环渲染器
        centerShader = new LinearGradient(size / 2, ringWidth / 2, size / 2, size - (ringWidth / 2),
                new int[]{0xFFFF6E00, 0xFFFCAF14},
                null, Shader.TileMode.MIRROR);
        centerGreyShader = new LinearGradient(size / 2, ringWidth / 2, size / 2, size - (ringWidth / 2),
                new int[]{0x3FFF4E18, 0x3FFFB302},
                null, Shader.TileMode.MIRROR);

        //最小色环渲染器
        leastShader = new LinearGradient(size / 2, ringWidth / 2, size / 2, size - (ringWidth / 2),
                new int[]{0xFF19D108, 0xFFA1F213},
                null, Shader.TileMode.MIRROR);
        leastGreyShader = new LinearGradient(size / 2, ringWidth / 2, size / 2, size - (ringWidth / 2),
                new int[]{0x3F00BF96, 0x3F54FF7C},
                null, Shader.TileMode.MIRROR);
    }

    private void drawBigRing(Canvas canvas, boolean ifDrawProcessPart) {
        // A stroke is centred on the oval's edge, so insetting by half the width keeps the big
        // ring inside the view: with size 148 and width 11 the oval spans 5.5 to 142.5.
        bigRectF.set(ringWidth / 2,
                ringWidth / 2,
                size - (ringWidth / 2),
                size - (ringWidth / 2));
        if (ifDrawProcessPart) {
            ringPaint.setShader(bigShader);
            // Sweep = draw proportion x maxSweepAngle; 0.5 x 360 draws 180 degrees clockwise from
            // startSweepAngle.
            canvas.drawArc(bigRectF, startSweepAngle, bigDrawProportion * maxSweepAngle, false, ringPaint);
        } else {
            ringPaint.setShader(bigGreyShader);
            canvas.drawArc(bigRectF, startSweepAngle, maxSweepAngle, false, ringPaint);
        }
    }

    private void drawCenterRing(Canvas canvas, boolean ifDrawProcessPart) {
        // The inset puts this stroke's outer edge at ringWidth + ringBetweenWidth, one gap inside
        // the big ring's inner edge; with width 11 and gap 4 the oval starts at 16.5 + 4 = 20.5.
        centerRectF.set(ringWidth * 3 / 2 + ringBetweenWidth,
                ringWidth * 3 / 2 + ringBetweenWidth,
                size - (ringWidth * 3 / 2) - ringBetweenWidth,
                size - (ringWidth * 3 / 2) - ringBetweenWidth);
        if (ifDrawProcessPart) {
            ringPaint.setShader(centerShader);
            canvas.drawArc(centerRectF, startSweepAngle, centerDrawProportion * maxSweepAngle, false, ringPaint);
        } else {
            ringPaint.setShader(centerGreyShader);
            canvas.drawArc(centerRectF, startSweepAngle, maxSweepAngle, false, ringPaint);
        }
    }

    private void drawLeastRing(Canvas canvas, boolean ifDrawProcessPart) {
        // Same step again, one ring width and one gap further in: 27.5 + 8 = 35.5 with width 11
        // and gap 4.
        leastRectF.set(ringWidth * 5 / 2 + ringBetweenWidth * 2,
                ringWidth * 5 / 2 + ringBetweenWidth * 2,
                size - (ringWidth * 5 / 2) - ringBetweenWidth * 2,
                size - (ringWidth * 5 / 2) - ringBetweenWidth * 2);
        if (ifDrawProcessPart) {
            ringPaint.setShader(leastShader);
            canvas.drawArc(leastRectF, startSweepAngle, leastDrawProportion * maxSweepAngle, false, ringPaint);
        } else {
            ringPaint.setShader(leastGreyShader);
            canvas.drawArc(leastRectF, startSweepAngle, maxSweepAngle, false, ringPaint);
        }
    }

    private void drawRingBitmap(Canvas canvas) {
        // Centres each icon horizontally, and vertically on the top of its ring's stroke centre
        // line. The width is halved with integer division.
        float judgeWidthDistance = size / 2 - bigRingBitmap.getWidth() / 2;
        float judgeDotBitmapDistance = bigRingBitmap.getHeight() / 2f;
        canvas.drawBitmap(bigRingBitmap, judgeWidthDistance, ringWidth / 2 - judgeDotBitmapDistance, null);
        canvas.drawBitmap(centerRingBitmap, judgeWidthDistance, ringBetweenWidth + (ringWidth * 3 / 2) - judgeDotBitmapDistance, null);
        canvas.drawBitmap(leastRingBitmap, judgeWidthDistance, ringBetweenWidth * 2 + (ringWidth * 5 / 2) - judgeDotBitmapDistance, null);
    }

    private void drawDotOfNoneProcess(Canvas canvas) {
        // Discs of radius ringWidth/2 sit at the top of each ring's centre line. This matches the
        // round start cap when startSweepAngle is -90. The positions do not follow
        // startSweepAngle.
        float judgeDotCenterWidthDistance = size / 2;
        float judgeDotCenterHeightDistance = ringWidth / 2;

        // Uses the full-colour shaders, so a ring with zero progress still shows a coloured dot at
        // its start; arcs drawn later cover it.
        dotPaint.setShader(bigShader);
        canvas.drawCircle(judgeDotCenterWidthDistance, judgeDotCenterHeightDistance, ringWidth / 2, dotPaint);

        dotPaint.setShader(centerShader);
        canvas.drawCircle(judgeDotCenterWidthDistance, ringBetweenWidth + (ringWidth * 3 / 2),
                ringWidth / 2, dotPaint);

        dotPaint.setShader(leastShader);
        canvas.drawCircle(judgeDotCenterWidthDistance, ringBetweenWidth * 2 + (ringWidth * 5 / 2),
                ringWidth / 2, dotPaint);
    }
}
