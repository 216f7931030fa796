/*
 * Shows the real name passed in, or "not set" when none is given, with a tip that the name cannot
 * be edited on this screen.
 */
package com.brirevan.business.personalcenter.module.realname;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import personalcenter.R;

/**
 * Shows the real name ({@code jump_real_name_app}); it is changed in the parents' app only.
 */
public class RealNameActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        String realName = getIntent().getStringExtra("jump_real_name_app");
        TextView nameView = findViewById(R.id.tv_real_name);
        // Null or empty shows the not_set text; otherwise the name is put into the info_real_name
        // format.
        nameView.setText(TextUtils.isEmpty(realName) ? getString(R.string.not_set) : getString(R.string.info_real_name, realName));
        TextView tipView = findViewById(R.id.tv_real_name_tip);
        tipView.setText(R.string.string_change_real_name_tip);
    }
}
