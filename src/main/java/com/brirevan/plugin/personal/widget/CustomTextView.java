/*
 * Shows or hides itself either with a 200 ms alpha fade or at once.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** 确认按钮文字：可带淡入淡出地显示或隐藏 */
public class CustomTextView extends TextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDbButton() {
        setVisibility(VISIBLE);
        // Visibility is set before the fade-in so that it can be seen, and the fade starts from
        // the current alpha.
        animate().alpha(1f).setDuration(200).start();
    }

    public void hideDbButton() {
        // INVISIBLE is applied only when the fade ends, and the view keeps its layout space.
        animate().alpha(0f).setDuration(200).withEndAction(() -> setVisibility(INVISIBLE)).start();
    }

    public void showDbButtonWithOutAnim() {
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    public void hideDbButtonWithOutAnim() {
        setAlpha(0f);
        setVisibility(INVISIBLE);
    }
}
