/*
 * Shows a horizontal row whose first child is always a title text, followed by up to four badge
 * icons that Glide loads. Each update removes every icon after the title. It then either shows the
 * title, when there are no badges or the load failed (with an error text), or hides the title and
 * adds icons.
 */
package com.brirevan.business.personalcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirevan.business.personalcenter.serve.bean.BadgeBean;

import java.util.List;

import personalcenter.R;

/**
 * The badge wall row of the home screen: the first badges' icons, or a placeholder when there
 * are none or they failed to load. A tap goes to the listener.
 */
public class PersonalBadgeItem extends LinearLayout {
    public static final int MAX_SHOWN = 4;

    public interface OnClickListener {
        void onClick();
    }

    public final TextView title;

    public PersonalBadgeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        title = new TextView(context);
        title.setTextColor(context.getResources().getColor(R.color.white));
        title.setText(R.string.badge_not_active);
        addView(title);
    }

    public void setClickListener(final OnClickListener listener) {
        setOnClickListener(v -> listener.onClick());
    }

    public void updateBadge(List<BadgeBean> badges) {
        // Index 0 is the title, so only icons are removed. When the title is the only child, the
        // count is zero.
        removeViews(1, getChildCount() - 1);
        if (badges == null || badges.isEmpty()) {
            title.setVisibility(VISIBLE);
            return;
        }
        title.setVisibility(GONE);
        // With six badges, only the first four appear.
        for (int i = 0; i < Math.min(MAX_SHOWN, badges.size()); i++) {
            ImageView icon = new ImageView(getContext());
            // A width of 0 with weight 1 gives the icons equal shares of the row.
            addView(icon, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            Glide.with(getContext()).load(badges.get(i).getIcon()).into(icon);
        }
    }

    public void updateBadgeFail() {
        removeViews(1, getChildCount() - 1);
        title.setVisibility(VISIBLE);
        title.setText(R.string.net_work_exception);
    }
}
