/*
 * Button that shrinks to 0.95 scale and fades to 0.8 alpha while pressed, then animates back when
 * released. The constructor reads useAlphaForLL and useZoomForLL, both defaulting to true, and
 * builds two 100 ms AnimatorSets from them, so changing useAlpha or useZoom afterwards does not
 * rebuild the animators. dispatchTouchEvent drives the pressed field: ACTION_DOWN starts the press
 * animation, ACTION_UP or ACTION_CANCEL the release one, and a touch whose raw point lies inside
 * forbidView forces a release instead. Every event is still passed on to the normal button
 * handling.
 */
package com.brirevan.resource.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.brirevan.ui.widget.util.UiTouchPointUtil;

import app.shared.resource.WebResourceIds;

/**
 * 支持放大和透明度的Button
 *
 */
public class ScalableButton extends AppCompatButton {

    public static final String TAG = "AppLinearLayout";
    public boolean useAlpha;
    public boolean useZoom;
    public AnimatorSet pressedAnimator;
    public AnimatorSet releaseAnimator;
    /**
     * Target for scaleX and scaleY while held; e.g. a 200 px wide button is drawn 190 px wide when
     * pressed.
     */
    public static final float PRESSED_SCALE = 0.95f;
    public static final float NORMAL_SCALE = 1f;
    public static final float PRESSED_ALPHA = 0.8f;
    public static final float NORMAL_ALPHA = 1f;
    /**
     * When set, touches landing inside this view release the button instead of pressing it.
     */
    @Nullable
    public View forbidView;
    /**
     * True from animatePress until the next animateRelease; animateRelease does nothing while it
     * is false.
     */
    public boolean pressed = false;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;


    public ScalableButton(Context context) {
        this(context, null);
    }

    public ScalableButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Deprecated
    public void setInsets(int insetLeft, int insetTop, int insetRight, int insetBottom) {
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.insetBottom = insetBottom;
    }

    public ScalableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        useAlpha = true;
        useZoom = true;
        TypedArray ta = null;
        // Without attrs, as when built from code, ta stays null and getBooleanAttr returns true
        // for both flags.
        if (attrs != null) {
            ta = context.obtainStyledAttributes(attrs, WebResourceIds.WebStyleableIds.ScalableImageView);
        }
        useAlpha = getBooleanAttr(ta, WebResourceIds.WebStyleableIds.ScalableImageView_useAlphaForLL, true);
        useZoom = getBooleanAttr(ta, WebResourceIds.WebStyleableIds.ScalableImageView_useZoomForLL, true);
        // Recycled only after both reads, since a TypedArray must not be used once recycled.
        if (ta != null)
            ta.recycle();
        initAnimators();
    }

    /**
     * Returns def when there is no TypedArray, e.g. for a view created with a null AttributeSet.
     */
    private boolean getBooleanAttr(@Nullable TypedArray typedArray, int index, boolean def) {
        if (typedArray != null)
            return typedArray.getBoolean(index, def);
        return def;
    }

    private void initAnimators() {
        // NormalToPressedAnimator
        ObjectAnimator alphaToPressed = ObjectAnimator.ofFloat(this, "alpha", NORMAL_ALPHA, PRESSED_ALPHA);
        ObjectAnimator scaleXToPressed = ObjectAnimator.ofFloat(this, "scaleX", NORMAL_SCALE, PRESSED_SCALE);
        ObjectAnimator scaleYToPressed = ObjectAnimator.ofFloat(this, "scaleY", NORMAL_SCALE, PRESSED_SCALE);

        pressedAnimator = new AnimatorSet();
        pressedAnimator.setDuration(100);
        pressedAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // With both flags all three animators run together, with one flag only its properties
        // animate, and with neither the set is empty and the button does not animate.
        if (useAlpha && useZoom) {
            pressedAnimator.playTogether(alphaToPressed, scaleXToPressed, scaleYToPressed);
        } else {
            if (useAlpha) {
                pressedAnimator.play(alphaToPressed);
            }
            if (useZoom) {
                pressedAnimator.playTogether(scaleXToPressed, scaleYToPressed);
            }
        }

        // pressedToNormalAnimator
        ObjectAnimator alphaToNormal = ObjectAnimator.ofFloat(this, "alpha", PRESSED_ALPHA, NORMAL_ALPHA);
        ObjectAnimator scaleXToNormal = ObjectAnimator.ofFloat(this, "scaleX", PRESSED_SCALE, NORMAL_SCALE);
        ObjectAnimator scaleYToNormal = ObjectAnimator.ofFloat(this, "scaleY", PRESSED_SCALE, NORMAL_SCALE);

        // Mirrors pressedAnimator with reversed start and end values, so a release always ends at
        // alpha 1 and scale 1.
        releaseAnimator = new AnimatorSet();
        releaseAnimator.setDuration(100);
        releaseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (useAlpha && useZoom) {
            releaseAnimator.playTogether(alphaToNormal, scaleXToNormal, scaleYToNormal);
        } else {
            if (useAlpha) {
                releaseAnimator.play(alphaToNormal);
            }
            if (useZoom) {
                releaseAnimator.playTogether(scaleXToNormal, scaleYToNormal);
            }
        }
    }

    public View getForbidView() {
        return forbidView;
    }

    public void setForbidView(@Nullable View forbidView) {
        this.forbidView = forbidView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates, not view-local ones, are what is checked against forbidView.
        Point act = new Point((int) ev.getRawX(), (int) ev.getRawY());
        if (UiTouchPointUtil.isTouchPointInView(forbidView, act)) {
            animateRelease();
        } else {
            // ACTION_MOVE and other actions leave the pressed state as it is.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    animatePress();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    animateRelease();
                    break;
            }
        }
        // The visual state never consumes the event; clicks are still handled by the superclass.
        return super.dispatchTouchEvent(ev);
    }

    private void animateRelease() {
        // Does nothing unless a press was recorded, so repeated UP events or forbidView touches do
        // not restart the release.
        if (pressed) {
            pressed = false;
            // A cancelled press stops part-way, and the release then starts from its fixed values,
            // e.g. jumping to 0.95 and growing to 1 even if scale had only reached 0.98.
            if (pressedAnimator.isRunning()) {
                pressedAnimator.cancel();
            }
            if (!releaseAnimator.isRunning()) {
                releaseAnimator.start();
            }
        }
    }

    private void animatePress() {
        // Set without a check, so a second DOWN keeps the press state and restarts the animation
        // only if the first one has finished.
        pressed = true;
        if (releaseAnimator.isRunning()) {
            releaseAnimator.cancel();
        }
        if (!pressedAnimator.isRunning()) {
            pressedAnimator.start();
        }
    }

    private void clearState() {
    }


}
