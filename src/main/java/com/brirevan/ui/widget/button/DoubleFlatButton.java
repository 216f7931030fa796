/*
 * A horizontal pair of buttons inflated from a layout. The left text button sits on a flat pill
 * background, and the right text button sits inside an area with a gradient pill background. Both
 * pill drawables come from LongSolidButton.makePillDrawable, and both texts get the same shadow
 * that LongSolidButton uses.
 */
package com.brirevan.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.ui.widget.R;

/**
 * 功能描述：底部左右双按钮，左侧扁平，右侧区域为渐变色
 */
public class DoubleFlatButton extends LinearLayout {

    public static final int[] DEFAULT_RIGHT_BG_COLOR_ID_ARRAY = {R.color.color_long_solid_button_start, R.color.color_long_solid_button_end};

    public TextView leftBtn;
    public TextView rightBtn;
    public View rightArea;

    public DoubleFlatButton(Context context) {
        this(context, null);
    }

    public DoubleFlatButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleFlatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root makes the layout's views children of this LinearLayout,
        // which is why the findViewById calls below find them.
        View view = inflate(context, R.layout.layout_double_flat_button, this);
        leftBtn = (TextView) view.findViewById(R.id.double_flat_button_left);
        rightBtn = (TextView) view.findViewById(R.id.double_flat_button_right);
        rightArea = view.findViewById(R.id.double_flat_button_right_area);

        int s_x = getResources().getDimensionPixelSize(R.dimen.dimen_button_text_shadow_x);
        int s_y = getResources().getDimensionPixelSize(R.dimen.dimen_button_text_shadow_y);
        int s_radius = getResources().getDimensionPixelSize(R.dimen.dimen_button_text_shadow_radius);
        int shadowColor = getResources().getColor(R.color.color_button_text_shadow);
        leftBtn.setShadowLayer(s_radius, s_x, s_y, shadowColor);
        rightBtn.setShadowLayer(s_radius, s_x, s_y, shadowColor);
        // A one-color array is accepted because makePillDrawable repeats the single color into a
        // flat gradient.
        leftBtn.setBackground(LongSolidButton.makePillDrawable(context, new int[]{R.color.color_double_flat_left_bg}));
        // The default gradient is the same color pair that LongSolidButton uses;
        // setRightBgColorIdArray can replace it later.
        setRightBgColorIdArray(DEFAULT_RIGHT_BG_COLOR_ID_ARRAY);
    }

    public TextView getLeftButton() {
        return leftBtn;
    }

    public TextView getRightButton() {
        return rightBtn;
    }

    /**
     * 右侧整块区域，右按钮未设监听时点击由它接收
     */
    public View getRightArea() {
        return rightArea;
    }

    /**
     * 设置右侧区域渐变色，colorIds为颜色资源id
     */
    public void setRightBgColorIdArray(int[] colorIds) {
        // Replaces the area's whole background drawable, so any earlier background set on it is
        // lost.
        rightArea.setBackground(LongSolidButton.makePillDrawable(getContext(), colorIds));
    }
}
