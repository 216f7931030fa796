/*
 * Binds the header card of a personal page: avatar, name, level badge and a three-column badge
 * grid, for either the account owner or a friend. initView finds views, then wires clicks and
 * change listeners (owner only), builds the grid, and creates the loaders, in that order.
 * refreshData pushes the held personal info response into the level and badge views, while
 * requestDataInterval reads name and avatar and connects the dress service, whose connect callback
 * loads the nickname style and head frame. Listeners on shared managers keep the views current
 * until onDestroy removes them and closes the dress connection and any open badge dialog.
 */
package com.brirevan.plugin.personal.module.badge;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGAImageView;
import app.info.AccountInfoUtil;
import com.brirevan.data.contact.manager.ContactManager;
import app.display.contact.ContactPortraitCallback;
import app.display.DisplayConfig;
import app.display.loader.ContactImageLoader;
import app.dress.load.DressLoadCallback;
import app.dress.load.HeadLoadManager;
import app.dress.load.NickNameLoadManager;
import dress.client.DressServe;
import dress.client.DressServeImpl;
import app.dress.manager.DressCacheManager;
import app.dress.manager.NicknameDressManager;
import app.util3.ConfigSwitch;
import com.brirevan.common.util.DensityUtil;
import com.brirevan.contactapi.contact.bean.ContactBean;
import com.brirevan.dress.bean.DbHead;
import com.brirevan.dress.bean.DbNickname;
import com.brirevan.funlist.util.FuncUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bean.BadgePushData;
import com.brirevan.plugin.personal.bean.IntegralChangeBean;
import com.brirevan.plugin.personal.bean.PersonalInfoBean;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.listenter.IOnChangeListener;
import com.brirevan.plugin.personal.listenter.OnItemClickListener;
import com.brirevan.plugin.personal.manager.BadgeActiveManager;
import com.brirevan.plugin.personal.manager.IntegralChangeManager;
import com.brirevan.plugin.personal.manager.PersonalInfoChangeManager;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeListResp;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeResp;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.serve.bean.resp.RespAccountIntegral;
import com.brirevan.plugin.personal.util.ClickUtils;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.SpUtils;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.ui.widget.util.DialogUtil;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.signature.ObjectKey;

import java.util.HashMap;

import rx.Subscriber;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 徽章item
 *
 * <p>显示徽章列表
 *
 */
public class BadgeHolder extends BaseViewHolder implements ContactPortraitCallback, View.OnClickListener {

    /**
     * Log tag, also returned by getTag.
     */
    public final String TAG = "per_plugin_BadgeHolder";

    public RecyclerView mRvBadge;
    public ImageView mIvHead;
    public ImageView mIvLevelBg;
    /**
     * Head frame overlay, filled by DressCacheManager once the head dress load reports cached
     * data.
     */
    public SVGAImageView mIvHeadDress;
    public TextView mTvLevel;
    public TextView mTvName;

    /**
     * Glide signature for the owner's avatar; replacing it with a new timestamp key makes Glide
     * treat a load of the same path as a different resource.
     */
    public ObjectKey mHeadKey;
    public ContactManager contactManager;
    /**
     * Contact portrait loader built with this holder as its portrait strategy, so loaded portraits
     * come back through showContactPortrait.
     */
    public ContactImageLoader manager;
    /**
     * Each of these listeners is created once and reused, so a repeated add registers the same
     * instance and onDestroy can remove it.
     */
    public IOnChangeListener mOnLevelChangeListener;
    public IOnChangeListener mOnBadgeActiveListener;
    public IOnChangeListener mOnPersonalInfoChangeListener;
    public NickNameLoadManager mNickNameLoadManager;
    public HeadLoadManager mDressHeadLoadManager;

    public DressServe mDressServe;

    /**
     * Wait of 2000 ms between a personal info change event and re-reading name and avatar.
     */
    public static final long INFO_REFRESH_DELAY_TIME = 2000L;//个人信息刷新延时
    /**
     * Owner's avatar path and name as last read by getSelfInfoAndShow; empty values leave the
     * current view content in place.
     */
    public String mSelfHeadIcon;
    public String mSelfName;


    public BadgeAdapter mBadgeAdapter;
    /**
     * Last objects shown; showBadge and showLevel compare against these by reference to skip
     * re-rendering the same object.
     */
    public BadgeListResp mBadgeListResp;
    public RespAccountIntegral mRespAccountIntegral;
    /**
     * Detail dialog currently shown, dismissed before a new one opens, on destroy, and when fling
     * is switched off.
     */
    public BadgeDetailDialog mBadgeDetailDialog;

    /**
     * Inflates item_badge; mainViewType is passed on and later tags the click statistics.
     */
    public BadgeHolder(Context context, ViewGroup parent, int mainViewType) {
        super(context, R.layout.item_badge, parent, mainViewType);
    }

    @Override
    public void initView() {
        mIvHead = itemView.findViewById(R.id.iv_head);
        mIvLevelBg = itemView.findViewById(R.id.iv_level_bg);
        mIvHeadDress = itemView.findViewById(R.id.iv_head_dress);
        mTvLevel = itemView.findViewById(R.id.tv_level);
        mTvName = itemView.findViewById(R.id.tv_name);
        initListener();
        initRv();
        initData();
    }

    private void initData() {
        // Starts with a timestamp signature so the first avatar load is distinct from any earlier
        // request.
        mHeadKey = new ObjectKey(System.currentTimeMillis());
        contactManager = ContactManager.getInstance(mContext);
        manager = new DisplayConfig.DisplayConfigBuilder()
                .setPortraitStrategy(this)
                .setContext(mContext)
                .build();
        initDressServe();
    }

    private void initDressServe() {
        // The nickname callback acts only on non-empty data with isCached true; it then applies
        // the nickname style for the watch id to mTvName, and any error is logged instead of
        // thrown.
        mNickNameLoadManager = new NickNameLoadManager(new DressLoadCallback<DbNickname>() {
            @Override
            public void onLoadDressSuccess(HashMap<String, DbNickname> data, boolean isCached) {
                if (data == null || data.isEmpty()) {
                    return;
                }
                if (isCached) {
                    LogUtil.d(TAG, "loadNickNameSuccess");
                    try {
                        NicknameDressManager.setNickname(mPersonaItem.getWatchId(), mTvName, 0);
                    } catch (Throwable throwable) {
                        LogUtil.e(TAG, "setNickname error: ", throwable);
                    }
                }
            }
        });
        // The head frame callback follows the same rule: non-empty cached data only, applied to
        // mIvHeadDress by watch id, with errors logged.
        mDressHeadLoadManager = new HeadLoadManager(new DressLoadCallback<DbHead>() {
            @Override
            public void onLoadDressSuccess(HashMap<String, DbHead> data, boolean isCached) {
                if (data == null || data.isEmpty()) {
                    return;
                }
                if (isCached) {
                    LogUtil.d(TAG, "loadHeadDressSuccess");
                    try {
                        DressCacheManager.getInstance().setHeadDress(mContext, mPersonaItem.getWatchId(), mIvHeadDress);
                    } catch (Throwable throwable) {
                        LogUtil.e(TAG, "setDressHead error: ", throwable);
                    }
                }
            }
        });
        // Shared dress service; bindDressService connects it and releaseDressConnect disconnects
        // it.
        mDressServe = DressServeImpl.getInstance(mContext);
    }


    private void initRv() {
        mRvBadge = itemView.findViewById(R.id.rv_badge);
        // Three columns, so positions 0 to 2 form the first row.
        mRvBadge.setLayoutManager(new GridLayoutManager(mContext, 3));

        mRvBadge.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only rows after the first get a top gap: position 4 sits in row two and gets 3
                // dp, position 2 is in row one and gets 0.
                int position = parent.getChildLayoutPosition(view);
                if (position > 2) {
                    outRect.top = DensityUtil.dp2px(mContext, 3f);
                } else {
                    outRect.top = DensityUtil.dp2px(mContext, 0f);
                }
            }
        });

        mBadgeAdapter = new BadgeAdapter(mContext);
        mBadgeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The earlier dialog is dismissed first so taps on several badges do not stack
                // dialogs; if the position has no badge, no dialog stays open.
                PersonalUtil.dismissDialog(mBadgeDetailDialog);
                BadgeResp badgeByPosition = mBadgeAdapter.getBadgeByPosition(position);
                if (badgeByPosition == null) {
                    return;
                }
                mBadgeDetailDialog = new BadgeDetailDialog(mContext, badgeByPosition);
                DialogUtil.showDialog(mBadgeDetailDialog);
                //点击埋点
                PerShowBehavior.perShowClickBadge(mMainViewType, badgeByPosition.getMedalId());
            }
        });
        mRvBadge.setAdapter(mBadgeAdapter);
    }

    private void initListener() {
        // Friend pages get no click targets and no change listeners, so their views change only
        // through refreshData and requestDataInterval.
        if (isFriendMain()) {
            LogUtil.d(TAG, "好友无点击事件");
        } else {
            mTvName.setOnClickListener(this);
            mIvHead.setOnClickListener(this);
            mTvLevel.setOnClickListener(this);
            addLevelChangeListener();
            addBadgeActiveListener();
            addPersonalInfoChangeListener();
        }
    }

    private void addLevelChangeListener() {
        if (mOnLevelChangeListener == null) {
            // The update is posted to the UI thread because dealIntegralChange writes to views.
            mOnLevelChangeListener = new IOnChangeListener<IntegralChangeBean>() {
                @Override
                public void onChange(IntegralChangeBean bean) {
                    HandlerUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            dealIntegralChange(bean);
                        }
                    });
                }
            };

        }
        IntegralChangeManager.getInstance().addOnChangeListener(mOnLevelChangeListener);
    }

    private void addBadgeActiveListener() {
        if (mOnBadgeActiveListener == null) {
            mOnBadgeActiveListener = new IOnChangeListener<BadgePushData>() {
                @Override
                public void onChange(BadgePushData bean) {
                    HandlerUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // dealBadgeActive returns the affected badge index for the held
                            // response; a negative index or one outside the adapter's count means
                            // nothing is redrawn.
                            int index = BadgeActiveManager.dealBadgeActive(bean, mPersonalInfoAllResp);
                            LogUtil.d(TAG, "onChange : index = [" + index + "]");
                            if (index < 0 || index >= mBadgeAdapter.getItemCount()) {
                                return;
                            }
                            // forceShow bypasses the reference check in showBadge, so the list
                            // reaches the adapter even when it is the same object already shown.
                            showBadge(mPersonalInfoAllResp.getMedal(), true);

                        }
                    });
                }
            };
        }
        BadgeActiveManager.getInstance().addOnChangeListener(mOnBadgeActiveListener);
    }

    private void addPersonalInfoChangeListener() {
        if (mOnPersonalInfoChangeListener == null) {
            mOnPersonalInfoChangeListener = new IOnChangeListener<PersonalInfoBean>() {
                @Override
                public void onChange(PersonalInfoBean bean) {
                    LogUtil.d(TAG, "onPersonalInfoChange");
                    // The reload runs 2000 ms after the event rather than at once, on the UI
                    // thread.
                    HandlerUtil.runOnUIThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            if (bean == null) {
                                return;
                            }
                            // Only a non-empty head icon gets a fresh signature so Glide does not
                            // match the earlier request; a name-only change keeps the key.
                            if (!TextUtils.isEmpty(bean.getHeadIcon())) {
                                mHeadKey = new ObjectKey(System.currentTimeMillis());
                            }
                            // An empty name in the event makes getSelfInfoAndShow read the account
                            // name instead.
                            getSelfInfoAndShow(bean.getName());
                        }
                    }, INFO_REFRESH_DELAY_TIME);
                }
            };
        }
        PersonalInfoChangeManager.getInstance().addOnChangeListener(mOnPersonalInfoChangeListener);
    }

    /**
     * Writes the new level into the integral object already held in the response and redraws with
     * forceShow, because that object may be the same reference showLevel stored and would
     * otherwise be skipped as a duplicate. Nothing happens until a response with integral data is
     * held.
     */
    private void dealIntegralChange(IntegralChangeBean bean) {
        LogUtil.d(TAG, "dealIntegralChange : bean = [" + bean + "]");
        if (mPersonalInfoAllResp == null) {
            LogUtil.d(TAG, "dealIntegralChange : mPersonalInfoAllResp is null");
            return;
        }
        RespAccountIntegral integral = mPersonalInfoAllResp.getAccountIntegral();
        if (integral == null) {
            LogUtil.d(TAG, "dealIntegralChange ： respAccountIntegral is null");
            return;
        }
        integral.setLevel(bean.getLevel());
        showLevel(integral, true);
    }

    @Override
    public void refreshData() {
        if (mPersonalInfoAllResp == null) {
            return;
        }
        showBadge(mPersonalInfoAllResp.getMedal(), false);
        showLevel(mPersonalInfoAllResp.getAccountIntegral(), false);
    }

    @Override
    public void requestDataInterval() {
        //自己或者好友的名字，头像，等级，徽章
        if (isFriendMain()) {
            HandlerUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    setFriendNameAndHead();
                }
            });
        } else {
            getSelfInfoAndShow("");
        }
        bindDressService();
    }

    /**
     * Loads a friend's portrait at 45 dp through the contact loader, which calls back into
     * showContactPortrait. Without a contact entry only the default portrait is loaded,
     * circle-cropped with caching off, and the name text is left as it was. isRequesting is
     * cleared either way.
     */
    private void setFriendNameAndHead() {
        ContactBean contactBean = contactManager.getContactBean(mPersonaItem.getWatchId());
        LogUtil.d(TAG, "setNameAndHead : contactBean = [" + contactBean + "]");
        if (contactBean != null) {
            int headSize = DensityUtil.dp2px(mContext, 45f);
            manager.loadContactPortrait(mContext, contactBean, mIvHead, headSize, headSize);
            mTvName.setText(contactBean.getName());
        } else {
            String path = contactManager.getDefaultPortraitPath(mContext);
            RequestOptions options = new RequestOptions()
                    .transform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.default_custom_default);
            Glide.with(mContext.getApplicationContext())
                    .load(path)
                    .apply(options)
                    .into(mIvHead);
        }
        isRequesting = false;
    }

    /**
     * Reads the avatar path and name on an io thread and applies them on the main thread. A
     * locally saved icon path wins; an empty one falls back to the account's head icon path. A
     * non-empty name argument wins over the account name. isRequesting is cleared on both success
     * and error.
     */
    private void getSelfInfoAndShow(final String name) {
        Observable.fromCallable(new Func0<Pair<String, String>>() {
            @Override
            public Pair<String, String> call() {
                String headLocalIconPath = SpUtils.getLocalIconPath();
                if (TextUtils.isEmpty(headLocalIconPath)) {
                    headLocalIconPath = AccountInfoUtil.getHeadIconPath(mContext);
                }
                String curName = name;
                if (TextUtils.isEmpty(name)) {
                    curName = AccountInfoUtil.getAccountName(mContext);
                }
                LogUtil.d(TAG, "getSelfInfo() called path = " + headLocalIconPath);
                return new Pair<>(headLocalIconPath, curName);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<String, String>>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getSelfInfo onError", e);
                        isRequesting = false;
                    }

                    @Override
                    public void onNext(Pair<String, String> pair) {
                        LogUtil.d(TAG, "getSelfInfo : pair = [" + pair + "]");
                        isRequesting = false;
                        mSelfHeadIcon = pair.first;
                        mSelfName = pair.second;
                        showNameAndHead();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * The name is set only when non-empty, so an empty read keeps the previous text; an empty icon
     * path stops before any image load. The signature plus disabled memory and disk caches make
     * Glide load the path afresh.
     */
    private void showNameAndHead() {
        if (!TextUtils.isEmpty(mSelfName)) {
            mTvName.setText(mSelfName);
        }
        if (TextUtils.isEmpty(mSelfHeadIcon)) {
            LogUtil.d(TAG, "showNetImg : mSelfHeadIcon is null");
            return;
        }
        if (mHeadKey == null) {
            mHeadKey = new ObjectKey(System.currentTimeMillis());
        }
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop())
                .signature(mHeadKey)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.default_custom_default);
        Glide.with(mContext.getApplicationContext())
                .load(mSelfHeadIcon)
                .apply(options)
                .into(mIvHead);

    }

    /**
     * Skips null input and, unless forced, the same object as last shown; the comparison is by
     * reference, so a new response object with equal content still redraws.
     */
    private void showBadge(BadgeListResp listResp, boolean forceShow) {
        if (listResp == null) {
            LogUtil.d(TAG, "showBadge ： badgeListResp is null");
            return;
        }
        if (!forceShow && mBadgeListResp == listResp) {
            LogUtil.d(TAG, "showBadge : 重复数据");
            return;
        }
        mBadgeListResp = listResp;
        mBadgeAdapter.setData(listResp.getMedals());
    }

    /**
     * Same reference check as showBadge; the background comes from PersonalUtil by level, and the
     * text fills level_format with the level.
     */
    private void showLevel(RespAccountIntegral respAccountIntegral, boolean forceShow) {
        if (respAccountIntegral == null) {
            LogUtil.d(TAG, "showLevel ： respAccountIntegral is null");
            return;
        }
        if (!forceShow && mRespAccountIntegral == respAccountIntegral) {
            LogUtil.d(TAG, "showLevel : 重复数据");
            return;
        }
        mRespAccountIntegral = respAccountIntegral;
        int level = respAccountIntegral.getLevel();
        mIvLevelBg.setImageResource(PersonalUtil.getIntegralLevelBg(level));
        mTvLevel.setText(mContext.getString(R.string.level_format, level));
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            LogUtil.w(TAG, "click too fast");
            return;
        }
        if (FuncUtil.supportEditPersonalProfile() && (v.getId() == R.id.tv_name || v.getId() == R.id.iv_head)) {
            StartUtil.goToUpdatePersonInfo(mContext);
        } else if (v.getId() == R.id.tv_level && ConfigSwitch.isEnabled(mContext, 3586, true)) {
            StartUtil.startActivity(mContext, "org.brirevan.grade",
                    "org.brirevan.grade.module.grade.view.GradeActivity", R.string.str_grade);
            PerShowBehavior.perShowClickGrade(mMainViewType);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IntegralChangeManager.getInstance().removeOnChangeListener(mOnLevelChangeListener);
        BadgeActiveManager.getInstance().removeOnChangeListener(mOnBadgeActiveListener);
        PersonalInfoChangeManager.getInstance().removeOnChangeListener(mOnPersonalInfoChangeListener);
        releaseDressConnect();
        PersonalUtil.dismissDialog(mBadgeDetailDialog);

    }

    @Override
    public void onFlingSwitch(boolean on) {
        super.onFlingSwitch(on);
        if (!on) {
            PersonalUtil.dismissDialog(mBadgeDetailDialog);
        }
    }

    @Override
    public void showContactPortrait(Context mContext, ContactImageLoader contactImageLoader, ContactBean contactBean, View binderView, BitmapDrawable drawable) {
        //清空头像视图上的标记
        binderView.setTag(R.string.contact_head_dislocation_tag, null);
        binderView.setTag(R.string.contact_head_last_update_tag, null);
        ImageView imageView = (ImageView) binderView;
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.default_custom_default);
        Glide.with(mContext.getApplicationContext())
                .load(drawable)
                .apply(options)
                .into(imageView);
    }


    /**
     * Dress loads start only after the service connects, once each for nickname and head frame by
     * the current watch id; their callbacks then apply cached results. Disconnection needs no
     * action here.
     */
    public DressServeImpl.ServiceListener mDressServiceConnectListener = new DressServeImpl.ServiceListener() {
        @Override
        public void onServiceConnected() {
            //个人昵称
            if (mNickNameLoadManager != null) {
                mNickNameLoadManager.loadSingleDressByWatchId(mPersonaItem.getWatchId());
            }

            //个人头像挂件
            if (mDressHeadLoadManager != null) {
                mDressHeadLoadManager.loadSingleDressByWatchId(mPersonaItem.getWatchId());
            }
        }

        @Override
        public void onServiceDisconnected() {

        }
    };

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Called from each requestDataInterval; a successful connection starts the loads in
     * mDressServiceConnectListener.
     */
    public void bindDressService() {
        mDressServe.connectService(mDressServiceConnectListener);
    }

    /**
     * Called from onDestroy; each part is null-checked before it is disconnected or its callback
     * cleared.
     */
    public void releaseDressConnect() {
        if (mDressServe != null) {
            mDressServe.disconnectService();
        }
        if (mNickNameLoadManager != null) {
            mNickNameLoadManager.clearCallback();
        }
        if (mDressHeadLoadManager != null) {
            mDressHeadLoadManager.clearCallback();
        }
    }
}
