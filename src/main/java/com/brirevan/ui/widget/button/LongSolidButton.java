/*
 * A clickable pill-shaped button: one text view over a top-to-bottom gradient background, with a
 * press animation run by PressAnimHelper. The constructor inflates the text, gives it the shared
 * button shadow, and sets the default gradient. makePillDrawable is package-visible and is also
 * used by DoubleFlatButton for its pills.
 */
package com.brirevan.ui.widget.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirevan.ui.widget.R;
import com.brirevan.ui.widget.util.PressAnimHelper;
import com.brirevan.ui.widget.util.UiCommonUtil;

/**
 * 功能描述：长实心按钮（胶囊形渐变背景，按下缩小）
 */
public class LongSolidButton extends FrameLayout {

    public static final int[] DEFAULT_BG_COLOR_ID_ARRAY = {R.color.color_long_solid_button_start, R.color.color_long_solid_button_end};

    public TextView mTv;
    public PressAnimHelper pressAnimHelper;

    public LongSolidButton(Context context) {
        this(context, null);
    }

    public LongSolidButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongSolidButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View v = inflate(context, R.layout.layout_long_solid_button, this);
        mTv = (TextView) v.findViewById(R.id.long_solid_button_tv);

        int s_x = getResources().getDimensionPixelSize(R.dimen.dimen_button_text_shadow_x);
        int s_y = getResources().getDimensionPixelSize(R.dimen.dimen_button_text_shadow_y);
        int s_radius = getResources().getDimensionPixelSize(R.dimen.dimen_button_text_shadow_radius);
        mTv.setShadowLayer(s_radius, s_x, s_y, getResources().getColor(R.color.color_button_text_shadow));

        // Makes the frame itself take clicks, so a listener set on the button fires on a tap
        // anywhere inside it.
        setClickable(true);
        setBgColorIdArray(DEFAULT_BG_COLOR_ID_ARRAY);
        pressAnimHelper = new PressAnimHelper(this, true, true);
    }

    public TextView getTv() {
        return mTv;
    }

    /**
     * 设置背景渐变色，colorIds为颜色资源id，自上而下
     */
    public void setBgColorIdArray(int[] colorIds) {
        setBackground(makePillDrawable(getContext(), colorIds));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Called before super, so the helper sees every event, including events that a child goes
        // on to consume.
        pressAnimHelper.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 胶囊形渐变背景：圆角取足够大，绘制时按短边一半截断
     */
    static GradientDrawable makePillDrawable(Context context, int[] colorIds) {
        int[] colors = UiCommonUtil.getColorArray(context, colorIds);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                colors.length == 1 ? new int[]{colors[0], colors[0]} : colors);
        // Example: a 48 px tall button ends up with 24 px round ends.
        drawable.setCornerRadius(10000f);
        return drawable;
    }
}
