/*
 * Inflates a rounded-corner item layout into itself and exposes its text view. Clicks on the root
 * layout are forwarded to a no-argument callback.
 */
package com.brirevan.business.personalcenter.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirevan.ui.widget.scalablecontainer.AppLinearLayout;

import app.base.business.personalcenter.R;

/**
 * Description : 大圆角字Item
 */

public class ItemScalableWithBigCorner extends FrameLayout {

    public final TextView tvContent;
    public OnClickListener listener;

    public ItemScalableWithBigCorner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemScalableWithBigCorner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view places the inflated layout inside the FrameLayout, so the lookups
        // below search that content.
        LayoutInflater.from(context).inflate(R.layout.item_scalable_with_big_corner, this, true);

        AppLinearLayout llRoot = (AppLinearLayout) findViewById(R.id.all_root);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until a callback is set.
                if (null != listener) {
                    listener.onClick();
                }
            }
        });
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    public TextView getTextView() {
        return tvContent;
    }

    /**
     * This overload takes the nested OnClickListener, not View.OnClickListener, so it stores the
     * callback without registering any listener on this view.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {

        void onClick();

    }
}
