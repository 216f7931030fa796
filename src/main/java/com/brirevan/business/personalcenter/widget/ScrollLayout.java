package com.brirevan.business.personalcenter.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout whose content slides down (open) to show what lies behind it, and back up (closed).
 * The min offset is the content's distance from the top when closed; the max offset is how much of
 * the content still shows at the bottom of the screen when open.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status { OPENED, CLOSED, EXIT }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float progress);

        void onChildScroll(int top);

        void onScrollFinished(Status currentStatus);
    }

    public static final int SLOW_DURATION = 600;

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean supportExit;
    private boolean allowHorizontalScroll;
    private boolean enable = true;
    private Status currentStatus = Status.CLOSED;
    private OnScrollChangedListener listener;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public void setToClosed() {
        // A negative scroll moves the content down, so its top sits minOffset pixels below the
        // view's top.
        scrollTo(0, -minOffset);
        currentStatus = Status.CLOSED;
    }

    /** Slides the content down to the open offset; returns the animation's duration. */
    public int scrollToOpenSlowly() {
        // The content's top lands at height minus maxOffset, leaving maxOffset pixels in view: 800
        // high with max 200 puts the top at 600.
        return scrollSlowly(getHeight() - maxOffset, Status.OPENED);
    }

    /** Open, the content keeps showing its max offset at the bottom of the new size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (currentStatus == Status.OPENED) {
            scrollTo(0, maxOffset - h);
        }
    }

    public int scrollToCloseSlowly() {
        return scrollSlowly(minOffset, Status.CLOSED);
    }

    private int scrollSlowly(final int offset, final Status target) {
        // Animates the content's top from where it is now to the target; a new call does not
        // cancel one already running.
        ValueAnimator animator = ValueAnimator.ofInt(-getScrollY(), offset).setDuration(SLOW_DURATION);
        animator.addUpdateListener(animation -> {
            int top = (Integer) animation.getAnimatedValue();
            scrollTo(0, -top);
            if (listener != null) {
                listener.onChildScroll(top);
                int openTop = getHeight() - maxOffset;
                // Progress runs from 0 closed to 1 open: min 100 and open top 600 give 0.5 at top
                // 350. Equal ends give 1, avoiding division by zero.
                listener.onScrollProgressChanged(openTop == minOffset ? 1f : (top - minOffset) / (float) (openTop - minOffset));
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The status changes only when the animation ends, so during it getCurrentStatus
                // still reports the old one.
                currentStatus = target;
                if (listener != null) {
                    listener.onScrollFinished(target);
                }
            }
        });
        animator.start();
        // Returns the fixed duration at once, before the animation has run.
        return SLOW_DURATION;
    }
}
