package com.brirevan.business.personalcenter.module.anim;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Cubic bezier easing through the control points (x1, y1) and (x2, y2).
 */
public class CubicBezierInterpolator implements Interpolator {
    public final PathInterpolator path;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        // This is the platform PathInterpolator, which needs API 21 and runs from (0,0) to (1,1).
        path = new PathInterpolator(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return path.getInterpolation(input);
    }
}
