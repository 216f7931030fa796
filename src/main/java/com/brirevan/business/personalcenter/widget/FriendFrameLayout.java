package com.brirevan.business.personalcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The friend's virtual self behind the scroll layout; touches reach it only while the layout is
 * open.
 */
public class FriendFrameLayout extends FrameLayout {

    private ScrollLayout scrollLayout;

    public FriendFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollLayout(ScrollLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false while closed lets the touch go to other views; with no scroll layout
        // set, touches are handled as usual.
        if (scrollLayout != null && scrollLayout.getCurrentStatus() == ScrollLayout.Status.CLOSED) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
