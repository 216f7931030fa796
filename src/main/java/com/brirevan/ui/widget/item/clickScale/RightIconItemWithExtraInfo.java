/*
 * Adds an extra text view by passing its own layout to RightIconItem's protected constructor.
 * getTvTitle returns the inherited title view.
 */
package com.brirevan.ui.widget.item.clickScale;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brirevan.ui.widget.R;

/**
 * 标题、附加信息（如当前值）和右图标的条目
 */
public class RightIconItemWithExtraInfo extends RightIconItem {

    public TextView tvExtra;

    public RightIconItemWithExtraInfo(Context context) {
        this(context, null);
    }

    public RightIconItemWithExtraInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightIconItemWithExtraInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.layout_right_icon_item_with_extra_info);
        // Looked up after super has inflated the layout; the field is null if the layout lacks
        // right_icon_item_extra.
        tvExtra = (TextView) findViewById(R.id.right_icon_item_extra);
    }

    public TextView getTvTitle() {
        return textView;
    }

    public TextView getTvExtra() {
        return tvExtra;
    }
}
