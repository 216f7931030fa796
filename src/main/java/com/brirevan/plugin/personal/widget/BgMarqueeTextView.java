/*
 * Single-line text view that scrolls its text as a marquee while selected and can take a rounded,
 * coloured background.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** 带圆角底色的跑马灯文字 */
public class BgMarqueeTextView extends TextView {
    public BgMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end; it runs only while the view is selected, which
        // autoScroll and stopAutoScroll toggle.
        setMarqueeRepeatLimit(-1);
    }

    public void autoScroll() {
        setSelected(true);
    }

    public void stopAutoScroll() {
        setSelected(false);
    }

    /** 背景色取自主题，如 "#33FFFFFF"；解析不了时保持原样 */
    public void dealBgColorChange(String color) {
        // The corner radius is 8 dp, e.g. 24 px at density 3; if parseColor throws, the new
        // drawable is dropped.
        try {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(getResources().getDisplayMetrics().density * 8);
            bg.setColor(Color.parseColor(color));
            setBackground(bg);
        } catch (RuntimeException e) {
            // keep the current background
        }
    }
}
