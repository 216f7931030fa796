/*
 * Drives the focus card in a holder list: it binds the card's views, fetches focus data, and
 * switches between a content panel and an empty panel. Data arrives two ways. getList, run from
 * onGetDataList and requestDataInterval, pairs a network focus result with a total read from a
 * content provider. onRemoteChange reads seconds and a friend count from an intent bundle. Both
 * paths build a FocusData for showHaveData or fall back to showNoData. initView must run first,
 * since every path uses the views it binds, and taps open either the clock-theme or the rank
 * activity of the external app.
 */
package com.brirevan.plugin.personal.module.timemaster;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.manager.BaseTimeManagerHolder;
import com.brirevan.plugin.personal.serve.bean.FocusBean;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.widget.BaseItemViewController;
import com.brirevan.plugin.personal.widget.CircleBackgroundView;
import com.brirevan.plugin.personal.widget.CircleProgressView;
import com.brirevan.plugin.personal.widget.TimeManagerUtil;
import com.brirevan.plugin.personal.widget.theme.ThemeLongSolidSNButton;

import com.brirevan.plugin.personal.util.PersonalUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TimeMasterHolder extends BaseTimeManagerHolder {

    public final String TAG = "per_plugin_TimeMasterHolder";
    public BaseItemViewController contentController;
    public ViewGroup mRlContent;
    public ThemeLongSolidSNButton tlsButton;
    public RelativeLayout rlClick;
    public LinearLayout llEmpty;
    public ConstraintLayout cslContent;

    //内容视图
    public TextView total;//总时长
    public CircleBackgroundView circleBackgroundView;
    public CircleProgressView circleProgressView;

    public TimeMasterHolder(Context context, ViewGroup parent) {
        super(context,R.layout.item_time_master,parent);
    }

    /**
     * Both onNext and onError clear the base holder's isRequesting flag, so a failed request does
     * not leave it set.
     */
    private void getList(){
        PersonalPluginHttpProx.getFocusTime()
                .map(new Func1<FocusBean, Pair<FocusBean,String>>() {
                    @Override
                    public Pair<FocusBean,String> call(FocusBean bean) {
                        // The network result is used only for its friend count; the displayed
                        // total comes from the first column of the first row this provider query
                        // returns.
                        Uri uri = Uri.parse("content://org.brirevan.timemanager.TimeManagerContentProvider/clock");
                        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
                        // Stays "0" when the cursor is null or has no rows, which onNext treats as
                        // no data.
                        String second = "0";
                        if (cursor == null) {
                            LogUtil.e(TAG,"cursor==null");
                        } else {
                            if (cursor.moveToFirst()) {
                                second = cursor.getString(0);
                            }
                            // The cursor is closed whether or not it had a row, after its single
                            // value has been read.
                            cursor.close();
                        }
                        return new Pair<>(bean,second);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<FocusBean,String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from the request, or from the provider query inside map, lands
                        // here and shows the empty panel.
                        isRequesting = false;
                        showNoData();
                        LogUtil.e(TAG,e);
                    }

                    @Override
                    public void onNext(Pair<FocusBean,String> pair) {
                        isRequesting = false;
                        String second = pair.second;//分钟数
                        FocusBean bean = pair.first;
                        // For example, a provider value of "25" with a bean reporting 3 friends
                        // gives total "25" and surpassFriend 3. A null bean keeps the total and
                        // uses 0 friends.
                        if ("0".equals(second)){
                            showNoData();
                        } else {
                            FocusData data = new FocusData();
                            data.setTotalTime(second);
                            data.setSurpassFriend(bean != null ? bean.getSurpassFriend() : 0);
                            showHaveData(data);
                        }
                    }
                });
    }

    /**
     * Only the total time is written to the view; the friend count carried in data is not
     * displayed by this holder.
     */
    private void showHaveData(FocusData data){
        if (data == null){
            showNoData();
        }else {
            llEmpty.setVisibility(View.GONE);
            cslContent.setVisibility(View.VISIBLE);
            total.setText(data.getTotalTime());
            circleBackgroundView.setRunning(true);
        }
    }

    private void showNoData(){
        llEmpty.setVisibility(View.VISIBLE);
        cslContent.setVisibility(View.GONE);
    }

    /**
     * 启动时光管家
     */
    private void startActivity() {
        if (!PersonalUtil.isAppInstalled(mContext, "com.brirevan.timemanager")) {
            StartUtil.showNoInstallDialog(mContext, "com.brirevan.timemanager", R.string.str_time_master);
            return;
        }
        StartUtil.startActivity(mContext, "com.brirevan.timemanager",
                "com.brirevan.timemanager.activity.ClockThemeActivity", R.string.str_time_master);

        // The usage event is recorded only after an installed-app launch, never after the dialog.
        PerShowBehavior.qchTomatoClockActive();
    }

    /**
     * Same install check and usage event as startActivity, but it opens the rank activity; it is
     * wired to the rl_click area.
     */
    private void startRankActivity(){
        if (!PersonalUtil.isAppInstalled(mContext, "com.brirevan.timemanager")) {
            StartUtil.showNoInstallDialog(mContext, "com.brirevan.timemanager", R.string.str_time_master);
            return;
        }
        StartUtil.startActivity(mContext, "com.brirevan.timemanager",
                "com.brirevan.timemanager.activity.TomatoRankActivity", R.string.str_time_master);
        PerShowBehavior.qchTomatoClockActive();
    }

    @Override
    public String getFreshAction() {
        return "com.brirevan.timemanager.focus.action";
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void initView() {
        mRlContent = itemView.findViewById(R.id.v_sub_item);
        tlsButton = itemView.findViewById(R.id.tls_button);
        // Unlike the empty controller, this button's label is sized 10 and coloured white in code.
        tlsButton.getTv().setTextSize(10);
        tlsButton.getTv().setTextColor(mContext.getResources().getColor(R.color.color_white));
        tlsButton.getTv().setText(mContext.getString(R.string.start_focus));
        rlClick = itemView.findViewById(R.id.rl_click);
        // The rank area leads to one screen of the app, while the content area and its button lead
        // to another.
        rlClick.setOnClickListener(v->startRankActivity());
        mRlContent.setOnClickListener(v->startActivity());
        tlsButton.setOnClickListener(v->startActivity());
        //内容视图
        total = itemView.findViewById(R.id.item_focus_total_minute);
        circleBackgroundView = itemView.findViewById(R.id.item_focus_circle_background);
        circleProgressView = itemView.findViewById(R.id.item_focus_progress);
        circleProgressView.setRadiusCallback(circleBackgroundView);
        // Same fixed 72dp radius as FocusController, converted to pixels and truncated, for
        // example 144 px at density 2.0.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, mContext.getResources().getDisplayMetrics());
        circleBackgroundView.onRadius(px);
        llEmpty = itemView.findViewById(R.id.ll_empty);
        cslContent = itemView.findViewById(R.id.cls_content);
        // The base class's initView runs only after every field above is bound.
        super.initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetDataList() {
        getList();
    }

    @Override
    public void onPause() {
        circleBackgroundView.setRunning(false);
        super.onPause();
    }

    @Override
    public void onRemoteChange(Intent intent) {
        // A missing intent or bundle counts as no data, rather than leaving the previous values on
        // screen.
        if (intent == null) {
            showNoData();
            return;
        }
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle == null) {
            showNoData();
            return;
        }
        int second = bundle.getInt("second", -1);
        int passFriend = bundle.getInt("passFriend", -1);//passFriend默认值-1
        // -1 marks a missing key, so both extras must be present. A real value of -1 would also be
        // treated as missing.
        if (second != -1 && passFriend != -1) {
            LogUtil.d(TAG, "second="+ second+",passFriend = "+passFriend);
            // The cast makes this float division, so 150 seconds gives 2.5 minutes rather than 2.
            // The text shown is whatever TimeManagerUtil.addOne returns for that value.
            String total = String.valueOf(TimeManagerUtil.addOne((float) second / 60));
            FocusData data = new FocusData();
            data.setTotalTime(total);
            data.setSurpassFriend(passFriend);
            showHaveData(data);
        } else {
            showNoData();
        }
    }

    @Override
    public void onResume() {
        circleBackgroundView.setRunning(true);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onTimeManagerUninstall() {
        showNoData();
    }

    @Override
    public void refreshData() {

        // Only logs; fetching is done by onGetDataList and requestDataInterval, which both run
        // getList.
        LogUtil.d(TAG,"refreshData");
    }

    @Override
    public void requestDataInterval() {
        getList();
    }
}
