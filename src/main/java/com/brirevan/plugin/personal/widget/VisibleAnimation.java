package com.brirevan.plugin.personal.widget;

import android.animation.ValueAnimator;
import android.view.View;

/** 渐显：alpha 0 到 1 */
public class VisibleAnimation {
    private View view;
    private final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);

    public VisibleAnimation() {
        valueAnimator.addUpdateListener(a -> {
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
