/*
 * Wraps a single button inflated from a layout resource into this FrameLayout and gives its text a
 * shadow taken from dimension and color resources. The size is fixed by resources. Click listeners
 * and text are passed on to the inner button, not kept by this container.
 */
package com.brirevan.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brirevan.ui.widget.R;

/**
 * 功能描述：中按钮
 */
public class MidSolidButton extends FrameLayout {

    public Button mButton;

    public MidSolidButton(Context context) {
        this(context, null);
    }

    public MidSolidButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MidSolidButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View v = inflate(context, R.layout.layout_mid_solid_button, this);
        mButton = (Button) v.findViewById(R.id.mid_solid_button_btn);

        int s_x = getResources().getDimensionPixelSize(R.dimen.dimen_button_text_shadow_x);
        int s_y = getResources().getDimensionPixelSize(R.dimen.dimen_button_text_shadow_y);
        int s_radius = getResources().getDimensionPixelSize(R.dimen.dimen_button_text_shadow_radius);

        mButton.setShadowLayer(s_radius, s_x, s_y, getResources().getColor(R.color.color_button_text_shadow));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass still measures the children. Its result is then overwritten with the
        // fixed width and height from resources, so the size that the parent's measure spec asks
        // for has no effect.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                getResources().getDimensionPixelSize(R.dimen.dimen_mid_solid_button_width),
                getResources().getDimensionPixelSize(R.dimen.dimen_mid_solid_button_height));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // A null listener is ignored, so a listener already set on the inner button cannot be
        // cleared through this method.
        if(l != null)
            mButton.setOnClickListener(l);
    }

    public void setText(String text){
        mButton.setText(text);
    }
}
