/*
 * Shows the latest heart rate and body temperature in a card whose layout depends on whether a
 * health app package is installed. onResume rechecks installation, refreshes the relative-time
 * labels and registers this holder with SensorClient on a background thread. It asks for both data
 * types, including the last known values. onDataPoint posts each reading to the UI thread, where
 * it sets the value text and records and shows the reading's end time. onPause unregisters the
 * holder on a background thread. The last-update fields link the data callback to the next
 * resume's label refresh.
 */
package com.brirevan.plugin.personal.module.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevan.dataservice.api.domain.DataPoint;
import com.brirevan.dataservice.api.request.SensorRequest;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.widget.ThemeTextView;
import com.brirevan.plugin.personal.widget.theme.ThemeLongSolidSNButton;

import app.core.dataservice.client.SensorClient;
import app.session.listener.DataPointCallback;
import com.brirevan.common.util.DensityUtil;

import java.text.MessageFormat;
import java.text.NumberFormat;

/**
 * @description 个人中心健康数据holder（体温、心率）
 */

public class HealthHolder extends BaseViewHolder implements DataPointCallback{

    public static final String TAG = "per_plugin_HealthHolder";
    /**
     * Data type codes requested in onResume and matched in onDataPoint.
     */
    public static final int HEART_TYPE = 9;//心率
    public static final int TEMP_TYPE = 20;//体温
    /**
     * Field index passed to both getIntValue and getFloatValue.
     */
    public static final int INT_FIELD = 1;

    public ThemeTextView tvUpdateTempTime;//体温上次更新时间
    public ThemeTextView tvUpdateHeartTime;//心率上次更新时间
    public ThemeTextView tvHeartUnit;//心率单位
    public ThemeTextView tvTempUnit;//体温单位

    public TextView tvHeart;
    public TextView tvTemp;

    public ConstraintLayout gpNull;
    public ConstraintLayout gpData;

    public NumberFormat numberFormat;
    public SensorClient sensorClient;

    // 上次有效的体温时间
    public long lastUpdateTempTime;
    // 上次有效的心率时间
    public long lastUpdateHeartTime;


    public HealthHolder(Context context, ViewGroup root, int modelRes) {
        super(context, R.layout.item_health, root, modelRes);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        tvUpdateTempTime = itemView.findViewById(R.id.tv_update_temp_time);
        tvUpdateHeartTime = itemView.findViewById(R.id.tv_update_heart_time);
        tvHeartUnit = itemView.findViewById(R.id.tv_heart_unit);
        tvTempUnit = itemView.findViewById(R.id.tv_temp_unit);
        // Hidden until the first reading; updateTimeText returns early for hidden labels, so they
        // stay blank until then.
        tvUpdateTempTime.setVisibility(View.GONE);//默认隐藏
        tvUpdateHeartTime.setVisibility(View.GONE);//默认隐藏

        tvHeart = itemView.findViewById(R.id.tv_heart);
        tvTemp = itemView.findViewById(R.id.tv_temp);
        gpNull = itemView.findViewById(R.id.gp_null);
        gpData = itemView.findViewById(R.id.gp_data);

        // Placeholder text stays until a temperature reading arrives.
        tvTemp.setText(mContext.getResources().getString(R.string.null_data));
        itemView.findViewById(R.id.v_sub_item).setOnClickListener(v -> launcherHealthApp());
        ThemeLongSolidSNButton btn = itemView.findViewById(R.id.btn_null);
        btn.getTv().setTextSize(10);
        btn.getTv().setText(mContext.getResources().getString(R.string.start_measure));
        btn.setOnClickListener(v -> launcherHealthApp());
        sensorClient = new SensorClient(mContext);
        // Needs gpData and gpNull, which are looked up above.
        judgeInstalled();

        numberFormat = NumberFormat.getNumberInstance();
        // At most one fractional digit, using the default locale's separators: 37.48 gives "37.5"
        // and 36.0 gives "36".
        numberFormat.setMaximumFractionDigits(1);

        lastUpdateTempTime = System.currentTimeMillis();
        lastUpdateHeartTime = System.currentTimeMillis();
    }

    @Override
    public void requestDataInterval() {
    }

    @Override
    public void refreshData() {

    }

    //判断是否安装健康管理应用
    private void judgeInstalled(){
        boolean installed = PersonalUtil.isAppInstalled(mContext, "com.brirevan.healthcheck");
        // Installed shows the data group with a 145 dp item height; not installed shows the empty
        // group and button with 152 dp.
        ViewGroup.LayoutParams params = mVSubItem.getLayoutParams();
        if(installed){
            gpData.setVisibility(View.VISIBLE);//展示数据
            gpNull.setVisibility(View.GONE);
            params.height = DensityUtil.dp2px(mContext, 145f);
            mVSubItem.setLayoutParams(params);
        } else {
            gpData.setVisibility(View.GONE);//展示空
            gpNull.setVisibility(View.VISIBLE);
            params.height = DensityUtil.dp2px(mContext, 152f);
            mVSubItem.setLayoutParams(params);
        }
    }

    //跳转健康管理应用
    private void launcherHealthApp(){
        // Both the card click and the empty-state button open this activity.
        StartUtil.startActivity(mContext,
                "com.brirevan.healthcheck",
                "com.brirevan.healthcheck.activity.MainActivity",
                R.string.health);
    }

    //获取传给 view 里的时间文案
    private void updateTimeText(ThemeTextView tvTime, long lastUpTime) {
        if(tvTime.getVisibility() == View.GONE) {
            return;
        }

        StringBuilder strings = new StringBuilder();
        long currentTime = System.currentTimeMillis();
        // Integer division truncates, so 119 seconds counts as 1 minute.
        long minute = (currentTime - lastUpTime) / 1000 / 60;
        LogUtil.d(TAG, "updateTimeText: minute " + minute);
        //超过1天（1440分钟）的时候显示天
        if (minute > 24*60) {
            strings.append(MessageFormat.format(mContext.getString(R.string.pre_time_day),
                    String.valueOf(minute / 60 / 24)));
        } else if (minute > 60) {
            strings.append(MessageFormat.format(mContext.getString(R.string.pre_time_hour),
                    String.valueOf(minute / 60)));
        } else if(minute < 1){
            strings.append(mContext.getString(R.string.pre_time_just_now));
        } else {
            strings.append(MessageFormat.format(mContext.getString(R.string.pre_time_minute),
                    String.valueOf(minute)));
        }
        tvTime.setText(strings.toString());
    }

    // 接受数据时更新时间
    private void updateTimeTextWhenReceiverData(ThemeTextView tvTime, int type, long lastUpTime) {
        // The label must be visible first, otherwise the updateTimeText call below would return
        // without setting any text.
        if(tvTime.getVisibility() == View.GONE) {
            tvTime.setVisibility(View.VISIBLE);
        }

        // 根据数据类型记录更新时间
        if (TEMP_TYPE == type) {
            lastUpdateTempTime = lastUpTime;
            updateTimeText(tvTime, lastUpTime);
        } else if (HEART_TYPE == type) {
            lastUpdateHeartTime = lastUpTime;
            updateTimeText(tvTime, lastUpTime);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDataPoint(DataPoint dataPoint) {
        if (dataPoint == null) {
            return;
        }
        LogUtil.i(TAG, "onDataPoint() dataPoint = [" + dataPoint + "]");
        // post queues the update on the view's UI thread, so the views are changed there whatever
        // thread delivers the callback.
        tvHeart.post(new Runnable() {
            @Override
            public void run() {
                switch (dataPoint.getDataType2()){
                    case HEART_TYPE:
                        // Anchors the unit label's bottom to the value text's bottom once a value
                        // is shown.
                        ConstraintLayout.LayoutParams layoutParamsHeart = (ConstraintLayout.LayoutParams) tvHeartUnit.getLayoutParams();
                        layoutParamsHeart.bottomToBottom = R.id.tv_heart;
                        tvHeart.setText(String.valueOf(dataPoint.getIntValue(INT_FIELD)));
                        // The reading's end time becomes the stored update time that onResume uses
                        // to refresh the label.
                        updateTimeTextWhenReceiverData(tvUpdateHeartTime, HEART_TYPE, dataPoint.getEndTime());
                        break;
                    case TEMP_TYPE:
                        Float temp = dataPoint.getFloatValue(INT_FIELD);
                        ConstraintLayout.LayoutParams layoutParamsTemp= (ConstraintLayout.LayoutParams) tvTempUnit.getLayoutParams();
                        layoutParamsTemp.bottomToBottom = R.id.tv_temp;
                        tvTemp.setText(numberFormat.format(temp));
                        updateTimeTextWhenReceiverData(tvUpdateTempTime, TEMP_TYPE, dataPoint.getEndTime());
                        break;
                    default:
                        LogUtil.i(TAG, "数据异常");
                        break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters off the main thread, matching the background registration in onResume.
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                sensorClient.unregister(HealthHolder.this);
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on each resume, so the layout follows installs or removals since the holder
        // was paused.
        judgeInstalled();
        // Refreshes the relative times for time spent paused; labels still hidden are skipped.
        updateTimeText(tvUpdateHeartTime, lastUpdateHeartTime);
        updateTimeText(tvUpdateTempTime, lastUpdateTempTime);
        //在后台注册心率和体温数据监听，包含最近一次已知数据
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                SensorRequest build = new SensorRequest.Builder()
                        .addDataType(HEART_TYPE)
                        .addDataType(TEMP_TYPE)
                        .setIncludeLastKnown(true)
                        .build();
                sensorClient.register(build, HealthHolder.this );
            }
        });

    }

    @Override
    public String getTag() {
        return TAG;
    }

}
