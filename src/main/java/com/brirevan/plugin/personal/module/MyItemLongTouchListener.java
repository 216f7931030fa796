/*
 * Reports long presses anywhere in a RecyclerView without taking touches from its items. Every
 * event is fed to a gesture detector in both touch callbacks, and its long-press signal is passed
 * on to the OnItemLongPressListener.
 */
package com.brirevan.plugin.personal.module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brirevan.plugin.personal.widget.XtcGestureDetectorCompat;

/**
 * 自定义RecyclerView长按回调监听
 */

public class MyItemLongTouchListener implements RecyclerView.OnItemTouchListener {
    public static final String          TAG = "MyItemLongTouchListener";
    public XtcGestureDetectorCompat          mGestureDetector;
    public OnItemLongPressListener     mOnItemLongPressListener;

    public MyItemLongTouchListener(Context context, OnItemLongPressListener listener) {
        mGestureDetector = new XtcGestureDetectorCompat(context, new ItemTouchHelperGestureListener());
        mOnItemLongPressListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        mGestureDetector.onTouchEvent(motionEvent);
        // Returning false means the list never intercepts, so item children still receive the
        // gesture.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The listener is optional, and with none set long presses are ignored. No position is
            // passed, so the listener cannot tell which item was pressed.
            if (mOnItemLongPressListener != null) {
                mOnItemLongPressListener.onItemLongPress();
            }
        }
    }

    public interface OnItemLongPressListener {
        void onItemLongPress();
    }
}
