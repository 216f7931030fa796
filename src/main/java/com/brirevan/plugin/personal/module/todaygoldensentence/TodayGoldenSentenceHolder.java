/*
 * Shows one of COUNT daily sentences on a card, steps through them with the next-page button, and
 * starts sharing the current one. requestDataInterval chooses the source: it skips the load if
 * today's sentences are already shown, otherwise it reuses the cached JSON list, dropping the
 * COUNT items shown the day before, and fetches from the server when fewer than COUNT remain.
 * dealDataShow saves the list and today's date, then copies the first COUNT items into
 * mSentenceItemBeanList on the UI thread. isRequesting, mLastRequestTime and mMinRequestInterval
 * are shared with BaseViewHolder, and initView must run first because it creates the list through
 * initData.
 */
package com.brirevan.plugin.personal.module.todaygoldensentence;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.serve.bean.resp.RespGoldenSentence;
import com.brirevan.plugin.personal.serve.bean.resp.SentenceItemBean;
import com.brirevan.plugin.personal.serve.bean.resp.SentenceShareItem;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.ClickUtils;
import com.brirevan.plugin.personal.util.DateUtil;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.plugin.personal.util.LongLog;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.SpUtils;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.plugin.personal.widget.theme.ThemeLongSolidSNButton;

import app.util.JsonUtils;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * @desc : 今日金句
 */

public class TodayGoldenSentenceHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * The number of sentences shown per day, and also the number dropped from the cache when the
     * day changes. Lists shorter than this are never shown.
     */
    public static final int COUNT = 10;
    public final String TAG = "per_plugin_TodayGoldenSentenceHolder";

    public TextView mTvSentence;
    public TextView mTvSource;
    public ThemeLongSolidSNButton mBtnShare;
    public ThemeLongSolidSNButton mBtnNextPage;

    /**
     * Created empty in initData. After the first load it holds exactly COUNT items, and it is only
     * changed on the UI thread.
     */
    public List<SentenceItemBean> mSentenceItemBeanList;
    /**
     * Can go past COUNT - 1 after a next-page click; showItemDetail wraps it back into range
     * before it is used.
     */
    public int mCurrentPosition = 0;
    public ShareSentenceDialog mShareSentenceDialog;
    /**
     * Created once and reused, so removeCallbacks on detach removes the same instance that attach
     * posted.
     */
    public Runnable mActiveRunnable;

    public TodayGoldenSentenceHolder(Context context, ViewGroup parent) {
        super(context, R.layout.item_today_golden_sentence, parent, 0);
    }

    /**
     * Rejects lists shorter than COUNT. The whole list is persisted, not just the shown part, so
     * later days can drop the first COUNT items and show the next ones. For example, with 25
     * sentences, items 0–9 are shown today; tomorrow 10 are dropped, and the next 10 of the
     * remaining 15 are shown.
     */
    private void dealDataShow(final List<SentenceItemBean> sentenceList) {
        if (CollectionUtil.isEmpty(sentenceList) || sentenceList
                .size() < COUNT) {
            LogUtil.d(TAG, "dealDataShow : sentenceList not enough");
            return;
        }
        SpUtils.saveSentenceData(JsonUtils.toJson2(sentenceList));
        SpUtils.saveLastGetSentenceDate(DateUtil.getTodayDate());
        LongLog.d(TAG, "dealDataShow : sentenceList first = [" + sentenceList.get(0) + "]");
        // View fields are touched only inside this UI-thread runnable, since callers may be on a
        // background thread.
        HandlerUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mSentenceItemBeanList.clear();
                for (int i = 0; i < COUNT; i++) {
                    mSentenceItemBeanList.add(sentenceList.get(i));
                }
                mCurrentPosition = 0;
                showItemDetail();
            }
        });
    }

    /**
     * Loads from the server on the io scheduler. The response needs both a non-empty share-style
     * list and a non-empty sentence list; the styles are saved first, then the sentences go
     * through dealDataShow. isRequesting is cleared on success and on error.
     */
    private void getRemoteData() {
        PersonalPluginHttpProx.getClassicSentence().subscribeOn(Schedulers.io())
                .subscribe(new Action1<RespGoldenSentence>() {
                               @Override
                               public void call(RespGoldenSentence respGoldenSentence) {
                                   isRequesting = false;
                                   if (respGoldenSentence == null) {
                                       return;
                                   }
                                   LongLog.d(TAG, "getRemoteData call : respGoldenSentence = ["
                                           + respGoldenSentence
                                           + "]");
                                   List<SentenceShareItem> sentenceShareItems
                                           = respGoldenSentence
                                           .getSentenceShareItems();
                                   if (CollectionUtil.isEmpty(sentenceShareItems)) {
                                       return;
                                   }
                                   List<SentenceItemBean> sentenceItemBeans
                                           = respGoldenSentence
                                           .getSentenceList();
                                   if (CollectionUtil.isEmpty(sentenceItemBeans)) {
                                       return;
                                   }
                                   SpUtils.saveSentenceShareData(
                                           JsonUtils.toJson2(sentenceShareItems));
                                   dealDataShow(sentenceItemBeans);
                               }
                           }


                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                isRequesting = false;
                                // mLastRequestTime is reset to 0 only when nothing is displayed;
                                // with sentences on screen the time of this attempt is kept.
                                if (CollectionUtil.isEmpty(mSentenceItemBeanList)) {
                                    mLastRequestTime = 0;
                                }
                                LogUtil.e(TAG, "requestDataInterval #error: ", throwable);
                            }
                        }
                );
    }

    private void initData() {
        mSentenceItemBeanList = new ArrayList<>();
        // Sets the holder's minimum request interval to one hour.
        mMinRequestInterval = TimeUnit.HOURS.toMillis(1);
    }

    /**
     * Wraps the position with modulo COUNT; for example, 10 becomes 0 and 13 becomes 3. A null
     * entry is skipped by moving one step on and recursing.
     */
    private void showItemDetail() {
        mCurrentPosition = mCurrentPosition % COUNT;
        SentenceItemBean sentenceItemBean = mSentenceItemBeanList.get(mCurrentPosition);
        if (sentenceItemBean == null) {
            mCurrentPosition++;
            showItemDetail();
            return;
        }
        mTvSentence.setText(sentenceItemBean.getContent());
        mTvSource.setText(mContext.getString(R.string.source_format, sentenceItemBean.getSource()));
    }

    /**
     * Serialises the current sentence and passes it, together with the cached share-style JSON, to
     * StartUtil.goToShareSentence on a background thread.
     */
    public void getShareData() {
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                StartUtil.goToShareSentence(mContext,
                        JsonUtils.toJson2(mSentenceItemBeanList.get(mCurrentPosition)),
                        SpUtils.getSentenceShareData());
            }
        });
    }

    @Override
    public void initView() {

        mTvSentence = itemView.findViewById(R.id.tv_sentence);
        mTvSource = itemView.findViewById(R.id.tv_source);
        mBtnShare = itemView.findViewById(R.id.btn_share);
        mBtnNextPage = itemView.findViewById(R.id.btn_next_page);

        mBtnShare.getTv().setTextSize(10f);
        mBtnShare.getTv().setText(R.string.str_share);
        mBtnShare.getTv().setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        mBtnShare.setOnClickListener(this);

        mBtnNextPage.getTv().setTextSize(10f);
        mBtnNextPage.getTv().setText(R.string.str_next_page);
        mBtnNextPage.getTv().setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        mBtnNextPage.setOnClickListener(this);
        initData();
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClickShort()) {
            LogUtil.d(TAG, "click too fast");
            return;
        }
        if (CollectionUtil.isEmpty(mSentenceItemBeanList)) {
            ToastUtil.showShort(mContext, R.string.no_data_tip);
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_share) {
            getShareData();
            PerShowBehavior.qchGoldenSentenceShareClick();
        } else if (id == R.id.btn_next_page) {
            mCurrentPosition++;
            showItemDetail();
            PerShowBehavior.qchGoldenSentenceChange(mCurrentPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PersonalUtil.dismissDialog(mShareSentenceDialog);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mShareSentenceDialog != null && mShareSentenceDialog.isShowing()) {
            mShareSentenceDialog.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewAttachedToWindow() {
        LogUtil.d(TAG, "onViewAttachedToWindow");
        if (mActiveRunnable == null) {
            mActiveRunnable = new Runnable() {
                @Override
                public void run() {
                    PerShowBehavior.qchGoldenSentenceActive();
                }
            };
        }
        mTvSentence.postDelayed(mActiveRunnable, 3000);
    }

    @Override
    public void onViewDetachedFromWindow() {
        LogUtil.d(TAG, "onViewDetachedFromWindow");
        mTvSentence.removeCallbacks(mActiveRunnable);
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void requestDataInterval() {
        String lastGetSentenceDate = SpUtils.getLastGetSentenceDate();
        String todayDate = DateUtil.getTodayDate();
        LogUtil.d(getTag(), "lastGetSentenceDate = " + lastGetSentenceDate
                + ", todayDate = " + todayDate
                + ", mSentenceItemBeanList.size = "
                + (mSentenceItemBeanList == null ? 0 : mSentenceItemBeanList.size()));
        if (Objects.equals(todayDate, lastGetSentenceDate)
                && !CollectionUtil.isEmpty(mSentenceItemBeanList)) {
            isRequesting = false;
            return;
        }
        String data = SpUtils.getSentenceData();
        List<SentenceItemBean> sentenceItemBeans = JsonUtils.fromJsonWithType(data,
                new TypeToken<List<SentenceItemBean>>() {
                }.getType());
        if (CollectionUtil.isEmpty(sentenceItemBeans) || sentenceItemBeans.size() < COUNT) {
            getRemoteData();
        } else {
            if (!TextUtils.isEmpty(lastGetSentenceDate)
                    && !Objects.equals(todayDate, lastGetSentenceDate)) {
                LogUtil.d(TAG, "clear last day data");
                // 丢弃前一天已展示的数据
                for (int i = 0; i < COUNT; i++) {
                    // Removing index 0 COUNT times drops the first COUNT items. The earlier size
                    // check guarantees at least COUNT are present.
                    sentenceItemBeans.remove(0);
                }
            }
            if (sentenceItemBeans.size() < COUNT) {
                // 剩余的数据不够10条,重新获取
                getRemoteData();
            } else {
                dealDataShow(sentenceItemBeans);
                // On the cache path the request ends here. On the server path the subscriber
                // callbacks clear isRequesting.
                isRequesting = false;
            }
        }
    }

    /**
     * An empty style list shows the network-error toast. Any previous dialog is dismissed and
     * replaced by one for the current sentence. It is shown before setData, which then applies the
     * first style.
     */
    public void showShareDialog(List<SentenceShareItem> sentenceShareItemList) {
        if (CollectionUtil.isEmpty(sentenceShareItemList)) {
            ToastUtil.showShort(mContext, R.string.net_work_exception);
            return;
        }
        if (mShareSentenceDialog != null) {
            PersonalUtil.dismissDialog(mShareSentenceDialog);
            mShareSentenceDialog = null;
        }
        mShareSentenceDialog = new ShareSentenceDialog(mContext,
                mSentenceItemBeanList.get(mCurrentPosition));
        mShareSentenceDialog.show();
        mShareSentenceDialog.setData(sentenceShareItemList);
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
