/*
 * Wraps NestedScrollView with an on/off switch and a listener for three moments: any scroll
 * change, a finger dragging down while the content sits at its top, and the finger lifting.
 * Locking stops both interception and scrolling. Touch tracking and the pull-down and stop
 * callbacks still run while it is locked.
 */
package com.brirevan.business.personalcenter.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A scroll view that can be locked, telling its listener when it scrolls, stops, or is pulled
 * down while at its top.
 */
public class ContentScrollView extends NestedScrollView {

    public interface OnScrollStatusListener {
        void onFromTopScrollDown();

        void onScrolling();

        void onScrollStop();
    }

    private OnScrollStatusListener statusListener;
    private boolean scrollEnable = true;
    private float downY;

    public ContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, touches are never taken from the children.
        return scrollEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down position is kept so that later moves can tell a downward drag.
            // onFromTopScrollDown then fires on every such move event, not just once.
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && getScrollY() == 0 && ev.getY() > downY
                && statusListener != null) {
            statusListener.onFromTopScrollDown();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && statusListener != null) {
            // Only ACTION_UP reports a stop; other ending actions do not reach this branch.
            statusListener.onScrollStop();
        }
        return scrollEnable && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (statusListener != null) {
            statusListener.onScrolling();
        }
    }
}
