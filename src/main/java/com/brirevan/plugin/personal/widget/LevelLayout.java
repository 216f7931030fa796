/*
 * Shows a level number with a "Lv." prefix, so 3 is displayed as Lv.3.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** 等级显示 */
public class LevelLayout extends TextView {
    public LevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowLevel(int level) {
        setText("Lv." + level);
    }
}
