/*
 * Shows a filled focus card. onFindView binds the total text, the friend-comparison text and two
 * circle views, and onShow fills them from the FocusData passed to setData. The host must call
 * onFindView before onShow, onPause or onResume, and should call setData before onShow, which does
 * nothing while data is null. Tapping the continue button checks that the external app's package
 * is installed, then launches its clock-theme activity and records a usage event. The pause and
 * resume hooks turn the background circle's running state off and on.
 */
package com.brirevan.plugin.personal.module.timemaster;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.util.IData;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.widget.BaseItemViewController;
import com.brirevan.plugin.personal.widget.CircleBackgroundView;
import com.brirevan.plugin.personal.widget.CircleProgressView;

import com.brirevan.plugin.personal.util.PersonalUtil;

public class FocusController extends BaseItemViewController implements IData<FocusData>, View.OnClickListener {

    public FocusData data;

    public TextView total;
    public TextView passFriend;
    public View button;
    public CircleBackgroundView circleBackgroundView;
    public CircleProgressView circleProgressView;

    public FocusController(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Only the continue button has this controller as its listener, so other ids fall through
        // with no effect.
        if (v.getId() == button.getId()){
            // Without the app, a not-installed dialog is shown, and the return skips both the
            // launch and the usage event.
            if (!PersonalUtil.isAppInstalled(context, "com.brirevan.timemanager")) {
                StartUtil.showNoInstallDialog(context, "com.brirevan.timemanager", R.string.str_time_master);
                return;
            }
            StartUtil.startActivity(context, "com.brirevan.timemanager",
                    "com.brirevan.timemanager.activity.ClockThemeActivity", R.string.str_time_master);
            PerShowBehavior.qchTomatoClockActive();
        }
    }

    @Override
    public View onCreateView(ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_focus, parent, false);
    }

    @Override
    public void onFindView(View view) {
        // Outline clipping exists only from API 21, so older devices keep unclipped corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            view.setClipToOutline(true);
        }
        total = view.findViewById(R.id.item_focus_total_minute);
        passFriend = view.findViewById(R.id.item_focus_friend);
        button = view.findViewById(R.id.item_focus_continue_bg);
        button.setOnClickListener(this);
        circleBackgroundView = view.findViewById(R.id.item_focus_circle_background);
        circleProgressView = view.findViewById(R.id.item_focus_progress);
        // The background view becomes the progress view's radius callback, and then gets a fixed
        // 72dp radius converted for the screen density. For example, 72 × 3.0 gives 216 px on a
        // density-3 screen, and the int cast truncates any fraction.
        circleProgressView.setRadiusCallback(circleBackgroundView);
        int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, context.getResources().getDisplayMetrics());
        circleBackgroundView.onRadius(px);
    }

    @Override
    public void onPause() {
        // Guards against a pause arriving before onFindView has bound the views.
        if (circleBackgroundView == null) return;
        circleBackgroundView.setRunning(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        if (circleBackgroundView == null) return;
        circleBackgroundView.setRunning(true);
        super.onResume();
    }

    @Override
    public void onShow() {
        if (data == null) return;
        total.setText(data.getTotalTime());
        passFriend.setText(String.format(context.getString(R.string.focus_compare_friend), data.getSurpassFriend()));
        circleBackgroundView.setRunning(true);
    }

    @Override
    public FocusData getData() {
        return data;
    }

    @Override
    public void setData(FocusData data) {
        this.data = data;
    }
}
