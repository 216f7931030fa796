/*
 * Single-line TextView acting as a wheel over a list: setSelectedItemPosition clamps the index,
 * shows the item through the optional Format or String.valueOf, and notifies the listener; taps
 * step the selection by one.
 */
package com.brirevan.resource.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items showing the selected one; a tap on its upper half turns to the previous item,
 * on its lower half to the next.
 */
public class WheelPicker<T> extends TextView {

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T data, int position);
    }

    public List<T> dataList = new ArrayList<>();
    public int selectedPosition;
    public Format dataFormat;
    public OnWheelChangeListener<T> wheelChangeListener;

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    public void setItemMaximumWidthText(String text) {
        setMinWidth((int) getPaint().measureText(text));
    }

    public void setDataFormat(Format dataFormat) {
        this.dataFormat = dataFormat;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        // Reapplies the previous index to the new list, so a position of 30 becomes 27 in a
        // 28-item list; an empty list leaves the old index and text.
        setSelectedItemPosition(selectedPosition, false);
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public T getSelectedItem() {
        return dataList.isEmpty() ? null : dataList.get(selectedPosition);
    }

    /** Selects the item, kept inside the list, and tells the listener. */
    public void setSelectedItemPosition(int position, boolean smoothScroll) {
        if (dataList.isEmpty()) {
            return;
        }
        // Clamping keeps selectedPosition valid for any non-empty list: -1 becomes 0 and 12
        // becomes 11 in a 12-item list; the listener fires even when the index does not change.
        selectedPosition = Math.max(0, Math.min(position, dataList.size() - 1));
        T data = dataList.get(selectedPosition);
        setText(dataFormat == null ? String.valueOf(data) : dataFormat.format(data));
        if (wheelChangeListener != null) {
            wheelChangeListener.onWheelSelected(data, selectedPosition);
        }
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.wheelChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Above the midpoint steps back, else forward: with height 100 a release at y 30 moves
            // to the previous item; at either end the clamp keeps the index.
            setSelectedItemPosition(selectedPosition + (event.getY() < getHeight() / 2f ? -1 : 1), true);
        }
        return true;
    }
}
