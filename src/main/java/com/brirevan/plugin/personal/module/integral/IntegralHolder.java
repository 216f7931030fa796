/*
 * Binds the points card of the personal page: it shows the account's points total and up to two
 * scrolling description lines from mPersonalInfoAllResp, and runs a once-a-day box. Tapping the
 * box either sends the user to the grade screen or uploads an open-box task. A successful upload
 * adds a random score locally and shows a timed dialog that marks the box opened when it ends.
 * lastSignDate, fetched through GradeManager and compared with today's day of year, decides the
 * box state. A listener registered with IntegralChangeManager keeps the total in sync; onDestroy
 * removes it, and theme changes restyle the background and label colours.
 */
package com.brirevan.plugin.personal.module.integral;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.httplib.okhttp.WatchHttpResultException;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bean.GradeInfo;
import com.brirevan.plugin.personal.bean.IntegralChangeBean;
import com.brirevan.plugin.personal.bean.RandomScoreBean;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.listenter.IOnChangeListener;
import com.brirevan.plugin.personal.listenter.PluginGlideRequestListener;
import com.brirevan.plugin.personal.manager.GradeManager;
import com.brirevan.plugin.personal.manager.IntegralChangeManager;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.serve.bean.req.UploadOpenBoxResultBean;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.serve.bean.resp.RespAccountIntegral;
import com.brirevan.plugin.personal.serve.bean.resp.RespAccountIntegrallevelDetail;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.ClickUtils;
import com.brirevan.plugin.personal.util.GradeDialogUtil;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.SpUtils;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.plugin.personal.util.UiBgUtil;
import com.brirevan.plugin.personal.util.grade.GradeScoreUtil;
import com.brirevan.plugin.personal.widget.BgMarqueeTextView;
import com.brirevan.plugin.personal.widget.dialog.BoxOpenDialog;
import com.brirevan.themelib.client.LauncherThemeApiDecrypt;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 积分 item
 */
public class IntegralHolder extends BaseViewHolder {

    /**
     * Server code checked in openBox's error handler; a WatchHttpResultException with this code
     * shows the can't-open toast instead of the generic network error.
     */
    public static final String CODE_WATCH_SIGN_NOT_ALLOWED = "108003";

    public static final int SUCCESS = 1;

    public final String TAG = "per_plugin_IntegralHolder";

    public GradeManager mGradeManager;

    public TextView mTvMyIntegral;
    public BgMarqueeTextView mTvIntegralDec1;
    public BgMarqueeTextView mTvIntegralDec2;
    public ImageView mIvBoxBg;
    public ImageView mIvBox;
    public ImageView mIvIntegral;

    /**
     * Day-of-year value from GradeInfo, compared with Calendar.DAY_OF_YEAR. It is null before the
     * first fetch or after a failed one, and the click handler then opens the grade screen instead
     * of the box.
     */
    public Integer lastSignDate; // 上次打开宝箱时间
    /**
     * Set while the open-box dialog is showing and cleared in its whenTimeIsUp callback.
     */
    public BoxOpenDialog mBoxOpenDialog;

    /**
     * Last list rendered by showIntegralDec, kept to skip re-binding the same list object.
     */
    public List<RespAccountIntegrallevelDetail> mRespAccountIntegrallevelDetails;
    /**
     * Created once and reused, so onDestroy removes the same instance that
     * addIntegralChangeListener registered.
     */
    public IOnChangeListener mIOnChangeListener;

    /**
     * Set when a tap sends the user to the grade screen; onResume consumes it to request fresh
     * data once on return.
     */
    public boolean isNeedRefresh = false;

    public IntegralHolder(Context context, ViewGroup parent, int mainViewType) {
        super(context, R.layout.item_integral, parent, mainViewType);
    }

    @Override
    public void initView() {
        mTvMyIntegral = itemView.findViewById(R.id.tv_my_integral);
        mTvIntegralDec1 = itemView.findViewById(R.id.tv_integral_dec1);
        mTvIntegralDec2 = itemView.findViewById(R.id.tv_integral_dec2);
        mIvBoxBg = itemView.findViewById(R.id.iv_box_bg);
        mIvBox = itemView.findViewById(R.id.iv_box);
        mIvIntegral = itemView.findViewById(R.id.iv_integral);

        // mGradeManager is assigned after the listeners are attached; it is only read inside click
        // and change callbacks, not while they are being registered.
        initListener();
        initData();
    }

    @Override
    public void refreshData() {
        // setIntegralView reads mPersonalInfoAllResp without its own null check, so this guard
        // must stay before it.
        if (mPersonalInfoAllResp == null) {
            return;
        }
        setIntegralView();
        showIntegralDec(mPersonalInfoAllResp.getAccountIntegrallevel());
    }

    private void initData() {
        mGradeManager = GradeManager.getInstance();
    }

    private void initListener() {
        // On a friend's page neither the box click nor the points change listener is registered.
        if (isFriendMain()) {
            LogUtil.d(TAG, "好友无点击事件");
            return;
        }

        mIvBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    LogUtil.w(TAG, "mIvBox click too fast");
                    return;
                }
                // Without a known sign date, or when the grade app package is not whitelisted, the
                // tap opens the grade screen. The request time is reset to 0, and isNeedRefresh
                // makes onResume reload on return.
                if (lastSignDate == null || !PersonalUtil.isAppInWhiteList(mContext, "org.brirevan.grade")) {
                    setLastRequestTime(0);
                    isNeedRefresh = true;
                    //打开积分界面
                    StartUtil.startActivity(mContext, "org.brirevan.grade",
                            "org.brirevan.grade.module.grade.view.GradeActivity", R.string.str_grade);
                    return;
                }

                // Selected state is set by updateBoxState(true), which marks today's box as
                // already opened.
                if (mIvBox.isSelected()) {
                    LogUtil.d(TAG, "宝箱开过了");
                    ToastUtil.showShortCover(mContext, R.string.box_already_open_tip);
                    return;
                }
                PerShowBehavior.perShowOpenBox(mMainViewType);
                openBox();
            }
        });

        addIntegralChangeListener();
    }

    private void addIntegralChangeListener() {
        if (mIOnChangeListener == null) {
            // The view update is posted to the UI thread, while requestDataInterval is called
            // directly on the callback's thread to refresh the box state.
            mIOnChangeListener = new IOnChangeListener<IntegralChangeBean>() {
                @Override
                public void onChange(final IntegralChangeBean bean) {
                    HandlerUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            dealIntegralChange(bean);
                        }
                    });
                    requestDataInterval();
                }
            };
        }
        IntegralChangeManager.getInstance().addOnChangeListener(mIOnChangeListener);
    }

    private void openBox() {
        //一个宝箱随机的积分
        final long timestamp = System.currentTimeMillis() / 1000;
        final RandomScoreBean randomScoreBean = GradeScoreUtil.getSignScore(mContext, timestamp);
        PersonalPluginHttpProx.uploadOpenBoxTask(timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadOpenBoxResultBean>() {
                    @Override
                    public void call(UploadOpenBoxResultBean resultBean) {
                        // The score is shown and handed to GradeManager only after the server
                        // accepts the upload; on error the local total and box state stay
                        // unchanged.
                        showOpenBoxAnim(randomScoreBean);
                        mGradeManager.openBox(randomScoreBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        LogUtil.e(TAG, "openBox #error: ", error);
                        // For example, a WatchHttpResultException whose serverCode() is "108003"
                        // shows can_not_open; a timeout or any other code shows network_error.
                        if (error instanceof WatchHttpResultException
                                && Objects.equals(((WatchHttpResultException) error).serverCode(), CODE_WATCH_SIGN_NOT_ALLOWED)) {
                            ToastUtil.showShort(mContext, mContext.getString(R.string.can_not_open));
                        } else {
                            ToastUtil.showShort(mContext, mContext.getString(R.string.network_error));
                        }
                    }
                });
    }

    private void showOpenBoxAnim(final RandomScoreBean randomScoreBean) {
        // Only the in-memory total changes here; the text view is redrawn when the dialog's timer
        // ends.
        addIntegral(randomScoreBean.getScore());
        mBoxOpenDialog = GradeDialogUtil.showOpenBoxDialog(mContext, randomScoreBean.isNoon(), randomScoreBean.getScore(), new BoxOpenDialog.LifeCycleListener() {
            @Override
            public void whenTimeIsUp(BoxOpenDialog dialog) {
                LogUtil.i(TAG, "时间到，关闭 box 动画 ,scrollBy secondPageTop = ");
                // When the dialog closes, the box switches to its opened image and the new total
                // is displayed.
                mBoxOpenDialog = null;
                updateBoxState(true);
                setIntegralView();
            }
        });
    }

    /**
     * 本地更新积分
     */
    private void addIntegral(int score) {
        LogUtil.d(TAG, "addIntegral : score = [" + score + "]");
        // No null check on mPersonalInfoAllResp is needed because a box open requires
        // lastSignDate, which requestDataInterval only fetches once that response is set. Example:
        // 120 points plus a score of 5 stores 125.
        RespAccountIntegral respAccountIntegral = mPersonalInfoAllResp.getAccountIntegral();
        if (respAccountIntegral == null) {
            LogUtil.d(TAG, "addIntegral() respAccountIntegral is null");
            return;
        }
        respAccountIntegral.setIntegral(respAccountIntegral.getIntegral() + score);
    }

    /**
     * 积分变化监听回调
     */
    private void dealIntegralChange(IntegralChangeBean bean) {
        LogUtil.d(TAG, "dealIntegralChange : bean = [" + bean + "]");
        if (mPersonalInfoAllResp == null) {
            LogUtil.d(TAG, "dealIntegralChange : mPersonalInfoAllResp is null");
            return;
        }
        RespAccountIntegral respAccountIntegral = mPersonalInfoAllResp.getAccountIntegral();
        if (respAccountIntegral == null) {
            LogUtil.d(TAG, "dealIntegralChange ： respAccountIntegral is null");
            return;
        }
        // The bean's score replaces the total rather than adding to it: a bean with 300 sets the
        // total to 300 whatever it was before.
        respAccountIntegral.setIntegral(bean.getScore());
        setIntegralView();
        // The updated response is written to the cache off the UI thread after the view is
        // redrawn.
        HandlerUtil.runOnBackground(() -> SpUtils.savePersonalInfoCache(mPersonalInfoAllResp));
    }

    /**
     * 设置积分栏积分
     */
    private void setIntegralView() {
        // Callers must ensure mPersonalInfoAllResp is non-null before calling.
        RespAccountIntegral respAccountIntegral = mPersonalInfoAllResp.getAccountIntegral();
        if (respAccountIntegral == null) {
            LogUtil.d(TAG, "setIntegralView ： respAccountIntegral is null");
            return;
        }
        mTvMyIntegral.setText(respAccountIntegral.getIntegral() + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener instance added in addIntegralChangeListener.
        IntegralChangeManager.getInstance().removeOnChangeListener(mIOnChangeListener);
    }

    @Override
    public void onFlingSwitch(boolean isInPage) {
        super.onFlingSwitch(isInPage);
        // The description lines scroll only while this page is visible, and stop when it is swiped
        // away.
        if (isInPage) {
            mTvIntegralDec1.autoScroll();
            mTvIntegralDec2.autoScroll();
        } else {
            mTvIntegralDec1.stopAutoScroll();
            mTvIntegralDec2.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only after a request, so a resume while the grade app is not
        // whitelisted leaves it set for the next resume.
        if (isNeedRefresh && PersonalUtil.isAppInWhiteList(mContext, "org.brirevan.grade")) {
            requestData();
            isNeedRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLauncherThemeChange() {
        if (!isNeedByTheme()) {
            return;
        }

        HandlerUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                PersonalUtil.setPersonalItemBg(mContext, mVSubItem);

                setIvBoxBgByTheme();

                String color = LauncherThemeApiDecrypt.getInstance(mContext).getGradeLabelBgColor();
                // Falls back to the given colour when the theme's grade label colour fails the
                // validity check.
                color = UiBgUtil.checkThemeColorValid(color, "#40424242");
                mTvIntegralDec1.dealBgColorChange(color);
                mTvIntegralDec2.dealBgColorChange(color);
            }
        });
    }

    @Override
    public void requestDataInterval() {
        // Every early return clears isRequesting, so the flag does not stay set when no request is
        // made.
        if (isFriendMain()) {
            isRequesting = false;
            return;
        }
        if (mPersonalInfoAllResp == null) {
            LogUtil.d(TAG, "先不获取等级信息");
            isRequesting = false;
            return;
        }
        // Example: lastSignDate 45 and today being day 45 means the box was opened today, so no
        // grade info is fetched.
        int todayChinaDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastSignDate != null && lastSignDate == todayChinaDay) {
            LogUtil.d(TAG, "requestDataInterval: 今天已经开过宝箱");
            isRequesting = false;
            return;
        }
        mGradeManager.getGradInfo()
                .subscribe(new Observer<GradeInfo>() {
                    @Override
                    public void onCompleted() {
                        isRequesting = false;
                    }

                    @Override
                    public void onError(Throwable error) {
                        isRequesting = false;
                        LogUtil.e(TAG, "getGradInfo onError", error);
                        // Clearing the date makes the next tap open the grade screen rather than
                        // attempt a box opening without a known state.
                        lastSignDate = null;
                    }

                    @Override
                    public void onNext(GradeInfo gradeInfo) {
                        showBox(gradeInfo);
                    }
                });
    }

    private void showBox(GradeInfo gradeInfo) {
        LogUtil.d(TAG, "showBox : gradeInfo = [" + gradeInfo + "]");
        if (gradeInfo == null) {
            return;
        }

        // The fetched date replaces the cached one; a null date or a different day shows the
        // closed box.
        lastSignDate = gradeInfo.getLastSignDate();
        int todayChinaDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        updateBoxState(lastSignDate != null && lastSignDate == todayChinaDay);
    }

    private void updateBoxState(boolean isOpened) {
        if (isOpened) {
            mIvBox.setImageResource(R.drawable.ic_box_open);
            mIvBox.setSelected(true);
        } else {
            mIvBox.setImageResource(R.drawable.ic_bog_normal);
            mIvBox.setSelected(false);
        }
    }

    private void showIntegralDec(List<RespAccountIntegrallevelDetail> list) {
        if (CollectionUtil.isEmpty(list)) {
            LogUtil.d(TAG, "refreshData ： list is empty");
            return;
        }

        // Reference comparison: only the same list object is skipped, while an equal list in a new
        // object is rendered again.
        if (mRespAccountIntegrallevelDetails == list) {
            LogUtil.d(TAG, "showIntegralDec : 重复数据");
            return;
        }

        mRespAccountIntegrallevelDetails = list;

        // The first entry fills line one and the icon; line two is filled only when a second
        // non-null entry exists.
        RespAccountIntegrallevelDetail firstDetail = list.get(0);
        if (firstDetail == null) {
            LogUtil.d(TAG, "refreshData ： firstDetail is null");
            return;
        }

        mTvIntegralDec1.setVisibility(View.VISIBLE);
        mTvIntegralDec1.setText(firstDetail.getBulletChat());
        if (!TextUtils.isEmpty(firstDetail.getUrl())) {
            // The icon loads through the application context, so it is not tied to any activity's
            // lifecycle.
            Glide.with(mContext.getApplicationContext()).load(firstDetail.getUrl()).listener(new PluginGlideRequestListener()).into(mIvIntegral);
        }

        if (list.size() < 2) {
            LogUtil.d(TAG, "refreshData ： 没有第二个描述");
            return;
        }

        RespAccountIntegrallevelDetail secondDetail = list.get(1);
        if (secondDetail == null) {
            LogUtil.d(TAG, "refreshData ： secondDetail is null");
            return;
        }

        mTvIntegralDec2.setVisibility(View.VISIBLE);
        mTvIntegralDec2.setText(secondDetail.getBulletChat());
    }

    private void setIvBoxBgByTheme() {
        // The themed bubble drawable is fetched on an IO thread; a null result or an error falls
        // back to the bundled ic_box_bg on the main thread.
        Observable.fromCallable((Callable<Drawable>) () -> LauncherThemeApiDecrypt.getInstance(mContext).getOsGradeBubble())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawable -> {
                    if (drawable == null) {
                        mIvBoxBg.setImageResource(R.drawable.ic_box_bg);
                        return;
                    }

                    LogUtil.d(TAG, "setIvBoxBgByTheme onResourceReady()");
                    mIvBoxBg.setImageDrawable(drawable);
                }, error -> {
                    LogUtil.e(TAG, "setIvBoxBgByTheme #error: ", error);
                    mIvBoxBg.setImageResource(R.drawable.ic_box_bg);
                });
    }

    @Override
    public String getTag() {
        // Returns the same string as the TAG field.
        return "per_plugin_IntegralHolder";
    }
}
