/*
 * Holds shared widget constants, grouped in nested interfaces such as Color.
 */
package com.brirevan.ui.widget;

/**
 * 控件库常量
 */
public interface UiConstants {

    interface Color {
        /**
         * 按压蒙层渐变色（颜色资源id）
         */
        int[] MASK = {R.color.color_ui_mask_start, R.color.color_ui_mask_end};
    }
}
