/*
 * Shows a badge's icon loaded with Glide, or a default drawable when there is no badge, and keeps
 * the last badge it was given in the public badge field.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeResp;

/** 挂在形象旁的勋章位：有勋章显示图标，否则显示主题默认底 */
public class BadgeHangView extends ImageView {
    public BadgeResp badge;

    public BadgeHangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBadge(BadgeResp badgeResp) {
        badge = badgeResp;
        if (badgeResp == null) {
            // The pending Glide request is cleared first, so a late load for an earlier badge
            // cannot overwrite the default drawable set next.
            Glide.with(getContext().getApplicationContext()).clear(this);
            showThemeDefaultBg();
            return;
        }
        Glide.with(getContext().getApplicationContext()).load(badgeResp.getIcon()).into(this);
    }

    public void showThemeDefaultBg() {
        setImageResource(R.drawable.ic_badge_none);
    }

    public void reset() {
        // reset leaves the view blank, unlike showBadge(null), which shows the default drawable.
        badge = null;
        Glide.with(getContext().getApplicationContext()).clear(this);
        setImageDrawable(null);
    }
}
