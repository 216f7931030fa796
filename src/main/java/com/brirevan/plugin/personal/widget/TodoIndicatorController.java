/*
 * Page dots for the to-do pager: each dot is a 6dp square view with half that as left and right
 * margin, e.g. 12px with 6px margins at density 2, and selection swaps its CircleDrawable between
 * opaque and partly transparent white.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** 待办翻页的小圆点 */
public class TodoIndicatorController extends BaseIndicatorController {
    public TodoIndicatorController(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        View dot = new View(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(size / 2, 0, size / 2, 0);
        dot.setLayoutParams(lp);
        return dot;
    }

    @Override
    public void onSelect(View view, boolean selected) {
        view.setBackground(new CircleDrawable(selected ? 0xFFFFFFFF : 0x66FFFFFF));
    }
}
