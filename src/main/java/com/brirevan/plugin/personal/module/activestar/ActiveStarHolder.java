/*
 * Shows a carousel of promotional images inside a list row, and opens the matching web page when
 * an image is tapped. Banner data arrives two ways: refreshData reads the list held in the shared
 * mPersonalInfoAllResp, and requestDataInterval fetches a fresh list, stores it there and runs the
 * same dealRespMemories path. Auto-scrolling follows the list around it: isRecyclerScrolling sets
 * isCanAutoScroll, dealRespMemories also checks that flag, and onPause stops scrolling. A launcher
 * theme change loads the banner background on a background thread and applies it on the main
 * thread.
 */
package com.brirevan.plugin.personal.module.activestar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.manager.ActiveInfoChangeManager;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.serve.bean.resp.ActiveBannerResp;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.serve.prox.TcxPersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.util.WatchUtil;
import com.brirevan.plugin.personal.widget.HomeBanner;
import com.brirevan.themelib.client.LauncherThemeApiDecrypt;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.brirevan.bigdata.collector.utils.CollectionUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;

/**
 * description:运营位点文件Holder
 */
public class ActiveStarHolder extends BaseViewHolder {
    public final String TAG = "per_plugin_ActiveStarHolder";
    /**
     * Changed only by isRecyclerScrolling; while it is false, dealRespMemories does not restart
     * auto-scroll.
     */
    public boolean isCanAutoScroll = true; //控制轮播图是否可以自动轮播
    /**
     * The list currently shown. Its order matches the banner pages because dealRespMemories
     * removes unusable entries from this same list object before it builds the URLs.
     */
    public List<ActiveBannerResp> mActiveBannerRespList;
    public HomeBanner mHomeBanner;

    public ActiveStarHolder(Context context, ViewGroup parent, int itemViewType) {
        super(context, R.layout.item_active_start, parent, itemViewType);
        needScrollingListen = true;
    }


    private void dealRespMemories() {
        LogUtil.d(TAG, "dealRespMemories");

        if (mPersonalInfoAllResp == null) {
            LogUtil.d(TAG, "dealRespMemories mPersonalInfoAllResp is null");
            return;
        }
        List<ActiveBannerResp> activeBannerRespList = mPersonalInfoAllResp.getActiveBannerRespList();

        if (CollectionUtil.isEmpty(activeBannerRespList)) {
            LogUtil.d(TAG, "dealRespMemories activeBannerRespList is null");
            return;
        }
        // Runs before the change check, so a refresh with unchanged data can still restart a
        // paused carousel.
        if (isCanAutoScroll) {
            mHomeBanner.startAutoScroll();
        }

        //数据未变化时不刷新Banner
        if (mActiveBannerRespList == activeBannerRespList) {
            LogUtil.d(TAG, "dealRespMemories 数据重复，暂不更新");
            return;
        }

        //数据变化的情况下
        this.mActiveBannerRespList = activeBannerRespList;
        mHomeBanner.setVisibility(View.VISIBLE);

        List<String> photoLists = new ArrayList<>();
        // Removes null entries and entries without a banner URL from the response list itself, so
        // index i in photoLists and in mActiveBannerRespList names the same item; this requires a
        // list that supports Iterator.remove.
        for (Iterator<ActiveBannerResp> iterator = activeBannerRespList.iterator(); iterator.hasNext(); ) {
            ActiveBannerResp resp = iterator.next();
            if (resp == null || TextUtils.isEmpty(resp.getOsBanner())) {
                iterator.remove();
            } else {
                photoLists.add(resp.getOsBanner());
            }
        }

        // If every entry was dropped, initViewPager is not called and the pager keeps whatever
        // pages it had before.
        if (CollectionUtil.isEmpty(photoLists)) {
            LogUtil.d(TAG, "dealRespMemories photoLists is null");
            return;
        }

        mHomeBanner.initViewPager(photoLists);//完成数据刷新
    }

    @Override
    public void initView() {
        mHomeBanner = itemView.findViewById(R.id.hb_star);
        mHomeBanner.setRoundedCorners(12);
        mHomeBanner.setLoadingIngResId(R.drawable.ic_loading_active);
        mHomeBanner.setPictureChangeListener(new HomeBanner.PictureChangeListener() {
            @Override
            public void onPictureChange(int position) {}

            @Override
            public void onPictureClick(int position) {
                if(CollectionUtil.isEmpty(mActiveBannerRespList)){
                    return;
                }
                // The carousel can report positions past the list size, and the modulo maps them
                // back: position 7 with 3 banners gives index 1.
                int index = position % mActiveBannerRespList.size();
                ActiveBannerResp activeBannerResp = mActiveBannerRespList.get(index);
                LogUtil.d(TAG, "onPictureClick : activeBannerResp = [" + activeBannerResp + "]");
                StartUtil.startWebActivity(mContext, activeBannerResp.getJumpUrl());
                PerShowBehavior.perShowEnterActive(mMainViewType);
            }
        });
        mHomeBanner.setDotsGravity(Gravity.BOTTOM, 2);
        initData();
    }

    private void initData(){
        // Uses the moment the view was set up as the first value of mLastRequestTime.
        mLastRequestTime = System.currentTimeMillis();//记录初始请求时间
    }

    @Override
    public String getTag() {
        return TAG;
    }


    @Override
    public void refreshData() {
        dealRespMemories();
    }

    @Override
    public void requestDataInterval() {
        // The fetch runs on the io scheduler and results arrive on the main thread, so both
        // callbacks may touch views; each callback clears isRequesting.
        TcxPersonalPluginHttpProx.getOsBanner(WatchUtil.getWatchId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ActiveBannerResp>>() {
                    @Override
                    public void call(List<ActiveBannerResp> activeBannerResps) {

                        isRequesting = false;

                        // A null or empty result keeps the current banners and only notifies
                        // ActiveInfoChangeManager.
                        if (CollectionUtil.isEmpty(activeBannerResps)) {
                            ActiveInfoChangeManager.getInstance().notifyAll(true);
                            return;
                        }

                        // Without the shared response there is nowhere to store the list, so the
                        // result is thrown away.
                        if (mPersonalInfoAllResp == null) {
                            return;
                        }

                        mPersonalInfoAllResp.setActiveBannerRespList(activeBannerResps);
                        dealRespMemories();



                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isRequesting = false;
                        LogUtil.e(TAG, "requestDataInterval #error: ", throwable);
                    }
                });
    }


    @Override
    public void isRecyclerScrolling(boolean hasScrollBehavior, boolean isScrolledEnd) {
        super.isRecyclerScrolling(hasScrollBehavior, isScrolledEnd);
        if ( mHomeBanner == null ) {
            return;
        }

        // Auto-scroll runs only when the list has no scroll in progress and isScrolledEnd is true;
        // any other combination stops it.
        isCanAutoScroll = !hasScrollBehavior && isScrolledEnd;
        if(isCanAutoScroll) {
            mHomeBanner.startAutoScroll();
        } else {
            mHomeBanner.stopAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume does not restart scrolling; in this class only dealRespMemories and
        // isRecyclerScrolling call startAutoScroll.
        mHomeBanner.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 根据桌面主题设置运营位背景
     */
    private void dealThemeChange() {
            // The themed drawable is read on the io scheduler and set on the main thread.
            Observable.fromCallable(new Callable<Drawable>() {
                @Override
                public Drawable call() {
                    LauncherThemeApiDecrypt themeApiDecrypt =
                            LauncherThemeApiDecrypt.getInstance(mContext);
                    return themeApiDecrypt.getShowSelfActivityItemBgDrawable();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Drawable>() {
                        @Override
                        public void call(Drawable drawable) {

                            // When there is no themed drawable, or the read fails, the background
                            // falls back to R.drawable.ic_active_bg.
                            if(drawable == null){
                                mHomeBanner.setBackgroundResource(R.drawable.ic_active_bg);
                                return;
                            }
                            if (drawable instanceof GifDrawable) {
                                GifDrawable d = (GifDrawable) drawable;
                                // An animated GIF background plays once instead of looping.
                                d.setLoopCount(1);
                            }
                            LogUtil.d(TAG, "dealThemeChange onResourceReady()");
                            mHomeBanner.setBackground(drawable);

                        }

                    },  new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtil.e(TAG, "dealThemeChange #error: ", throwable);
                            mHomeBanner.setBackgroundResource(R.drawable.ic_active_bg);
                        }
                    });
    }

    @Override
    public void onLauncherThemeChange() {
        // isNeedByTheme is inherited; when it is false, theme changes leave the background
        // unchanged.
        if (!isNeedByTheme){
            return;
        }
        HandlerUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                dealThemeChange();
            }
        });
    }
}
