/*
 * Wheel picker with two entries taken from resources: the male string at position 0 and the female
 * string at position 1. It reports the chosen position to one optional listener. The
 * three-argument constructor fills the list, sets an initial selection and installs a wheel
 * listener that forwards each selected index.
 */
package com.brirevan.business.personalcenter.util.datepicker.sex;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.brirevan.resource.widget.WheelPicker;

import shared.common.resource.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 *     desc : 性别滚动选择器
 */
public class SexPickerWheel extends WheelPicker<String> {

    public String[] sexStr;

    public OnSexSelectedListener sexSelectedListener;

    public SexPickerWheel(Context context) {
        this(context, null);
    }

    public SexPickerWheel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SexPickerWheel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setItemMaximumWidthText("00");
        // The labels are read from the current resources when the view is built, so they match the
        // language active at that moment.
        sexStr = new String[]{getResources().getString(R.string.male), getResources().getString(R.string.female)};
        setDataFormat(null);

        initSexList();
        selectPosition(2, true);

        setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String data, int position) {

                // Only the index is passed on, not the text, so callers must map 0 and 1 back to a
                // sex themselves. When no listener is set, the change is dropped.
                if (sexSelectedListener != null) {
                    sexSelectedListener.onSexSelected(position);
                }
            }

        });

    }
    private void initSexList() {

        int num = sexStr.length;

        List<String> sexList = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            sexList.add(sexStr[i]);

        }
        setDataList(sexList);
    }

    public String[] getSexStr() {
        return sexStr;
    }

    public void setOnSexSelectedListener(OnSexSelectedListener sexSelectedListener) {
        this.sexSelectedListener = sexSelectedListener;
    }

    /**
     * Delegates with smooth scrolling turned on. The index is not checked against the two entries
     * here.
     */
    public void setSelectedSexPostion(int postion) {
        selectPosition(postion, true);
    }


    public void selectPosition(int position, boolean smoothScroll) {
        setSelectedItemPosition(position, smoothScroll);
    }


    public interface OnSexSelectedListener {

        void onSexSelected(int position);

    }


}
