package com.brirevan.plugin.personal.widget;

import android.animation.ValueAnimator;
import android.view.View;

/** 渐隐：alpha 1 到 0 */
public class DismissAnimation {
    private View view;
    private final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);

    public DismissAnimation() {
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
