/*
 * Shows a title and a fixed text explaining what the personal center is for.
 */
package com.brirevan.business.personalcenter.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import personalcenter.R;

/**
 * What the personal center is for.
 */
public class AboutPersonalCenterActivity extends Activity {

    /**
     * Convenience launcher; any Context works, but a non-activity context needs its own new-task
     * flag.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutPersonalCenterActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_personal_center);
        TextView title = findViewById(R.id.tv_about_title);
        // The about_settings format gets the personal app name inserted in its placeholder.
        title.setText(String.format(getString(R.string.about_settings), getString(R.string.app_name_personal)));
        TextView content = findViewById(R.id.tv_about_content);
        content.setText(R.string.about_personal_center_content);
    }
}
