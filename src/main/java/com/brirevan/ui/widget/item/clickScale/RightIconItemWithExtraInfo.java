package com.brirevan.ui.widget.item.clickScale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.ui.widget.R;
import com.brirevan.ui.widget.scalablecontainer.AppRelativeLayout;

/**
 * 标题、附加信息（如当前值）和右图标的条目
 */
public class RightIconItemWithExtraInfo extends AppRelativeLayout {

    public TextView tvTitle;
    public TextView tvExtra;
    public ImageView imageView;

    public RightIconItemWithExtraInfo(Context context) {
        this(context, null);
    }

    public RightIconItemWithExtraInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightIconItemWithExtraInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_right_icon_item_with_extra_info, this);
        tvTitle = (TextView) findViewById(R.id.right_icon_item_title);
        tvExtra = (TextView) findViewById(R.id.right_icon_item_extra);
        imageView = (ImageView) findViewById(R.id.right_icon_item_extra_iv);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvExtra() {
        return tvExtra;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setClickListener(final OnClickListener listener) {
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
