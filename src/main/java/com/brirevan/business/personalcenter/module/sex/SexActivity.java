/*
 * Shows a sex picker wheel set to the value passed in, and returns the value the wheel last
 * reported once the user confirms.
 */
package com.brirevan.business.personalcenter.module.sex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirevan.business.personalcenter.util.datepicker.sex.SexPickerWheel;
import com.brirevan.ui.widget.button.LongSolidButton;

import personalcenter.R;

/**
 * Picks the sex (0 boy, 1 girl) starting from {@code jump_sex_app}; returns it as
 * {@code xtc_update_sex}.
 */
public class SexActivity extends Activity {

    public SexPickerWheel sexPicker;
    /**
     * Changes only through the wheel's selection callback, and holds 0 until that callback runs.
     */
    public int selectedSex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex);
        sexPicker = findViewById(R.id.spw_sex);
        sexPicker.setOnSexSelectedListener(position -> selectedSex = position);
        // A missing extra starts the wheel at 0.
        sexPicker.setSelectedSexPostion(getIntent().getIntExtra("jump_sex_app", 0));
        LongSolidButton sureButton = findViewById(R.id.btn_sex_sure);
        sureButton.getTv().setText(R.string.sure);
        sureButton.setOnClickListener(v -> {
            // Always returns RESULT_OK with the current selectedSex.
            setResult(RESULT_OK, new Intent().putExtra("xtc_update_sex", selectedSex));
            finish();
        });
    }
}
