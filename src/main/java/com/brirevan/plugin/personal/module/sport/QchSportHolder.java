/*
 * Shows today's step count, calorie total and exercise duration as text and as a three-part
 * progress ring. The counts come from the sport summary content provider and the goals come from
 * an HTTP request for the current watch. loadOverview builds the combined bean on an io thread,
 * and getOverview draws it on the main thread; requestDataInterval and onResume both use this
 * pair. The broadcast receiver registered from initView only raises updateFromBroadcast, so the
 * reload waits for the next onResume. Returning from the launched sport app re-reads only the
 * local counts into the existing overviewBean, which is written on io threads and read on the main
 * thread.
 */
package com.brirevan.plugin.personal.module.sport;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.bigdata.collector.utils.DateFormatUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.serve.bean.DateWatchIdDto;
import com.brirevan.plugin.personal.serve.bean.OverviewBean;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.util.WatchUtil;

import app.info.AccountInfoUtil;
import app.util3.BroadcastReceiverHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.MessageFormat;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.util.ActionSubscriber;
import rx.schedulers.Schedulers;

public class QchSportHolder extends BaseViewHolder {
    public final String TAG = "per_plugin_QchSportHolder";

    /**
     * Fallback targets that updateThreeCircleProgress(OverviewBean) uses when the matching goal in
     * the bean is 0.
     */
    public final int DEFAULT_STEP_GOAL = 8000;
    public final int DEFAULT_CALORIE_GOAL = 300;
    public final int DEFAULT_DURATION_GOAL = 60;

    public CircleProportionView sportProgress;
    public TextView tvCalorie;
    public TextView tvTime;
    public TextView tvStep;
    /**
     * Set when the ring is tapped and cleared in onResume, which then refreshes only the local
     * counts.
     */
    public boolean hasLaunchSport;
    /**
     * Set by the receiver. onResume checks it before hasLaunchSport, so a broadcast wins and
     * triggers a full local-plus-remote reload.
     */
    public boolean updateFromBroadcast;

    public BroadcastReceiver sportUpdateReceiver;

    /**
     * Shared result: each loadOverview call replaces it, it may be null if the provider query
     * returned no cursor, and the local-only refresh patches it in place.
     */
    public OverviewBean overviewBean;

    public QchSportHolder(Context context, ViewGroup parent) {
        super(context, R.layout.item_qch_sport, parent, 0);
    }

    @Override
    public void initView() {
        // Disk caching is off and a placeholder shows until the avatar loads; Glide is bound to
        // the application context, so the request follows the application lifecycle rather than a
        // screen.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(com.brirevan.plugin.personal.R.drawable.default_custom_default);
        Glide.with(mContext.getApplicationContext())
                .load(AccountInfoUtil.getAvatarUrl(mContext))
                .apply(requestOptions)
                .into((ImageView) itemView.findViewById(R.id.iv_avatar));

        tvCalorie = itemView.findViewById(R.id.tv_calorie);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvStep = itemView.findViewById(R.id.tv_step);
        sportProgress = itemView.findViewById(R.id.sport_progress);
        // Tapping the ring launches the sport app and records hasLaunchSport, so the next onResume
        // redraws with fresh local counts.
        sportProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳锻炼
                launcherSportApp();

                PerShowBehavior.perShowEnterSport(mMainViewType);
            }
        });

        initData();
    }

    /**
     * Registers the update receiver; registerReceiver ignores repeat calls, so running initView
     * again does not register a second receiver.
     */
    private void initData() {
        registerReceiver();
    }

    /**
     * Nothing runs until something subscribes. The callable stores the provider result in the
     * field. The map step then ignores its argument, blocks on the HTTP goal request and copies
     * the three goals onto the field, creating a zero bean if the provider gave none. An exception
     * in either step reaches the subscriber's error action.
     */
    public Observable<OverviewBean> loadOverview() {
        return Observable.fromCallable(new Callable<OverviewBean>() {
            @Override
            public OverviewBean call() throws Exception {
                // 系统数据锻炼时长， 锻炼热量， 步数
                overviewBean = queryOverviewBean();
                return overviewBean;
            }
        }).map(new Func1<OverviewBean, OverviewBean>() {
            @Override
            public OverviewBean call(OverviewBean overviewBean) {
                String watchId = WatchUtil.getWatchId();
                // This call can run on the io scheduler because toBlocking().first() waits for the
                // response; the date is today's, in yyyy-MM-dd form.
                OverviewBean remoteOverview = PersonalPluginHttpProx.queryWatchSportProfile(
                        new DateWatchIdDto(DateFormatUtil.format("yyyy-MM-dd", System.currentTimeMillis()), watchId)).toBlocking().first();

                // Covers a null cursor in queryOverviewBean, so the goals are still kept, with
                // zero counts.
                if (QchSportHolder.this.overviewBean == null) {
                    QchSportHolder.this.overviewBean = new OverviewBean(0, 0, 0);
                }
                // 目标步数， 热量，时长
                QchSportHolder.this.overviewBean.setCalorieGoal(remoteOverview.getCalorieGoal());
                QchSportHolder.this.overviewBean.setDurationGoal(remoteOverview.getDurationGoal());
                QchSportHolder.this.overviewBean.setStepCountGoal(remoteOverview.getStepCountGoal());

                return QchSportHolder.this.overviewBean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes to the given observable. On success it reloads the avatar and draws the counts;
     * the error and completion actions both clear isRequesting.
     */
    private void getOverview(Observable<OverviewBean> requestObservable) {
        ActionSubscriber<OverviewBean> actionSubscriber = new ActionSubscriber<OverviewBean>(
                new Action1<OverviewBean>() {
                    @Override
                    public void call(OverviewBean overviewBean) {
                        LogUtil.i(TAG, "call() overviewBean = [" + overviewBean + "]");

                        // 接口返回成功之后再请求头像地址
                        ImageView avatar = (ImageView) itemView.findViewById(com.brirevan.plugin.personal.R.id.iv_avatar);
                        // Clearing the view's request and the whole memory cache, with disk
                        // caching off, makes the avatar URL load again instead of coming from the
                        // cache.
                        Glide.with(mContext.getApplicationContext()).clear(avatar);
                        Glide.get(mContext.getApplicationContext()).clearMemory();
                        // 默认头像占位
                        RequestOptions requestOptions = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE).
                                        placeholder(com.brirevan.plugin.personal.R.drawable.default_custom_default);
                        Glide.with(mContext.getApplicationContext())
                                .load(AccountInfoUtil.getAvatarUrl(mContext)).apply(requestOptions).into(avatar);
                        updateThreeCircleProgress(overviewBean);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //一些异常处理
                        LogUtil.e(TAG, "requestDataInterval()", throwable);
                        isRequesting = false; // 未完成请求置空
                    }
                }, new Action0() {
            @Override
            public void call() {
                isRequesting = false;
            }
        });

        requestObservable.subscribe(actionSubscriber);
    }

    /**
     * Sets mMinRequestInterval before delegating to the base request logic: 30 s while
     * SystemClock.elapsedRealtime() is under five minutes since boot, and 10 min after that. For
     * example, 3 min after boot gives 30000 ms and 20 min gives 600000 ms.
     */
    @Override
    public void requestData() {
        // 开机5分钟内请求间隔为半分钟，否则为10分钟
        if (SystemClock.elapsedRealtime() < TimeUnit.MINUTES.toMillis(5) ) {
            mMinRequestInterval = TimeUnit.SECONDS.toMillis(30);
        } else {
            mMinRequestInterval = TimeUnit.MINUTES.toMillis(10);
        }
        super.requestData();
    }

    @Override
    public void requestDataInterval() {
        getOverview(loadOverview());
    }

    @Override
    public void refreshData() {
        // 监听广播机制刷新
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The broadcast flag takes priority. The local-only path needs overviewBean to be loaded
        // already, because it patches that object. Each flag is cleared once used, so one event
        // causes one refresh.
        if (updateFromBroadcast) {
            getOverview(loadOverview());
            updateFromBroadcast = false;
        } else if (overviewBean != null && hasLaunchSport) {
            // 立即刷新本地三环数据
            hasLaunchSport = false;
            updateThreeCircleProgress();
        } else {
            LogUtil.d(TAG, "三环卡片还没初始化或者当前没有点击过三环，不主动刷新本地数据");
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Reads the first row of item 1 from the sport summary provider. It returns null when the
     * resolver gives no cursor, and a bean of zeros when the cursor has no rows.
     * Try-with-resources closes the cursor on every path, including the early return.
     */
    private OverviewBean queryOverviewBean() {
        ContentResolver contentResolver = mContext.getContentResolver();
        String[] projection = new String[]{
                "stepRecord",
                "sportTimes",
                "calories"};
        int duration = 0;
        int calorie = 0;
        int step = 0;
        try (Cursor cursor = contentResolver.query(Uri.parse("content://org.brirevan.sportsummary/item/1"),
                projection, null, null, null)) {

            if (cursor == null) {
                return null;
            }

            if (cursor.moveToFirst()) {// 移动至第一行
                step = cursor.getInt(cursor.getColumnIndex(projection[0]));
                duration = cursor.getInt(cursor.getColumnIndex(projection[1]));
                calorie = cursor.getInt(cursor.getColumnIndex(projection[2]));
            }
        }
        // Arguments go in duration, calorie, step order, which differs from the projection's step,
        // time, calorie order.
        return new OverviewBean(duration, calorie, step);
    }

    private void launcherSportApp() {
        // The flag is set before the activity starts, so it is already true when this screen
        // pauses and resumes.
        hasLaunchSport = true;
        // 启动手表锻炼app
        StartUtil.startActivity(mContext, "org.brirevan.sport", "org.brirevan.sport.LaunchActivity", R.string.str_sport);
    }

    /**
     * 更新本地三个进度
     */
    private void updateThreeCircleProgress() {
        // Re-reads only the provider values off the main thread and copies them into the existing
        // field, keeping the goals from the last remote load. The lambda parameter shadows the
        // field, hence the explicit QchSportHolder.this. A null result leaves the display
        // unchanged.
        Observable.fromCallable(new Callable<OverviewBean>() {
            @Override
            public OverviewBean call() throws Exception {
                // 系统本日锻炼数据
                return queryOverviewBean();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(overviewBean -> {
                    if (overviewBean == null) {
                        LogUtil.d(TAG, "不存在本地数据，不做更新");
                        return;
                    }
                    // 更新到配置上
                    QchSportHolder.this.overviewBean.setStepNumber(overviewBean.getStepNumber());
                    QchSportHolder.this.overviewBean.setDuration(overviewBean.getDuration());
                    QchSportHolder.this.overviewBean.setCalorie(overviewBean.getCalorie());
                    updateThreeCircleProgress(QchSportHolder.this.overviewBean);
                }, this::onUpdateError);
    }

    public void onUpdateError(Throwable throwable) {
        LogUtil.d(TAG, "更新本地数据失败：", throwable);
    }

    /**
     * Puts the three counts into formatted strings, then turns each into a fraction of its goal.
     * Example: 6000 steps with a step goal of 0 uses 8000 and gives 0.75; 400 kcal against a goal
     * of 300 is capped at 1.0.
     */
    private void updateThreeCircleProgress(OverviewBean overviewBean) {
        int step = overviewBean.getStepNumber();
        int calorie = overviewBean.getCalorie();
        int time = overviewBean.getDuration();
        // 步数进度
        tvStep.setText(MessageFormat.format(
                mContext.getString(R.string.sport_step),
                String.valueOf(step)));
        // 卡路里进度
        tvCalorie.setText(MessageFormat.format(
                mContext.getString(R.string.sport_calorie),
                String.valueOf(calorie)));
        // 时长进度
        tvTime.setText(MessageFormat.format(
                mContext.getString(R.string.sport_time),
                String.valueOf(time)));

        int stepTarget = overviewBean.getStepCountGoal() == 0 ? DEFAULT_STEP_GOAL : overviewBean.getStepCountGoal();
        int calorieTarget = overviewBean.getCalorieGoal() == 0 ? DEFAULT_CALORIE_GOAL : overviewBean.getCalorieGoal();
        int timeTarget = overviewBean.getDurationGoal() == 0 ? DEFAULT_DURATION_GOAL : overviewBean.getDurationGoal();

        // 步数，卡路里，时长
        float stepProgress = getProgress(step, stepTarget);
        float calorieProgress = getProgress(calorie, calorieTarget);
        float timeProgress = getProgress(time, timeTarget);

        // The fractions are passed in step, calorie, duration order; the two trailing numbers are
        // passed as they stand.
        sportProgress.setProcess(stepProgress, calorieProgress, timeProgress, 500,
                1000);
    }


    /**
     * Creates and registers one receiver for action_update_sport_data. The null check turns repeat
     * calls into no-ops until unregisterReceiver clears the field. The receiver only sets a flag
     * and leaves the reload to onResume.
     */
    private void registerReceiver() {
        // 避免出现重复创建
        if (sportUpdateReceiver != null) {
            return;
        }
        sportUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.d(TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if ("action_update_sport_data".equals(action)) {
                    updateFromBroadcast = true;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_update_sport_data");
        LogUtil.d(TAG, "广播注册:" + "sportUpdateReceiver = " + sportUpdateReceiver);
        BroadcastReceiverHelper.register(mContext, sportUpdateReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        if (sportUpdateReceiver == null) {
            return;
        }
        BroadcastReceiverHelper.unregister(mContext, sportUpdateReceiver);
        // Clearing the field lets a later registerReceiver create a new receiver.
        sportUpdateReceiver = null;
    }

    /**
     * Returns cur/target with cur capped at target, so the result is at most 1; a target of 0
     * returns 0 instead of dividing by zero. Example: getProgress(4000, 8000) = 0.5 and
     * getProgress(9000, 8000) = 1.0.
     */
    public float getProgress(int cur, int target) {
        return target == 0 ? 0.0f : (float) (cur > target ? target : cur) / target;
    }
}
