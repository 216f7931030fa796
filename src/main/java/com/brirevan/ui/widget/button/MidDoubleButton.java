/*
 * Shows two buttons side by side, both inflated from a layout resource into this LinearLayout, and
 * gives both buttons' text the same shadow taken from dimension and color resources. Each button
 * reports its clicks to this view. This view tells the buttons apart by view id and calls the left
 * or right method of the one registered OnClickListener.
 */
package com.brirevan.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brirevan.ui.widget.R;

/**
 * 功能描述：中按钮组合
 */
public class MidDoubleButton extends LinearLayout implements View.OnClickListener{

    public Button leftBtn;
    public Button rightBtn;

    public OnClickListener mClickListener;

    public MidDoubleButton(Context context) {
        this(context, null);
    }

    public MidDoubleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MidDoubleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        // Passing this as the root attaches the layout's children to this view, so the returned
        // view is this and the id lookups search its children.
        View view = inflate(context, R.layout.layout_double_button_mid, this);

        leftBtn = (Button) view.findViewById(R.id.double_button_mid_left_btn);
        rightBtn = (Button) view.findViewById(R.id.double_button_mid_right_btn);

        // Both buttons share one click handler, so onClick must check the id to know which
        // callback to run.
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        // The shadow offsets and blur radius are read as whole pixels and applied identically to
        // both buttons.
        int s_x = getResources().getDimensionPixelSize(R.dimen.dimen_button_text_shadow_x);
        int s_y = getResources().getDimensionPixelSize(R.dimen.dimen_button_text_shadow_y);
        int s_radius = getResources().getDimensionPixelSize(R.dimen.dimen_button_text_shadow_radius);

        int shadowColor = getResources().getColor(R.color.color_button_text_shadow);
        leftBtn.setShadowLayer(s_radius, s_x, s_y, shadowColor);
        rightBtn.setShadowLayer(s_radius, s_x, s_y, shadowColor);
    }


    @Override
    public void onClick(View v) {
        // Clicks that happen before a listener is registered, or after it is set to null, are
        // ignored.
        if(mClickListener == null)
            return;
        if(v.getId() == R.id.double_button_mid_left_btn)
            mClickListener.onLeftClicked();
        if(v.getId() == R.id.double_button_mid_right_btn)
            mClickListener.onRightClicked();
    }

    /**
     * 设置按钮点击监听器
     */
    public void setClickListener(OnClickListener clickListener) {
        // Replaces any earlier listener, and passing null stops the callbacks.
        mClickListener = clickListener;
    }

    /**
     * 设置左按钮文字
     */
    public void setLeftButtonText(String text){
        // Safe to call any time after construction, because initView assigns both buttons in the
        // constructor.
        leftBtn.setText(text);
    }

    /**
     * 设置右按钮文字
     */
    public void setRightButtonText(String text){
        rightBtn.setText(text);
    }

    /**
     * 按钮监听器接口
     */
    public interface OnClickListener{
        /**
         * 当左按钮点击时
         */
        void onLeftClicked();

        /**
         * 当右按钮点击时
         */
        void onRightClicked();
    }
}
