/*
 * Owns one ValueAnimator; callers attach a view and start the animator themselves through
 * getValueAnimator.
 */
package com.brirevan.plugin.personal.widget;

import android.animation.ValueAnimator;
import android.view.View;

/** Fades its view's alpha from one value to another. */
public class FadeAnimation {
    private View view;
    private final ValueAnimator valueAnimator;

    public FadeAnimation(float from, float to) {
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.addUpdateListener(a -> {
            // Updates that arrive with no view attached are ignored, so the view can be set or
            // swapped while the animator runs.
            if (view != null) {
                view.setAlpha((Float) a.getAnimatedValue());
            }
        });
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public ValueAnimator getValueAnimator() {
        return valueAnimator;
    }
}
