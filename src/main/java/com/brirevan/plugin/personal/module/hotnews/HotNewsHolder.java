/*
 * Shows one news entry at a time from a list, with a next button to cycle through entries and a
 * tap on the entry to open its detail. requestDataInterval picks a source: the in-memory list,
 * JSON cached in SpUtils under today's date, or a remote fetch. getRemoteData fetches on an io
 * thread and caches non-empty results. It then hands the list to dealDataShow on the main thread,
 * which stores it and renders through showItemDetail. Each click first checks a function switch
 * off the main thread, and after handling it, checkIfNeedReload refetches once ten minutes have
 * passed since the last fetch, keeping the current position.
 */
package com.brirevan.plugin.personal.module.hotnews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.serve.bean.resp.RespTodayNew;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.ClickUtils;
import com.brirevan.plugin.personal.util.DateUtil;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.plugin.personal.util.SpUtils;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.plugin.personal.widget.theme.ThemeLongSolidSNButton;
import com.brirevan.system.account.bean.FunSwitch;

import app.info.AccountInfoUtil;
import app.info.SwitchUtil;
import app.util.JsonUtils;
import com.brirevan.plugin.personal.util.PersonalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * description：今日资讯ViewHolder
 */
public class HotNewsHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Fallback text color for entries without one; entry colors go through Color.parseColor, which
     * throws on strings it cannot parse.
     */
    public static final String DEFAULT_COLOR = "#FFFFFF";
    public final String TAG = "per_plugin_HotNewsHolder";
    /**
     * 资讯LinearLayout
     */
    public LinearLayout mLlNews;
    /**
     * 资讯Title
     */
    public TextView mTvNewsTitle;
    public ThemeLongSolidSNButton mBtnNext;
    public TextView mTvHotspot;
    /**
     * Null until the first data arrives, and afterwards replaced only by non-empty lists in
     * dealDataShow.
     */
    public List<RespTodayNew> mRespTodayNewList;
    /**
     * Can run past the list size because dealOnClick increments it freely; showItemDetail wraps it
     * back with a modulo.
     */
    public int mCurrentPosition = 0;

    /**
     * Holds three backgrounds on API 21 and above and stays empty below that; showItemDetail picks
     * one by position modulo size.
     */
    public List<Drawable> bgDrawables;
    public ConstraintLayout clParent;
    /**
     * True while a click's switch lookup is pending; both subscriber callbacks clear it so the
     * next click is accepted.
     */
    public boolean isDealClick;

    /**
     * Start time of the last remote fetch; checkIfNeedReload measures its interval from this
     * value, not from mLastRequestTime.
     */
    public long mLastGetRemoteDataTime = 0;

    /**
     * 重新加载数据的最小间隔
     */
    public long mMinReloadInterval = TimeUnit.MINUTES.toMillis(10);

    public HotNewsHolder(Context context, ViewGroup parent) {
        super(context, R.layout.item_hot_news, parent, 0);
        setNeedByTheme(false);
    }

    @Override
    public void initView() {
        mLlNews = (LinearLayout) itemView.findViewById(R.id.ll_news);
        mTvHotspot = (TextView) itemView.findViewById(R.id.tv_hotspot);
        mTvNewsTitle = (TextView) itemView.findViewById(R.id.tv_news_title);
        clParent = (ConstraintLayout) itemView.findViewById(R.id.v_sub_item);
        mBtnNext = (ThemeLongSolidSNButton) itemView.findViewById(R.id.btn_next);
        mBtnNext.getTv().setTextSize(10.0F);
        mBtnNext.getTv().setText(R.string.str_next);
        mBtnNext.getTv().setText(R.string.str_next);
        mBtnNext.getTv().setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        mBtnNext.setOnClickListener(this);
        mLlNews.setOnClickListener(this);
        // Runs after the views are bound, so bgDrawables is ready before the first showItemDetail.
        initData();
    }

    private void initData() {
        // Sets the inherited request interval to one hour (3,600,000 ms), which is separate from
        // the ten-minute reload interval used after clicks.
        mMinRequestInterval = TimeUnit.HOURS.toMillis(1);
        initDrawableBg();
    }

    private void initDrawableBg() {
        bgDrawables = new ArrayList<>(3);
        // Context.getDrawable exists only from API 21, so older devices get an empty list and keep
        // the layout's own background.
        if (Build.VERSION.SDK_INT >= 21) {
            bgDrawables.add(mContext.getDrawable(R.drawable.ic_hot_bg_new));
            bgDrawables.add(mContext.getDrawable(R.drawable.ic_hot_bg_new_second));
            bgDrawables.add(mContext.getDrawable(R.drawable.ic_hot_bg_new_third));
        }
    }

    /**
     * Left empty; data arrives through requestDataInterval and the click-triggered reloads
     * instead.
     */
    @Override
    public void refreshData() {

    }

    /**
     * Callers reach this only with a non-empty list, because dealDataShow and dealOnClick both
     * return early on empty lists.
     */
    private void showItemDetail() {
        // Wraps the index: with 5 entries, position 5 becomes 0, so next after the last entry
        // shows the first again.
        mCurrentPosition %= mRespTodayNewList.size();
        RespTodayNew rtn = mRespTodayNewList.get(mCurrentPosition);
        // A null entry is skipped by advancing the index and rendering again; the modulo above
        // keeps the new index in range.
        if (rtn == null) {
            mCurrentPosition++;
            showItemDetail();
            return;
        }
        String title = rtn.getTitle();
        // An empty title leaves the previous title text on screen; tabs are stripped before
        // logging and display.
        if (!TextUtils.isEmpty(title)) {
            LogUtil.d(getTag(), "showItemDetail: title = [" + title.replace("\t", "") + "]");
            mTvNewsTitle.setText(title.replace("\t", ""));
        }

        // The label is 1-based, so index 2 is shown through the format string as 3.
        mTvHotspot.setText(mContext.getString(R.string.hotspot_format, mCurrentPosition + 1));


        String color = rtn.getColor();
        if (TextUtils.isEmpty(color)) {
            color = DEFAULT_COLOR;
        }
        mTvNewsTitle.setTextColor(Color.parseColor(color));
        mTvHotspot.setTextColor(Color.parseColor(color));
        if (!CollectionUtil.isEmpty(bgDrawables)) {
            // The background cycles with the position: with three drawables, index 4 uses 4 % 3 =
            // 1, the second one.
            Drawable drawable = bgDrawables.get(mCurrentPosition % bgDrawables.size());
            if (drawable != null) {
                clParent.setBackground(drawable);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rejects both rapid taps and taps arriving while a previous switch lookup is still
        // running.
        if (ClickUtils.isFastClickShort() || isDealClick) {
            LogUtil.d(getTag(), "click too fast");
            return;
        }
        isDealClick = true;
        // The switch lookup runs on an io thread and a null switch counts as on; the result comes
        // back on the main thread.
        Observable.fromCallable(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                FunSwitch funSwitch = AccountInfoUtil
                        .getFunSwitch(mContext, "com.ximalayaos.wearkid", true);
                if (funSwitch == null) {
                    return true;
                }
                return SwitchUtil.isSwitchOn(funSwitch.getSwitchStatus());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        isDealClick = false;
                        if (!aBoolean) {
                            LogUtil.i(getTag(), "功能开关未打开");
                            ToastUtil.showShort(mContext, R.string.function_forbid_toast);
                        } else {
                            dealOnClick(v);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isDealClick = false;
                        LogUtil.e(getTag(), "onClick #error: ", throwable);
                    }
                });

    }

    /**
     * Reached only after the switch check passed; with no data it shows a toast and does nothing
     * else.
     */
    public void dealOnClick(View v) {
        if (CollectionUtil.isEmpty(mRespTodayNewList)) {
            ToastUtil.showShort(mContext, R.string.no_data_tip);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_news:
                //判断是否已安装应用
                if (!PersonalUtil.isAppInstalled(mContext, "com.ximalayaos.wearkid")) {
                    StartUtil.showNoInstallDialog(mContext, "com.ximalayaos.wearkid", R.string.str_xmly);
                    return;
                }

                // The index is in range here because every increment and every list change passes
                // through showItemDetail's modulo.
                StartUtil.goToHotNewsDetail(mContext, mRespTodayNewList.get(mCurrentPosition).getId());
                checkIfNeedReload();

                PerShowBehavior.qchHotNewsClick();
                break;
            case R.id.btn_next:
                // Increment first, then render; the render wraps the field, so the reported event
                // receives the wrapped index.
                mCurrentPosition++;
                showItemDetail();
                checkIfNeedReload();
                PerShowBehavior.qchHotNewsChange(mCurrentPosition);

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 检查一下是否需要重新加载数据了
     */
    private void checkIfNeedReload() {

        // Skipped while any fetch is in flight, so rapid clicks never start parallel requests.
        if (isRequesting) {
            return;
        }

        long duration = System.currentTimeMillis() - mLastGetRemoteDataTime;

        // For a fetch at time t, a click at t+9 min gives 540,000 ms < 600,000 and returns; a
        // click at t+11 min reloads.
        if (duration < mMinReloadInterval) {
            return;
        }

        LogUtil.d(getTag(), "checkIfNeedReload() called : 时间间隔 = " + duration);

        // The request time and in-flight flag are set before the call; passing true keeps the
        // current position after the reload.
        mLastRequestTime = System.currentTimeMillis();
        isRequesting = true;
        getRemoteData(true);
    }

    @Override
    public void requestDataInterval() {
        //判断当天是否拉去过date
        String lastGetHotNewsDate = SpUtils.getLastGetHotNewsDate();
        String todayDate = DateUtil.getTodayDate();
        LogUtil.d(getTag(), "lastGetHotNewsDate = " + lastGetHotNewsDate + ", todayDate = " + todayDate
            + ", mRespTodayNewList.size = " + (mRespTodayNewList == null ? 0 : mRespTodayNewList.size()));

        //1、首先判断数据是否为当天数据，不是就请求网络数据
        if (!Objects.equals(todayDate, lastGetHotNewsDate)) {
            getRemoteData(false);
            return;
        }

        //2、如果是当天数据，再判空，不为则直接显示
        if (!CollectionUtil.isEmpty(this.mRespTodayNewList)) {
            // No fetch is made on this path, so the inherited in-flight flag is cleared here;
            // getRemoteData's callbacks clear it on the other paths.
            isRequesting = false;
            return;
        }

        //3、如果的当天数据，当mRespTodayNewList==null，则从缓存中取，直接显示。取不到则请求网络
        final List<RespTodayNew> respTodayNewList = JsonUtils.fromJsonWithType(SpUtils.getHotNewsData(),
            new TypeToken<List<RespTodayNew>>() {
            }.getType());
        // An empty parsed cache falls back to the network even though today's date is stored.
        if (CollectionUtil.isEmpty(respTodayNewList)) {
            getRemoteData(false);
            return;
        }

        // The cached list is rendered on the UI thread with position reset to 0, while the flag is
        // cleared right away without waiting for the runnable.
        HandlerUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                dealDataShow(respTodayNewList, false);
            }
        });
        isRequesting = false;
    }

    private void getRemoteData(final boolean isReload) {

        // The stamp is taken at the start, so a failed fetch also counts toward the ten-minute
        // reload interval.
        mLastGetRemoteDataTime = System.currentTimeMillis();

        PersonalPluginHttpProx.getTodayNews().map(
            new Func1<List<RespTodayNew>, List<RespTodayNew>>() {
                @Override
                public List<RespTodayNew> call(List<RespTodayNew> respTodayNews) {
                    //只有不为空的时候才保存重新刷新了时间
                    if (!CollectionUtil.isEmpty(respTodayNews)) {
                        // Date and data are saved together, so a later requestDataInterval on the
                        // same day finds both; this map runs on the io thread.
                        SpUtils.saveLastGetHotNewsDate(DateUtil.getTodayDate());
                        SpUtils.saveHotNewsData(JsonUtils.toJson2(respTodayNews));
                    }
                    return respTodayNews;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<RespTodayNew>>() {
                           @Override
                           public void call(List<RespTodayNew> respTodayNews) {
                               isRequesting = false;
                               // An empty result reaches dealDataShow, which ignores it and keeps
                               // the list already shown.
                               dealDataShow(respTodayNews, isReload);
                           }
                       }, new Action1<Throwable>() {
                           @Override
                           public void call(Throwable throwable) {
                               isRequesting = false;
                               //请求出错，重置最后一次请求时间，下次能再次请求
                               if (CollectionUtil.isEmpty(mRespTodayNewList)) {
                                   mLastRequestTime = 0;
                               }
                               LogUtil.e(getTag(), "requestDataInterval #error: ", throwable);
                           }
                       }
            );
    }

    /**
     * 处理数据显示
     */
    private void dealDataShow(List<RespTodayNew> respTodayNews, boolean isReload) {
        LogUtil.d(getTag(), "dealDataShow");
        // Empty lists never replace the shown list or move the position.
        if (CollectionUtil.isEmpty(respTodayNews)) {
            return;
        }
        mRespTodayNewList = respTodayNews;
        //非重新加载时重置位置
        if (!isReload) {
            // Fresh loads start at the first entry. Reloads keep the index, which showItemDetail
            // wraps: index 7 with a new 5-entry list shows index 2.
            mCurrentPosition = 0;
        }
        showItemDetail();
    }

    @Override
    public String getTag() {
        // Returns the same string as the TAG field.
        return "per_plugin_HotNewsHolder";
    }
}
