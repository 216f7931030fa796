/*
 * Drives the virtual figure card on the personal page, which shows the signature, two hung badges,
 * the animated figure and the reward bubbles around it. All data comes from the cached
 * mPersonalInfoAllResp. refreshData and onResume pass it to setSignature, setBadgeDisplay and
 * showBelroZa. showBelroZa downloads the figure picture only when its key or sport level changed
 * and then hands a local file to BelroZaLayout. When the figure animation ends, the layout calls
 * getBubblesDataFromNet, whose response fills and animates the bubbles. A sport-level broadcast, a
 * badge push listener and a signature change listener patch the cached response in place, and
 * onDestroy removes all three.
 */
package com.brirevan.plugin.personal.module.belroza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bean.BadgePushData;
import com.brirevan.plugin.personal.bean.PersonalInfoBean;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.listenter.IOnChangeListener;
import com.brirevan.plugin.personal.listenter.PluginGlideRequestListener;
import com.brirevan.plugin.personal.manager.BadgeActiveManager;
import com.brirevan.plugin.personal.manager.BubbleAnimManager;
import com.brirevan.plugin.personal.manager.PersonalInfoChangeManager;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeListResp;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeResp;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalResp;
import com.brirevan.plugin.personal.serve.bean.resp.RespAccountIntegral;
import com.brirevan.plugin.personal.serve.bean.resp.RespBubble;
import com.brirevan.plugin.personal.serve.bean.resp.SportInfoResp;
import com.brirevan.plugin.personal.serve.bean.resp.BelroZaInfoResp;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.ClickUtils;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.SpUtils;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.util.UiBgUtil;
import com.brirevan.plugin.personal.viewexplosion.ExplosionField;
import com.brirevan.plugin.personal.viewexplosion.factory.BooleanFactory;
import com.brirevan.plugin.personal.widget.BadgeHangView;
import com.brirevan.plugin.personal.widget.BgMarqueeTextView;
import com.brirevan.plugin.personal.widget.virtual.BelroZaLayout;
import com.brirevan.themelib.client.LauncherThemeApiDecrypt;

import app.util.JsonUtils;
import app.util3.BroadcastReceiverHelper;
import app.util3.ConfigSwitch;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 宝宝虚拟形象
 *
 */
public class BelroZaHolder extends BaseViewHolder implements View.OnClickListener {

    public final String TAG = "per_plugin_BelroZaHolder";

    /**
     * Equals 1,800,000 ms. resetBelroZaData compares the time since lastShowBelroZaTime against it
     * to decide whether the cached picture key and level survive.
     */
    public final long VIRTUAL_SELF_REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(30);  // 虚拟形象刷新间隔

    public BgMarqueeTextView mTvSignature;

    public TextView mTvBiuCount;

    /**
     * These count labels sit inside the bubble frames below; each is filled through getCountText
     * or a plain number before its frame is shown.
     */
    public TextView mTvBadgeBubble, mTvLikeCount, mTvIntegralCount, mTvSportCount;
    /**
     * Whether each frame is visible decides whether hideAllBubble records it for a later replayed
     * click animation.
     */
    public FrameLayout mFlBiuBubble, mFlLikeBubble, mFlIntegralBubble, mFlBadgeBubble, mFlSportBubble;
    public ImageView mIvBadgeBubble;


    public ImageView mIvVisitor;

    public BelroZaLayout mBelroZaLayout;

    public BadgeHangView mBhv1, mBhv2;

    public ViewGroup mRlContent;

    public RelativeLayout ll_content;

    public IOnChangeListener mOnBadgeChangeListener;
    public IOnChangeListener mOnPersonalInfoChangeListener;

    public BadgeSelectDialog mBadgeSelectDialog;
    public BadgeListResp mBadgeListResp;

    /**
     * Local file name of the downloaded figure picture, passed to BelroZaLayout.playAnim. While it
     * is empty, showBelroZaView falls back to the avatar path saved in SpUtils.
     */
    public String mBelroZaUrl = "";
    /**
     * 虚拟形象的key，用来确定是否为同一图片
     * 由于URL每次返回都不一样，不能用来做标记
     */
    public String mVirtualPicKey = "";

    /**
     * Sport level the figure was last played with. showBelroZa compares it with the response's
     * current level, so a level change forces a new download even when the picture key matches.
     */
    public int mSportLevel = 0;
    /**
     * Set just before each download attempt, whether or not the download later succeeds.
     */
    public long lastShowBelroZaTime;
    /**
     * Bubbles made visible by the latest showBubblesView, in the order they were shown. The list
     * is reused and cleared on each call and then passed to startBubbleListAnim.
     */
    public List<View> mBubbleViewList;

    public BubbleAnimManager mBubbleAnimManager;

    /**
     * True while a picture download is in flight. A second showBelroZa call in that time returns
     * at once, and both download callbacks clear the flag.
     */
    public boolean isLoadStaticBelroZa = false;

    /**
     * Created once and kept so that unregisterSportLevelUpdateReceiver can pass the same instance
     * that was registered.
     */
    public BroadcastReceiver mSportLevelUpdateReceiver;

    public String mSignature = "";

    /**
     * Medal ids parsed from the medalsort JSON. Index 0 is the first hung badge and index 1 the
     * second. The value is kept when a later response has an empty medalsort, and it is passed to
     * BadgeSelectDialog.
     */
    public List<Integer> mMedalList;

    /**
     * 是否处于 onResume 与 onPause 之间
     */
    public boolean isOnFlingSwitchShow = false;

    /** 宝宝当前的性别 */
    public int mGender = 0;

    public ExplosionField mExplosionField;

    /**
     * Set by resetBelroZaData on the plugin main screen. It is consumed only by showBelroZa's
     * unchanged-picture branch.
     */
    public boolean isNeedRefreshBubble;

    public BelroZaHolder(Context context, ViewGroup root, int viewType) {
        super(context, R.layout.item_belroza, root, viewType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void initView() {
        mRlContent = itemView.findViewById(R.id.v_sub_item);
        ll_content = itemView.findViewById(R.id.ll_content);
        mBelroZaLayout = itemView.findViewById(R.id.belroZaLayout);
        mBelroZaLayout.setMainViewType(mMainViewType);
        mIvVisitor = itemView.findViewById(R.id.iv_visitor);
        mBhv1 = itemView.findViewById(R.id.bhv1);
        mBhv2 = itemView.findViewById(R.id.bhv2);
        mTvSignature = itemView.findViewById(R.id.tv_signature);

        // The switch is read on an IO thread and applied on the main thread, so the signature's
        // visibility is set after initView returns.
        Observable.fromCallable(() -> ConfigSwitch.isSwitchOn(mContext, 3585, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aBoolean) -> {
                            mTvSignature.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                        }
                );
        mFlBiuBubble = itemView.findViewById(R.id.fl_biu_bubble);
        mFlLikeBubble = itemView.findViewById(R.id.fl_like_bubble);
        mFlIntegralBubble = itemView.findViewById(R.id.fl_integral_bubble);
        mFlBadgeBubble = itemView.findViewById(R.id.fl_badge_bubble);
        mIvBadgeBubble = itemView.findViewById(R.id.iv_badge_bubble);
        mFlSportBubble = itemView.findViewById(R.id.fl_sport_bubble);
        mTvBiuCount = itemView.findViewById(R.id.tv_biu_count);
        mTvBadgeBubble = itemView.findViewById(R.id.tv_badge_bubble);
        mTvLikeCount = itemView.findViewById(R.id.tv_like_count);
        mTvIntegralCount = itemView.findViewById(R.id.tv_integral_count);
        mTvSportCount = itemView.findViewById(R.id.tv_sport_count);

        // Both calls need the views found above. initListener also decides, through isFriendMain,
        // whether any click handling exists.
        initListener();
        initData();
    }

    private void initData() {
        mBubbleAnimManager = new BubbleAnimManager();

        getPersonalGender();

        // This runs on friend screens too, because initData is called regardless of the early
        // return in initListener.
        registerSportLevelUpdateReceiver();
    }

    private void registerSportLevelUpdateReceiver() {
        if (mContext == null) {
            return;
        }

        LogUtil.d(TAG, "registerSportLevelUpdateReceiver");

        // The receiver is created only once, so repeated registration passes the same object.
        if (mSportLevelUpdateReceiver == null) {
            mSportLevelUpdateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    LogUtil.d(TAG, "onReceive : context = [" + context + "], intent = [" + intent + "]");

                    if (intent == null) {
                        return;
                    }

                    // The filter below already limits the action; this check also drops any other
                    // intent delivered to the receiver.
                    if (!Objects.equals(intent.getAction(), "org.brirevan.sport.action.UPGRADE")) {
                        return;
                    }

                    // When the "level" extra is missing, the level last played is reused, so the
                    // cached response keeps that value.
                    int sportLevel = intent.getIntExtra("level", mSportLevel);
                    // The new level does not reach mSportLevel here. For example, if the figure
                    // was played at level 2 and the broadcast brings 3, the response holds 3 while
                    // mSportLevel stays 2. The next showBelroZa then sees the mismatch and
                    // downloads and plays again.
                    setSportLevel(sportLevel);
                    LogUtil.d(TAG, "onSportLevelUpdateReceiver sportLevel = " + sportLevel);
                }
            };
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("org.brirevan.sport.action.UPGRADE");
        BroadcastReceiverHelper.register(mContext, mSportLevelUpdateReceiver, filter);
    }

    private void unregisterSportLevelUpdateReceiver() {
        if (mContext == null) {
            return;
        }

        LogUtil.d(TAG, "unregisterSportLevelUpdateReceiver");

        BroadcastReceiverHelper.unregister(mContext, mSportLevelUpdateReceiver);
    }

    /**
     * Only updates the cached response; the figure picks up the new level the next time
     * showBelroZa runs.
     */
    private void setSportLevel(int sportLevel) {
        // Without a cached response or its sport section the broadcast level is dropped, and
        // nothing stores it for later.
        if (mPersonalInfoAllResp == null) {
            return;
        }

        SportInfoResp sportInfoResp = mPersonalInfoAllResp.getSportenergy();
        if (sportInfoResp == null) {
            return;
        }

        sportInfoResp.setLevel(sportLevel);
    }

    /**
     * 获取宝宝当前的性别
     */
    private void getPersonalGender() {
        // Reads the gender column from a content provider on an IO thread and stores it on the
        // main thread. A null cursor, no rows or an empty value give 0. A non-numeric value makes
        // parseInt throw, which goes to the error action and leaves mGender unchanged. If the
        // figure plays before this returns, it plays with the default 0.
        Observable
                .fromCallable(new Func0<Integer>() {
                    @Override
                    public Integer call() {
                        Uri uri = Uri.parse("content://org.brirevan.initservice.watchaccount/item/1");
                        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            String callStringResult = "0";
                            // Without a first row the preset "0" is parsed, so the result is 0.
                            if (cursor.moveToFirst()) {
                                callStringResult = cursor.getString(cursor.getColumnIndex("gender"));
                            }
                            // The cursor is closed before parsing, so a parse failure cannot leave
                            // it open.
                            cursor.close();
                            if (TextUtils.isEmpty(callStringResult)) {
                                return 0;
                            }

                            return Integer.parseInt(callStringResult);
                        }

                        return 0;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        mGender = integer;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(TAG, "getPersonalGender #error: ", throwable);
                    }
                });
    }

    private void initListener() {
        // On friend screens there are no click handlers, no badge or signature change listeners
        // and no play-end callback, so no bubbles are requested from here.
        if (isFriendMain()) {
            LogUtil.d(TAG, "好友无点击事件");
            return;
        }

        mIvVisitor.setVisibility(View.VISIBLE);
        mTvSignature.setOnClickListener(this);
        mBhv1.setOnClickListener(this);
        mBhv2.setOnClickListener(this);
        mIvVisitor.setOnClickListener(this);
        mFlBiuBubble.setOnClickListener(this);
        mFlLikeBubble.setOnClickListener(this);
        mFlIntegralBubble.setOnClickListener(this);
        mFlBadgeBubble.setOnClickListener(this);
        mFlSportBubble.setOnClickListener(this);
        addInfoChangeListener();
        // Every end of the figure animation triggers a bubble request. getBubblesDataFromNet then
        // checks that the static background is shown and no request is running.
        mBelroZaLayout.setOnPagPlayEndListener(new BelroZaLayout.OnPagPlayEndListener() {
            @Override
            public void onPlayEnd() {
                getBubblesDataFromNet();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One fast-click check covers every view handled below, including the badge slots and the
        // signature.
        if (ClickUtils.isFastClick()) {
            LogUtil.w(TAG, "click too fast");
            return;
        }

        // Each hung badge view opens the selector for its own slot: bhv1 for index 0 and bhv2 for
        // index 1.
        if (v.getId() == R.id.bhv1) {
            showBadgeSelectDialog(0);
        } else if (v.getId() == R.id.bhv2) {
            showBadgeSelectDialog(1);
        } else if(v.getId() == R.id.iv_visitor) {
            if (mPersonalInfoAllResp == null) {
                LogUtil.d(TAG, "onClick() : mPersonalInfoAllResp is null");
                return;
            }

            // The friend list receives the account integral level, so a tap is ignored until that
            // section of the response exists.
            RespAccountIntegral RespAccountIntegral = mPersonalInfoAllResp.getAccountIntegral();
            if (RespAccountIntegral == null) {
                LogUtil.d(TAG, "onClick : respAccountIntegral is null");
                return;
            }

            StartUtil.goToFriendList(mContext, RespAccountIntegral.getLevel());
            PerShowBehavior.perShowEnterFirends(mMainViewType);
        } else if(v.getId() == R.id.fl_sport_bubble) {
            // The second argument tags the bubble type for statistics: biu 0, like 1, integral 2,
            // badge 3, sport 4.
            showBubbleClickAnim(mFlSportBubble);
            PerShowBehavior.perShowClickBubble(mMainViewType, 4);
        } else if(v.getId() == R.id.fl_biu_bubble) {
            showBubbleClickAnim(mFlBiuBubble);
            PerShowBehavior.perShowClickBubble(mMainViewType, 0);
        } else if (v.getId() == R.id.fl_like_bubble) {
            showBubbleClickAnim(mFlLikeBubble);
            PerShowBehavior.perShowClickBubble(mMainViewType, 1);
        } else if (v.getId() == R.id.fl_integral_bubble) {
            showBubbleClickAnim(mFlIntegralBubble);
            PerShowBehavior.perShowClickBubble(mMainViewType, 2);
        } else if (v.getId() == R.id.fl_badge_bubble) {
            showBubbleClickAnim(mFlBadgeBubble);
            PerShowBehavior.perShowClickBubble(mMainViewType, 3);
        } else if (v.getId() == R.id.tv_signature) {
            StartUtil.goToUpdateSignature(mContext, mSignature);
        }
    }

    /**
     * 开始气泡点击动画
     */
    private void showBubbleClickAnim(View v) {
        // Disabling the bubble stops repeat taps from restarting its animation.
        // setBubbleItemViewShow enables it again when the bubble is next shown.
        v.setEnabled(false);
        mBubbleAnimManager.showBubbleClickAnim(v, mBelroZaLayout.getMaskView());
    }

    private void showBadgeSelectDialog(int index) {
        if (mPersonalInfoAllResp == null) {
            return;
        }

        // Any open selector is dismissed before the field is replaced, so only one dialog is ever
        // shown.
        if (mBadgeSelectDialog != null && mBadgeSelectDialog.isShowing()) {
            mBadgeSelectDialog.dismiss();
        }

        BadgeListResp badgeListResp = mPersonalInfoAllResp.getMedal();
        if (badgeListResp == null) {
            LogUtil.d(TAG, "showBadgeSelectDialog : badgeListResp = null");
            return;
        }

        List<BadgeResp> list = badgeListResp.getMedals();
        if (CollectionUtil.isEmpty(list)) {
            LogUtil.d(TAG, "showBadgeSelectDialog : list is empty");
            return;
        }

        // The dialog gets the current slot order and the tapped slot index, so it can show which
        // medal occupies each slot.
        mBadgeSelectDialog = new BadgeSelectDialog(mContext, mPersonaItem.getWatchId(), mMedalList, index);
        mBadgeSelectDialog.show();
        mBadgeSelectDialog.setData(list);
        mBadgeSelectDialog.setOnBadgeSelectListener(new BadgeSelectDialog.OnBadgeSelectListener() {
            @Override
            public void onBadgeSelect(String medalsort, int index) {
                PerShowBehavior.perShowHangBadge(mMainViewType, index);
                if (mPersonalInfoAllResp == null) {
                    return;
                }

                // The chosen order is written into the cached response. forceRefresh is true
                // because this is the same object as mBadgeListResp, and the identity check in
                // setBadgeDisplay would otherwise skip the redraw.
                BadgeListResp badgeListResp = mPersonalInfoAllResp.getMedal();
                badgeListResp.setMedalsort(medalsort);

                setBadgeDisplay(badgeListResp, true);
            }
        });
    }

    @Override
    public void refreshData() {
        // Nothing is drawn until a response has been cached; onResume calls showBelroZa again
        // later.
        if (mPersonalInfoAllResp == null) {
            return;
        }

        setSignature(mPersonalInfoAllResp.getPersonsignature());
        // Passing false skips the redraw when this exact response object is already on screen.
        setBadgeDisplay(mPersonalInfoAllResp.getMedal(), false);
        showBelroZa();
    }

    @Override
    public void requestDataInterval() {
        if (isFriendMain()) {
            return;
        }
    }



    /**
     * 清除宝宝的缓存数据
     */
    public void resetBelroZaData() {
        if (isPluginMain()) {
            // Only the plugin main screen asks for new bubbles on the next showBelroZa that
            // finds the picture unchanged.
            isNeedRefreshBubble = true;
        }

        // Within 30 minutes of the last show the cached key and level are kept, so only the bubble
        // refresh flag takes effect; after that both are cleared and the next showBelroZa
        // downloads again.
        if (System.currentTimeMillis() - lastShowBelroZaTime < VIRTUAL_SELF_REFRESH_INTERVAL) {
            return;
        }

        // Clearing the key makes the equality check in showBelroZa fail, which forces a fresh
        // load.
        mVirtualPicKey = "";
        mSportLevel = 0;
    }

    private void setSignature(PersonalResp signature) {
        if (signature == null || mContext == null) {
            return;
        }

        // mSignature keeps the raw value, even when empty, because onClick hands it to the
        // signature editor while the label shows a placeholder.
        mSignature = signature.getSignature();
        LogUtil.d(TAG, "setTvSignature");
        mTvSignature.setText(TextUtils.isEmpty(mSignature) ? mContext.getString(R.string.signature_not_set) : mSignature);
    }

    private void setBadgeDisplay(BadgeListResp badgeDisplay, boolean forceRefresh) {
        if (badgeDisplay == null) {
            LogUtil.d(TAG, "setBadgeDisplay : badgeDisplay = null");
            return;
        }

        LogUtil.d(TAG, "badgeDisplay： " + badgeDisplay);
        // This is an identity comparison, not equals. A new response object with identical content
        // still redraws.
        if (!forceRefresh && mBadgeListResp == badgeDisplay) {
            LogUtil.d(TAG, "setBadgeDisplay : 重复数据，不刷新");
            return;
        }
        mBadgeListResp = badgeDisplay;

        LogUtil.d(TAG, "setBadgeDisplay");
        List<BadgeResp> list = badgeDisplay.getMedals();
        if (CollectionUtil.isEmpty(list)) {
            LogUtil.d(TAG, "setBadgeDisplay : list is empty");
            return;
        }

        // The badges are copied so that later lookups run on a snapshot rather than the response's
        // own list.
        List<BadgeResp> medalsList = new ArrayList<>(list);
        String medalsort = badgeDisplay.getMedalsort();
        // An empty medalsort leaves the previous mMedalList in place, so the slots keep their last
        // badges.
        if (!TextUtils.isEmpty(medalsort)) {
            mMedalList = JsonUtils.fromJsonWithType(medalsort, new TypeToken<List<Integer>>() {}.getType());
        }

        // Each slot is filled or reset on its own. A missing entry resets that view, so a stale
        // badge does not linger.
        BadgeResp hangBadge = getShowBadgeByPosition(0, mMedalList, medalsList);
        if (hangBadge != null) {
            LogUtil.d(TAG, "悬挂的徽章1 : " + hangBadge.getName());
            mBhv1.showBadge(hangBadge);
        } else {
            mBhv1.reset();
        }

        hangBadge = getShowBadgeByPosition(1, mMedalList, medalsList);
        if (hangBadge != null) {
            LogUtil.d(TAG, "悬挂的徽章2 : " + hangBadge.getName());
            mBhv2.showBadge(hangBadge);
        } else {
            mBhv2.reset();
        }
    }

    /**
     * Returns null when the order list is null, shorter than index + 1, or holds -1 at that index.
     * For example, with medalsort "[5]", index 0 looks up medal 5 and index 1 yields -1 and
     * therefore null, so bhv2 is reset.
     */
    private BadgeResp getShowBadgeByPosition(int index, List<Integer> medalsortList, List<BadgeResp> badgeList) {
        int medalsort = -1;
        if (medalsortList != null && medalsortList.size() > index) {
            medalsort = medalsortList.get(index);
        }

        if (medalsort == -1) {
            return null;
        }

        return PersonalUtil.getHangBadge(badgeList, medalsort);
    }

    private void addInfoChangeListener() {
        // 徽章信息变更成功
        if (mOnBadgeChangeListener == null) {
            // Push callbacks may arrive off the main thread, so the redraw is posted to the UI
            // thread.
            mOnBadgeChangeListener = new IOnChangeListener<BadgePushData>() {
                @Override
                public void onChange(final BadgePushData bean) {
                    HandlerUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // A result of -1 means nothing is redrawn. Otherwise the cached medal
                            // data is drawn with forceRefresh, since it is the same object already
                            // shown.
                            if (BadgeActiveManager.dealBadgeActive(bean, mPersonalInfoAllResp) == -1) {
                                return;
                            }

                            setBadgeDisplay(mPersonalInfoAllResp.getMedal(), true);
                        }
                    });
                }
            };
        }
        // Registration happens each time this method runs; initView calls it once, and onDestroy
        // removes the listener again.
        BadgeActiveManager.getInstance().addOnChangeListener(mOnBadgeChangeListener);

        // 个性签名修改信息状态
        if (mOnPersonalInfoChangeListener == null) {
            mOnPersonalInfoChangeListener = new IOnChangeListener<PersonalInfoBean>() {
                @Override
                public void onChange(final PersonalInfoBean bean) {
                    HandlerUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            dealPersonalInfoChange(bean);
                        }
                    });
                }
            };
        }
        PersonalInfoChangeManager.getInstance().addOnChangeListener(mOnPersonalInfoChangeListener);
    }

    private void dealPersonalInfoChange(PersonalInfoBean personalInfoBean) {
        // A null signature is ignored but an empty string is accepted, which makes the label show
        // the placeholder text.
        if (personalInfoBean == null || personalInfoBean.getSignature() == null) {
            LogUtil.d(TAG, "dealPersonalInfoChange : bean or signature is null");
            return;
        }

        if (mPersonalInfoAllResp == null) {
            LogUtil.d(TAG, "dealPersonalInfoChange : mPersonalInfoAllResp is null");
            return;
        }

        PersonalResp personalResp = mPersonalInfoAllResp.getPersonsignature();
        if (personalResp == null) {
            LogUtil.d(TAG, "dealPersonalInfoChange : personalResp is null");
            return;
        }

        // The cached response is updated as well, so a later refreshData keeps the new signature
        // instead of restoring the old one.
        personalResp.setSignature(personalInfoBean.getSignature());
        setSignature(personalResp);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set in onResume, so the flag reflects whether the card is between those
        // two calls.
        isOnFlingSwitchShow = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume always calls showBelroZa, which either reuses the current picture or downloads
        // and plays it again.
        isOnFlingSwitchShow = true;

        // 动画播放完成后去请求气泡数据
        showBelroZa();
    }

    private void showBelroZa() {
        if (mPersonalInfoAllResp == null) {
            LogUtil.d(TAG, "showBelroZa mPersonalInfoAllResp null");
            return;
        }

        // When game data or its picture URL is missing, the figure still plays, using mBelroZaUrl
        // or the cached avatar path.
        BelroZaInfoResp belroZaResp = mPersonalInfoAllResp.getGame();
        if (belroZaResp == null) {
            LogUtil.d(TAG, "showBelroZa : belroZaResp is empty");
            showBelroZaView();
            return;
        }

        final String url = belroZaResp.getPic();
        if (TextUtils.isEmpty(url)) {
            LogUtil.d(TAG, "showBelroZa : pic is empty");
            showBelroZaView();
            return;
        }

        // 请求过的数据，如果等级和动画一样就不进行网络请求
        if (Objects.equals(mVirtualPicKey, url) && mSportLevel == getSportLevel()
                && mBelroZaLayout.isBelroZaStaticBgShow()) {
            // This branch needs a matching URL key, the same sport level and the static background
            // already on screen. Any one of them failing leads to a new download.
            LogUtil.d(TAG, "showBelroZa : 重复的图片，不重新请求URL");

            // This branch does not call playAnim, so the pending bubble refresh is requested here
            // directly. The flag is cleared first, so the request happens once per reset.
            if (isNeedRefreshBubble) {
                isNeedRefreshBubble = false;
                getBubblesDataFromNet();
            }
            return;
        }

        // Placed after the duplicate check, so an unchanged picture still gets its bubble refresh
        // during a running download.
        if (isLoadStaticBelroZa) {
            LogUtil.d(TAG, "showBelroZa : loadStaticBelroZa");
            return;
        }
        isLoadStaticBelroZa = true;

        LogUtil.d(TAG, "showBelroZa ");
        // Recorded before the request starts, so resetBelroZaData measures its 30 minute
        // window from the moment of the attempt, whether or not it succeeds.
        lastShowBelroZaTime = System.currentTimeMillis();

        // The download yields a local file name on an IO thread. Both callbacks run on the main
        // thread, where they touch the views and the loading flag.
        PersonalPluginHttpProx.loadStaticBelroZa(mContext, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onError(Throwable e) {
                        isLoadStaticBelroZa = false;
                        LogUtil.e(TAG, "loadStaticBelroZa onError", e);
                        // On error the key is left as it was, so the next showBelroZa tries the
                        // download again. Meanwhile the figure plays with the existing file name
                        // or the cached avatar.
                        showBelroZaView();
                    }

                    @Override
                    public void onNext(String localFileName) {
                        isLoadStaticBelroZa = false;
                        // An empty file name keeps the previous key, so the next showBelroZa
                        // tries the download again; meanwhile the last cached avatar path is
                        // shown.
                        if (!TextUtils.isEmpty(localFileName)) {
                            mVirtualPicKey = url;
                            mBelroZaUrl = localFileName;
                            SpUtils.saveAvatarCache(mBelroZaUrl);
                        } else {
                            mBelroZaUrl = SpUtils.getAvatarCache();
                        }
                        showBelroZaView();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void showBelroZaView() {
        // Runs before playAnim, so the bubbles visible right now are recorded and their animations
        // stopped before the figure restarts.
        hideAllBubble();

        // Records the level actually played, which showBelroZa later compares against the
        // response.
        mSportLevel = getSportLevel();

        if (TextUtils.isEmpty(mBelroZaUrl)) {
            mBelroZaUrl = SpUtils.getAvatarCache();
        }
        mBelroZaLayout.playAnim(mBelroZaUrl, mSportLevel, mGender);
    }

    /**
     * The LinkedHashSet keeps the order in which hideAllBubble adds bubbles and ignores
     * duplicates. It is filled there and drained by autoClickBubble when the card is shown again.
     */
    public LinkedHashSet<FrameLayout> needAutoClickBubble = new LinkedHashSet<>();

    /**
     * This does not change visibility itself. It stops all bubble animations and records which
     * bubbles are visible, so autoClickBubble can play their click animations later.
     */
    private void hideAllBubble() {
        LogUtil.d(TAG, "hideAllBubble");
        // 准备重置气泡位置，如果气泡本身是正在点击状态（放大），就会造成新的气泡在原地点击放大，需要先取消所有动画
        needAutoClickBubble.clear();
        // Animations are cancelled before visibility is read, and a bubble still enlarged from a
        // click is no longer animating when the new positions are set.
        mBubbleAnimManager.cancelAllAnim();

        addAutoClickBubble(mFlLikeBubble);
        addAutoClickBubble(mFlBiuBubble);
        addAutoClickBubble(mFlIntegralBubble);
        addAutoClickBubble(mFlSportBubble);
        addAutoClickBubble(mFlBadgeBubble);
    }

    private void addAutoClickBubble(FrameLayout flBubble) {
        // Only visible bubbles are recorded; hidden or gone ones are skipped.
        if (flBubble.getVisibility() == View.VISIBLE) {
            needAutoClickBubble.add(flBubble);
        }
    }

    private void autoClickBubble() {
        // Each entry is removed as it is played, so the set is empty afterwards and a second show
        // replays nothing.
        Iterator<FrameLayout> needAutoClickBubbleIterator = needAutoClickBubble.iterator();
        while (needAutoClickBubbleIterator.hasNext()) {
            FrameLayout frameLayout = needAutoClickBubbleIterator.next();
            showBubbleClickAnim(frameLayout);
            needAutoClickBubbleIterator.remove();
        }
    }

    /**
     * 获取气泡数据
     * 气泡有两种地方拉取，主动拉取，和虚拟形象动画播放完成后拉取
     */
    private void getBubblesDataFromNet() {
        if (isFriendMain()) {
            return;
        }

        // Both conditions come from BelroZaLayout. A request is sent only after the static figure
        // is displayed and while the layout reports no request running.
        if (mBelroZaLayout.isBelroZaStaticBgShow() && !mBelroZaLayout.isRequesting()) {
            PersonalPluginHttpProx.refreshNewBubble(mPersonaItem.getWatchId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<RespBubble>() {
                        @Override
                        public void call(RespBubble bubble) {
                            // isRequesting is cleared in both the success and the error callback.
                            isRequesting = false;
                            showBubblesView(bubble);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            isRequesting = false;
                            LogUtil.e(TAG, "refreshNewBubble #error: ", throwable);
                        }
                    });
        } else {
            LogUtil.d(TAG, "天才秀显示前或者在进行动画时，不进行气泡请求");
        }
    }

    /**
     * 设置气泡数据等，并启动气泡动画
     *
     * @param respBubble        所有气泡视图信息
     */
    private void showBubblesView(RespBubble respBubble) {
        LogUtil.d(TAG, "showBubblesView");
        // Bubbles are left unchanged when either the response or the cached personal data is
        // missing.
        if (respBubble == null || mPersonalInfoAllResp == null) {
            return;
        }
        // A click animation still running (bubbles collected on return) would hide the new bubbles when it ends
        mBubbleAnimManager.cancelAllAnim();

        // Created lazily on first use and reused afterwards, so startBubbleListAnim always
        // receives the same list object.
        if (mBubbleViewList == null) {
            mBubbleViewList = new ArrayList<>();
        }
        mBubbleViewList.clear();

        int biu = respBubble.getBiu();
        // Counts of zero or less leave that bubble's visibility as it was; only positive counts
        // show a bubble and add it to the list.
        if (biu > 0) {
            mTvBiuCount.setText(getCountText(biu));
            setBubbleItemViewShow(mFlBiuBubble);
        }

        int medalCount = respBubble.getMedal();
        if (medalCount > 0) {
            BadgeListResp badgeListResp = mPersonalInfoAllResp.getMedal();
            if (badgeListResp == null) {
                return;
            }

            List<BadgeResp> list = badgeListResp.getMedals();
            if (CollectionUtil.isEmpty(list)) {
                return;
            }

            // The first medal's icon is the default. The loop starts at 1 because entry 0 is
            // already the default, and a matching medal id replaces it.
            String badgeUrl = list.get(0).getOsIcon();
            for (int i = 1; i < list.size(); i++) {
                BadgeResp badgeResp = list.get(i);
                if (Objects.equals(badgeResp.getMedalId(), respBubble.getMedalId())) {
                    badgeUrl = badgeResp.getOsIcon();
                    break;
                }
            }

            // An empty icon URL means the badge bubble is not shown, even though the count is
            // positive.
            if (!TextUtils.isEmpty(badgeUrl)) {
                mIvBadgeBubble.setVisibility(View.VISIBLE);
                mTvBadgeBubble.setText(medalCount + "");
                mIvBadgeBubble.setVisibility(medalCount > 0 ? View.VISIBLE : View.GONE);
                // The application context ties the image load to the application rather than to a
                // screen.
                Glide.with(mContext.getApplicationContext())
                        .load(badgeUrl.trim())
                        .listener(new PluginGlideRequestListener())
                        .into(mIvBadgeBubble);
                setBubbleItemViewShow(mFlBadgeBubble);
            }
        }

        int sportCount = respBubble.getSport();
        if (sportCount > 0) {
            mTvSportCount.setText(sportCount + "");
            setBubbleItemViewShow(mFlSportBubble);
        }

        int integralCount = respBubble.getIntergal();
        if (integralCount > 0) {
            mTvIntegralCount.setText(getCountText(integralCount));
            setBubbleItemViewShow(mFlIntegralBubble);
        }

        int likeCount = respBubble.getLike();
        if (likeCount > 0) {
            setBubbleItemViewShow(mFlLikeBubble);
            mTvLikeCount.setText(getCountText(likeCount));
        }

        // Bubbles animate in the order they were added: biu, badge, sport, integral, like.
        mBubbleAnimManager.startBubbleListAnim(mBubbleViewList);
    }

    /**
     * Alpha and the enabled state are reset because a click animation disables the view and may
     * leave it faded.
     */
    private void setBubbleItemViewShow(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1);
        view.setEnabled(true);
        mBubbleViewList.add(view);
    }

    private void setBadgeHangDefaultBgByTheme() {
        mBhv1.showThemeDefaultBg();
        mBhv2.showThemeDefaultBg();
    }


    /**
     * Returns 0 when the response or its sport section is missing, which is also the value
     * mSportLevel starts from.
     */
    private int getSportLevel() {
        if (mPersonalInfoAllResp == null) {
            LogUtil.d(TAG, "getSportLevel : mPersonalInfoAllResp is null");
            return 0;
        }

        SportInfoResp sportInfoResp = mPersonalInfoAllResp.getSportenergy();
        if (sportInfoResp == null) {
            LogUtil.d(TAG, "getSportLevel : sportInfoResp is null");
            return 0;
        }

        return sportInfoResp.getLevel();
    }

    /**
     * Only positive counts reach this method. For example, 99 gives "99" and 100 gives "99+".
     */
    private String getCountText(int count) {
        if (count < 100) {
            return count + "";
        }

        return "99+";
    }

    @Override
    public void onLauncherThemeChange() {
        // Theme changes are ignored unless isNeedByTheme allows them.
        if (!isNeedByTheme()) {
            return;
        }

        // All theme work is posted to the UI thread because it changes views directly.
        HandlerUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                PersonalUtil.setPersonalItemBg(mContext, mVSubItem);
                setIvVisitorImageByTheme();
                setBadgeHangDefaultBgByTheme();

                String signBgColor = LauncherThemeApiDecrypt.getInstance(mContext).getSignBgColor();
                // The theme colour goes through checkThemeColorValid with a fixed default before
                // it reaches the signature view.
                signBgColor = UiBgUtil.checkThemeColorValid(signBgColor, "#1Fffffff");
                mTvSignature.dealBgColorChange(signBgColor);
            }
        });
    }

    /**
     * The themed icon is read on an IO thread. A null drawable or an error falls back to the
     * built-in visitor icon on the main thread.
     */
    private void setIvVisitorImageByTheme() {
        // 好友访客图标

        Observable.fromCallable(() -> LauncherThemeApiDecrypt.getInstance(mContext).getOsGeniusShowFriendsList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawable -> {
                            if (drawable == null) {
                                mIvVisitor.setImageResource(R.drawable.ic_visitor_friends);
                            } else {
                                LogUtil.d(TAG, "setIvVisitorImageByTheme onResourceReady()");
                                mIvVisitor.setImageDrawable(drawable);
                            }
                        }, throwable -> {
                            LogUtil.e(TAG, "setIvVisitorImageByTheme #error: ", throwable);
                            mIvVisitor.setImageResource(R.drawable.ic_visitor_friends);
                        }
                );

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy");
        // Cleanup mirrors the setup: the dialog and layout are released, then the receiver and
        // both change listeners are removed.
        PersonalUtil.dismissDialog(mBadgeSelectDialog);
        mBelroZaLayout.onDestroy();
        unregisterSportLevelUpdateReceiver();
        BadgeActiveManager.getInstance().removeOnChangeListener(mOnBadgeChangeListener);
        PersonalInfoChangeManager.getInstance().removeOnChangeListener(mOnPersonalInfoChangeListener);
    }

    @Override
    public void onFlingSwitch(boolean isOnShow) {
        super.onFlingSwitch(isOnShow);

        // When shown, the signature resumes scrolling and the bubbles recorded while hidden replay
        // their click animations. When hidden, scrolling stops, visible bubbles are recorded and
        // any open selector is dismissed.
        if (isOnShow) {
            mTvSignature.autoScroll();
            autoClickBubble();
        } else {
            mTvSignature.stopAutoScroll();
            hideAllBubble();
            PersonalUtil.dismissDialog(mBadgeSelectDialog);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Bubble animations are stopped and the selector dismissed when the host stops, so neither
        // keeps running in the background.
        mBubbleAnimManager.cancelAllAnim();
        PersonalUtil.dismissDialog(mBadgeSelectDialog);
    }

    private void showBlastAnim(View view) {
        // The explosion field is created and attached to mRlContent once, then reused for every
        // later call.
        if (mExplosionField == null) {
            mExplosionField = new ExplosionField(mContext, new BooleanFactory());
            mExplosionField.attach2Activity(mRlContent);
        }

        mExplosionField.explode(view);
    }
}
