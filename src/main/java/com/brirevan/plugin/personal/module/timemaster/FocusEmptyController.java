/*
 * Shows the empty focus card with a single start button. Tapping it launches the external app's
 * clock-theme activity, or shows a not-installed dialog when that package is missing. Unlike the
 * filled card, it records no usage event and has no data to bind.
 */
package com.brirevan.plugin.personal.module.timemaster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.widget.BaseItemViewController;
import com.brirevan.plugin.personal.widget.theme.ThemeLongSolidButton;

import com.brirevan.plugin.personal.util.PersonalUtil;

public class FocusEmptyController extends BaseItemViewController implements View.OnClickListener {

    public FocusEmptyController(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // The listener is set only on the start button found in onFindView, and that button is
        // matched here by its resource id.
        if (v.getId() == R.id.item_clock_empty_button){
            if (!PersonalUtil.isAppInstalled(context, "com.brirevan.timemanager")) {
                StartUtil.showNoInstallDialog(context, "com.brirevan.timemanager", R.string.str_time_master);
                return;
            }
            StartUtil.startActivity(context, "com.brirevan.timemanager",
                    "com.brirevan.timemanager.activity.ClockThemeActivity", R.string.str_time_master);
        }
    }

    @Override
    public View onCreateView(ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_clock_empty, parent, false);
    }

    @Override
    public void onFindView(View view) {
        ThemeLongSolidButton button = view.findViewById(R.id.item_clock_empty_button);
        button.getTv().setTextSize(13);
        button.getTv().setText(R.string.start_focus);
        button.setOnClickListener(this);
    }

    /**
     * The empty card has no data to bind, so showing it needs no work.
     */
    @Override
    public void onShow() {
        //nothing
    }

}
