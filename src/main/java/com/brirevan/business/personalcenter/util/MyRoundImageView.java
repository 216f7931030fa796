/*
 * Clips an ImageView to a rounded rectangle whose corner radius is a quarter of the view's width.
 */
package com.brirevan.business.personalcenter.util;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An ImageView clipped to rounded corners (an app icon).
 */
public class MyRoundImageView extends ImageView {
    public static final float CORNER_RATIO = 0.25f;

    public MyRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without clip-to-outline the outline would not clip the drawing, and the image would keep
        // square corners.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the size each time the outline is queried, so a 120-pixel-wide view gets a
                // 30-pixel radius.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getWidth() * CORNER_RATIO);
            }
        });
    }
}
