/*
 * Shows a friend's profile page for the watch id passed in the start intent, and offers chat,
 * friend deletion, moments, badges and a slide-open BelroZa panel. onCreate reads the extras and
 * finishes at once when the id is empty; otherwise it builds the views, asks PersonalInfoPresenter
 * for data and registers on EventBus. The presenter answers through the PersonalView callbacks
 * (updatePersonalInfo, showLabels, showLikeRule, showMoment and others), which fill the page. The
 * panel opens only after both onResume and the fragment's load success have happened, and the
 * duration returned by opening it arms a one-time signature bubble animation. Dress loaders
 * connect to a service to decorate the nickname and head, and onDestroy disconnects them and
 * unregisters from EventBus.
 */
package com.brirevan.business.personalcenter.module.accountinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.brirevan.architecture.mvp.BaseFragmentActivity;
import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.bigdata.common.utils.JSONUtil;
import com.brirevan.business.personalcenter.edit.bean.PersonalLable;
import com.brirevan.business.personalcenter.edit.widget.AchievementTextView;
import com.brirevan.business.personalcenter.edit.widget.PersonalBiuView;
import com.brirevan.business.personalcenter.module.home.AboutPersonalCenterActivity;
import com.brirevan.business.personalcenter.module.home.baen.StartApp;
import com.brirevan.business.personalcenter.serve.bean.BadgeBean;
import com.brirevan.business.personalcenter.serve.bean.Moment;
import com.brirevan.business.personalcenter.serve.bean.PersonalInfoAndLikeRuleResponse;
import com.brirevan.business.personalcenter.widget.ContentScrollView;
import com.brirevan.business.personalcenter.widget.FriendFrameLayout;
import com.brirevan.business.personalcenter.widget.GeniusNumberIntroduceDialog;
import com.brirevan.business.personalcenter.widget.LoadingViewHolder;
import com.brirevan.business.personalcenter.widget.PersonalBadgeItem;
import com.brirevan.business.personalcenter.widget.PersonalCardActivity;
import com.brirevan.business.personalcenter.widget.ScrollLayout;
import com.brirevan.contactapi.contact.bean.ContactBean;
import com.brirevan.dress.bean.DbHead;
import com.brirevan.dress.bean.DbNickname;
import com.brirevan.funlist.util.FuncUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.resource.serve.bean.InfoConfig;
import com.brirevan.resource.serve.bean.PersonalResponse;
import com.brirevan.resource.serve.bean.CyveTix;
import com.brirevan.resource.serve.bean.PlaneSwitchStatus;
import com.brirevan.resource.serve.bean.PlanetInfoVo;
import com.brirevan.resource.web.WebViewActivity;
import com.brirevan.ui.widget.button.LongSolidButton;
import com.brirevan.ui.widget.dialog.DoubleFlatBtnDialog;
import com.brirevan.ui.widget.dialog.bean.noIcon.DoubleFlatBtnBean;
import com.brirevan.ui.widget.item.clickScale.RightIconItemWithExtraInfo;
import com.brirevan.ui.widget.scalablecontainer.AppRelativeLayout;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.ui.widget.util.DialogUtil;

import e.core.business.personalcenter.R;
import personal.event.BiuDoneEvent;
import app.personalcenter.view.PersonalInfoPresenter;
import app.personalcenter.view.PersonalView;
import com.brirevan.business.personalcenter.statistics.BiuStatistics;
import com.brirevan.data.contact.manager.ContactManager;
import app.display.contact.ContactPortraitCallback;
import app.display.DisplayConfig;
import app.display.loader.ContactImageLoader;
import app.dress.load.DressLoadCallback;
import app.dress.load.HeadLoadManager;
import app.dress.load.NickNameLoadManager;
import app.dress.manager.DressCacheManager;
import app.dress.manager.NicknameDressManager;
import dress.client.DressServe;
import dress.client.DressServeImpl;
import app.info.AccountInfoUtil;
import settings.funswitch.util.FunSwitchChecker;
import app.personal.PersonalBehaviorReporter;
import app.util3.ClickThrottle;
import app.util3.ConfigSwitch;
import app.util3.ShareTool;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.common.util.DensityUtil;
import e.core.belroza.listener.BelroZaListener;
import e.core.belroza.ui.fragment.BelroZaFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the MVP view for PersonalInfoPresenter and also as the portrait strategy handed to the
 * ContactImageLoader in onCreate, so portrait bitmaps come back through showContactPortrait.
 */
public class AccountInfoActivity extends BaseFragmentActivity<PersonalView, PersonalInfoPresenter>
        implements PersonalView, ContactPortraitCallback {

    public static final String TAG = "AccountInfoActivity";

    /**
     * Request code used by start(); onLoadingRetry hands RESULT_OK and the watch id back to
     * whoever started the page with it.
     */
    public static final int REQUEST_CODE = 101;

    /**
     * Resource ids passed to LongSolidButton.setBgColorIdArray, end colour first; the chat button
     * gets the blue pair and the delete button the gray pair.
     */
    public static final int[] BLUE_GRADIENT_COLORS = {R.color.color_end_blue,
            R.color.color_start_blue};
    public static final int[] GRAY_GRADIENT_COLORS = {R.color.color_end_gray,
            R.color.color_start_gray};

    /**
     * Key for everything on the page: contact lookup, dress loading, chat, deletion, badge and
     * moment intents. onCreate finishes the activity when it is null or empty, so the other code
     * can assume it is set.
     */
    public String watchId;
    public String nickName,signature;
    public String geniusNumber;
    /**
     * Read from the "level" extra with a default of 1 and passed to presenter.requestPersonalInfo
     * in initData.
     */
    public int level;
    /**
     * Written by updateGender; updateBackground picks its drawable from
     * personalResponse.getGender() and does not read this field.
     */
    public int gender = 0;
    /**
     * Three bubble shapes filled in by the constructor; playSignatureAnimation picks one at random
     * for each bubble.
     */
    public int[] bubbleBackgrounds;
    /**
     * Package name checked by FunSwitchChecker before the moment share screen is launched.
     */
    public String momentPackage = "org.brirevan.moment";

    public ContactImageLoader portraitLoader;
    public ContactManager contactManager;

    public FrameLayout contentLayout;
    public RelativeLayout personalInfoFirstRoot;
    public FriendFrameLayout belroZaLayout;
    public AppRelativeLayout gradeItem;
    public AppRelativeLayout levelItem;
    public AppRelativeLayout myStateLayout;
    public GeniusNumberIntroduceDialog geniusDialog;
    public DoubleFlatBtnDialog deleteFriendDialog;
    public LoadingViewHolder loadingViewHolder;

    public View bottomShadowView;              // 底部半透明阴影
    public ContentScrollView contentScrollView;
    public ScrollLayout scrollLayout;
    public ImageView genderBackground;
    public SVGAImageView headDressView;        // 头部挂件
    public ImageView headImage;
    public TextView nickNameView;
    public TextView signatureBubbleView;
    public LinearLayout aboutPersonalCenterLayout;
    public TextView aboutPersonalCenterView;
    public TextView loadingUpdateInfoView;

    public TextView levelContentView;
    public TextView gradeContentView;
    public ImageView myStateIcon;
    public TextView myStateText;
    public RelativeLayout gradeRoot;
    public TextView signatureView;     // 个性签名

    public RelativeLayout firstLableRoot;
    public RelativeLayout secondLableRoot;
    public RelativeLayout thirdLableRoot;
    public RelativeLayout fourthLableRoot;
    public RelativeLayout fifthLableRoot;

    public ImageView firstLableImage;
    public ImageView secondLableImage;
    public ImageView thirdLableImage;
    public ImageView fourthLableImage;
    public ImageView fifthLableImage;

    public ImageView firstSmallLableIcon;
    public ImageView secondSmallLableIcon;
    public ImageView thirdSmallLableIcon;
    public ImageView fourthSmallLableIcon;
    public ImageView fifthSmallLableIcon;

    public TextView firstSmallLableContent;
    public TextView secondSmallLableContent;
    public TextView thirdSmallLableContent;
    public TextView fourthSmallLableContent;
    public TextView fifthSmallLableContent;

    public AchievementTextView firstSportText;
    public AchievementTextView secondSportText;
    public AchievementTextView thirdSportText;
    public AchievementTextView fourthSportText;
    public AchievementTextView fifthSportText;

    public RightIconItemWithExtraInfo momentItem;          // 好友圈记录
    public PersonalBadgeItem badgeItem;                    // 勋章item
    public PersonalBiuView biuView;
    public OnClickListener lableClickListener;
    public PersonalResponse personalResponse;
    public List<PersonalLable> personalLables = new ArrayList<>();
    /**
     * Set to true in onResume; together with belroZaLoaded it gates showBelroZaView, so the panel
     * opens only once the page is in the foreground.
     */
    public boolean fragmentShowing;
    /**
     * Set by the fragment's onLoadSuccess and cleared again by showBelroZaView, so each successful
     * load opens the panel at most once.
     */
    public boolean belroZaLoaded;
    /**
     * Computed in showLikeRule from config switch 3620, which defaults to the inverse of
     * FuncUtil.isDefaultHideLike().
     */
    public boolean likeEnabled;
    public PersonalInfoAndLikeRuleResponse personalInfoAndLikeRule;
    public BelroZaFragment belroZaFragment;
    /**
     * Built on the first bubble and then reused; each later call only restarts it.
     */
    public AnimatorSet bubbleAnimatorSet;
    // 动画时长
    public int signatureDuration = 0;
    /**
     * Created once inside showBelroZaView's delayed task. When run, it drops the fragment delay to
     * 0. onResume posts it with a 100 ms delay and onPause removes it, both only while
     * scrollLayout is enabled.
     */
    public Runnable signatureRunnable;
    /**
     * Empty when the gender drawable is shown, otherwise the path last given to updateBackground.
     * It is reused by updateGender and passed to PersonalCardActivity.
     */
    public String localBackgroundPath = "";

    public HeadLoadManager headLoader;
    public NickNameLoadManager nicknameLoader;
    public DressServe dressRequestHandle;

    /**
     * Timestamp from onResume; onPause reports now minus this value as the stay time.
     */
    public long resumeTime = 0;

    public AccountInfoActivity() {
        // The order of these drawables only matters for the random index in
        // playSignatureAnimation, which can pick 0, 1 or 2.
        bubbleBackgrounds = new int[]{
                R.drawable.shape_friend_signature_bubble_bg_1,
                R.drawable.shape_friend_signature_bubble_bg_2,
                R.drawable.shape_friend_signature_bubble_bg_3
        };
    }

    /**
     * When the dress service connects, both loaders request this friend's dress. The results come
     * back through the DressLoadCallbacks built in initLoaders, which assigns both loaders before
     * connecting.
     */
    public DressServeImpl.ServiceListener serviceConnectionListener = new DressServeImpl.ServiceListener() {
        @Override
        public void onServiceConnected() {
            if (nicknameLoader != null) {
                nicknameLoader.loadSingleDressByWatchId(watchId);
            }
            if (headLoader != null) {
                headLoader.loadSingleDressByWatchId(watchId);
            }
        }

        @Override
        public void onServiceDisconnected() {

        }
    };

    /**
     * The extra keys written here are the ones onCreate reads back; callers that leave out "level"
     * get 1.
     */
    public static void start(Activity activity, String watchId, String name, int level) {
        Intent intent = new Intent(activity, AccountInfoActivity.class);
        intent.putExtra("INTENT_EXTRA_WATCH_ID", watchId);
        intent.putExtra("INTENT_EXTRA_NAME", name);
        intent.putExtra("level", level);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public PersonalInfoPresenter createPresenter() {
        // Built with the application context, so the presenter does not hold this activity as its
        // Context.
        return new PersonalInfoPresenter(getApplicationContext());
    }

    private void initSignatureView() {
        signatureView = findViewById(R.id.tv_personalized_signature);
        // Placeholder text that stays until showLikeRule delivers a non-empty signature.
        signatureView.setText(getString(R.string.personalized_signature_not_set));
    }

    /**
     * 初始化滚动view
     */
    private void initScrollViews() {
        // Must run after initView has found genderBackground and belroZaLayout, because it
        // attaches listeners to both of them.
        bottomShadowView = findViewById(R.id.tv_bottom_shadow);
        contentScrollView = findViewById(R.id.contentScrollView);
        contentScrollView.setOnScrollStatusListener(new ContentScrollView.OnScrollStatusListener() {
            @Override
            public void onFromTopScrollDown() {
                // A pull-down at the top while scrollLayout is disabled (no contact, no openId,
                // feature unsupported or load failed) only shows a toast explaining the panel is
                // unavailable.
                if (scrollLayout != null && !scrollLayout.isEnable()) {
                    ToastUtil.showShortCover(AccountInfoActivity.this, getString(R.string.no_virtual_self_tip));
                }
            }

            @Override
            public void onScrolling() {

            }

            @Override
            public void onScrollStop() {

            }
        });
        scrollLayout = findViewById(R.id.scrollLayout);
        // The panel moves between offset 0 and 10 dp, starts closed and may exit at 10 dp.
        // Horizontal drags are ignored so that only vertical movement opens it.
        scrollLayout.setMinOffset(0);
        scrollLayout.setMaxOffset(DensityUtil.dpToPx(this, 10));
        scrollLayout.setExitOffset(DensityUtil.dpToPx(this, 10));
        scrollLayout.setToClosed();
        scrollLayout.setIsSupportExit(true);
        scrollLayout.setAllowHorizontalScroll(false);
        scrollLayout.setOnScrollChangedListener(scrollChangedListener);

        bottomShadowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "mTvBottomShadow click");
                scrollLayout.scrollToCloseSlowly();
            }
        });

        genderBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "ivGenderBackground click");
                // A tap on the background closes the panel only when it is open or moving; when it
                // is already closed the tap does nothing.
                if (!ScrollLayout.Status.CLOSED.equals(scrollLayout.getCurrentStatus())) {
                    scrollLayout.scrollToCloseSlowly();
                }
            }
        });
        // Lets the panel container forward its touches to the same ScrollLayout that the scroll
        // listener watches.
        belroZaLayout.setScrollLayout(scrollLayout);
    }

    private void setupNestedScrollListener() {
        // Called from showLikeRule, which can arrive before the views exist. The listener is
        // installed only when the rule is present and all four of its switches are on.
        if (contentScrollView == null) {
            return;
        }
        if (personalInfoAndLikeRule != null && personalInfoAndLikeRule.isSwitchSelfApp() && personalInfoAndLikeRule.isSwitchFriendApp()
                && personalInfoAndLikeRule.isSwitchSelf() && personalInfoAndLikeRule.isSwitchFriend()) {
            contentScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                }
            });
        }
    }

    /**
     * Keeps the inner content and the panel from scrolling at the same time: closing re-enables
     * content scrolling, and any other final status locks it and tries the signature bubble.
     */
    public ScrollLayout.OnScrollChangedListener scrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float progress) {
        }

        @Override
        public void onChildScroll(int top) {
            LogUtil.d(TAG, "onChildScroll: top = " + top);
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            LogUtil.d(TAG, "onScrollFinished: currentStatus = " + currentStatus);
            if (ScrollLayout.Status.CLOSED.equals(currentStatus)) {
                contentScrollView.setScrollEnable(true);
            } else {
                showSignatureView();
                contentScrollView.setScrollEnable(false);
                // The tag marks the first open. The first time it is null, so it is set to ""
                // without reporting; every later open calls BiuStatistics.reportBottomScroll.
                if (contentScrollView.getTag() != null) {
                    BiuStatistics.reportBottomScroll();
                } else {
                    contentScrollView.setTag("");
                }
            }
        }
    };

    private void animateSignatureBubble() {
        // The set is cached on the first call and later calls only restart it. onNext resets the
        // view's translation and scale before each start, so a restarted set begins from a clean
        // state.
        if (bubbleAnimatorSet != null) {
            bubbleAnimatorSet.start();
            return;
        }
        // Scale pulses 0.5 → 1 → 1.2 → 1 within 400 ms while the bubble rises 350 px over 4000 ms.
        // The set ends with the longest child, so the view is hidden about 4 s after start.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(signatureBubbleView, "scaleX", 0.5f, 1f, 1.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(signatureBubbleView, "scaleY", 0.5f, 1f, 1.2f, 1f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(signatureBubbleView, "translationY", 0, -350);
        scaleX.setDuration(400);
        scaleY.setDuration(400);
        translationY.setDuration(4000);
        bubbleAnimatorSet = new AnimatorSet();
        bubbleAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        bubbleAnimatorSet.playTogether(scaleX, scaleY, translationY);
        bubbleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                signatureBubbleView.setVisibility(View.GONE);
            }
        });
        bubbleAnimatorSet.start();
    }


    private void playSignatureAnimation() {
        // Zipping range(0, 3) with an interval that starts after 200 ms and repeats every 4100 ms
        // gives values 0, 1 and 2 at about 200, 4300 and 8400 ms. The 4100 ms spacing is longer
        // than the 4000 ms rise, so each bubble has ended before the next one starts. The zip
        // completes after the third value because range ends.
        Observable.zip(Observable.range(0, 3), Observable.interval(200L, 4100L, TimeUnit.MILLISECONDS), new Func2<Integer, Long, Integer>() {
            @Override
            public Integer call(Integer integer, Long aLong) {
                return integer;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onNext(Integer firstValue) {
                LogUtil.d(TAG, "playSignatureAnim count = " + firstValue);
                // nextInt(100) gives 0..99 and % 3 maps it onto the three backgrounds: 34 values
                // give index 0 and 33 values each give 1 and 2.
                int bubble = new Random().nextInt(100) % 3;
                signatureBubbleView.setBackgroundResource(bubbleBackgrounds[bubble]);
                // The previous run left the view 350 px up and GONE, so position, scale and
                // visibility are restored before restarting.
                signatureBubbleView.setTranslationY(0);
                signatureBubbleView.setScaleX(1);
                signatureBubbleView.setScaleY(1);
                signatureBubbleView.setVisibility(View.VISIBLE);
                animateSignatureBubble();
            }

            @Override
            public void onCompleted() {
                // Installed only after all three bubbles have played, so layout changes inside
                // contentLayout from then on are animated by the default LayoutTransition.
                LayoutTransition transition = new LayoutTransition();
                contentLayout.setLayoutTransition(transition);
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    private void postPendingSignatureRunnable() {
        // Only has work to do after showBelroZaView has created the runnable. The enabled check
        // matches the one in onPause, so every post here has a matching removal.
        if (signatureRunnable != null) {
            ScrollLayout scrollLayout = this.scrollLayout;
            if (scrollLayout != null && scrollLayout.isEnable()) {
                this.scrollLayout.postDelayed(signatureRunnable, 100);
            }
        }
    }

    private void showGeniusNumberDialog() {
        // The previous dialog is dismissed before a new one is built, so at most one genius-number
        // dialog is showing.
        DialogUtil.dismissDialog(geniusDialog);
        geniusDialog = new GeniusNumberIntroduceDialog(this, geniusNumber);
        geniusDialog.setGeniusNumber(geniusNumber);
        DialogUtil.showDialog(geniusDialog);
    }

    private void showSignatureView() {
        // signatureDuration acts as a one-shot gate: it is only non-zero after showBelroZaView
        // opened the scroll layout, and it is reset to 0 below so the bubble animation plays at
        // most once per opening.
        if (signatureDuration == 0) {
            LogUtil.d(TAG, "showSignatureView : \u52a8\u753b\u65f6\u957f\u4e0d\u80fd\u4e3a0");
            return;
        }
        // showSignatureView is called both when the panel finishes opening and from showLikeRule,
        // so the bubble plays on whichever of the two happens second. Before the rule arrives the
        // signature is null and this check returns; after that, showLikeRule has replaced an empty
        // signature with the welcome text.
        if (TextUtils.isEmpty(signature)) {
            LogUtil.d(TAG, "mSignature is empty");
            return;
        }
        signatureDuration = 0;
        LogUtil.d(TAG, "showSignatureView");
        signatureBubbleView.setText(signature);
        playSignatureAnimation();
    }

    private void showBelroZaView() {
        LogUtil.d(TAG, "showBelroZaView:  isFragmentShow = " + fragmentShowing + ", isBelroZaLoadSuccess = " + belroZaLoaded);
        // Needs the page resumed, the fragment loaded and the layout present. Clearing
        // belroZaLoaded straight away stops a second onResume from opening the panel again.
        if (!fragmentShowing || !belroZaLoaded || null == scrollLayout) {
            return;
        }
        belroZaLoaded = false;
        // The 100 ms post lets layout settle before the slow open. The value it returns is stored
        // in signatureDuration, which arms showSignatureView when onScrollFinished fires.
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment starts with a 1000 ms delay, and a tap on the panel drops it to 0;
                // signatureRunnable does the same when posted from onResume.
                belroZaFragment.setDelay(1000);
                belroZaLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        belroZaFragment.setDelay(0);
                    }
                });
                signatureDuration = scrollLayout.scrollToOpenSlowly();
                // Resets the inner content to the top, because onScrollFinished locks content
                // scrolling once the panel is open.
                contentScrollView.scrollTo(0, 0);
                if(null == signatureRunnable){
                    signatureRunnable = new Runnable() {
                        @Override
                        public void run() {
                            belroZaFragment.setDelay(0);
                        }
                    };
                }
            }
        }, 100);
    }

    private void startMomentActivity() {
        // Opens the moment app's main screen by explicit component. resolveActivityInfo checks
        // that it is installed first, so a missing app only logs an error instead of throwing
        // ActivityNotFoundException.
        ComponentName targetComponent = new ComponentName("org.brirevan.moment", "org.brirevan.moment.module.main.MomentActivity");
        Intent moment = new Intent();
        moment.setComponent(targetComponent);
        if (moment.resolveActivityInfo(getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY) != null) {
            LogUtil.i(TAG, "start MomentActivity");
            startActivity(moment);
        } else {
            LogUtil.e(TAG, "targetComponent is null");
        }
    }

    /**
     * 显示选中的标签
     *
     * @param selecterLables 选中的标签
     */
    private void showSelectedLables(List<PersonalLable> selecterLables) {
        // Slots are filled by list index, so a null entry at index 1 leaves the second slot hidden
        // while the third is still shown. Entries beyond the fifth are ignored. Slots 1, 4 and 5
        // bounce up and slots 2 and 3 bounce down.
        LogUtil.i(TAG, "showSelectedLables, selecterLables = " + selecterLables);
        firstLableRoot.setVisibility(View.GONE);
        secondLableRoot.setVisibility(View.GONE);
        thirdLableRoot.setVisibility(View.GONE);
        fourthLableRoot.setVisibility(View.GONE);
        fifthLableRoot.setVisibility(View.GONE);
        for (int i = 0; i < selecterLables.size(); i++) {
            PersonalLable lable = selecterLables.get(i);
            if (lable == null)
                continue;
            if (i == 0) {
                fillLableItem(lable, firstLableRoot, firstLableImage, firstSmallLableIcon, firstSmallLableContent, firstSportText);
                bounceUpView(firstLableRoot);
            } else if (i == 1) {
                fillLableItem(lable, secondLableRoot, secondLableImage, secondSmallLableIcon, secondSmallLableContent, secondSportText);
                bounceDownView(secondLableRoot);
            } else if (i == 2) {
                fillLableItem(lable, thirdLableRoot, thirdLableImage, thirdSmallLableIcon, thirdSmallLableContent, thirdSportText);
                bounceDownView(thirdLableRoot);
            } else if (i == 3) {
                fillLableItem(lable, fourthLableRoot, fourthLableImage, fourthSmallLableIcon, fourthSmallLableContent, fourthSportText);
                bounceUpView(fourthLableRoot);
            } else if (i == 4) {
                fillLableItem(lable, fifthLableRoot, fifthLableImage, fifthSmallLableIcon, fifthSmallLableContent, fifthSportText);
                bounceUpView(fifthLableRoot);
            }
        }

        // Click listeners are reinstalled on every call; they read personalLables when tapped, so
        // they always see the latest list.
        initLableClicks();
    }

    private void initFriendBelroZa(String openId) {
        // Scrolling is disabled and no fragment is added when the feature is unsupported or the
        // contact has no openId, and pulls then only show the toast from initScrollViews.
        if (FuncUtil.supportFriendBelroZa()) {
            if (TextUtils.isEmpty(openId)) {
                LogUtil.d(TAG, "initFriendBelroZa : openId is null ");
                scrollLayout.setEnable(false);
                return;
            } else {
                LogUtil.d(TAG, "initFriendBelroZa : openId = " + openId);
            }
        } else {
            LogUtil.d(TAG, "initFriendBelroZa : \u4e0d\u652f\u6301\u597d\u53cb\u7684\u5929\u624d\u79c0\u663e\u793a");
            scrollLayout.setEnable(false);
            return;
        }
        // Adds the fragment only once per activity instance. commitAllowingStateLoss does not
        // throw if the state has already been saved, and because the commit is scheduled rather
        // than run at once, the listener set below is in place before the fragment starts loading.
        if (belroZaFragment != null) return;
        belroZaFragment = BelroZaFragment.newInstance(openId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_virtual_self, belroZaFragment);
        fragmentTransaction.commitAllowingStateLoss();
        belroZaFragment.setListener(new BelroZaListener() {
            @Override
            public void onLoadSuccess() {
                LogUtil.d(TAG, "friendBelroZa onLoadSuccess");
                // Success enables the panel and tries to open it immediately. That only works if
                // onResume has already set fragmentShowing; otherwise the next onResume opens it.
                belroZaLoaded = true;
                scrollLayout.setEnable(true);
                showBelroZaView();
            }

            @Override
            public void onLoadFail() {
                scrollLayout.setEnable(false);
                belroZaLoaded = false;
                LogUtil.d(TAG, "friendBelroZa onLoadFail");
            }
        });
    }

    private void showDeleteFriendDialog() {
        String deleteFriend = getString(R.string.remind_delete_friend);
        // The left button only cancels. The right button dismisses the dialog first and then asks
        // the presenter to delete this watch id.
        deleteFriendDialog = DialogUtil.makeDoubleFlatBtnDialog(this,
                new DoubleFlatBtnBean(this, true, deleteFriend, R.string.cancel, R.string.sure));
        deleteFriendDialog.getBottomBtn().getLeftButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFriendDialog.cancel();
            }
        });
        deleteFriendDialog.getBottomBtn().getRightButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFriendDialog.dismiss();
                presenter.deleteFriend(watchId);
            }
        });
        DialogUtil.showDialog(deleteFriendDialog);
    }

    private void refreshBiuAchievementCount() {
        LogUtil.i(TAG, "increserBiuAchivementBiuCount");
        // Runs on EventBus events and returns quietly unless the first slot is visible and holds a
        // label whose description contains "biu".
        if (firstLableRoot == null) {
            return;
        }
        int biuCountVisibility = firstLableRoot.getVisibility();
        if (biuCountVisibility != View.VISIBLE) {
            return;
        }
        if (CollectionUtil.isEmpty(personalLables) || personalLables.get(0) == null) {
            return;
        }
        PersonalLable lable = personalLables.get(0);
        if (!lable.getDesc().contains("biu")) { // 判断biu
            return;
        }
        String countStr = lable.getContent();
        // Counts shown with a k or w suffix (any case) are already abbreviated and are left
        // unchanged; only plain integer counts are increased.
        if (countStr.matches("(?i).*[kw].*")) {
            return;
        }
        // Adds 20 to the stored text and writes it back into the same label object: a content of
        // "35" becomes "55". This also changes the entry in personalLables used by later clicks.
        int addCount = 20;
        int currentCount = Integer.parseInt(countStr) + addCount;
        lable.setContent(String.valueOf(currentCount));

        // Only the first slot is redrawn, and it is not bounced again.
        fillLableItem(lable, firstLableRoot, firstLableImage, firstSmallLableIcon, firstSmallLableContent, firstSportText);
    }

    private void initAboutPersonalCenterClick() {
        aboutPersonalCenterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidTap()) {
                    LogUtil.w(TAG, "llAboutPersonalCenter click too fast");
                    return;
                }
                AboutPersonalCenterActivity.start(AccountInfoActivity.this);
            }
        });
    }

    /**
     * 初始化勋章item
     */
    private void initBadgeItem() {
        // When badges are not available badgeItem stays null, so showBadges ignores any badge
        // data.
        if (!presenter.isBadgeAvailable()) {
            return;
        }
        badgeItem = findViewById(R.id.item_badge);
        badgeItem.setClickListener(new PersonalBadgeItem.OnClickListener() {
            @Override
            public void onClick() {
                if (ClickThrottle.isRepeatedRequest()) {
                    LogUtil.w(TAG, "\u52cb\u7ae0\u5899\u70b9\u51fb\u8fc7\u5feb");
                    return;
                }
                HashMap<String, String> badgeHashMap = new HashMap<>();
                badgeHashMap.put("fId", watchId);
                // Opens the web page with id 160 and passes the friend's watch id as the "fId"
                // parameter.
                WebViewActivity.startWithParams(AccountInfoActivity.this, 160, badgeHashMap);
                BiuStatistics.reportBadgeClick();
            }
        });
        badgeItem.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化删除好友按钮
     */
    private void initDeleteFriendButton() {
        LongSolidButton lsbDeleteFriend = findViewById(R.id.lsb_delete_friend);
        lsbDeleteFriend.setVisibility(View.VISIBLE);
        lsbDeleteFriend.setBgColorIdArray(GRAY_GRADIENT_COLORS);
        lsbDeleteFriend.getTv().setText(getString(R.string.delete_friend));
        // The button is first made visible and then hidden again unless switch 116 (default on)
        // and local friend deletion are both enabled.
        boolean isFuncsEnable = AccountInfoUtil.isFuncEnabled(this, 116, true);
        boolean isSupportFriendDelete = FuncUtil.supportLocalDeleteFriendWatch();
        isFuncsEnable = isFuncsEnable && isSupportFriendDelete;
        lsbDeleteFriend.setVisibility(isFuncsEnable ? View.VISIBLE : View.GONE);

        lsbDeleteFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteFriendDialog();
            }
        });
    }

    /**
     * 初始化发起聊天按钮
     */
    private void initGoToChatButton() {
        LongSolidButton lsbGotoChat = findViewById(R.id.lsb_go_to_chat);
        lsbGotoChat.setVisibility(View.VISIBLE);
        lsbGotoChat.setBgColorIdArray(BLUE_GRADIENT_COLORS);
        lsbGotoChat.getTv().setText(getString(R.string.start_to_chat));

        lsbGotoChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat request goes to the presenter; showCover below launches the chat screen
                // from a conversation string.
                presenter.startChat(watchId);
            }
        });
    }

    /**
     * 初始化头像点击事件
     */
    private void initHeadClick() {
        headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidTap()) {
                    LogUtil.i(TAG, "ivHead, click too fast");
                    return;
                }
                LogUtil.i(TAG, "ivHead, onclick, " + personalResponse);
                Intent personalCardIntent = new Intent(AccountInfoActivity.this, PersonalCardActivity.class);
                personalCardIntent.putExtra("bundle_personal_info", personalResponse);
                personalCardIntent.putExtra("bundle_personal_background", localBackgroundPath);
                personalCardIntent.putExtra("bundle_personal_self", false);
                startActivity(personalCardIntent);
                PersonalBehaviorReporter.reportFunctionClick(AccountInfoActivity.this, 1);
            }
        });
    }

    private void initLableClicks() {
        lableClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollectionUtil.isEmpty(personalLables)) {
                    LogUtil.i(TAG, "personalLables is empty");
                    return;
                }
                // pos is the list size, so each branch opens a popup only when the tapped slot has
                // a matching entry. Each slot uses its own bubble drawable: the first uses
                // ic_lable3 and the fourth uses ic_lable1.
                int pos = personalLables.size();
                int id = v.getId();
                if (id == R.id.rl_first_lable_root) {            // 第一个标签
                    if (pos >= 1) {
                        showBigLable(personalLables.get(0), R.drawable.ic_lable3);
                    }
                } else if (id == R.id.rl_second_lable_root) {    // 第二个标签
                    if (pos >= 2) {
                        showBigLable(personalLables.get(1), R.drawable.ic_lable2);
                    }
                } else if (id == R.id.rl_third_lable_root) {     // 第三个标签
                    if (pos >= 3) {
                        showBigLable(personalLables.get(2), R.drawable.ic_lable4);
                    }
                } else if (id == R.id.rl_fourth_lable_root) {    // 第四个标签
                    if (pos >= 4) {
                        showBigLable(personalLables.get(3), R.drawable.ic_lable1);
                    }
                } else if (id == R.id.rl_fifth_lable_root) {     // 第五个标签
                    if (pos >= 5) {
                        showBigLable(personalLables.get(4), R.drawable.ic_lable5);
                    }
                }
            }
        };
        firstLableRoot.setOnClickListener(lableClickListener);
        secondLableRoot.setOnClickListener(lableClickListener);
        thirdLableRoot.setOnClickListener(lableClickListener);
        fourthLableRoot.setOnClickListener(lableClickListener);
        fifthLableRoot.setOnClickListener(lableClickListener);
    }

    private void initLevelAndGradeItems() {
        // Only the level row is shown; the grade row is hidden.
        levelItem.setVisibility(View.VISIBLE);
        gradeItem.setVisibility(View.GONE);
    }

    private void initMomentItem() {
        // Shows "no moment" until showMoment supplies a type-specific text.
        momentItem = findViewById(R.id.item_moment);
        momentItem.setVisibility(View.VISIBLE);
        momentItem.getImageView().setImageResource(R.drawable.next_icon);
        momentItem.getTvTitle().setText(getString(R.string.moment));
        momentItem.getTvExtra().setText(getString(R.string.no_moment));
        momentItem.setClickListener(new RightIconItemWithExtraInfo.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click path checks, in order: the tap throttle, that the moment app is
                // installed, statistics, global switch 47, building the share intent, a fallback
                // to startMomentActivity when the share action does not resolve, and finally the
                // per-app switch before launching.
                if (ClickThrottle.isRepeatedTap()) {
                    LogUtil.w(TAG, "momentItem click too fast");
                    return;
                }
                // 检查朋友圈是否安装
                if (!PersonalUtil.isAppInstalled(AccountInfoActivity.this, "org.brirevan.moment")) {
                    LogUtil.i(TAG, "moment not install ");
                    ToastUtil.showLongCover(AccountInfoActivity.this, getBaseContext().getString(R.string.please_install_moment));
                    return;
                }
                BiuStatistics.reportMomentClick();
                Context context = getApplicationContext();
                boolean isEnable = AccountInfoUtil.isFuncEnabled(context, 47, true);
                if (!isEnable) {
                    LogUtil.w(TAG, "momentItem click: \u5168\u7f51\u5f00\u5173\u5173\u95ed");
                    return;
                }
                String name = nickName;
                String avator = "";
                // The stored contact's name and photo path take priority over the intent nickname;
                // without a stored contact the icon path is sent as "".
                ContactManager contactManager = ContactManager.getInstance(context);
                ContactBean localContact = contactManager.getContact(watchId);
                if (localContact != null) {
                    name = localContact.getName();
                    avator = localContact.getPhotoPath();
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction("org.brirevan.moment.module.share.ShareActivity");
                shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
                shareIntent.putExtra("INTENT_EXTRA_WATCH_ID", watchId);
                shareIntent.putExtra("INTENT_EXTRA_NAME", name);
                shareIntent.putExtra("INTENT_EXTRA_ICON_PATH", avator);
                shareIntent.putExtra("INTENT_EXTRA_IS_SELF", false);
                ComponentName resolverLists = shareIntent.resolveActivity(context.getPackageManager());

                if (resolverLists == null) {
                    LogUtil.w(TAG, "\u65e0\u6cd5\u6253\u5f00\u597d\u53cb\u5708");
                    startMomentActivity();
                    return;
                }

                boolean funcEnabled = FunSwitchChecker.check(context, momentPackage, true);
                if (!funcEnabled) {
                    ToastUtil.showShortCover(context, getString(R.string.fun_switch_off));
                    return;
                }
                startActivity(shareIntent);
            }
        });
    }

    @Override
    public void showPhoto(String mWatchId) {
        // Finishes the page only when the id matches this page's watchId; events for other ids are
        // ignored.
        if (TextUtils.equals(mWatchId, watchId))
            finish();
    }

    @Override
    public void showCover(String conversationString){
        // An empty conversation string, or a chat action that does not resolve, falls back to
        // startWeiChatActivity, which also finishes this page.
        if (TextUtils.isEmpty(conversationString)) {
            LogUtil.w(TAG, "conversationString is empty");
            startWeiChatActivity();
            return;
        }
        Intent chatIntent = new Intent();
        chatIntent.setAction("org.brirevan.weichat.module.view.activity.ChatActivity");
        chatIntent.addCategory(Intent.CATEGORY_DEFAULT);
        chatIntent.putExtra("dbConversation", conversationString);
        chatIntent.putExtra("dbConversation_saved", true);
        // SINGLE_TOP reuses a chat activity that is already at the top of its task instead of
        // stacking another one.
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ComponentName chatResolverList = chatIntent.resolveActivity(getPackageManager());
        if (chatResolverList == null) {
            LogUtil.w(TAG, "\u65e0\u6cd5\u6253\u5f00\u5fae\u804a");
            startWeiChatActivity();
            return;
        }
        startActivity(chatIntent);
    }

    @Override
    public void showMessage(String s) {
        if (loadingViewHolder != null) {
            // A message containing "1003" replaces the failure text with the frequent-request
            // string before the failed state is shown; any other message keeps the default text.
            if (!TextUtils.isEmpty(s) && s.contains("1003")) {
                loadingViewHolder.setFailedStr(getString(R.string.frequent_request));
            }
            loadingViewHolder.loadFailed();
        }
    }

    @Override
    public void showProfileInfo(String first, String second, String third) {
        LoadingViewHolder loadingViewHolder = this.loadingViewHolder;
        if (loadingViewHolder != null) {
            loadingViewHolder.setHelperStr(first, second, third);
        }
    }

    @Override
    public void showToast(String path) {
        updateBackground(path);
    }

    private void updateGender(int newGender) {
        // Reloads the background with the current path so the gender-based placeholder matches the
        // new data.
        gender = newGender;
        updateBackground(localBackgroundPath);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bounceUpView(View view) {
        float motionRange = DensityUtil.dpToPx(this,4);

        PathInterpolator pathInterpolator = new PathInterpolator(0.42f, 0, 0.58f, 1);
        ObjectAnimator level1 = ObjectAnimator.ofFloat(view, "translationY", 0, -motionRange);
        level1.setDuration(600);
        level1.setInterpolator(pathInterpolator);
        ObjectAnimator level2 = ObjectAnimator.ofFloat(view, "translationY", -motionRange,  0);
        level2.setDuration(600);
        level2.setInterpolator(pathInterpolator);
        final AnimatorSet set = new AnimatorSet();
        set.playSequentially(level1, level2);
        set.addListener(new AnimatorListenerAdapter() {
            public final static int MAX_BOUNCE = 3;

            public int bounceCount = 0;

            @Override
            public void onAnimationEnd(Animator animation) {
                bounceCount++;
                // With MAX_BOUNCE at 3, ends 1 and 2 restart the set and end 3 stops it. Each call
                // creates its own listener, so the counts of different slots are independent.
                if (bounceCount < MAX_BOUNCE) {
                    set.start();
                }
                super.onAnimationEnd(animation);
            }
        });
        set.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bounceDownView(View view){
        float motionRange = DensityUtil.dpToPx(this,4);

        PathInterpolator pathInterpolator = new PathInterpolator(0.42f, 0, 0.58f, 1);
        ObjectAnimator level1 = ObjectAnimator.ofFloat(view, "translationY", 0, motionRange);
        level1.setDuration(600);
        level1.setInterpolator(pathInterpolator);
        ObjectAnimator level2 = ObjectAnimator.ofFloat(view, "translationY", motionRange,  0);
        level2.setDuration(600);
        level2.setInterpolator(pathInterpolator);
        final AnimatorSet set = new AnimatorSet();
        set.playSequentially(level1, level2);
        set.addListener(new AnimatorListenerAdapter() {
            public final static int MAX_BOUNCE = 3;

            public int bounceCount = 0;

            @Override
            public void onAnimationEnd(Animator animation) {
                bounceCount++;
                if (bounceCount < MAX_BOUNCE) {
                    set.start();
                }
                super.onAnimationEnd(animation);
            }
        });
        set.start();
    }

    @Override
    public void showContactPortrait(Context context, ContactImageLoader contactImageLoader,
                                    ContactBean contactBean, View view, BitmapDrawable portrait) {
        // Both loader tags are cleared on the view before Glide loads the portrait into it.
        view.setTag(R.string.contact_head_dislocation_tag, null);
        view.setTag(R.string.contact_head_last_update_tag, null);
        ImageView imageView = (ImageView) view;
        // Memory and disk caches are skipped so that every drawable passed in is shown as it is;
        // the placeholder appears until the load finishes.
        RequestOptions glideRequestOptions = new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.default_custom_default);
        Glide.with(context)
                .load(portrait)
                .apply(glideRequestOptions)
                .into(imageView);
    }

    @Override
    public void showLoading() {
        if (null != loadingViewHolder) {
            // The loading overlay is attached to the window's decor view, so it covers the whole
            // page.
            loadingViewHolder.showLoading(getWindow().getDecorView());
        }
    }

    @Override
    public void hideLoading() {
        if (null != loadingViewHolder) {
            loadingViewHolder.loadSuccess();
        }
    }

    @Override
    public void onLoadingRetry() {
        if (loadingViewHolder != null) {
            loadingViewHolder.setSuccessAutoDismiss(false);
            loadingViewHolder.setOnSuccessAction(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_EXTRA_WATCH_ID", watchId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        hideLoading();
    }

    @Override
    public void updatePersonalInfo(PersonalResponse personalResponse) {
        this.personalResponse = personalResponse;
        // Gender and level are applied first; the name shown is the remark name, then the plain
        // name, then the unknown-watch string.
        updateGender(personalResponse.getGender());
        showLevel(personalResponse.getLevel());
        if (this.personalResponse != null) {
            nickNameView.setText(TextUtils.isEmpty(this.personalResponse.getRemarkName())
                    ? TextUtils.isEmpty(this.personalResponse.getName()) ? getString(R.string.unknown_watch)
                    : this.personalResponse.getName() : this.personalResponse.getRemarkName());
        }
    }

    @Override
    public void showCyveTix(final CyveTix cyveTix) {
        // Hidden behind config switch 3394, which defaults to off. A null object or a status id of
        // 0 leaves the state row as the layout defines it.
        if (!ConfigSwitch.isEnabled(this, 3394, false)) {
            return;
        }
        if (cyveTix != null && cyveTix.getStatusId() != 0) {
            myStateLayout.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(cyveTix.getUrl())
                    .into(myStateIcon);
            myStateText.setText(cyveTix.getDesc());
            myStateLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isRapidTap()) {
                        LogUtil.w(TAG, "llMyState click too fast");
                        return;
                    }
                    Intent stateIntent = new Intent();
                    stateIntent.setAction("com.brirevan.state.home.StateLookActivity");
                    // The whole CyveTix object is passed to the state screen, which is opened by
                    // action rather than by component.
                    stateIntent.putExtra("personal_state", cyveTix);
                    startActivity(stateIntent);
                }
            });
        }
    }

    private void setTextIfNotEmpty(TextView textView, String text) {
        // A null or empty text leaves the view's current text in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textView.setText(text);
    }

    @Override
    public void showLikeRule(PersonalInfoAndLikeRuleResponse response) {
        // likeEnabled is computed before the null check, so it is set even when no rule arrives.
        likeEnabled = ConfigSwitch.isEnabled(this, 3620, !FuncUtil.isDefaultHideLike());
        if (response == null) {
            LogUtil.d(TAG, "updateSignatureAndLike: response is null");
            return;
        }
        personalInfoAndLikeRule = response;
        setupNestedScrollListener();
        LogUtil.i(TAG, "isSwitchSelf = " + response.isSwitchSelf() + " switchFriend = " + response.isSwitchFriend());
        signature = response.getSignature();
        // A non-empty signature is shown in the signature view. An empty one leaves the "not set"
        // text there but still gives the bubble the welcome text.
        if (!TextUtils.isEmpty(signature)) {
            signatureView.setText(signature);
        } else {
            signature = getString(R.string.welcome_to_my_home_page);
        }
        showSignatureView();
    }

    @Override
    public void showMoment(Moment moment) {
        // Unknown types, and any type outside these groups, keep the "no moment" text. Several
        // server type codes share one label: for example 4, 5, 8, 9, 22, 23, 25 and 26 all show
        // the photo text.
        String momentStr = getString(R.string.no_moment);
        int type = moment.getType();
        switch (type) {
            // 近期心情
            case 0:
                momentStr = getString(R.string.mood_moment);
                break;
            // 当前状态
            case 1:
                momentStr = getString(R.string.state_moment);
                break;
            // 分享位置
            case 2:
                momentStr = getString(R.string.location_moment);
                break;
            // 分享文字
            case 3:
            case 7:
            case 103:
                momentStr = getString(R.string.text_moment);
                break;
            case 4:
            case 5:
            case 8:
            case 9:
            case 22:
            case 23:
            case 25:
            case 26:
                momentStr = getString(R.string.photo_moment);
                break;
            case 6:
            case 24:
            case 27:
            case 28:
                momentStr = getString(R.string.video_moment);
                break;
            default:
                break;
        }
        momentItem.getTvExtra().setText(momentStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshItemEvent(String s) {
        LogUtil.i(TAG, "refreshItem onEvent:" + s);
        refreshBiuAchievementCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAchievementRefresh(BiuDoneEvent event) {
        LogUtil.i(TAG, "RefreshAchievemen onEvent:" + event);
        refreshBiuAchievementCount();
    }

    @Override
    public void showLabels(List<PersonalLable> personalLables) {
        LogUtil.i(TAG, "updatePersonalLable, personalLables = " + personalLables);
        // The list is kept so the label click listener and refreshBiuAchievementCount can read it,
        // and refreshBiuAchievementCount changes its first entry in place.
        this.personalLables = personalLables;
        showSelectedLables(personalLables);
    }

    @Override
    public void showPlanetInfo(InfoConfig infoConfig, PlanetInfoVo planetInfoVo, PlaneSwitchStatus planetSwitchStatus, String userOpenId) {
        // The biu view is updated only when the view exists and all three data objects are
        // non-null; userOpenId is passed through unchecked.
        if (biuView == null) {
            LogUtil.i(TAG, "updateBiuPart, personalBiuView is null");
            return;
        }
        if (planetInfoVo == null || infoConfig == null || planetSwitchStatus == null) {
            LogUtil.i(TAG, "planetInfoVo or infoConfig or planetSwitchStatus is empty");
            return;
        }
        biuView.updateFriendData(infoConfig, planetInfoVo, planetSwitchStatus, userOpenId);
    }

    @Override
    public void showBadges(List<BadgeBean> badges) {
        if (null != badgeItem) {
            badgeItem.updateBadge(badges);
        }
    }

    @Override
    public void initData() {
        // The request starts before the loaders are created; dress results only reach the views
        // through the loader callbacks.
        presenter.requestPersonalInfo(watchId, level);
        initLoaders(getApplicationContext());
    }

    /**
     * 初始化装扮加载类
     */
    private void initLoaders(Context context) {
        // Each callback applies the dress only while the activity is not finishing or destroyed,
        // the map is non-empty and isUpdated is true. Both loaders are assigned before
        // connectService so the connection listener finds them.
        nicknameLoader = new NickNameLoadManager(new DressLoadCallback<DbNickname>() {
            @Override
            public void onLoadDressSuccess(HashMap<String, DbNickname> dressMap, boolean isUpdated) {
                if (!AccountInfoActivity.this.isFinishing() && !AccountInfoActivity.this.isDestroyed()
                        && dressMap != null && !dressMap.isEmpty() && isUpdated) {
                    NicknameDressManager.setNickname(watchId, nickNameView, 0);
                }
            }
        });
        headLoader = new HeadLoadManager(new DressLoadCallback<DbHead>() {
            @Override
            public void onLoadDressSuccess(HashMap<String, DbHead> dressMap, boolean isUpdated) {
                if (!AccountInfoActivity.this.isFinishing() && !AccountInfoActivity.this.isDestroyed()
                        && dressMap != null && !dressMap.isEmpty() && isUpdated) {
                    DressCacheManager.getInstance().setHeadDress(getApplicationContext(), watchId, headDressView);
                }
            }
        });
        dressRequestHandle = DressServeImpl.getInstance(context);
        dressRequestHandle.connectService(serviceConnectionListener);
    }

    @Override
    public void initView() {
        // Views are looked up first, then the badge item and the scroll views; the contact lookup
        // after them needs contactManager and portraitLoader, which onCreate sets before calling
        // this method.
        contentLayout = findViewById(R.id.fl_content);
        personalInfoFirstRoot = findViewById(R.id.rl_personal_info_first_root);
        belroZaLayout = findViewById(R.id.fl_virtual_self);

        loadingViewHolder = new LoadingViewHolder(this);
        genderBackground = findViewById(R.id.iv_gender_background);
        headImage = findViewById(R.id.iv_info_head);
        nickNameView = findViewById(R.id.tv_info_nick_name);
        signatureBubbleView = findViewById(R.id.tv_signature_bubbling);
        aboutPersonalCenterLayout = findViewById(R.id.ll_about_personalcenter);
        aboutPersonalCenterView = findViewById(R.id.tv_about_personalcenter);
        // The about text is the about_settings format string filled with the app's display name.
        String personalCenterDes = String.format(getString(R.string.about_settings), getString(R.string.app_name_personal));
        aboutPersonalCenterView.setText(personalCenterDes);
        headDressView = findViewById(R.id.iv_personal_head_dress);
        loadingUpdateInfoView = findViewById(R.id.tv_loading_update_info);

        levelItem = findViewById(R.id.rii_level);
        gradeItem = findViewById(R.id.rii_grade);
        levelContentView = findViewById(R.id.tv_level_content);
        gradeContentView = findViewById(R.id.tv_grade_content);

        ImageView editImageView = findViewById(R.id.iv_edit_info);
        editImageView.setVisibility(View.GONE);
        biuView = findViewById(R.id.pbv_biu_view);
        firstLableRoot = findViewById(R.id.rl_first_lable_root);
        firstLableImage = findViewById(R.id.iv_personal_lable_first);
        firstSmallLableIcon = findViewById(R.id.tv_first_small_lable);
        firstSmallLableContent = findViewById(R.id.tv_first_small_content);
        firstSportText = findViewById(R.id.tv_first_sport_text);
        secondLableRoot = findViewById(R.id.rl_second_lable_root);
        secondLableImage = findViewById(R.id.iv_personal_lable_second);
        secondSmallLableIcon = findViewById(R.id.tv_second_small_lable);
        secondSmallLableContent = findViewById(R.id.tv_second_small_content);
        secondSportText = findViewById(R.id.tv_second_sport_text);
        thirdLableRoot = findViewById(R.id.rl_third_lable_root);
        thirdLableImage = findViewById(R.id.iv_personal_lable_third);
        thirdSmallLableIcon = findViewById(R.id.tv_third_small_lable);
        thirdSmallLableContent = findViewById(R.id.tv_third_small_content);
        thirdSportText = findViewById(R.id.tv_third_sport_text);
        fourthLableRoot = findViewById(R.id.rl_fourth_lable_root);
        fourthLableImage = findViewById(R.id.iv_personal_lable_fourth);
        fourthSmallLableIcon = findViewById(R.id.tv_fourth_small_lable);
        fourthSmallLableContent = findViewById(R.id.tv_fourth_small_content);
        fourthSportText = findViewById(R.id.tv_fourth_sport_text);
        fifthLableRoot = findViewById(R.id.rl_fifth_lable_root);
        fifthLableImage = findViewById(R.id.iv_personal_lable_fifth);
        fifthSmallLableIcon = findViewById(R.id.tv_fifth_small_lable);
        fifthSmallLableContent = findViewById(R.id.tv_fifth_small_content);
        fifthSportText = findViewById(R.id.tv_fifth_sport_text);
        myStateText = findViewById(R.id.my_state_tv);
        myStateIcon = findViewById(R.id.my_state_iv);
        myStateLayout = findViewById(R.id.ll_my_State);

        initBadgeItem();

        initScrollViews();
        //加载头像
        ContactBean contactBean = contactManager.getContact(watchId);
        if (contactBean != null) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_44);
            int height = getResources().getDimensionPixelSize(R.dimen.dp_44);

            portraitLoader.loadPortrait(this, contactBean, headImage,
                    width, height);
            nickName = contactBean.getName();

            String openId = contactBean.getOpenId();
            initFriendBelroZa(openId);
        } else {
            // 联系人为空时禁用滑动
            scrollLayout.setEnable(false);

            new RequestOptions();
            RequestOptions headRequestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.default_custom_default);
            Glide.with(this)
                    .load(presenter.getHeadUrl())
                    .apply(headRequestOptions)
                    .into(headImage);
        }
        // Uses the contact name when one was found, otherwise the intent name, and falls back to
        // the unknown-watch string when both are empty.
        nickNameView.setText(TextUtils.isEmpty(nickName) ? getString(R.string.unknown_watch) :
                nickName);
        initSignatureView();
        initLevelAndGradeItems();       // 等级展示
        initGoToChatButton();           // 发起聊天按钮
        initDeleteFriendButton();       // 删除好友按钮
        initMomentItem();               // 好友圈item
        initAboutPersonalCenterClick(); // 点击进入详情
        //点击头像进入
        initHeadClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // contactManager and portraitLoader must be set before initView, because initView looks up
        // the contact and loads the portrait through them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);

        contactManager = ContactManager.getInstance(this);
        portraitLoader = new DisplayConfig.DisplayConfigBuilder()
                .setPortraitStrategy(this)
                .setContext(this)
                .build();

        Intent intent = getIntent();

        watchId = intent.getStringExtra("INTENT_EXTRA_WATCH_ID");
        nickName = intent.getStringExtra("INTENT_EXTRA_NAME");
        level = intent.getIntExtra("level", 1);
        // An empty watch id finishes the page without building views, requesting data or
        // registering on EventBus.
        if (TextUtils.isEmpty(watchId)) {
            finish();
        } else {
            initView();
            initData();
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses both dialogs, releases the dress loaders and the loading overlay, and
        // unregisters from EventBus.
        super.onDestroy();
        DialogUtil.dismissDialog(deleteFriendDialog);
        DialogUtil.dismissDialog(geniusDialog);
        releaseDressLoaders();
        if (loadingViewHolder != null) {
            loadingViewHolder.dismissLoading();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the time since the last onResume under type 2. The pending runnable is removed
        // under the same condition used when it was posted.
        ShareTool.addStayTime(this, 2, System.currentTimeMillis() - resumeTime);
        if (signatureRunnable != null && scrollLayout != null && scrollLayout.isEnable()) {
            scrollLayout.removeCallbacks(signatureRunnable);
        }
    }

    /**
     * 释放装扮加载类
     */
    public void releaseDressLoaders() {
        // Disconnects the dress service and clears both loader callbacks, so no dress result
        // reaches views after destruction.
        if (dressRequestHandle != null) {
            dressRequestHandle.disconnectService();
        }
        if (nicknameLoader != null) {
            nicknameLoader.clearCallback();
        }
        if (headLoader != null) {
            headLoader.clearCallback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the stay-time start, marks the page as showing, retries opening the
        // panel and reposts the pending runnable.
        resumeTime = System.currentTimeMillis();
        fragmentShowing = true;
        showBelroZaView();
        postPendingSignatureRunnable();
    }

    public void startWeiChatActivity() {
        // Opens the chat app's main screen by explicit component after a resolve check. This page
        // finishes in both branches, including when the target cannot be found.
        ComponentName targetComponent = new ComponentName("org.brirevan.weichat",
                "org.brirevan.weichat.module.WeiChatActivity");
        Intent weiChat = new Intent();
        weiChat.setComponent(targetComponent);
        if (weiChat.resolveActivityInfo(getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY) !=
                null) {
            LogUtil.i(TAG, "start startToWeiChat");
            startActivity(weiChat);
        } else {
            LogUtil.e(TAG, "targetComponent is null");
        }
        finish();
    }
    /**
     * 填充标签内容
     *
     * @param selecterLable 标签bean
     * @param lableRoot     标签root
     * @param lableImage    标签点击显示图片
     * @param smallLableIcon   标签小图标
     * @param smallLableContent 标签小内容
     */
    private void fillLableItem(PersonalLable selecterLable, RelativeLayout lableRoot, ImageView lableImage,
                               ImageView smallLableIcon, TextView smallLableContent, AchievementTextView fill) {
        // Word-only labels show a small icon with count text in an optional colour; an unparseable
        // colour is logged and the default colour kept. Other labels show the image, plus the
        // condition text when present. The sport text is made visible here but is not hidden
        // again.
        lableRoot.setVisibility(View.VISIBLE);
        if (selecterLable.isShowWordOnly()) {
            Glide.with(this)
                    .load(selecterLable.getUrl())
                    .into(smallLableIcon);
            smallLableContent.setText(selecterLable.getContent());
            if (!TextUtils.isEmpty(selecterLable.getTextColor())) {
                try {
                    smallLableContent.setTextColor(Color.parseColor(selecterLable.getTextColor()));
                } catch (Exception e) {
                    LogUtil.e(TAG, "parseColor error", e);
                }
            }
            lableImage.setVisibility(View.GONE);
            smallLableIcon.setVisibility(View.VISIBLE);
            smallLableContent.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(selecterLable.getCondition())) {
                fill.setVisibility(View.VISIBLE);
                fill.setConditionTextCompact(selecterLable.getCondition(), selecterLable.getUnit());
            }
            Glide.with(this)
                    .load(selecterLable.getUrl())
                    .into(lableImage);
            lableImage.setVisibility(View.VISIBLE);
            smallLableIcon.setVisibility(View.GONE);
            smallLableContent.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showBigLable(PersonalLable lable, int bubbleDrawableId) {
        LogUtil.i(TAG, "showBigLable, lable = " + lable);
        if (lable == null) {
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.view_big_label, null);
        RelativeLayout bigLableRoot = contentView.findViewById(R.id.rl_big_label_root);
        RelativeLayout bigLableContent = contentView.findViewById(R.id.rl_big_label_content);
        ImageView ivBigLableBubble = contentView.findViewById(R.id.iv_big_label_bubble);
        AchievementTextView tvBigLableSportText = contentView.findViewById(R.id.tv_big_label_sport_text);
        ImageView ivBigLableSmallIc = contentView.findViewById(R.id.iv_big_label_small_ic);
        TextView ivBigLableCount = contentView.findViewById(R.id.iv_big_label_count);
        ImageView tvBigLableImg = contentView.findViewById(R.id.tv_big_label_img);
        TextView tvBigLableDesc = contentView.findViewById(R.id.tv_big_lable_desc);

        ivBigLableBubble.setImageResource(bubbleDrawableId);
        tvBigLableDesc.setText(lable.getDesc());
        if (lable.isShowWordOnly()) {
            Glide.with(this)
                    .load(lable.getUrl())
                    .into(ivBigLableSmallIc);
            ivBigLableCount.setText(lable.getContent());
            if (!TextUtils.isEmpty(lable.getTextColor())) {
                try {
                    ivBigLableCount.setTextColor(Color.parseColor(lable.getTextColor()));
                } catch (Exception e) {
                    LogUtil.e(TAG, "parseColor error", e);
                }
            }
            tvBigLableImg.setVisibility(View.GONE);
            ivBigLableSmallIc.setVisibility(View.VISIBLE);
            ivBigLableCount.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(lable.getCondition())) {
                tvBigLableSportText.setVisibility(View.VISIBLE);
                tvBigLableSportText.setConditionText(lable.getCondition(), lable.getUnit());
            }
            Glide.with(this)
                    .load(lable.getUrl())
                    .into(tvBigLableImg);
            tvBigLableImg.setVisibility(View.VISIBLE);
            ivBigLableSmallIc.setVisibility(View.GONE);
            ivBigLableCount.setVisibility(View.GONE);
        }
        final PopupWindow popup = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        // A background drawable, fully transparent here, is set so that touches outside the popup
        // can dismiss it.
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        //使其聚集 让菜单中的条目可以被点击
        popup.setFocusable(true);
        popup.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);

        PathInterpolator interpolator = new PathInterpolator(0.42f, 0, 0.58f, 1);
        // The backdrop fades to 0.9 alpha and the description to full alpha over 300 ms, while the
        // content scales in with playScaleBounce.
        ObjectAnimator ivLableImageAnim = ObjectAnimator.ofFloat(bigLableRoot, "alpha", 0f, 0.9f);
        ivLableImageAnim.setDuration(300);
        ivLableImageAnim.setInterpolator(interpolator);
        ivLableImageAnim.start();

        playScaleBounce(bigLableContent, interpolator);

        ObjectAnimator tvLableDescAnim = ObjectAnimator.ofFloat(tvBigLableDesc, "alpha", 0f, 1f);
        tvLableDescAnim.setDuration(300);
        tvLableDescAnim.setInterpolator(interpolator);
        tvLableDescAnim.start();

        // A tap on the backdrop dismisses the popup; popup is final and always set here, so the
        // null check does not change the outcome.
        bigLableRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dismiss();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void playScaleBounce(final View content, final PathInterpolator interpolator) {
        // Scales from 0 to 1.1 over 350 ms, then settles from 1.1 to 1 over 200 ms with the given
        // curve. The listener is added after start, but the end callback only fires after the
        // first 350 ms, so it is not missed.
        ObjectAnimator animX = ObjectAnimator.ofFloat(content, "scaleX", 0f, 1.1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(content, "scaleY", 0f, 1.1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animX, animY);
        animSet.setDuration(350);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.start();
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator animX1 = ObjectAnimator.ofFloat(content, "scaleX", 1.1f, 1f);
                ObjectAnimator animY1 = ObjectAnimator.ofFloat(content, "scaleY", 1.1f, 1f);
                AnimatorSet animSet1 = new AnimatorSet();
                animSet1.playTogether(animX1, animY1);
                animSet1.setDuration(200);
                animSet1.setInterpolator(interpolator);
                animSet1.start();
            }
        });
    }

    @Override
    public void showEmptyView() {
    }

    /**
     * 加载背景
     *
     * @param path 本地路径
     */
    public void updateBackground(String path) {
        // Gender 1 selects the girl drawable; any other value, or no response yet, selects the boy
        // drawable.
        LogUtil.d(TAG, "upDataBackGround: localPath = [" + path + "]");
        int genderResourceId = R.drawable.bg_gender_boy;
        if (personalResponse != null && personalResponse.getGender() == 1) {
            genderResourceId = R.drawable.bg_gender_girl;
        }
        if (TextUtils.isEmpty(path)) {
            // With no path the gender drawable is shown and localBackgroundPath is cleared; both
            // caches are skipped.
            RequestOptions glideRequestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);

            Glide.with(this)
                    .load(genderResourceId)
                    .apply(glideRequestOptions)
                    .into(genderBackground);
            localBackgroundPath = "";
        } else {
            localBackgroundPath = path;
            // ObjectKey(path) is used as the Glide signature and both caches are skipped, so a
            // file rewritten at the same path is reloaded. The gender drawable serves as both
            // placeholder and error image.
            RequestOptions glideRequestOptions = new RequestOptions()
                    .signature(new ObjectKey(path))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(genderResourceId)
                    .placeholder(genderResourceId);
            Glide.with(this)
                    .load(path)
                    .apply(glideRequestOptions)
                    .into(genderBackground);
        }
    }

    private void showLevel(int level) {
        // Fills the level row using the string_level_show format with the numeric level.
        levelContentView.setText(getString(R.string.string_level_show, level));
    }

    private void startWebViewActivityBroad(boolean isfrome, int fromwhere) {
        // Sends a broadcast that carries a JSON-serialised StartApp describing the grade activity,
        // with type 1 and the two location flags passed through unchanged.
        StartApp startApp = new StartApp();
        startApp.setAppName(getString(R.string.grade_app));
        String packageName = "org.brirevan.grade";
        startApp.setTargetClass(packageName + ".module.grade.view.GradeActivity");
        startApp.setTargetPackage(packageName);
        Intent intent = new Intent();
        intent.setAction("com.brirevan.share.start.app");
        intent.putExtra("com.brirevan.share.start.app.type", 1);
        intent.putExtra("com.brirevan.share.start.app.info", JSONUtil.toJSON(startApp));
        intent.putExtra("need_jump_to_location", isfrome);
        intent.putExtra("location_type", fromwhere);
        LogUtil.d(TAG, " jumpToGrade  share app!");
        sendBroadcast(intent);
    }

}
