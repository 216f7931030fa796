package com.brirevan.plugin.personal.module;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.PersonalLibApp;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.asynclayout.AsyncLayoutLoader;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.constants.Constants;
import com.brirevan.plugin.personal.factory.PersonalItemFactory;
import com.brirevan.plugin.personal.listenter.IOnChangeListener;
import com.brirevan.plugin.personal.listenter.PluginLifeCycleListener;
import com.brirevan.plugin.personal.manager.ActiveInfoChangeManager;
import com.brirevan.plugin.personal.manager.ViewHolderManager;
import com.brirevan.plugin.personal.message.MessageSendManager;
import com.brirevan.plugin.personal.module.compliance.AppendCardDialog;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.module.belroza.HeaderUtil;
import com.brirevan.plugin.personal.module.belroza.BelroZaHolder;
import com.brirevan.plugin.personal.serve.bean.req.ReqGetPersonBullet;
import com.brirevan.plugin.personal.serve.bean.resp.ActiveBannerResp;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.serve.bean.resp.VlogPersonBulletResp;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.plugin.personal.serve.prox.TcxPersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.ClickUtils;
import com.brirevan.plugin.personal.util.DateUtil;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.plugin.personal.util.LongLog;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.SpUtils;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.util.WatchUtil;
import com.brirevan.plugin.personal.widget.SwipeRefreshLayout;
import com.brirevan.ui.widget.animation.indicator.LoadingAnim;
import com.brirevan.ultraframework.os.SystemProperties;
import com.brirevan.utils.encode.JSONUtil;
import com.brirevan.utils.system.NetworkUtils;

import com.brirevan.common.util.DensityUtil;
import app.device.util.LocaleUtils;
import app.util3.BroadcastReceiverHelper;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Receives host lifecycle calls through PluginLifeCycleListener and drag callbacks from
 * MyItemTouchHelper. The constructor only builds the views; no data is loaded until the view is
 * attached to a window.
 */
public class MainPluginView extends FrameLayout implements PluginLifeCycleListener,
        MyItemTouchHelper.OnItemDragAndDropCallback {
    public static final String TAG = "per_plugin_MainPluginView";
    /**
     * Handled by mHandler, which routes this message to onItemSelect.
     */
    public static final int CODE_SCROLL_STOP = 0x10; // 滑动停止
    /**
     * Caps the automatic retries in dealRequestResult at three; after that a new request comes
     * only from the retry button, a network change, a swipe or a pull to refresh.
     */
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * 86400000 ms is 24 hours; dealRequestNetCard refetches the card list from the network only
     * when more than this has passed since the saved card request time.
     */
    public static final long REFRESH_CARD_TIME = 86400000L;
    /**
     * Action listened for by OsTypeChangeReceiver, which restyles the edit buttons and rebuilds
     * the list setup when it arrives.
     */
    public static final String ACTION_OS_TYPE_CHANGED = "com.brirevan.i3launcher.ACTION_OS_TYPE_CHANGED";

    // 未绑定,点击去绑定
    public static final int BIND = 3;
    // 未绑定,点击去插卡
    public static final int SIMCARD = 2;
    public static final int NOMAL_DISPLAY = 1;
    /**
     * Static, so it holds the sample id last loaded by any instance; soundPoolRelease unloads this
     * id before releasing the pool.
     */
    public static int soundId = -1;

    /**
     * 0 is the plugin home page, 1 the personal center and 2 the friend page; see isPluginMain,
     * isPersonalCenterMain and isFriendMain.
     */
    public int mViewType;
    /**
     * An empty value makes getPersonalInfo look the id up through WatchUtil and restart initData
     * instead of sending a request.
     */
    public String mWatchId;
    public View rootView;
    public FrameLayout mViewUnbound;
    public RelativeLayout mNoCardViewStub;
    public View mViewLoading;
    public SwipeRefreshLayout mRefreshFrameLayout;
    public ImageView mRefreshLoadingView;
    public RelativeLayout mRlNetError;
    public RecyclerView mRecyclerView;

    public MyItemTouchHelper itemTouchCallBack;
    public ItemTouchHelper itemTouchHelper;
    public MyItemLongTouchListener mOnItemTouchListener;
    public FrameLayout editModeRoot;
    public FrameLayout editModeAddButton;
    public ImageView editAddIcon;
    public Button editModeCompleteButton;
    public MainPluginAdapter mMainPluginAdapter;
    public ViewHolderManager mViewHolderManager;
    public LinearLayoutManager mLinearLayoutManager;
    public AnimationDrawable mLoadingDrawable;
    public AnimationDrawable mRefreshDrawable;
    public SoundPool mSoundPool;
    public PersonalInfoAllResp mPersonalInfoAllResp;
    /**
     * Read by dealTimingRequest to throttle refreshes; set when a request starts and when
     * showCardDatas reuses existing data, and pushed back by a random amount during the morning
     * peak.
     */
    public long mLastRequestTime = 0;
    public AppendCardDialog dialog;
    /**
     * Counts automatic retries after a failed load; compared with MAX_RETRY_COUNT in
     * dealRequestResult.
     */
    public int retry_count = 0;
    /**
     * Set on detach so that getPersonalInfo and dealRequestResult stop touching views once the
     * window is gone.
     */
    public boolean isDetached = false;
    /**
     * Guards getPersonalInfo and dealTimingRequest against overlapping requests; it is cleared in
     * onCompleted or onError of the request.
     */
    public boolean isRequesting = false;
    /**
     * Set by mBelroZaChangeReceiver and consumed in onResume, which refreshes the data once and
     * clears it.
     */
    public boolean isBelroZaChange = false;

    /**
     * In-flight flag for the banner request in getActiveStartData, cleared on its result or error.
     */
    public boolean isGetActiveStarData = false;
    /**
     * In-flight flag for the bullet request in getVlogPersonBullet, cleared on its result or
     * error.
     */
    public boolean isGetVlogData = false;

    /**
     * Time of the last voice prompt; playNoBindVoice skips playback within 4 seconds of it.
     */
    public long lastTime = 0;
    /**
     * Last visibility passed to onFlingSwitch; it decides whether error toasts are shown and is
     * forwarded to the type 3 holder lifecycle.
     */
    public boolean isOnFlingSwitchShow = false;
    public boolean isAlreadyOverlayChange = false;
    /**
     * Set by isNeedExtraDataCard when card 9 was filtered out, which allows getActiveStartData to
     * request its banner data.
     */
    public boolean isRequestActive = false;
    /**
     * Set by isNeedExtraDataCard when card 6 was filtered out, which allows getVlogPersonBullet to
     * request its data.
     */
    public boolean isRequestVlog = false;
    /**
     * Turned off for 1500 ms after a pull to refresh so that a long press cannot enter edit mode
     * during the refresh.
     */
    public boolean isNeedLongClick = true;
    /**
     * Full candidate card list from the last card load, including cards not currently displayed;
     * it feeds AppendCardDialog and the rebuild after an OS type change.
     */
    public List<PersonaItem> personaItemListCache;
    /**
     * Card ids currently shown; AppendCardDialog receives it alongside the candidate list, and it
     * is rewritten by saveDisplayItemViewType and updated on add and remove.
     */
    public List<Integer> displayItemViewTypes = new ArrayList<>();

    public AppChangeReceiver mAppChangeReceiver;
    public OsTypeChangeReceiver osTypeChangeReceiver;
    public IOnChangeListener mOnActiveInfoChangeListener;

    /**
     * Set once a cached card list has been shown, so getCacheCardDatas loads the cache at most
     * once per view instance.
     */
    public boolean isLoadCardCache = false;

    /**
     * Applies only when the list's adapter is a MainPluginAdapter, and changes only the first
     * item's offset.
     */
    public RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                RecyclerView parent, @NonNull RecyclerView.State state) {
            int itemPosition = parent.getChildLayoutPosition(view);
            if (!(parent.getAdapter() instanceof MainPluginAdapter)) {
                return;
            }
            if (itemPosition == 0) {
                // A negative top offset pulls the first item up by 8 dp, converted to pixels for
                // the current density.
                outRect.top = -DensityUtil.dp2px(getContext(), 8f);
            }
        }
    };

    @SuppressLint("XTC_HandlerLeak")
    public final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CODE_SCROLL_STOP) { // 滑动停止
                LogUtil.d(TAG, "handleMessage : msg = [" + msg + "]");
                onItemSelect();
            }
        }
    };

    /**
     * All receivers and the listener are registered on each attach in initListener.
     */
    public MainPluginView(Context context, int viewType, String watchId) {
        super(context);
        mViewType = viewType;
        mWatchId = watchId;
        // initView runs first because the later lifecycle and request methods assume the list,
        // refresh layout and adapter already exist.
        initView();
        PersonalLibApp.getInstance().initPushInfo();
    }

    /**
     * When hidden, the page leaves edit mode and scrolls back to the top. When shown with network,
     * it reloads at once if cached or error content is on screen, otherwise it applies the timed
     * refresh, and in both cases it checks whether the card list is due for refetching.
     */
    @Override
    public void onFlingSwitch(boolean isShow) {
        LogUtil.d(TAG, "onFlingSwitch : isShow = [" + isShow + "]");
        if (getContext() == null) {
            return;
        }
        isOnFlingSwitchShow = isShow;
        if (!isShow) {
            quitEditMode();
        }
        // Holders are told about the change in both directions before the early return for the
        // hidden case.
        mViewHolderManager.onFlingSwitch(isShow);
        if (!isShow) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
            return;
        }

        // Without network nothing is requested here; the cached or error content stays as it is.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            return;
        }

        if (needRequestData()) {
            // 异常界面显示的时候，手动滑动过来也请求
            LogUtil.d(TAG, "异常界面滑动过来自动请求");
            getPersonalInfo();
        } else {
            dealTimingRequest();
        }
        dealRequestNetCard();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.i(TAG, "onNewIntent() called with: intent = [" + intent + "]");
    }

    /**
     * Skips the request while the unbound view is showing, while a request is running, or before
     * Constants.REFRESH_INTERVAL has passed since mLastRequestTime.
     */
    private void dealTimingRequest() {
        if (mViewUnbound != null && mViewUnbound.getVisibility() == VISIBLE) {
            return;
        }
        if (isRequesting) {
            return;
        }
        long timeGap = System.currentTimeMillis() - mLastRequestTime;
        if (timeGap < Constants.REFRESH_INTERVAL) {
            return;
        }
        if (DateUtil.checkCurrentTimeIsMorningPeak()) {
            // Instead of requesting during the morning peak, the stamp is set back by a random 0
            // to 1 hour. With 20 minutes drawn, the next eligible refresh comes 20 minutes before
            // a full REFRESH_INTERVAL has passed.
            mLastRequestTime = System.currentTimeMillis() - (long) (Math.random() * Constants.ONE_HOUR);
            LogUtil.d(TAG, "早高峰随机延迟刷新");
        } else {
            LogUtil.d(TAG, "dealTimingRequest() called : 时间间隔 = " + timeGap);
            getPersonalInfo();
        }
    }

    /**
     * Receivers and the listener are registered on every attach and released in dealDestroy on
     * every detach, so the two stay paired across repeated attach cycles.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetached = false;
        LogUtil.d(TAG, "onAttachedToWindow");
        initListener();
        initData();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetached = true;
        // Drops pending scroll-stop messages so none arrive after detach.
        mHandler.removeCallbacksAndMessages(null);
        LogUtil.d(TAG, "onDetachedFromWindow");
        dealDestroy();
    }

    /**
     * Edit mode is left when the host pauses, as it is when the page is swiped away.
     */
    @Override
    public void onPause() {
        LogUtil.d(TAG, "onPause");
        mViewHolderManager.onPause();
        quitEditMode();
    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, "onResume");
        mViewHolderManager.onResume();
        // A dress-up change seen while in the background triggers one full reload on return.
        if (isBelroZaChange) {
            LogUtil.d(TAG, "刷新天才秀");
            isBelroZaChange = false;
            getPersonalInfo();
        }
    }

    @Override
    public void onStart() {
        LogUtil.d(TAG, "onStart");
        mViewHolderManager.onStart();
    }

    @Override
    public void onStop() {
        LogUtil.d(TAG, "onStop");
        mViewHolderManager.onStop();
    }

    /**
     * Cleanup is done in onDetachedFromWindow through dealDestroy, not here.
     */
    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
    }

    /**
     * Called from onDetachedFromWindow, not onDestroy. It releases sound, unregisters the
     * receivers and listener, and on the plugin home page saves the last loaded info to the cache
     * on a background thread.
     */
    private void dealDestroy() {
        LogUtil.d(TAG, "dealDestroy");
        soundPoolRelease();
        mViewHolderManager.onDestroy();
        unregisterBelroZaChangeReceiver();
        unregisterNetStateChangeReceiver();
        unregisterAppChangeReceiver();
        unRegisterOsTypeChangeReceiver();
        ActiveInfoChangeManager.getInstance().removeOnChangeListener(mOnActiveInfoChangeListener);
        if (isPluginMain() && mPersonalInfoAllResp != null) {
            // The field is copied to a local so the background save uses the response held at
            // detach time, even if the field is reassigned later.
            final PersonalInfoAllResp resp = mPersonalInfoAllResp;
            HandlerUtil.runOnBackground(() -> SpUtils.savePersonalInfoCache(resp));
        }
    }

    @Override
    public void onDragAndDropStart() {
        LogUtil.i(TAG, "onDragAndDropStart");
        // Pull to refresh is disabled while a card is dragged so the drag gesture cannot start a
        // refresh; onDragAndDropEnd enables it again.
        mRefreshFrameLayout.setEnabled(false);
    }

    @Override
    public void onDragAndDropEnd(boolean moved) {
        LogUtil.i(TAG, "onDragAndDropEnd() called with: isMoved = [" + moved + "]");
        mRefreshFrameLayout.setEnabled(true);
        if (moved) {
            // Only a drag that actually changed the order is reported.
            PerShowBehavior.qchCardDragSort();
        }
    }

    /**
     * On the home page, clearing the watch id makes getPersonalInfo fetch the id again and rerun
     * initData, which checks binding and reloads the cards.
     */
    public void onBind() {
        LogUtil.d(TAG, "onBind");
        if (isPluginMain() && getContext() != null) {
            mWatchId = "";
            getPersonalInfo();
        }
    }

    @Deprecated
    public void onFragmentIndexOrCountChange(int page, int total) {
    }

    /**
     * The three predicates map mViewType values 1, 2 and 0 to the personal center, friend and
     * plugin home pages.
     */
    public boolean isPersonalCenterMain() {
        return mViewType == 1;
    }

    public boolean isFriendMain() {
        return mViewType == 2;
    }

    /*
     * 是否是插件化首页
     * */
    public boolean isPluginMain() {
        return mViewType == 0;
    }

    /**
     * The refresh layout's onRefresh is the only active callback; it locks dragging briefly,
     * starts the header animation and reloads everything.
     */
    private void initSwipeRefresh() {
        mRefreshFrameLayout = rootView.findViewById(R.id.chat_msg_pfl);
        mRefreshLoadingView = rootView.findViewById(R.id.chat_msg_ref_header);
        mRefreshFrameLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onNormal() {

            }

            @Override
            public void onLoose() {

            }

            @Override
            public void onRefresh() {
                LogUtil.i(TAG, "onRefresh ");
                // Must run before refreshAllData so long press and dragging are already off while
                // the reload starts.
                setDragEnabled();
                if (mRefreshDrawable != null) {
                    mRefreshDrawable.start();
                }
                refreshAllData();
            }
        });
        intiLoadAnim();
    }

    /**
     * Disables pull to refresh, long-press dragging and long-press edit mode, then turns all three
     * back on after 1500 ms on the UI thread; it does nothing before itemTouchCallBack exists.
     */
    private void setDragEnabled() {
        if (itemTouchCallBack == null) {
            return;
        }
        mRefreshFrameLayout.setEnabled(false);
        itemTouchCallBack.setLongPressDragEnabled(false);
        isNeedLongClick = false;
        HandlerUtil.runOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                isNeedLongClick = true;
                mRefreshFrameLayout.setEnabled(true);
                itemTouchCallBack.setLongPressDragEnabled(true);
            }
        }, 1500L);
    }

    /**
     * Builds the refresh header animation on the io scheduler and sets it as the header background
     * on the main thread; if the context is null the drawable stays null.
     */
    private void intiLoadAnim() {
        //耗时
        Observable.just(false)
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        if (getContext() == null) {
                            return false;
                        }
                        mRefreshDrawable = new LoadingAnim(getContext()).createAnim(R.color.color_ffffff, 0.6f, 100);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        mRefreshLoadingView.setBackground(mRefreshDrawable);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.i(TAG, "intiLoadAnim fail:", throwable);
                    }
                });

    }

    /**
     * Resets every bound holder's last request time to 0 and clears dress-up data in
     * BelroZaHolder, then requests the page info again; positions with no bound holder are
     * skipped.
     */
    private void refreshAllData() {
        LogUtil.d(TAG, "refreshAllData");
        BaseViewHolder viewHolder;
        for (int i = 0; i < mMainPluginAdapter.getItemCount(); i++) {
            viewHolder = getHolderByPosition(i);
            if (viewHolder == null) {
                LogUtil.d(TAG, "refreshAllData() viewHolder is null, i = " + i);
                continue;
            }
            // A zero time makes the holder treat its own data as stale.
            viewHolder.setLastRequestTime(0);
            if (viewHolder instanceof BelroZaHolder) {
                ((BelroZaHolder) viewHolder).resetBelroZaData();
            }
        }
        getPersonalInfo();
    }

    private boolean isNetErrorViewShow() {
        return mRlNetError != null && mRlNetError.getVisibility() == VISIBLE;
    }

    /**
     * True when cached data or the network error view is on screen, in which case a visible page
     * should reload at once rather than wait for the timed refresh.
     */
    private boolean needRequestData() {
        return isShowCacheData || isNetErrorViewShow();
    }

    /**
     * Returns null when the adapter has no BaseViewHolder for the position, for example when that
     * row is not bound.
     */
    private BaseViewHolder getHolderByPosition(int pos) {
        Object viewHolderByPosition = mMainPluginAdapter.getViewHolderByPosition(pos);
        if (viewHolderByPosition instanceof BaseViewHolder) {
            return (BaseViewHolder) viewHolderByPosition;
        }
        return null;
    }

    /**
     * Inflates the layout into this view and wires the list, refresh layout and edit controls; the
     * load time is logged.
     */
    private void initView() {
        long start = System.currentTimeMillis();
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_main_plugin, this);
        editModeRoot = rootView.findViewById(R.id.fl_edit_mode_root);
        mViewLoading = findViewById(R.id.view_loading);
        initRv();
        initSwipeRefresh();
        // Must come before updateEditView, which styles the buttons this call looks up.
        setEditModeButtonListener();
        updateEditView();
        LogUtil.d(TAG, "initView,costTime:" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * Reads the persist.sys.ostype system property, defaulting to "primary"; only "junior" selects
     * the lite backgrounds, text colour and add icon, and any other value selects the normal set.
     */
    private void updateEditView(){
        LogUtil.i(TAG, "updateEditView");
        String ostype = SystemProperties.get("persist.sys.ostype", "primary");
        if (TextUtils.equals(ostype, "junior")) {
            editModeAddButton.setBackgroundResource(R.drawable.bg_edit_button_lite);
            editModeCompleteButton.setBackgroundResource(R.drawable.bg_edit_button_lite);
            editModeCompleteButton.setTextColor(getResources().getColor(R.color.color_item_text));
            editAddIcon.setImageResource(R.drawable.ic_edit_add_lite);
        } else {
            editModeAddButton.setBackgroundResource(R.drawable.bg_edit_button);
            editModeCompleteButton.setBackgroundResource(R.drawable.bg_edit_button);
            editModeCompleteButton.setTextColor(getResources().getColor(R.color.black));
            editAddIcon.setImageResource(R.drawable.ic_edit_add);
        }
    }


    /**
     * Also called again from OsTypeChangeReceiver, which first removes the decoration and touch
     * listener so they are not attached twice; each call creates a new ViewHolderManager and
     * adapter.
     */
    private void initRv() {
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        Context context = getContext();
        mLinearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);

        // Scroll percentages and scroll-state updates are forwarded to holders only on the plugin
        // home page.
        if (isPluginMain()) {
            final PluginScrollListener pluginScrollListener =
                    new PluginScrollListener(context, null);
            mRecyclerView.addOnScrollListener(pluginScrollListener);
            pluginScrollListener.setPercentCallback(
                    new PluginScrollListener.ScrollPercentCallback() {
                        @Override
                        public void itemScrollPercent(final int position,
                                final float percent,
                                final int top, View view) {
                            // Positions 0, 1, 2 and 17 never receive a scroll percentage, and
                            // nothing is forwarded before the adapter exists.
                            if(position == 0
                                    || position == 2
                                    || position == 17
                                    || position == 1
                                    || mMainPluginAdapter == null) {
                                return;
                            }
                            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                            // 传递滑动百分比
                            if (holder instanceof BaseViewHolder) {
                                ((BaseViewHolder) holder).itemScrollPercent(percent);
                            }
                        }

                        @Override
                        public void onScrollStateChanged(boolean isScrolling) {
                            if (mMainPluginAdapter == null) {
                                return;
                            }
                            // First and last visible positions are adapter positions, which
                            // include the header views counted by getHeadViewCount.
                            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView
                                    .getLayoutManager();
                            if (layoutManager == null) {
                                return;
                            }
                            // Investigate the first and last visible item position
                            int firstVisibleItemPosition = layoutManager
                                    .findFirstVisibleItemPosition();
                            int lastVisibleItemPosition = layoutManager
                                    .findLastVisibleItemPosition();
                            int headViewCount = mMainPluginAdapter.getHeadViewCount();
                            int realItemCount = mMainPluginAdapter.getPersonalItemCount();
                            // Loop the items and notify the ones that listen for scrolling
                            BaseViewHolder viewHolder;
                            int y;
                            // Example: with one header, five cards and visible positions 2 to 4,
                            // card 1 maps to position 2 and is visible, while card 4 maps to
                            // position 5 and is not.
                            for (int i = 0; i <= realItemCount - 1; i++) {
                                viewHolder = getHolderByPosition(i);
                                if (viewHolder == null) {
                                    LogUtil.d(TAG,
                                            "onScrollStateChanged() viewHolder is null, i = " + i);
                                    continue;
                                }

                                if (viewHolder.isNeedScrollingListen()) {
                                    // Visible, or the last item while the visible range lies beyond it
                                    y = i + headViewCount;
                                    boolean firstVisible =
                                            (y >= firstVisibleItemPosition &&
                                                    y <= lastVisibleItemPosition);
                                    // The last card also counts as visible when the first visible
                                    // position lies past it, e.g. with one header and five cards
                                    // when the first visible position is above 5.
                                    boolean lastVisible = i == realItemCount - 1 &&
                                            (firstVisibleItemPosition >
                                                    realItemCount - 1 + headViewCount);
                                    viewHolder.isRecyclerScrolling(isScrolling,
                                            (firstVisible || lastVisible));
                                }
                            }
                        }
                    });
        }
        // The manager is shared with the adapter so lifecycle calls such as onPause and
        // onFlingSwitch reach the holders it tracks.
        mViewHolderManager = new ViewHolderManager();
        mMainPluginAdapter = new MainPluginAdapter(context, mViewType, mViewHolderManager);
        mMainPluginAdapter.setEditModeListener(new MainPluginAdapter.EditModeChangeListener() {
            @Override
            public void onEditModeChange(boolean isEdit) {
                dealEditMode(isEdit);
            }

            @Override
            public void onRemoveAllItem() {
                // With every card removed, the no-card view replaces the list.
                showNoCardView();
                mRefreshFrameLayout.setVisibility(GONE);
            }

            // Removes the id by value through the Integer cast; without it the int would be taken
            // as a list index.
            @Override
            public void onRevoceItem(int itemViewType) {
                // 移除card，则删除
                displayItemViewTypes.remove((Integer) itemViewType);
            }
        });
        mMainPluginAdapter.setHasStableIds(false);

        itemTouchCallBack = new MyItemTouchHelper(this);
        itemTouchHelper = new ItemTouchHelper(itemTouchCallBack);
        // The long-press listener is created once and reused when initRv runs again.
        if (mOnItemTouchListener == null) {
            mOnItemTouchListener = new MyItemLongTouchListener(getContext(),
                    new MyItemLongTouchListener.OnItemLongPressListener() {
                        @Override
                        public void onItemLongPress() {
                            if (mMainPluginAdapter == null) {
                                return;
                            }
                            LogUtil.i(TAG, "onItemLongPress, isNeedLongClick = " + isNeedLongClick);
                            // The friend page never enters edit mode, and a long press during the
                            // post-refresh lock is ignored.
                            if (isNeedLongClick && !isFriendMain()) {
                                shortVibrate();
                                mMainPluginAdapter.enterEditMode();
                                itemTouchHelper.attachToRecyclerView(mRecyclerView);
                                // While editing, the touch helper handles drags and the long-press
                                // listener is removed; quitEditMode puts it back.
                                mRecyclerView.removeOnItemTouchListener(mOnItemTouchListener);
                            } else {
                                LogUtil.i(TAG, "isNeedLongClick = " + isNeedLongClick + " isFriendMain = " + isFriendMain());
                            }
                        }
                    });
        }
        // 设置长按监听器
        mRecyclerView.addOnItemTouchListener(mOnItemTouchListener);

    }

    private void onItemSelect() {
    }

    /**
     * The pattern {50, 150} with repeat -1 waits 50 ms, vibrates for 150 ms and does not repeat;
     * it runs off the UI thread.
     */
    public void shortVibrate() {
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                LogUtil.d("VibrateHelper", "shortVibrate");
                vibrator.vibrate(new long[]{50, 150}, -1);
            }
        });
    }

    /**
     * Entering edit mode attaches the drag helper and removes the long-press listener; leaving is
     * handled by quitEditMode, which sends message 48 with true to match the false sent here.
     */
    private void dealEditMode(boolean isEdit) {
        LogUtil.i(TAG, "dealEditMode, isEditMode = " + isEdit);
        if (isEdit) {
            itemTouchHelper.attachToRecyclerView(mRecyclerView);
            mRecyclerView.removeOnItemTouchListener(mOnItemTouchListener);
        }
        editModeRoot.setVisibility(isEdit ? VISIBLE : GONE);
        MessageSendManager.getInstance().sendMsg(48, false);
    }


    /**
     * SharedPreferences flag keyed by card id, e.g. card 5 reads "append_card_state_insert_5";
     * fillterItems uses it to decide whether a non-resident card is shown.
     */
    private boolean isAlreadyInsertCard(int cardid) {
        String key = "append_card_state_insert_" + cardid;
        return SpUtils.getAppendCardState(key);
    }

    /**
     * Same as isAlreadyInsertCard with the "append_card_state_remove_" prefix; a set flag hides a
     * resident card and keeps cards 9 and 6 from being added to the adapter.
     */
    private boolean isAlreadyRemoveCard(int cardid) {
        String key = "append_card_state_remove_" + cardid;
        return SpUtils.getAppendCardState(key);
    }

    /**
     * Looks up the edit-mode buttons and the add icon, which updateEditView then styles; the add
     * button opens AppendCardDialog on the cached candidate list.
     */
    private void setEditModeButtonListener() {
        editModeAddButton = rootView.findViewById(R.id.fl_edit_mode_add);
        editAddIcon = rootView.findViewById(R.id.iv_edit_icon);
        editModeCompleteButton = rootView.findViewById(R.id.btn_edit_mode_complete);
        editModeAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG, "editMode add Button click");
                // With no candidate list yet, no dialog is opened.
                if (CollectionUtil.isEmpty(personaItemListCache)) {
                    LogUtil.i(TAG, "personaItemListCache is empty");
                    return;
                }
                dialog = new AppendCardDialog(getContext(), personaItemListCache,
                        displayItemViewTypes);
                dialog.setIconAddListener(new AppendCardDialog.AddIconListener() {
                    @Override
                    public void onItemAdd(PersonaItem personaItem) {
                        dealItemAppend(personaItem);
                    }
                });
                dialog.show();
                // The candidate list is passed again after show().
                dialog.setData(personaItemListCache);
            }
        });
        editModeCompleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG, "editMode Complete Button click");
                quitEditMode();
            }
        });
    }

    /**
     * Adds a card chosen in AppendCardDialog; the no-card overlay is hidden and the list shown
     * even when the card turns out to be a duplicate.
     */
    private void dealItemAppend(PersonaItem personaItem) {
        if (personaItem == null) {
            LogUtil.i(TAG, "dealItemAppend, personaItem is empty");
            return;
        }
        if (mNoCardViewStub != null) {
            mNoCardViewStub.setVisibility(GONE);
        }

        mRefreshFrameLayout.setVisibility(VISIBLE);

        // A card id already in the adapter is not added twice.
        if (mMainPluginAdapter.isContainItemType(personaItem.getCardid())) {
            LogUtil.i(TAG, "dealItemAppend, Contain Item = " + personaItem);
            return;
        }

        // Pooled holders are dropped before the new card is added.
        mRecyclerView.getRecycledViewPool().clear();
        mMainPluginAdapter.addItem(personaItem);
        displayItemViewTypes.add(personaItem.getCardid());

    }

    /**
     * Returns at once when edit mode is not showing, so it is safe to call from onPause,
     * onFlingSwitch and showNoCardView.
     */
    private void quitEditMode() {
        if (editModeRoot.getVisibility() == GONE) {
            return;
        }
        LogUtil.d(TAG, "quitEditMode");
        // Detaching the touch helper stops drag handling outside edit mode.
        itemTouchHelper.attachToRecyclerView(null);
        mRecyclerView.removeOnItemTouchListener(mOnItemTouchListener);
        // 先移除再添加，避免重复注册长按监听
        mRecyclerView.addOnItemTouchListener(mOnItemTouchListener);
        editModeRoot.setVisibility(GONE);
        mMainPluginAdapter.setEditMode(false);
        // A full rebind lets every holder redraw without its edit-mode state.
        mMainPluginAdapter.notifyDataSetChanged();
        isAlreadyOverlayChange = false;
        if (mNoCardViewStub != null) {
            mNoCardViewStub.findViewById(R.id.btn_no_card_compile).setVisibility(VISIBLE);
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Pairs with the message 48 sent with false in dealEditMode.
        MessageSendManager.getInstance().sendMsg(48, true);
    }

    /**
     * Runs on every attach and is undone in dealDestroy on every detach.
     */
    private void initListener() {
        registerAppChangeReceiver();
        registerOsTypeChangeReceiver();
        registerBelroZaChangeReceiver();
        registerNetStateChangeReceiver();
        addActiveInfoChangeListener();
    }

    /**
     * The listener is created once; whatever value arrives, it removes card type 9 from the
     * adapter on the UI thread.
     */
    private void addActiveInfoChangeListener() {
        if (mOnActiveInfoChangeListener == null) {
            mOnActiveInfoChangeListener = new IOnChangeListener<Boolean>() {
                @Override
                public void onChange(Boolean isNeedRefresh) {
                    HandlerUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d(TAG, "去掉活动卡片");
                            mMainPluginAdapter.removeItemType(9);
                        }
                    });
                }
            };
        }
        ActiveInfoChangeManager.getInstance().addOnChangeListener(mOnActiveInfoChangeListener);
    }

    /**
     * A new receiver is created on each call and registered on the context;
     * unRegisterOsTypeChangeReceiver releases the current one.
     */
    private void registerOsTypeChangeReceiver() {
        LogUtil.i(TAG, "registerOsTypeChangeReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_OS_TYPE_CHANGED);
        osTypeChangeReceiver = new OsTypeChangeReceiver();
        getContext().registerReceiver(osTypeChangeReceiver, intentFilter);
    }

    private void registerBelroZaChangeReceiver() {
        if (getContext() == null) {
            return;
        }
        LogUtil.d(TAG, "registerBelroZaChangeReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brirevan.belroza.dynamicselfchange");
        // Registered through BroadcastReceiverHelper, which is also used to unregister it.
        BroadcastReceiverHelper.registerReceiver(getContext(), mBelroZaChangeReceiver, intentFilter);
    }

    private void unregisterBelroZaChangeReceiver() {
        if (getContext() == null) {
            return;
        }
        LogUtil.d(TAG, "unregisterBelroZaChangeReceiver");
        BroadcastReceiverHelper.unregisterReceiver(getContext(), mBelroZaChangeReceiver);
    }

    /**
     * SIM, Wi-Fi and connectivity changes all reach mNetStateChangeReceiver, which only acts while
     * the error view is shown.
     */
    private void registerNetStateChangeReceiver() {
        if (getContext() == null) {
            return;
        }
        LogUtil.d(TAG, "registerNetStateChangeReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SIM_STATE_CHANGED");
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastReceiverHelper.registerReceiver(getContext(), mNetStateChangeReceiver, intentFilter);
    }

    private void unregisterNetStateChangeReceiver() {
        if (getContext() == null) {
            return;
        }
        LogUtil.d(TAG, "unregisterNetStateChangeReceiver");
        BroadcastReceiverHelper.unregisterReceiver(getContext(), mNetStateChangeReceiver);
    }

    /**
     * The receiver object is reused across attaches; only registration repeats.
     */
    private void registerAppChangeReceiver() {
        if (mAppChangeReceiver == null) {
            mAppChangeReceiver = new AppChangeReceiver();
        }
        LogUtil.d(TAG, "registerAppChangeReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");//必须要有此行，否则无法收到广播
        BroadcastReceiverHelper.registerReceiver(getContext(), mAppChangeReceiver, intentFilter);
    }

    private void unregisterAppChangeReceiver() {
        LogUtil.d(TAG, "unregisterAppChangeReceiver");
        BroadcastReceiverHelper.unregisterReceiver(getContext(), mAppChangeReceiver);
    }

    /**
     * Nothing is unregistered before the receiver has been created in
     * registerOsTypeChangeReceiver.
     */
    private void unRegisterOsTypeChangeReceiver(){
        if(osTypeChangeReceiver != null){
            BroadcastReceiverHelper.unregisterReceiver(getContext(), osTypeChangeReceiver);
        }
    }


    /**
     * Without network it falls back to cached info and renders whatever is held; with an empty
     * watch id it looks the id up and restarts through initData. Otherwise it loads page info on
     * the io scheduler and renders it on the main thread through dealRequestResult.
     */
    private void getPersonalInfo() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            LogUtil.d(TAG, "getPersonalInfo : 无网络");
            loadCacheDataPersonal();
            // dealRequestResult shows the error view when the cache was empty too.
            dealRequestResult();
            return;
        }

        // initData returns to this method through showCardDatas once the cards are shown, now with
        // the id set.
        if (TextUtils.isEmpty(mWatchId)) {
            mWatchId = WatchUtil.getWatchId();
            initData();
            return;
        }

        if (isDetached) {
            LogUtil.d(TAG, "getPersonalInfo : isDetached");
            return;
        }

        if (isRequesting) {
            LogUtil.d(TAG, "getPersonalInfo() isRequesting");
            return;
        }
        // The flag is set before the request starts so a second call during the request returns
        // early.
        isRequesting = true;
        mLastRequestTime = System.currentTimeMillis();
        // The full-screen loading view is shown only when there is nothing to display yet; a
        // refresh over existing data keeps the list visible.
        if (mPersonalInfoAllResp == null) {
            showLoadingView();
        }
        PersonalPluginHttpProx.getPersonalInfo(mWatchId)
                .map(new Func1<PersonalInfoAllResp, PersonalInfoAllResp>() {
                    @Override
                    public PersonalInfoAllResp call(PersonalInfoAllResp personalInfoAllResp) {
                        // On the home page every successful response is saved to the cache on the
                        // io thread and the page stops counting as showing cached data.
                        if (personalInfoAllResp != null && isPluginMain()) {
                            isShowCacheData = false;
                            boolean saveResult =
                                    SpUtils.savePersonalInfoCache(personalInfoAllResp);
                            LogUtil.d(TAG, "getPersonalInfo saveResult = [" + saveResult + "]");
                        }
                        return personalInfoAllResp;
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadCacheDataPersonal();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalInfoAllResp>() {
                    @Override
                    public void onCompleted() {
                        isRequesting = false;
                        LogUtil.d(TAG, "getPersonalInfo onCompleted");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        isRequesting = false;
                        LogUtil.e(TAG, "getPersonalInfo onError", throwable);
                        dealRequestResult();
                        // The error toast is shown only when the page is visible and the error
                        // view is not already on screen.
                        boolean isShow = !isNetErrorViewShow() && isOnFlingSwitchShow;
                        PersonalUtil.showRequestErrorToast(getContext(), throwable, isShow);
                    }

                    @Override
                    public void onNext(PersonalInfoAllResp personalInfoAllResp) {
                        // Banner and bullet data come from separate requests, so they are carried
                        // over from the previous response into the new one.
                        if (mPersonalInfoAllResp != null && personalInfoAllResp != null) {
                            personalInfoAllResp.
                                    setVlogPersonBulletResp(mPersonalInfoAllResp.getVlogPersonBulletResp());
                            personalInfoAllResp.
                                    setActiveBannerRespList(mPersonalInfoAllResp.getActiveBannerRespList());
                        }
                        mPersonalInfoAllResp = personalInfoAllResp;

                        LogUtil.d(TAG, "getPersonalInfo onNext()");
                        dealRequestResult();
                    }
                });
    }

    /**
     * A null response shows the error view and, on the home page with network, schedules up to
     * MAX_RETRY_COUNT retries 800 ms apart. Otherwise the adapter gets the response and, after a
     * short delay, the list or the no-card view is shown and the extra card data is requested.
     */
    private void dealRequestResult() {
        if (isDetached) {
            LogUtil.d(TAG, "dealRequestResult : isDetached");
            return;
        }
        endRefresh();
        // The list update is posted after 250 ms when the refresh layout still reports refreshing,
        // otherwise after 50 ms.
        long delay = mRefreshFrameLayout.isRefreshing() ? 250L : 50L;
        if (mPersonalInfoAllResp == null) {
            cancelLoading();
            LogUtil.d(TAG, "dealRequestResult : respPersonalInfo = null");
            showNetErrorView();

            // 网络正常时，三次自动请求，后续手动请求
            if (isPluginMain() && NetworkUtils.isNetworkAvailable(getContext())) {
                // With retry_count at 0, 1 and 2 a retry is posted and the count rises; at 3 the
                // error view stays until the user or a network change requests again.
                if (retry_count < MAX_RETRY_COUNT) {
                    LogUtil.d(TAG, "网络正常时，自动请求");
                    retry_count++;
                    mRlNetError.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPersonalInfo();
                        }
                    }, 800);
                }
            }
            return;
        }
        // 处理回包数据
        LongLog.d(TAG, "dealRequestResult : mPersonalInfoAllResp = [" + mPersonalInfoAllResp + "]");
        // The adapter gets the response at once; the visible switch happens in the posted runnable
        // below.
        mMainPluginAdapter.setPersonalInfoAllResp(mPersonalInfoAllResp);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "dealRequestResult : run");
                if (mRlNetError != null) {
                    mRlNetError.setVisibility(GONE);
                }
                cancelLoading();
                // Zero cards shows the no-card view even though page info arrived.
                if (mMainPluginAdapter.getPersonalItemCount() == 0) {
                    LogUtil.i(TAG, "no item card data");
                    showNoCardView();
                } else {
                    if (mNoCardViewStub != null) {
                        mNoCardViewStub.setVisibility(GONE);
                    }
                    mRefreshFrameLayout.setVisibility(VISIBLE);
                    mMainPluginAdapter.notifyDataSetChanged();
                    // Cards 9 and 6 are requested only after the list is visible; both calls skip
                    // themselves while cached data is shown.
                    getActiveStartData();
                    getVlogPersonBullet();
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 100 ms after the list shows, the type 3 holder lifecycle receives
                            // the current page visibility.
                            mViewHolderManager.getLifeCycleByType(3)
                                    .onFlingSwitch(isOnFlingSwitchShow);
                        }
                    }, 100);
                }
            }
        }, delay);
    }

    /**
     * True while the home page shows info read from the cache; it blocks the extra banner and
     * bullet requests and makes needRequestData ask for a reload.
     */
    public boolean isShowCacheData = false;

    /**
     * On false the unbound view is shown, and initData stops before touching the list.
     */
    public boolean checkBound() {
        if (WatchUtil.isBind()) {
            return true;
        }
        LogUtil.d(TAG, "未绑定");
        showUnbound();
        return false;
    }

    // 网络重连获取网络数据
    public BroadcastReceiver mNetStateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connection changes only trigger a reload while the network error view is visible.
            if (isNetErrorViewShow()) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    LogUtil.d(TAG, "网络状态变化，刷新数据");
                    getPersonalInfo();
                }
            }
        }
    };

    // 天才秀装扮变更时标记需要刷新
    public BroadcastReceiver mBelroZaChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only marks the change; the reload happens in onResume.
            if (intent != null && Objects.equals(intent.getAction(), "com.brirevan.belroza.dynamicselfchange")) {
                LogUtil.d(TAG, "onReceive() 天才秀装扮变更");
                isBelroZaChange = true;
            }
        }
    };


    /**
     * The stub is inflated only once. Later calls show it again over the list.
     */
    public void showUnbound() {
        LogUtil.d(TAG, "show unbound!");
        if (mViewUnbound != null) {
            mViewUnbound.setVisibility(VISIBLE);
            mRefreshFrameLayout.setVisibility(GONE);
            return;
        }
        // The stub is replaced by its inflated layout, so this path runs once; later calls take
        // the branch above.
        ViewStub vsUnbound = findViewById(R.id.vs_unbound);
        mViewUnbound = (FrameLayout) vsUnbound.inflate();
        Context context = getContext();
        mViewUnbound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    LogUtil.w(TAG, "Unbound click too fast");
                    return;
                }
                if (getContext() == null) {
                    LogUtil.i(TAG, "Unbound click , but context is null");
                    return;
                }
                // Without the permission, the bridge package's permission-tip activity is started
                // instead of the binding flow.
                if (!PersonalUtil.getHadAllowedPermission(getContext())) {
                    Intent intent = new Intent();
                    StartUtil.startActivity(getContext(), "org.brirevan.bridge",
                            "com.brirevan.i3launcher.module.home.view.activity.BindPermissionTipActivity", intent);
                    LogUtil.i(TAG, "start unbind View");
                    return;
                }
                // With no SIM and no network the SIM-card binding screen is opened; otherwise the
                // regular binding screen is.
                if (PersonalUtil.isSimStateAbsent(getContext()) && !NetworkUtils.isNetworkAvailable(getContext())) {
                    showDealSimCardView();
                } else {
                    showDealBindView();
                }
            }
        });

        mRefreshFrameLayout.setVisibility(GONE);
        // Only the plugin home page adds a header to the unbound view.
        if (!isPluginMain()) {
            return;
        }
        mViewUnbound.addView(HeaderUtil.createHeader(context));
    }

    private void showDealSimCardView() {
        LogUtil.i(TAG, "showDealSimCardView");
        StartUtil.startBindingActivity(getContext(), SIMCARD, false);
    }

    /**
     * Asks the host first through message 49; a non-null reply ends here, and only a null reply
     * starts the binding activity and plays the voice prompt.
     */
    private void showDealBindView() {
        LogUtil.i(TAG, "showDealBindView");
        Object obj = MessageSendManager.getInstance().sendMsg(49, BIND);
        if (obj != null) {
            LogUtil.i(TAG, "showDealBindView, obj is null");
            return;
        }
        StartUtil.startBindingActivity(getContext(), BIND, false);
        // The voice prompt is loaded off the UI thread.
        HandlerUtil.runOnBackground(() -> playNoBindVoice());
    }

    private void playNoBindVoice() {
        LogUtil.d(TAG, "playNoBindVoice");
        // SoundPool.Builder needs API 21 (Lollipop), so older devices play nothing.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            return;
        }
        // Example: a tap 3 seconds after the last prompt is ignored, one 5 seconds later plays;
        // the absolute value also covers a clock set backwards.
        if(Math.abs(System.currentTimeMillis() - lastTime) <= 4000 ){
            return;
        }
        lastTime = System.currentTimeMillis();

        // The pool is created once and kept until soundPoolRelease.
        if (mSoundPool == null) {
            mSoundPool = new SoundPool.Builder()
                    .setMaxStreams(100)
                    .build();
        }
        // Picks one of three clips by locale state through LocaleUtils; each call loads the clip
        // again.
        if (LocaleUtils.isLanguageUnset(getContext())) {
            mSoundPool.load(getContext(), R.raw.bind_en, 1);
        } else if (LocaleUtils.isLocaleEmpty(getContext())) {
            mSoundPool.load(getContext(), R.raw.bind_hk, 1);
        } else {
            mSoundPool.load(getContext(), R.raw.no_bind, 1);
        }
        // Playback starts from the load-complete callback, at full volume on both channels with no
        // loop and normal rate.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundId = sampleId;
                soundPool.play(soundId, 1, 1, 1, 0, 1);
            }
        });
    }

    /**
     * Only the home page reads the info cache, and only when nothing is held yet, so a fresh
     * network response is never replaced by cached data.
     */
    private void loadCacheDataPersonal() {
        if (!isPluginMain()) {
            return;
        }
        if (mPersonalInfoAllResp != null) {
            return;
        }
        String cachePersonInfoData = SpUtils.getPersonalInfoCache();
        mPersonalInfoAllResp = JsonUtils.fromJson2(cachePersonInfoData, PersonalInfoAllResp.class);
        LogUtil.d(TAG, "loadCacheDataPersonal : personalInfoAllResp = "
                + mPersonalInfoAllResp);
        // A failed or empty parse leaves the field null and isShowCacheData false.
        isShowCacheData = mPersonalInfoAllResp != null;
    }

    /**
     * Runs on each attach and when a missing watch id is filled in; after the binding and watch-id
     * checks it hides overlays, attaches the adapter and loads cards from the saved card cache
     * when one exists, otherwise from the network.
     */
    private void initData() {
        if (!checkBound()) {
            return;
        }
        // Reaching here means bound but still without an id, so the error view with its retry
        // button is shown.
        if (TextUtils.isEmpty(mWatchId)) {
            showNetErrorView();
            return;
        }
        if (mViewUnbound != null) {
            mViewUnbound.setVisibility(GONE);
        }
        if (mNoCardViewStub != null) {
            mNoCardViewStub.setVisibility(GONE);
        }
        mRefreshFrameLayout.setVisibility(VISIBLE);
        // The adapter is attached here rather than in initRv so nothing is bound before binding is
        // confirmed.
        mRecyclerView.setAdapter(mMainPluginAdapter);

        if(!TextUtils.isEmpty(SpUtils.getItemCardsCache())){
            getCacheCardDatas();
        } else {
            requestNetCardData();
        }
    }

    /**
     * Does nothing when unbound; otherwise it refetches the card list after REFRESH_CARD_TIME
     * outside the morning peak, or falls back to the cached cards.
     */
    private void dealRequestNetCard() {
        if(!WatchUtil.isBind()){
            LogUtil.i(TAG, "dealRequestNetCard, but not bind");
            return;
        }
        // Example: a saved time of 10:00 yesterday checked at 09:00 today gives 23 hours, so the
        // cached cards are used; at 11:00 the gap is 25 hours and a refetch is due.
        if((System.currentTimeMillis() - SpUtils.getRequestCardTime()) > REFRESH_CARD_TIME){
            if(DateUtil.checkCurrentTimeIsMorningPeak()){
                long delayTime = (long) (Math.random() * Constants.ONE_HOUR);
                // During the morning peak the saved time is moved forward by up to an hour; with
                // 30 minutes drawn, the gap shrinks by 30 minutes and the check runs again on the
                // next call.
                SpUtils.saveRequestCardTime(SpUtils.getRequestCardTime() + delayTime);
                LogUtil.d(TAG, "早高峰随机延迟刷新");
                return;
            } else {
                requestNetCardData();
            }
        } else {
            getCacheCardDatas();
        }
    }

    private void getCacheCardDatas() {
        LogUtil.i(TAG, "getCacheCardDatas");
        // Once a cached list has been shown, later calls return here; dealRequestNetCard's
        // fallback does not reload it.
        if(isLoadCardCache){
            LogUtil.i(TAG, "isLoadCardCache, not to get cache");
            return;
        }
        Observable.just(true)
                .map(new Func1<Boolean, List<PersonaItem>>() {
                    @Override
                    public List<PersonaItem> call(Boolean aBoolean) {
                        String cacheCard = SpUtils.getItemCardsCache();
                        LogUtil.i(TAG, "ItemCardsCache = " + cacheCard);
                        // Parsed on the io scheduler; a parse failure goes to the error action and
                        // leaves the list untouched.
                        return (List<PersonaItem>) JSONUtil.fromJson(cacheCard, List.class, PersonaItem.class);
                    }
                }).map(new Func1<List<PersonaItem>, List<PersonaItem>>() {
            @Override
            public List<PersonaItem> call(List<PersonaItem> list) {
                if (CollectionUtil.isEmpty(list)) {
                    return null;
                }
                // Sort ids are assigned and the list sorted before copying, so both the candidate
                // cache and the displayed list keep that order.
                PersonalItemFactory.addSortId2Ttems(list);
                PersonalItemFactory.sortItems(list);
                // 这里不能污染数据源
                List<PersonaItem> tempList = new ArrayList<>(list);
                // The watch id goes onto the copy, leaving the parsed list as it was.
                PersonalItemFactory.addWatchId2Items(tempList, mWatchId);
                // The candidate cache is set before filtering so fillterItems can drop cards 9 and
                // 6 from it.
                personaItemListCache = new ArrayList<>(tempList);
                return dealCreatItemDatas(tempList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PersonaItem>>() {
                    @Override
                    public void call(List<PersonaItem> personaItemList) {
                        if(!CollectionUtil.isEmpty(personaItemList)){
                            // The flag is set only after a non-empty result, so an empty or broken
                            // cache can be read again later.
                            isLoadCardCache = true;
                            showCardDatas(personaItemList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(TAG, "createList #error: ", throwable);
                    }
                });
    }

    /**
     * Builds the card list for this watch and view type, saves it and its fetch time, and shows
     * the filtered result; an empty result or an error falls back to createDefaultDatas.
     */
    private void requestNetCardData(){
        LogUtil.i(TAG, "requestNetCardData");
        PersonalItemFactory.createList(mWatchId, mViewType).map(new Func1<List<PersonaItem>, List<PersonaItem>>() {
            @Override
            public List<PersonaItem> call(List<PersonaItem> list) {
                LogUtil.i(TAG, "requestNetCardData = " + list);
                // The candidate cache, fetch time and card cache are written before
                // dealCreatItemDatas filters the list in place, so the stored JSON keeps every
                // card.
                personaItemListCache = new ArrayList<>(list);
                SpUtils.saveRequestCardTime(System.currentTimeMillis());
                SpUtils.saveItemCardsCache(JsonUtils.toJson2(list));
                return dealCreatItemDatas(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PersonaItem>>() {
                    @Override
                    public void call(List<PersonaItem> personaItemList) {
                        if (!CollectionUtil.isEmpty(personaItemList)) {
                            // An empty list after filtering also falls back to the default cards.
                            showCardDatas(personaItemList);
                        } else {
                            // 创建默认数据
                            createDefaultDatas();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(TAG, "createList #error: ", throwable);
                        // 创建默认数据
                        createDefaultDatas();
                    }
                });
    }

    @Nullable
    private List<PersonaItem> dealCreatItemDatas(List<PersonaItem> list) {
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        final List<PersonaItem> items = fillterItems(list);
        List<PersonaItem> showItems = fillterFriends(items);
        saveDisplayItemViewType(showItems);
        // 预先添加布局资源到cache
        if (isPluginMain()) {
            // Layouts are preloaded into AsyncLayoutLoader before the adapter binds them.
            AsyncLayoutLoader.getInstance().preLoadLayoutResource(mRecyclerView, showItems);
        }
        return showItems;
    }

    /**
     * Changes the list only for the friend page (view type 2), removing cards whose showfriend
     * value is 0 in place.
     */
    private List<PersonaItem> fillterFriends(List<PersonaItem> items) {
        if (2 != mViewType) {
            LogUtil.i(TAG, "fillterFriends, ViewType is friends");
            return items;
        }

        Iterator<PersonaItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            PersonaItem personaItem = iterator.next();
            // 1 显示 0 过滤
            if (personaItem.getShowfriend() == 0) {
                LogUtil.i(TAG, "fillterFriends personaItem = " + personaItem);
                iterator.remove();
            }
        }
        return items;
    }

    /**
     * For all pages except the friend page: resident cards (status 1) stay unless the user removed
     * them, cards 9 and 6 are held back for their extra data, and any other card stays only if the
     * user inserted it. The list is changed in place; an empty input returns null.
     */
    private List<PersonaItem> fillterItems(List<PersonaItem> personaItems) {
        if (2 == mViewType) {
            LogUtil.i(TAG, "fillterItems item type - friends");
            return personaItems;
        }

        if (CollectionUtil.isEmpty(personaItems)) {
            LogUtil.i(TAG, "fillterRemoveItem, personaItemList is null");
            return null;
        }
        Iterator<PersonaItem> iterator = personaItems.iterator();
        while (iterator.hasNext()) {
            PersonaItem personaItem = iterator.next();
            int itemViewType = personaItem.getCardid();
            // 常驻和覆盖
            if (1 == personaItem.getStatus()) {
                if (isAlreadyRemoveCard(itemViewType)) {
                    iterator.remove();
                }
            } else if (isNeedExtraDataCard(itemViewType)) {
                iterator.remove();
                personaItemListCache.remove(personaItem);
            } else {
                // A non-resident card needs its insert flag to be shown.
                if (!isAlreadyInsertCard(itemViewType)) {
                    iterator.remove();
                }
            }
        }

        return personaItems;
    }

    /**
     * Besides answering whether the card waits for extra data, it sets the request flag for card 9
     * or 6.
     */
    private boolean isNeedExtraDataCard(int itemViewType) {
        if (9 == itemViewType) {
            isRequestActive = true;
            return true;
        } else if (6 == itemViewType) {
            isRequestVlog = true;
            return true;
        }
        return false;
    }

    /**
     * Fallback when no card list could be fetched: builds the normal default cards, makes them the
     * candidate cache, loads cached page info if none is held, and shows the filtered list.
     */
    private void createDefaultDatas() {
        Observable.just(true)
                .map(new Func1<Boolean, List<PersonaItem>>() {
                    @Override
                    public List<PersonaItem> call(Boolean aBoolean) {
                        List<PersonaItem> personaItemList =
                                PersonalItemFactory.createNormalDatas(mWatchId, mViewType, getContext());
                        LogUtil.i(TAG, "PersonaItems = " + personaItemList);
                        // Set before dealCreatItemDatas in the next step, so fillterItems removes
                        // cards 9 and 6 from this copy too.
                        personaItemListCache = new ArrayList<>(personaItemList);
                        // 这是异常兜底界面，加载缓存信息
                        loadCacheDataPersonal();
                        return personaItemList;
                    }
                })
                .map(new Func1<List<PersonaItem>, List<PersonaItem>>() {
                    @Override
                    public List<PersonaItem> call(List<PersonaItem> list) {
                        return dealCreatItemDatas(list);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PersonaItem>>() {
                    @Override
                    public void call(List<PersonaItem> personaItemList) {
                        showCardDatas(personaItemList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(TAG, "createList #error: ", throwable);
                    }
                });
    }

    /**
     * Requests banner data for card 9 once per need: skipped on the friend page, while cached data
     * is shown, when card 9 was not held back, when the adapter already has it, or while a request
     * is running.
     */
    private void getActiveStartData() {
        if (isFriendMain() || isShowCacheData) {
            LogUtil.i(TAG, "isFriendMain or isShowCacheData");
            return;
        }
        if (!isRequestActive) {
            LogUtil.i(TAG, "RequestActive is false");
            return;
        }
        if (mMainPluginAdapter.isContainItemType(9)) {
            LogUtil.i(TAG, "already contain active star");
            return;
        }
        if (isGetActiveStarData) {
            LogUtil.i(TAG, "isGetActiveStarData");
            return;
        }
        isGetActiveStarData = true;
        // The watch id comes from WatchUtil rather than mWatchId.
        TcxPersonalPluginHttpProx.getOsBanner(WatchUtil.getWatchId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ActiveBannerResp>>() {
                    @Override
                    public void call(List<ActiveBannerResp> activeBannerRespList) {
                        isGetActiveStarData = false;
                        // An empty banner list, or no page info to store it in, leaves card 9 out.
                        if(CollectionUtil.isEmpty(activeBannerRespList) || mPersonalInfoAllResp == null){
                            return;
                        }
                        mPersonalInfoAllResp.setActiveBannerRespList(activeBannerRespList);

                        PersonaItem personaItem = PersonalItemFactory.getActiveStarItem(mWatchId);
                        if (personaItem == null) {
                            LogUtil.i(TAG, "getActiveStartData, personaItem is null");
                            return;
                        }

                        int itemViewType = 9;
                        // The card goes into the adapter only if the user has not removed it,
                        // while the candidate cache below still receives it so it can be added
                        // from the dialog.
                        if(!isAlreadyRemoveCard(itemViewType)){
                            mMainPluginAdapter.addItem(personaItem);
                        }
                        // 防止重复添加到缓存
                        if(!isCacheContainItemType(9)){
                            personaItemListCache.add(personaItem);
                            displayItemViewTypes.add(itemViewType);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isGetActiveStarData = false;
                        LogUtil.e(TAG, "getActiveStartData #error: ", throwable);
                    }
                });
    }

    /**
     * Mirrors getActiveStartData for card 6, using mWatchId in the request.
     */
    public void getVlogPersonBullet() {
        if (isFriendMain() || isShowCacheData) {
            return;
        }
        if (!isRequestVlog) {
            LogUtil.i(TAG, "RequestVlog is false");
            return;
        }
        if (mMainPluginAdapter.isContainItemType(6)) {
            LogUtil.i(TAG, "already contain vlog");
            return;
        }
        if (isGetVlogData) {
            return;
        }
        isGetVlogData = true;
        ReqGetPersonBullet reqGetPersonBullet = new ReqGetPersonBullet();
        reqGetPersonBullet.setWatchId(mWatchId);
        PersonalPluginHttpProx.getVlogPersonBullet(reqGetPersonBullet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VlogPersonBulletResp>() {
                    @Override
                    public void call(VlogPersonBulletResp vlogPersonBulletResp) {
                        isGetVlogData = false;
                        if (vlogPersonBulletResp == null) {
                            return;
                        }
                        // A response for an account that is not registered leaves card 6 out.
                        if (!vlogPersonBulletResp.isHaveRegist()) {
                            return;
                        }
                        if (mPersonalInfoAllResp == null) {
                            return;
                        }
                        mPersonalInfoAllResp.setVlogPersonBulletResp(vlogPersonBulletResp);
                        // Card 6 was held back by fillterItems until its data arrived.
                        PersonaItem personaItem = PersonalItemFactory.getVlogItem(mWatchId);
                        if (!isAlreadyRemoveCard(6)) {
                            mMainPluginAdapter.addItem(personaItem);
                        }
                        if (!isCacheContainItemType(6)) {
                            personaItemListCache.add(personaItem);
                            displayItemViewTypes.add(6);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isGetVlogData = false;
                        LogUtil.e(TAG, "getVlogPersonBullet #error: ", throwable);
                    }
                });
    }

    /**
     * Stops the full-screen loading animation if it was created and hides the loading view.
     */
    private void cancelLoading() {
        if (mLoadingDrawable != null) {
            mLoadingDrawable.stop();
        }
        mViewLoading.setVisibility(View.GONE);
    }

    /**
     * Clears the refresh layout's refreshing state and stops the header animation.
     */
    public void endRefresh() {
        mRefreshFrameLayout.setRefreshing(false);
        mRefreshFrameLayout.stopRefresh();
        if (mRefreshDrawable != null) {
            mRefreshDrawable.stop();
        }
    }

    /**
     * Puts the card list into the adapter, then renders held page info at once, or requests it
     * when none is held.
     */
    private void showCardDatas(List<PersonaItem> personaItemList) {
        if (CollectionUtil.isEmpty(personaItemList)) {
            return;
        }
        // The card list is reported to PerShowBehavior before it is shown.
        PerShowBehavior.qchCardPositionInfo(personaItemList);
        LogUtil.d(TAG, "showCardDatas : personaItemList = [" + personaItemList + "]");
        mMainPluginAdapter.setData(personaItemList);
        // Cleared whenever new card data is shown, which lets the extra banner and bullet requests
        // run.
        isShowCacheData = false;
        // 加载卡片之后，已有数据则直接刷新，否则请求数据
        if (mPersonalInfoAllResp != null) {
            // Stamping the time here keeps dealTimingRequest from refetching right after cached
            // info is rendered.
            mLastRequestTime = System.currentTimeMillis();
            dealRequestResult();
        } else {
            getPersonalInfo();
        }
    }

    /**
     * Replaces the recorded card ids with those of the list; an empty list keeps the previous ids.
     */
    private void saveDisplayItemViewType(List<PersonaItem> items) {
        if(CollectionUtil.isEmpty(items)){
            LogUtil.i(TAG, "saveDisplayItemViewType fillterItems is empty");
            return;
        }
        displayItemViewTypes.clear();
        for (PersonaItem personaItem : items) {
            displayItemViewTypes.add(personaItem.getCardid());
        }
    }

    // 展示网络异常界面
    private void showNetErrorView() {
        final Context context = getContext();
        if (mViewUnbound != null) {
            mViewUnbound.setVisibility(GONE);
        }
        LogUtil.d(TAG, "showNetErrorView");
        if (mRlNetError != null) {
            mRlNetError.setVisibility(VISIBLE);
            return;
        }

        ViewStub viewStub = findViewById(R.id.vs_net_error);
        mRlNetError = (RelativeLayout) viewStub.inflate();
        View retryBtn = mRlNetError.findViewById(R.id.ll_retry);
        retryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored so one tap sends one request.
                if (ClickUtils.isFastClick()) {
                    LogUtil.w(TAG, "click too fast");
                    return;
                }
                getPersonalInfo();
            }
        });
        // The list is hidden only on the first inflation.
        mRefreshFrameLayout.setVisibility(GONE);
        if (!isPluginMain()) {
            return;
        }
        mRlNetError.addView(HeaderUtil.createHeader(context));
    }

    /**
     * Creates the loading animation on first use, hides every other overlay and the list, and
     * starts the animation.
     */
    private void showLoadingView() {
        if (getContext() == null) {
            return;
        }
        if (mLoadingDrawable == null) {
            mLoadingDrawable = new LoadingAnim(getContext()).createAnim();
            mViewLoading.setBackground(mLoadingDrawable);
        }
        if (mRlNetError != null) {
            mRlNetError.setVisibility(GONE);
        }
        if (mViewUnbound != null) {
            mViewUnbound.setVisibility(GONE);
        }
        if (mNoCardViewStub != null) {
            mNoCardViewStub.setVisibility(GONE);
        }
        mRefreshFrameLayout.setVisibility(GONE);
        mViewLoading.setVisibility(View.VISIBLE);
        mLoadingDrawable.start();
    }

    /**
     * Hides the list, leaves edit mode, sends message 41 with 0, and shows the no-card view,
     * inflating it and wiring its button on first use.
     */
    private void showNoCardView() {
        if (mRefreshFrameLayout != null) {
            mRefreshFrameLayout.setVisibility(GONE);
        }
        LogUtil.d(TAG, "showNoCardView");
        // Edit mode is left first, which also makes the no-card button visible again when the view
        // already exists.
        quitEditMode();
        MessageSendManager.getInstance().sendMsg(41, 0.0f);
        if (mNoCardViewStub != null) {
            mNoCardViewStub.setVisibility(VISIBLE);
            return;
        }
        ViewStub viewStub = findViewById(R.id.fl_no_card_root);
        mNoCardViewStub = (RelativeLayout) viewStub.inflate();

        Button copileButton = (Button) mNoCardViewStub.findViewById(R.id.btn_no_card_compile);
        copileButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    LogUtil.w(TAG, "click too fast");
                    return;
                }
                LogUtil.i(TAG, "mNoCardViewStub copileButton click");
                // With no candidate list there is nothing to offer, so no dialog opens.
                if (CollectionUtil.isEmpty(personaItemListCache)) {
                    return;
                }
                dialog = new AppendCardDialog(getContext(), personaItemListCache,
                        displayItemViewTypes);
                dialog.setIconAddListener(new AppendCardDialog.AddIconListener() {
                    @Override
                    public void onItemAdd(PersonaItem personaItem) {
                        dealItemAppend(personaItem);
                    }
                });
                dialog.show();
                dialog.setData(personaItemListCache);
            }
        });
    }

    /**
     * Linear scan of the candidate cache by card id; the cache must be non-null when this runs.
     */
    public boolean isCacheContainItemType(int type){
        for(PersonaItem personaItem : personaItemListCache){
            if(personaItem.getCardid() == type){
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the load listener so no sound starts during release, unloads the last sample and
     * drops the pool so playNoBindVoice builds a new one.
     */
    private void soundPoolRelease() {
        if (null != mSoundPool) {
            mSoundPool.setOnLoadCompleteListener(null);
            mSoundPool.unload(soundId);
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * Reports package installs and removals to PersonalItemFactory, ignoring updates that replace
     * an existing package.
     */
    public class AppChangeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d(TAG, "AppChangeReceiver onReceive : intent = [" + intent + "]");
            String action = intent.getAction();
            boolean isReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            // The package name is the scheme-specific part of a package: data URI.
            String packageName = intent.getData().getSchemeSpecificPart();
            LogUtil.d(TAG, "AppChangeReceiver ACTION_PACKAGE_REMOVED packageName = " +
                    packageName + "---isReplacing = " + isReplacing);
            if(TextUtils.isEmpty(packageName) || isReplacing){
                LogUtil.e(TAG, "packageName is null or is Replacing");
                return;
            }
            // The raw action is forwarded, so the factory tells added from removed.
            PersonalItemFactory.packageChange(action, packageName);
        }
    }

    /**
     * The private constructor limits creation to this class, i.e. registerOsTypeChangeReceiver.
     */
    public class OsTypeChangeReceiver extends BroadcastReceiver{
        private OsTypeChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            LogUtil.i(TAG, "onReceive Ostype change");
            // The rebuild touches views, so it runs on the UI thread.
            HandlerUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if(!Objects.equals(intent.getAction(), ACTION_OS_TYPE_CHANGED)){
                        return;
                    }
                    updateEditView();
                    // Decoration, drag helper and long-press listener are removed first because
                    // initRv adds them again.
                    mRecyclerView.removeItemDecoration(itemDecoration);
                    itemTouchHelper.attachToRecyclerView(null);
                    mRecyclerView.removeOnItemTouchListener(mOnItemTouchListener);
                    initRv();
                    // The new adapter from initRv is attached directly, without going through
                    // initData.
                    mRecyclerView.setAdapter(mMainPluginAdapter);

                    if(CollectionUtil.isEmpty(personaItemListCache)){
                        LogUtil.i(TAG, "Ostype change, but personaItemListCache is empty");
                        return;
                    }
                    // 重新排序并展示缓存的卡片
                    PersonalItemFactory.addSortId2Ttems(personaItemListCache);
                    PersonalItemFactory.sortItems(personaItemListCache);
                    List<PersonaItem> tempList = new ArrayList<>(personaItemListCache);
                    showCardDatas(dealCreatItemDatas(tempList));
                }
            });
        }
    }
}
