/*
 * Adds nothing to TextView; the two-argument constructor lets it inflate from XML.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** 跟随桌面主题的文字 */
public class ThemeTextView extends TextView {
    public ThemeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
