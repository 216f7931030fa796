/*
 * Scales its drawable to the view's width and lines the image's bottom edge up with the view's
 * bottom.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** 宽度撑满、底部对齐的图片 */
public class BottomFitImageView extends ImageView {
    public BottomFitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0) {
            // Example: a 400×300 frame with a 200×100 drawable gives scale 2 and a downward shift
            // of 100. A taller image gets a negative shift, which crops its top. Drawables without
            // an intrinsic width keep the previous matrix.
            float scale = (float) (r - l) / d.getIntrinsicWidth();
            Matrix m = new Matrix();
            m.setScale(scale, scale);
            m.postTranslate(0, (b - t) - d.getIntrinsicHeight() * scale);
            setImageMatrix(m);
        }
        return super.setFrame(l, t, r, b);
    }
}
