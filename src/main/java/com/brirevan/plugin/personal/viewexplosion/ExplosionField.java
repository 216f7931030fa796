/*
 * Overlay view that plays one burst over another view. attach2Activity adds it full-size to a
 * root. explode records the target's centre and half its larger side, then a 600 ms animator
 * drives progress from 0 to 1, fading the target and redrawing. onDraw places
 * factory.particleCount() dots evenly on a circle whose radius grows with progress while their
 * alpha falls.
 */
package com.brirevan.plugin.personal.viewexplosion;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.brirevan.plugin.personal.viewexplosion.factory.BooleanFactory;

/** 在容器上画一次爆炸：被炸的 View 淡出，粒子从中心散开 */
public class ExplosionField extends View {
    private final BooleanFactory factory;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * progress starts at 1 so onDraw draws nothing until explode runs, and it is back at 1 when
     * the animation ends.
     */
    private float cx, cy, size, progress = 1f;

    public ExplosionField(Context context, BooleanFactory factory) {
        super(context);
        this.factory = factory;
        paint.setColor(0xFFFFD666);
    }

    public void attach2Activity(ViewGroup root) {
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void explode(final View view) {
        cx = view.getX() + view.getWidth() / 2f;
        cy = view.getY() + view.getHeight() / 2f;
        size = Math.max(view.getWidth(), view.getHeight()) / 2f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(a -> {
            progress = (Float) a.getAnimatedValue();
            view.setAlpha(1f - progress);
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 1f) {
            return;
        }
        int n = factory.particleCount();
        // Example: a 200×100 view gives size 100 and spread 150; at progress 0.5 the ring has
        // radius 75 and alpha 127, with twelve dots 30° apart.
        float r = factory.spread(size) * progress;
        paint.setAlpha((int) (255 * (1f - progress)));
        for (int i = 0; i < n; i++) {
            double a = 2 * Math.PI * i / n;
            canvas.drawCircle(cx + (float) (Math.cos(a) * r), cy + (float) (Math.sin(a) * r), 4, paint);
        }
    }
}
