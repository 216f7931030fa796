/*
 * An AppCompatSeekBar with no added behaviour, offering only the constructor used for XML
 * inflation.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/** 音量条 */
public class MySeekBar extends AppCompatSeekBar {
    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
