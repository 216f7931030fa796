/*
 * A list item with a title on the left and an icon on the right. It is built on AppRelativeLayout,
 * so it gets that class's press handling. The public constructors all end in the protected one
 * with the default layout. Subclasses pass their own layout, which must keep both view ids so that
 * the fields are found.
 */
package com.brirevan.ui.widget.item.clickScale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.ui.widget.R;
import com.brirevan.ui.widget.scalablecontainer.AppRelativeLayout;

/**
 * 左文字、右图标的条目
 */
public class RightIconItem extends AppRelativeLayout {

    public TextView textView;
    public ImageView imageView;

    public RightIconItem(Context context) {
        this(context, null);
    }

    public RightIconItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightIconItem(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.layout.layout_right_icon_item);
    }

    /** Inflates a layout whose title is right_icon_item_tv and whose icon is right_icon_item_iv. */
    protected RightIconItem(Context context, AttributeSet attrs, int defStyleAttr, int layout) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this before the lookups; a layout that lacks either id
        // leaves that field null.
        inflate(context, layout, this);
        textView = (TextView) findViewById(R.id.right_icon_item_tv);
        imageView = (ImageView) findViewById(R.id.right_icon_item_iv);
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setClickListener(final OnClickListener listener) {
        // The callback goes through this wrapper, so null is allowed and a tap then does nothing.
        // Each call replaces the previous listener.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public interface OnClickListener {
        void onClick(View view);
    }
}
