/*
 * Turns a downward drag on the last child, made while it is scrolled to its top, into a
 * translation that uncovers the first child behind it. onInterceptTouchEvent takes over the
 * gesture by setting mDragging, and onTouchEvent then moves the content and reports threshold
 * crossings. A release past the threshold parks the content and calls onRefresh, and mRefreshing
 * blocks drags until stopRefresh.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新：第一个子 View 是刷新头（被内容盖住），最后一个是内容；内容在顶部时下拉露出刷新头，
 * 拉过刷新头高度松手即刷新，stopRefresh 收回
 */
public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onNormal();

        void onLoose();

        void onRefresh();
    }

    private OnRefreshListener mListener;
    /**
     * True from a release past the threshold until stopRefresh; while set, onInterceptTouchEvent
     * returns false so the children get every touch.
     */
    private boolean mRefreshing;
    private boolean mDragging;
    /**
     * Last move's side of the threshold, compared with the new one so onLoose and onNormal fire
     * only on a crossing, not on every move.
     */
    private boolean mLoose;
    private float mDownY;
    private final int mTouchSlop;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (!refreshing) {
            stopRefresh();
        }
    }

    public void stopRefresh() {
        mRefreshing = false;
        View content = getContent();
        if (content != null) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }

    private View getContent() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getThreshold() {
        // The threshold is the header's laid-out height; with a single child or a zero height it
        // falls back to 60dp, e.g. 120px at density 2.
        View header = getChildCount() > 1 ? getChildAt(0) : null;
        int h = header == null ? 0 : header.getHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (!isEnabled() || mRefreshing || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes over only for a downward move beyond the touch slop while the content
                // cannot scroll further up; other moves leave the gesture to the children.
                if (ev.getY() - mDownY > mTouchSlop && !content.canScrollVertically(-1)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (!mDragging || content == null) {
            return super.onTouchEvent(ev);
        }
        // Offset is half the finger travel from the down point, floored at zero: a 300px pull
        // gives 150, and moving above the start keeps the content at 0.
        float offset = Math.max(0, (ev.getY() - mDownY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(offset);
                boolean loose = offset >= getThreshold();
                if (loose != mLoose && mListener != null) {
                    if (loose) {
                        mListener.onLoose();
                    } else {
                        mListener.onNormal();
                    }
                }
                mLoose = loose;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mLoose = false;
                // Only ACTION_UP can start a refresh; a cancel always springs back. With a 120px
                // threshold a 260px pull gives 130 and refreshes, and 200px gives 100 and returns.
                if (offset >= getThreshold() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mRefreshing = true;
                    content.animate().translationY(getThreshold()).setDuration(200).start();
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    stopRefresh();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
