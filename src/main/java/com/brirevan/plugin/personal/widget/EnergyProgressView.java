/*
 * Horizontal progress bar that shows a current amount against a required amount, optionally
 * animated.
 */
package com.brirevan.plugin.personal.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** 能量进度：当前/升级所需，可带动画 */
public class EnergyProgressView extends ProgressBar {
    public EnergyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgress(int current, int max, boolean anim) {
        // Max is at least 1 and the target is clamped to 0..max: current 150 with max 100 shows
        // 100, and max 0 becomes 1.
        setMax(Math.max(max, 1));
        int to = Math.max(0, Math.min(current, getMax()));
        if (!anim) {
            setProgress(to);
            return;
        }
        // Animates from the bar's present progress to the target over ValueAnimator's default
        // duration.
        ValueAnimator animator = ValueAnimator.ofInt(getProgress(), to);
        animator.addUpdateListener(a -> setProgress((Integer) a.getAnimatedValue()));
        animator.start();
    }
}
