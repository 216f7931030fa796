/*
 * Shows a paged list of the likes the user received, under a header with today's and total like
 * counts. onCreate builds the views and adapter first, then starts the presenter with the level
 * from the intent. The presenter answers through showLikeInfo or showLoadError. The page and
 * loading fields drive paging: reaching the list end requests the next page, and each answer
 * appends records, rolls the page back or ends paging. For every batch of records, the nickname
 * and head loaders fetch dress info by watch ID and refresh the adapter. Like events from EventBus
 * update the counts of the record the user last clicked.
 */
package com.brirevan.business.personalcenter.module.likerecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.business.personalcenter.R;
import com.brirevan.business.personalcenter.module.accountinfo.AccountInfoActivity;
import com.brirevan.business.personalcenter.serve.bean.LikeEvent;
import com.brirevan.business.personalcenter.serve.bean.LikeInfo;
import com.brirevan.business.personalcenter.module.likerecord.presenter.LikeRecordAdapter;
import com.brirevan.business.personalcenter.module.likerecord.presenter.LikeRecordPresenter;
import com.brirevan.business.personalcenter.module.likerecord.presenter.LikeRecordView;
import com.brirevan.business.personalcenter.module.likerecord.presenter.LoadMoreAdapter;
import com.brirevan.business.personalcenter.module.likerecord.presenter.LoadMoreScrollListener;
import com.brirevan.business.personalcenter.serve.bean.LikeRecordInfo;
import com.brirevan.business.personalcenter.statistics.BiuStatistics;
import com.brirevan.business.personalcenter.widget.like.KsgLikeView;
import com.brirevan.common.util.DensityUtil;
import com.brirevan.data.contact.manager.ContactManager;
import com.brirevan.dress.bean.DbHead;
import com.brirevan.dress.bean.DbNickname;
import app.dress.load.DressLoadCallback;
import app.dress.load.HeadLoadManager;
import app.dress.load.NickNameLoadManager;
import dress.client.DressServe;
import dress.client.DressServeImpl;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.resource.init.BasePersonalActivity;
import com.brirevan.ui.widget.animation.indicator.LoadingAnim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeRecordActivity extends BasePersonalActivity<LikeRecordView, LikeRecordPresenter>
        implements LikeRecordView {
    public static final String TAG = "LikeRecordActivity";

    /**
     * Gates load-more. It is true while a load-more request is pending and cleared when that request
     * answers. Once setNoMoreData sets it to true, no further request is made, so paging stops for
     * the life of the activity.
     */
    public boolean loading = false;

    /**
     * Number of the page last requested, starting at 1; it is raised before each load-more request
     * and lowered again if that request fails.
     */
    public int page = 1;
    /**
     * Read from the intent extra in initView and passed to the presenter, the adapter and the
     * account info screen.
     */
    public int level;

    public TextView praisedTodayView;
    public TextView totalPraisedView;
    public TextView whoPraisesTodayView;

    public RecyclerView recyclerView;

    public ImageView loadAnimView;
    public TextView loadHintView;

    public AnimationDrawable loadingAnim;
    public LikeRecordAdapter adapter;

    /**
     * Record the user last clicked; onLikeIncrease applies incoming like events only to this
     * record.
     */
    public LikeRecordInfo selectedRecordInfo;

    public KsgLikeView likeView;

    public HeadLoadManager headLoader;
    public NickNameLoadManager nicknameLoader;

    public DressServe dressService;

    /**
     * 服务连接状态监听器,请在完成绑定后加载换装信息
     */
    public DressServeImpl.ServiceListener serviceListener = new DressServeImpl.ServiceListener() {
        @Override
        public void onServiceConnected() {
            // Reloads dress info for every record already in the adapter, covering batches that
            // arrived before the loaders or the service were ready.
            loadDressInfo(adapter.getData());
        }

        @Override
        public void onServiceDisconnected() {
            // do nothing
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_like_record);

        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        releaseLoaders();

        // The animation can still be running if the activity is destroyed before any response
        // hides it.
        if (loadingAnim.isRunning()) {
            loadingAnim.stop();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtil.i(TAG, "onNewIntent: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause: ");

        likeView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.i(TAG, "onResume: ");
        likeView.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        LogUtil.i(TAG, "onWindowFocusChanged: " + hasFocus);
    }

    /**
     * 页面启动入口
     *
     * @param context 上下文对象
     * @param level 用户等级
     */
    public static void launch(final Context context, int level) {
        if (context == null) {
            return;
        }
        LogUtil.d(TAG, "start() called with: level = [" + level + "]");

        Intent intent = new Intent(context, LikeRecordActivity.class);

        // Read back in initView with a default of 1 when the extra is missing.
        intent.putExtra("level",level);

        context.startActivity(intent);
    }

    /**
     * 某人点赞事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeIncrease(final LikeEvent event) {
        LogUtil.d(TAG, "onLikeIncrease() called with: event = [" + event + "]");

        if (event == null) {
            return;
        }

        if (selectedRecordInfo == null) {
            LogUtil.d(TAG, "mSelectLikeRecordInfo is null");
            return;
        }

        if (adapter == null) {
            LogUtil.d(TAG, "mLikeRecordAdapter is null");
            return;
        }

        // Events for any other watch ID are ignored, so only the clicked record's counts change.
        if (!Objects.equals(event.getWatchId(), selectedRecordInfo.getWatchId())) {
            LogUtil.d(TAG, "不是同一个人");
            return;
        }

        int increment = event.getIncreaseLikeNum();
        int reverseLikes = selectedRecordInfo.getReverseLikes();
        int restLikes = selectedRecordInfo.getRestLikes();

        // The increment moves likes from the rest count to the reverse count; for example, reverse
        // 5, rest 3 and increment 2 give reverse 7 and rest 1.
        selectedRecordInfo.setReverseLikes(reverseLikes + increment);
        selectedRecordInfo.setRestLikes(restLikes - increment);

        // Redraws only this record instead of the whole list.
        adapter.refreshItem(selectedRecordInfo);
    }

    /**
     * 隐藏加载动画,显示点赞列表
     */
    private void showRecyclerView() {
        loadingAnim.stop();
        loadAnimView.setVisibility(View.GONE);
        loadHintView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadError(boolean isTooManyRequest) {
        // A failure on page 1 replaces the loading screen with an error page; frequent requests
        // and other failures get different texts.
        if (isFirstPage()) {
            showLoadErrorPage(isTooManyRequest ? R.string.frequent_request : R.string.net_error);
        } else {
            // Undoes the ++page done in onLoadMore and clears loading, so the next load-more
            // retries the same page number.
            page--;
            loading = false;
            adapter.showErrorState();
        }
    }

    @Override
    public void showLikeInfo(LikeInfo likeInfo) {
        // The fuzzy text replaces the number only when the count has reached the limit and fuzzy
        // text exists; for example, likes 1000 with limit 999 and fuzzy text present shows the
        // fuzzy text, while likes 500 shows "500".
        if (likeInfo.getLikes() >= likeInfo.getLikesLimitNumber() && !TextUtils.isEmpty(likeInfo.getFuzzyLikes())) {
            totalPraisedView.setText(likeInfo.getFuzzyLikes());
        } else {
            totalPraisedView.setText(String.valueOf(likeInfo.getLikes()));
        }
        praisedTodayView.setText(likeInfo.getDayLikes());
        List<LikeRecordInfo> likeRecordInfoList = likeInfo.getRecords();

        // Read before anything changes, because the later branches depend on whether this answer
        // is for page 1.
        boolean isFirstPage = isFirstPage();
        loading = false;
        if(isFirstPage) {
            showRecyclerView();
        }
        if (CollectionUtil.isEmpty(likeRecordInfoList)) {
            if (isFirstPage) {
                // An empty first page keeps the list but hides the today header line; an empty
                // later page just ends paging.
                refreshEmptyHead();
            } else {
                setNoMoreData();
            }
            return;
        }

        // The second argument tells the adapter whether this is the first page, so it can replace
        // the data instead of appending.
        adapter.updateData(likeRecordInfoList, isFirstPage);
        loadDressInfo(likeRecordInfoList);

        // A batch smaller than 10 records is taken as the last page; for example, 7 records show
        // the no-more state and stop further requests.
        if (10 > likeRecordInfoList.size()) {
            setNoMoreData();
        }
    }

    @NonNull
    @Override
    public LikeRecordPresenter createPresenter() {
        return new LikeRecordPresenter(this);
    }

    /**
     * 加载换装信息
     */
    public void loadDressInfo(List<LikeRecordInfo> likeRecordList) {
        if (CollectionUtil.isEmpty(likeRecordList)) {
            LogUtil.d(TAG, "loadDress: likeRecordInfoList is empty");
            return;
        }

        // Null records are skipped, so the ID list can be shorter than the record list.
        List<String> watchIdList = new ArrayList<>();
        for (int i = 0; i < likeRecordList.size(); i++) {
            LikeRecordInfo likeRecordInfo = likeRecordList.get(i);
            if(likeRecordInfo != null) {
                watchIdList.add(likeRecordInfo.getWatchId());
            }
        }

        // The loaders are null until initDressLoaders runs, which happens after presenter.start,
        // so an answer arriving earlier skips dress loading here and gets it later through
        // serviceListener.
        if (nicknameLoader != null) {
            nicknameLoader.loadDressByWatchIdList(watchIdList);
        }

        if (headLoader != null) {
            headLoader.loadDressByWatchIdList(watchIdList);
        }
    }

    @Override
    public void initData() {
        // Registered before the presenter check, so the finish path still reaches the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);

        // BI上报进入页面
        BiuStatistics.reportLikeRecordEnter();

        if (null == presenter) {
            LogUtil.d(TAG, "presenter = null");
            finish();
            return;
        }

        // Relies on initView having already run, since that is where level is read and the adapter
        // is built.
        presenter.start(level);

        initDressLoaders(getApplicationContext());
    }

    @Override
    public void initView() {
        initLoadingAnim();

        initLikeView();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);

        // Must be read before the adapter is created, because the adapter receives the level in
        // its constructor.
        level = getIntent().getIntExtra("level",1);

        // The header views are bound here and later filled by showLikeInfo and refreshEmptyHead.
        View headView = inflateHeadView();

        adapter = new LikeRecordAdapter(this, headView, likeView, level);

        recyclerView.setAdapter(adapter);

        initListeners();
    }

    /**
     * 初始化点赞动画控件
     */
    private void initLikeView() {
        likeView = (KsgLikeView) findViewById(R.id.ksgLikeView);

        likeView.addLikeImages(R.drawable.ic_like_1, R.drawable.ic_like_2, R.drawable.ic_like_3);
    }

    /**
     * 初始化换装信息加载管理器
     */
    private void initDressLoaders(Context context) {

        // 初始化昵称加载管理器
        nicknameLoader = new NickNameLoadManager(new DressLoadCallback<DbNickname>() {
            @Override
            public void onLoadDressSuccess(HashMap<String, DbNickname> dressInfoMap, boolean updateAdapter) {
                // Results arriving after the activity is finishing or destroyed are dropped so the
                // adapter is not touched.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                if (null == dressInfoMap || dressInfoMap.isEmpty()) {
                    return;
                }

                // The whole list is redrawn only when the loader flags that the adapter needs
                // updating and the map has entries.
                if (updateAdapter) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // 初始化头像加载管理器
        headLoader = new HeadLoadManager(new DressLoadCallback<DbHead>() {
            @Override
            public void onLoadDressSuccess(HashMap<String, DbHead> dressInfoMap, boolean updateAdapter) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                if (null == dressInfoMap || dressInfoMap.isEmpty()) {
                    return;
                }

                if (updateAdapter) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // 绑定服务
        dressService = DressServeImpl.getInstance(context);
        // Connecting triggers serviceListener.onServiceConnected, which loads dress info for the
        // current list.
        dressService.connectService(serviceListener);
    }

    /**
     * 释放换装信息加载管理器
     */
    public void releaseLoaders() {
        if (dressService != null) {
            // Disconnects the service first; then the loader callbacks are cleared so no result
            // reaches this activity after destroy.
            dressService.disconnectService();
        }

        if (nicknameLoader != null) {
            nicknameLoader.clearCallback();
        }

        if (headLoader != null) {
            headLoader.clearCallback();
        }
    }

    private void initLoadingAnim() {
        loadingAnim = new LoadingAnim(this).createAnim(R.color.color_ffffff, 0.6F, 100);
        loadAnimView = (ImageView) findViewById(R.id.iv_load_anim);
        loadHintView = (TextView) findViewById(R.id.tv_load_hint);

        loadHintView.setText(getResources().getString(R.string.loading));
        loadAnimView.setBackground(loadingAnim);
        // The animation runs from creation until the first response; showRecyclerView or
        // showLoadErrorPage stops it.
        loadingAnim.start();
    }

    /**
     * @return 是否为第一页
     */
    private boolean isFirstPage() {
        return page == 1;
    }

    private void initListeners() {
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests only when none is pending and the list already holds data, so no page 2
                // request goes out before page 1 has delivered records.
                if (!loading && !CollectionUtil.isEmpty(adapter.getData())) {
                    loading = true;
                    // Pre-increment so page holds the number being requested, which isFirstPage
                    // and showLoadError then read.
                    presenter.loadPage(++page);
                    LogUtil.i(TAG, "load more record");
                }
            }
        });

        adapter.setOnItemClickListener(new LikeRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LikeRecordInfo likeRecordInfo) {
                if (likeRecordInfo == null) {
                    LogUtil.d(TAG, "head click likeRecordInfo is null");
                    return;
                }

                // Stored before the friend check, so like events still apply to this record even
                // when navigation is refused.
                selectedRecordInfo = likeRecordInfo;

                // BI上报 ，点赞列表点击人头
                BiuStatistics.reportClick(5);
                LogUtil.d(TAG, "点击了item:" + likeRecordInfo);

                // Looks the watch ID up in the contacts; a missing friend gets a toast and no
                // account screen.
                if (ContactManager.getInstance(LikeRecordActivity.this).getFriend(likeRecordInfo.getWatchId()) == null) { // 判断朋友是否已删除
                    ToastUtil.showShortCover(LikeRecordActivity.this, R.string.no_friend_info);
                    return;
                }

                AccountInfoActivity.start(LikeRecordActivity.this,
                        likeRecordInfo.getWatchId(),
                        likeRecordInfo.getName(),
                        level);
            }
        });

        recyclerView.addOnScrollListener(new LoadMoreScrollListener());
    }

    /**
     * 设置没有更多数据
     */
    private void setNoMoreData() {
        // Sets loading permanently, so the guard in onLoadMore blocks all later requests.
        loading = true;
        adapter.showNoMoreState();
    }

    /**
     * 刷新头部
     */
    private void refreshEmptyHead() {
        whoPraisesTodayView.setVisibility(View.GONE);
        // Redraws the list so the header picks up the hidden line.
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示加载列表出错页面
     *
     * @param resId error string resId
     */
    private void showLoadErrorPage(@StringRes int resId) {
        loadingAnim.stop();

        // The loading animation view is reused to show the failure image, centered in its parent
        // with a height of 102 dp.
        loadAnimView.setBackgroundResource(R.drawable.img_load_fail);

        RelativeLayout.LayoutParams animLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        animLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        animLayoutParams.height = DensityUtil.dp2px(this, 102f);
        loadAnimView.setLayoutParams(animLayoutParams);

        RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadHintView.setText(getResources().getString(resId));
    }

    /**
     * 填充列表头部
     *
     * @return 头部View对象
     */
    private View inflateHeadView() {
        // Inflated without a parent because the adapter places this view as the list header.
        View head = LayoutInflater.from(this).inflate(R.layout.item_like_record_head, null);

        praisedTodayView = (TextView) head.findViewById(R.id.tv_praised_today);
        totalPraisedView = (TextView) head.findViewById(R.id.tv_total_praised);
        whoPraisesTodayView = (TextView) head.findViewById(R.id.tv_who_praises_me_today);

        return head;
    }

}
