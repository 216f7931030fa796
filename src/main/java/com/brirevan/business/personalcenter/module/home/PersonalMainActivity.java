/*
 * Drives the personal-center home screen. It fills the profile, head picture, background,
 * signature, status, labels, badges and the step and praise panel, and sends taps to other screens
 * or to apps started by broadcast. Data comes in through the presenter's PersonalHomeView
 * callbacks, main-thread EventBus subscribers, two broadcast receivers and activity results. Each
 * path writes shared fields such as personalResponse, personalLables, backgroundPath and
 * serverBiuCount before it redraws views. The permission dialogs end in checkUpgradeInfo, which
 * decides when the scroll view becomes visible, and the praise animation starts only while that
 * view is visible.
 */
package com.brirevan.business.personalcenter.module.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.bigdata.collector.utils.MainHandlerUtil;
import com.brirevan.bigdata.common.utils.JSONUtil;
import com.brirevan.business.personalcenter.R;
import com.brirevan.business.personalcenter.edit.EditPersonalInfoActivity;
import com.brirevan.business.personalcenter.edit.bean.AchievementBean;
import com.brirevan.business.personalcenter.edit.bean.PersonalLabelDetailVo;
import com.brirevan.business.personalcenter.edit.bean.PersonalLable;
import com.brirevan.business.personalcenter.edit.widget.AchievementTextView;
import com.brirevan.business.personalcenter.edit.widget.PersonalBiuView;
import personal.event.PersonalInfoEvent;
import personal.event.PersonalLikeChangeEvent;
import com.brirevan.business.personalcenter.module.anim.CubicBezierInterpolator;
import com.brirevan.business.personalcenter.module.home.baen.PersonalBackGround;
import com.brirevan.business.personalcenter.module.home.baen.StartApp;
import com.brirevan.business.personalcenter.module.splash.SplashActivity;
import com.brirevan.business.personalcenter.module.home.baen.UpdateInfo;
import personal.home.presenter.PersonalHomeView;
import personal.home.presenter.PersonalMainPresenter;
import com.brirevan.business.personalcenter.module.signature.UpdateSignatureActivity;
import com.brirevan.business.personalcenter.more.MorePersonalInfoActivity;
import com.brirevan.business.personalcenter.serve.bean.BadgeBean;
import com.brirevan.business.personalcenter.serve.bean.PersonalInfoAndLikeRuleResponse;
import com.brirevan.business.personalcenter.serve.bean.UpgradePromptBean;
import com.brirevan.business.personalcenter.statistics.BiuStatistics;
import com.brirevan.business.personalcenter.trace.TraceLog;
import com.brirevan.business.personalcenter.widget.GeniusNumberIntroduceDialog;
import com.brirevan.business.personalcenter.widget.PersonalBadgeItem;
import com.brirevan.business.personalcenter.widget.PersonalCardActivity;
import com.brirevan.business.personalcenter.widget.UpgradeInfoDialog;
import app.permission.PermissionDialog;
import app.personal.PersonalBehaviorReporter;
import app.util3.BroadcastReceiverHelper;
import app.util3.ClickThrottle;
import app.util3.ConfigSwitch;
import app.util3.FileUtils;
import app.util3.ShareTool;
import app.dress.manager.DressCacheManager;
import app.dress.manager.NicknameDressManager;
import com.brirevan.funlist.util.FuncUtil;
import com.brirevan.plugin.personal.util.HandlerUtil;
import res.safe.load.ResLoader;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.resource.init.BasePersonalActivity;
import com.brirevan.resource.serve.bean.InfoConfig;
import com.brirevan.resource.serve.bean.PersonalResponse;
import com.brirevan.resource.serve.bean.CyveTix;
import com.brirevan.resource.serve.bean.PlaneSwitchStatus;
import com.brirevan.resource.serve.bean.PlanetInfoVo;
import com.brirevan.resource.web.WebViewActivity;
import com.brirevan.resource.widget.ScalableButton;
import com.brirevan.common.util.DensityUtil;
import com.brirevan.ui.widget.scalablecontainer.AppRelativeLayout;
import com.brirevan.ui.widget.util.DialogUtil;
import com.brirevan.utils.storage.SharedManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 个人中心主页
 */
public class PersonalMainActivity extends BasePersonalActivity<PersonalHomeView, PersonalMainPresenter> implements View.OnClickListener, PersonalHomeView {
    public static final String TAG = "PersonalMainActivity";

    /**
     * Single listener shared by the five label roots. It maps the clicked view id to a list index,
     * so it is created in initLableClickListeners after the roots are found.
     */
    public View.OnClickListener lableClickListener;
    /**
     * Root inflated from the accept-praise ViewStub. It stays null until the first praise
     * animation. Once set, initAcceptBiuView does not inflate again, and hideAcceptBiuView fades
     * this view out instead of only rebinding the first label.
     */
    public View biuAcceptView;
    public ImageView genderBackground;
    public LinearLayout aboutPersonalCenterLayout;
    public RelativeLayout firstLableRoot;
    public ScrollView parentScrollView;
    public TextView nickNameView;
    public SVGAImageView headDressView;
    public AchievementTextView firstSportText;
    public PersonalBiuView biuView;
    public BadPictureReceiver badPictureReceiver;
    public HeadDownloadReceiver headDownloadReceiver;
    public GeniusNumberIntroduceDialog geniusNumberDialog;
    public PersonalBadgeItem badgeItem;
    /**
     * Profile currently on screen. initData creates an empty one so the card and edit screens
     * always get an object. showPersonalInfo later replaces it, or showUpdateInfo fills it.
     * updateBackground reads its gender to pick the default drawable.
     */
    public PersonalResponse personalResponse;
    public ScalableButton setStateButton;
    public AppRelativeLayout myStateLayout;
    public PermissionDialog requestPermissionDialog;
    /**
     * 天才秀编号
     */
    public String geniusNumber;
    /**
     * Set once by showUpgradeError. While it is non-null, later calls to showUpgradeError return
     * at once and do not touch the stub again.
     */
    public View upgradeErrorView;
    public ImageView headImageView;
    public LinearLayout retryUpgradeLayout;
    public RelativeLayout secondLableRoot;
    public TextView myStateTextView;
    public AchievementTextView secondSportText;
    public AppRelativeLayout levelItemLayout;
    public PermissionDialog motionPermissionDialog;
    /**
     * 签名
     */
    public String signature;
    /**
     * True between onResume and onPause. showPlanetConfig reads the server praise count only while
     * this is set.
     */
    public boolean resumed;
    public ImageView myStateIcon;
    public RelativeLayout thirdLableRoot;
    public TextView signatureView;
    public AchievementTextView thirdSportText;
    public AppRelativeLayout gradeItemLayout;
    public volatile boolean loading;
    public ImageView editInfoButton;
    public RelativeLayout fourthLableRoot;
    public TextView firstSmallContentView;
    public AchievementTextView fourthSportText;
    public volatile boolean updating;
    public ImageView firstLableIcon;
    public RelativeLayout fifthLableRoot;
    public TextView secondSmallContentView;
    public AchievementTextView fifthSportText;
    public volatile boolean paused;
    public ImageView firstSmallLabelIcon;
    public RelativeLayout personalInfoFirstRoot;
    public TextView thirdSmallContentView;
    public volatile boolean refreshing;
    public ImageView secondLableIcon;
    public RelativeLayout acceptBiuRoot;
    public TextView fourthSmallContentView;
    public boolean likeEnabled;
    public ImageView secondSmallLabelIcon;
    public RelativeLayout upgradeErrorRoot;
    public TextView fifthSmallContentView;
    public ImageView thirdLableIcon;
    public TextView aboutPersonalCenterView;
    public ImageView thirdSmallLabelIcon;
    public TextView loadingUpdateInfoView;
    public ImageView fourthLableIcon;
    public TextView levelContentView;
    public ImageView fourthSmallLabelIcon;
    public TextView gradeContentView;
    public ImageView fifthLableIcon;
    public TextView increasePraiseView;
    public ImageView fifthSmallLabelIcon;
    public ImageView acceptBiuAnimate1;
    public ImageView acceptBiuAnimate2;
    public ImageView acceptBiuAnimate3;
    public ImageView acceptBiuAnimate4;
    public ImageView acceptBiuAnimate5;
    /**
     * Server praise count minus the count stored by ShareTool, set in showIncreasePraiseAnim. It
     * is the end value of the counter, and it limits how many flying icons startPraiseCountAnim
     * launches.
     */
    public int pendingPraiseCount;
    public ImageView increasePraiseIcon;
    /**
     * Praise count parsed from PlanetInfoVo in showPlanetConfig. A value of 0 means no count yet,
     * and showIncreasePraiseAnim then does nothing.
     */
    public int serverBiuCount;
    /**
     * 当前关联的handler
     */
    public final ActivityHandler mainHandler = new ActivityHandler(this);
    /**
     * 背景路径
     */
    public String backgroundPath = "";
    /**
     * Labels shown in the five slots. showLabels and onAchievementEvent replace the whole list,
     * filterBiuLabel removes one entry, and the click listener and hideAcceptBiuView read it by
     * index.
     */
    public List<PersonalLable> personalLables = new ArrayList<>();
    /**
     * Set in onResume. onPause subtracts it from the current time to get the stay time it adds.
     */
    public long resumeTimeMillis = 0L;
    /**
     * Control points (0.42, 0), (0.58, 1) give a symmetric ease-in-out curve. Every animation in
     * this activity uses it except the first half of playBounceAnim.
     */
    public TimeInterpolator animInterpolator = new CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 1.0f);
    /**
     * 升级结果回调
     */
    public UpgradeInfoDialog.UpgradeResultCallback upgradeResultCallback = new UpgradeInfoDialog.UpgradeResultCallback() {
        @Override
        public void onCheckFinish() {
            // Visibility must change before showIncreasePraiseAnim, which returns early while
            // parentScrollView is not visible.
            loadingUpdateInfoView.setVisibility(View.GONE);
            hideUpgradeError();
            parentScrollView.setVisibility(View.VISIBLE);
            loadingUpdateInfoView.setVisibility(View.GONE);
            showIncreasePraiseAnim();
        }
    };
    /**
     * 赞动画已展示的次数
     */
    public int praiseShownCount = 0;
    /**
     * Cap on flying praise icons per run. It matches the five acceptBiuAnimate views that
     * getCurrentBiuView cycles through.
     */
    public final int MAX_PRISE_ANIM_COUNT;
    /**
     * Plain Handler bound to the looper of the thread that builds the activity. It runs
     * praiseRunnable, and onDestroy clears all its callbacks, which stops a counter still running.
     */
    public Handler handler;
    /**
     * Single-slot counter. startPraiseCounter resets it to 0 and praiseRunnable advances it.
     */
    public final int[] praiseCounter;
    /**
     * 每次递增的赞数
     */
    public int praiseStep;
    /**
     * 赞数递增的间隔（毫秒）
     */
    public long praiseIntervalMillis;
    public Runnable praiseRunnable;
    public RequestOptions glideOptions;

    /**
     * Sets the praise-counter tuning and builds the counter runnable and the shared Glide options
     * as instance state, before any lifecycle callback runs.
     */
    public PersonalMainActivity() {
        MAX_PRISE_ANIM_COUNT = 5;
        handler = new Handler();
        praiseCounter = new int[]{0};
        praiseStep = 10;
        praiseIntervalMillis = 100L;
        praiseRunnable = new Runnable() {
            @Override
            public void run() {
                // isPlanetOpen is true once the activity is finishing or destroyed, so a tick
                // posted before that ends the loop without touching views.
                if (isPlanetOpen()) {
                    return;
                }
                // The counter climbs in steps of praiseStep every praiseIntervalMillis and is
                // clamped to pendingPraiseCount. For example, 25 pending shows 10, then 20, then
                // 25. The tick that shows the target stops the loop.
                if (praiseCounter[0] <= pendingPraiseCount) {
                    // The first tick runs with the counter at 0 and only advances it, so the text
                    // first changes one interval later.
                    if (praiseCounter[0] != 0) {
                        increasePraiseView.setText(getString(R.string.increase_praise_format, praiseCounter[0]));
                    }
                    if (praiseCounter[0] == pendingPraiseCount) {
                        return;
                    }
                    praiseCounter[0] = Math.min(praiseCounter[0] + praiseStep, pendingPraiseCount);
                    handler.postDelayed(this, praiseIntervalMillis);
                }
            }
        };
        // Shared options for head pictures: circle crop, no fade-in, no disk cache and a default
        // placeholder. loadHeadIcon sets a per-load signature on these same options.
        glideOptions = new RequestOptions().transform(new CircleCrop()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.default_custom_default);
    }

    /**
     * 个人中心信息更多
     */
    private void initMoreItem() {
        RelativeLayout moreItemLayout = (AppRelativeLayout) findViewById(R.id.item_more);
        moreItemLayout.setVisibility(View.VISIBLE);
        moreItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickThrottle reports a repeated tap, the click is logged and ignored, so a
                // quick double tap starts only one screen.
                if (ClickThrottle.isRepeatedTap()) {
                    LogUtil.w(TAG, "moreItem click too fast");
                    return;
                }
                Intent moreIntent = new Intent(PersonalMainActivity.this, MorePersonalInfoActivity.class);
                // No assignment in this class sets personalResponse to null after initData, so the
                // counts are read without a check. Both are passed as strings.
                moreIntent.putExtra("extra_friends_number", String.valueOf(personalResponse.getFriends()));
                moreIntent.putExtra("extra_contacts_number", String.valueOf(personalResponse.getContacts()));
                startActivity(moreIntent);
            }
        });
    }

    /**
     * 个性化签名
     */
    private void  initSignatureItem() {
        signatureView = (TextView) findViewById(R.id.tv_personalized_signature);
        // Placeholder text until showErrorMessage writes a signature from the server or from the
        // edit screen.
        signatureView.setText(getString(R.string.personalized_signature_not_set));
        //签名点击编辑
        signatureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRepeatedTap()) {
                    LogUtil.w(TAG, "initPersonalizedSignature click too fast");
                    return;
                }
                Intent signatureIntent = new Intent(PersonalMainActivity.this, UpdateSignatureActivity.class);
                signatureIntent.putExtra("extra_signature", signature);
                // Request code 1001 is matched in onActivityResult, which reads the edited
                // signature back from the same extra name.
                startActivityForResult(signatureIntent, 1001);
            }
        });
    }

    /**
     * 展示升级错误界面，点击可重试
     */
    private void showUpgradeError() {
        if (upgradeErrorView != null) {
            return;
        }
        ViewStub upgradeErrorStub = (ViewStub) findViewById(R.id.vs_upgrade_error);
        upgradeErrorView = upgradeErrorStub.inflate();
        upgradeErrorRoot = (RelativeLayout) upgradeErrorStub.findViewById(R.id.rl_upgrade_error);
        // The retry row is looked up from the activity window, where the inflated layout now sits.
        retryUpgradeLayout = (LinearLayout) findViewById(R.id.ll_retry_upgrade);
        retryUpgradeLayout.setOnClickListener(view -> {
            if (ClickThrottle.isRepeatedTap()) {
                LogUtil.i(TAG, "retryRoot isFastClick");
                return;
            }
            LogUtil.i(TAG, "retryRoot checkUpgradeInfo");
            // A retry runs the whole check again. The checking text shows and the content stays
            // hidden until the presenter answers through showUpgradePrompt.
            checkUpgradeInfo();
        });
    }

    /**
     * 虚拟形象入口，目标应用不存在时不显示
     */
    private void initBelroZaItem() {
        // getBelroZaIntent returns null when no activity resolves for its explicit component. In
        // that case the entry keeps the visibility the layout gives it and gets no click listener.
        if (getBelroZaIntent() == null) {
            LogUtil.d(TAG, "\u5929\u624d\u79c0\u4e0d\u5b58\u5728");
            return;
        }
        RelativeLayout belroZaLayout = (AppRelativeLayout) findViewById(R.id.item_virtual_self);
        belroZaLayout.setVisibility(View.VISIBLE);
        belroZaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRepeatedTap()) {
                    LogUtil.w(TAG, "belroZaItem click too fast");
                    return;
                }
                // A failure while sending the start broadcast is only logged. The click is
                // reported either way.
                try {
                    jumpToBelroZa();
                } catch (Exception e) {
                    LogUtil.e(TAG, "jumpToBelroZa#error: ", e);
                }
                BiuStatistics.reportBelroZaClick();
            }
        });
    }

    /**
     * 赞图标的数量标志显示
     */
    private void showIncreasePraiseAnim() {
        LogUtil.i(TAG, "showIncreasePraiseCountAnim, serverBiuCount = " + serverBiuCount);
        // No server count yet, or the content still hidden behind the upgrade check, stops the
        // effect. The upgrade dialog callback calls this again once the content shows.
        if (serverBiuCount == 0 || parentScrollView.getVisibility() != View.VISIBLE) {
            LogUtil.i(TAG, "showIncreasePraiseCountAnim not ready");
            return;
        }
        int localBiuCount = ShareTool.getBiuCount(this);
        // A stored count of 0 means there is no baseline, so the server value is only recorded;
        // the same happens when the count did not grow. Example: server 30 with stored 0 or 30
        // shows nothing, while stored 10 gives 20 pending below.
        if (localBiuCount == 0 || serverBiuCount <= localBiuCount) {
            ShareTool.setBiuCount(PersonalMainActivity.this, serverBiuCount);
            return;
        }
        // server count > local count
        ShareTool.setBiuCount(PersonalMainActivity.this, serverBiuCount);
        pendingPraiseCount = serverBiuCount - localBiuCount;
        BiuStatistics.reportPendingPraise(pendingPraiseCount);
        // show accept biu view
        praiseShownCount = 0;
        // After 600 ms, four steps run together on the UI thread: inflate the accept view, fade it
        // in, launch the first flying icon and start the number counter.
        HandlerUtil.runOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                initAcceptBiuView();
                fadeInBiuView();
                startPraiseCountAnim(acceptBiuAnimate1);
                startPraiseCounter();
            }
        }, 600L);
    }

    /**
     * 启动赞递增更新器
     */
    private void startPraiseCounter() {
        // With nothing pending, the counter is not started and the accept view is not hidden here.
        if (pendingPraiseCount <= 0) {
            return;
        }
        // Reset before posting so a second run counts from zero. The runnable itself stops when it
        // reaches the target.
        praiseCounter[0] = 0;
        handler.post(praiseRunnable);
        // 1.5s 后隐藏赞
        HandlerUtil.runOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                hideAcceptBiuView();
            }
        }, 1500);
    }

    /**
     * 小赞图标 放大 缩小 动画
     */
    private void shakeSmallBiu() {
        LogUtil.i(TAG, "shakeSmallBiu");
        // Shrinks the small praise icon to 80% over 200 ms, then grows it back over 200 ms.
        // scheduleShakeSmallBiu triggers one such pulse for each flying icon.
        ObjectAnimator sx1 = ObjectAnimator.ofFloat(increasePraiseIcon, "scaleX", 1.0f, 0.8f);
        ObjectAnimator sy1 = ObjectAnimator.ofFloat(increasePraiseIcon, "scaleY", 1.0f, 0.8f);
        AnimatorSet in = new AnimatorSet();
        in.playTogether(sx1, sy1);
        in.setDuration(200);
        ObjectAnimator sx2 = ObjectAnimator.ofFloat(increasePraiseIcon, "scaleX", 0.8f, 1.0f);
        ObjectAnimator sy2 = ObjectAnimator.ofFloat(increasePraiseIcon, "scaleY", 0.8f, 1.0f);
        AnimatorSet out = new AnimatorSet();
        out.playTogether(sx2, sy2);
        out.setDuration(200);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(animInterpolator);
        set.playSequentially(in, out);
        set.start();
    }

    /**
     * 显示天才秀编号的弹窗
     */
    private void showGeniusNumberDialog() {
        // Any dialog already open is dismissed first, so repeated calls leave a single dialog with
        // the current number.
        DialogUtil.dismissDialog(geniusNumberDialog);
        geniusNumberDialog = new GeniusNumberIntroduceDialog(this, geniusNumber);
        geniusNumberDialog.setGeniusNumber(geniusNumber);
        DialogUtil.showDialog(geniusNumberDialog);
    }

    /**
     * 头像点击跳转到名片页面
     */
    private void startCardActivity() {
        // A tap that ClickThrottle rates as too rapid is logged and dropped before any intent is
        // built.
        if (ClickThrottle.isRapidTap()) {
            LogUtil.i(TAG, "startCardActivity click too fast");
            return;
        }

        LogUtil.i(TAG, "startCardActivity, curInfo = " + personalResponse);
        Intent intent = new Intent(PersonalMainActivity.this, PersonalCardActivity.class);
        // The card screen gets the profile object, the current background path (empty for the
        // gender default) and a flag that marks the user's own card.
        intent.putExtra("bundle_personal_info", personalResponse);
        intent.putExtra("bundle_personal_background", backgroundPath);
        intent.putExtra("bundle_personal_self", true);
        startActivity(intent);
        PersonalBehaviorReporter.reportFunctionClick(this, 1);
    }

    /**
     * 显示个人信息
     *
     * @param personalInfo 个人信息
     */
    private void dealNormalView(PersonalResponse personalInfo) {
        if(personalInfo == null) {
            LogUtil.d(TAG, "dealNormalView info is null");
            return;
        }
        // Refreshes the background first. When called from showPersonalInfo, personalResponse is
        // already this object, so the gender read in updateBackground matches.
        onGenderChanged(personalInfo.getGender());
        showLevel(personalInfo.getScore(), personalInfo.getLevel());
        // An empty name falls back to the not-set text, so the nickname view is always written
        // here.
        String name = TextUtils.isEmpty(personalInfo.getName()) ? getString(R.string.not_set) : personalInfo.getName();
        //昵称不为空，则显示
        setTextIfNotEmpty(nickNameView, name);
        String realName = TextUtils.isEmpty(personalInfo.getRealName()) ? getString(R.string.not_set) : personalInfo.getRealName();
        // The head picture comes from the icon value. An empty value loads the default, otherwise
        // the local file is loaded or a download starts; see dealNormalIcon.
        dealNormalIcon(personalInfo.getIcon());
        // The badge wall row is shown only when the presenter reports badge support.
        badgeItem.setVisibility(presenter.isSupportBadge() ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新徽章墙
     * @param badges 徽章列表
     */
    @Override
    public void showBadges(final List<BadgeBean> badges) {
        if (badgeItem != null) {
            // Delayed 200 ms and checked for a live activity, so a result that arrives while the
            // screen closes does not touch the badge view.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        badgeItem.updateBadge(badges);
                    }
                }
            }, 200L);
        }
    }

    /**
     * 加载本地头像文件
     * @param headUrl 头像地址，用作缓存签名，为空时使用当前时间
     * @param headPath 本地头像路径
     */
    private void loadHeadIcon(String headUrl, String headPath) {
        // The cache key is the URL, or the current time when the URL is empty. A time key differs
        // on every call, so the local file is read again rather than served from the memory cache.
        Object signature = headUrl;
        // The load happens only while FileUtils.isContextAlive accepts this activity.
        if (FileUtils.isContextAlive(this)) {
            if (TextUtils.isEmpty(headUrl)) {
                signature = Long.valueOf(System.currentTimeMillis());
            }
            ObjectKey urlKey = new ObjectKey(signature);
            File headFile = new File(headPath);
            Glide.with(this).load(headFile).apply(glideOptions.signature(urlKey)).into(headImageView);
        }
    }

    /**
     * 设置昵称文本
     *
     * @param nickNameText 昵称文本
     */
    private void setNickNameText(String nickNameText) {
        // An empty name keeps the current text rather than blanking it.
        if (TextUtils.isEmpty(nickNameText)) {
            return;
        }
        nickNameView.setText(nickNameText);
    }

    /**
     * 徽章更新失败
     */
    @Override
    public void refreshPage() {
        if(badgeItem != null){
            badgeItem.updateBadgeFail();
        }
    }

    /**
     * 加载手表默认头像
     */
    private void setDefaultHeadIcon() {
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        // The destroyed check comes before Glide.with, which rejects a destroyed activity. The
        // model loaded is whatever presenter.getWatchName returns, circle-cropped.
        if (isDestroyed()) {
            LogUtil.e(TAG, "setMyDefaultHeadIcon: Activity is destroy.");
            return;
        }
        Glide.with(this).load(presenter.getWatchName()).apply(options).into(headImageView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Marks the gain of window focus for tracing. Begin and end are called back to back.
        if (hasFocus) {
            TraceLog.beginFocus();
            TraceLog.endFocus();
        }
    }

    /**
     * 加载手表的头像
     *
     * @param info 头像地址
     */
    private void dealNormalIcon(String info) {
        // An empty icon value loads the default picture and stops here.
        if (TextUtils.isEmpty(info)) {
            setDefaultHeadIcon();
            return;
        }
        String headPath = FileUtils.getHeadPath(this);
        File f = new File(headPath);
        boolean headExists = f.exists();
        boolean isEmptyIcon = TextUtils.isEmpty(info);
        // sp_download_icon holds an icon value saved earlier. It is compared with the new value
        // below to decide between the local file and a download.
        String mIconTag = SharedManager.getInstance(this).getString("sp_download_icon", "");
        LogUtil.d(TAG, "dealNormalView:icon=" + info + ",currentIcon=" + mIconTag + ",headPath=" + headPath + ",fileExits=" + headExists);
        if (isEmptyIcon) {
            setDefaultHeadIcon();
            if (headExists) {
                boolean isDelete = f.delete();
                LogUtil.d(TAG, "dealNormalView:fileDelete=" + isDelete);
            }
        } else if (Objects.equals(info, mIconTag) && headExists) {
            loadHeadIcon(info, headPath);
        } else {
            // A new icon or a missing file starts a download through the presenter. This method
            // loads nothing itself in that case.
            presenter.downloadMyHead(info);
        }
    }

    /**
     * 设置背景
     *
     * @param backgroundPath 背景本地路径
     */
    public void updateBackground(String backgroundPath) {
        LogUtil.d(TAG, "upDataBackGround: localPath = [" + backgroundPath + "]");
        // Gender 1 picks the girl drawable; any other value, or no profile, picks the boy
        // drawable. The chosen drawable is also the placeholder and error image for a custom path.
        int drawableId = R.drawable.bg_gender_boy;
        if (personalResponse != null && personalResponse.getGender() == 1) {
            drawableId = R.drawable.bg_gender_girl;
        }
        // An empty path means no custom background. The drawable is loaded with no caching and the
        // stored path is cleared, so a later non-empty path never matches it.
        if (TextUtils.isEmpty(backgroundPath)) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            Glide.with(this).load(Integer.valueOf(drawableId)).apply(options).into(genderBackground);
            this.backgroundPath = "";
            return;
        }
        // A call with the current non-empty path, such as from onGenderChanged or showUpdateInfo,
        // returns here without reloading. Only the empty case repaints for a new gender.
        if (Objects.equals(backgroundPath, this.backgroundPath)) {
            LogUtil.d(TAG, "upDataBackGround(: 没有变更");
            return;
        }
        this.backgroundPath = backgroundPath;
        // Keyed by the path with neither disk nor memory cache, so a new path is always read from
        // the file.
        RequestOptions options = new RequestOptions().signature(new ObjectKey(backgroundPath)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(drawableId).placeholder(drawableId);
        ResLoader.with(this).setImgPath(this.backgroundPath).setTransformation(options).into(genderBackground);
    }

    /**
     * 性别变化时刷新背景
     *
     * @param gender 性别
     */
    private void onGenderChanged(int gender) {
        // updateBackground reads gender from personalResponse, so this repaints only when that
        // field already holds the new gender and no custom path is stored.
        updateBackground(backgroundPath);
    }

    /**
     * 设置等级
     *
     * @param score 积分
     * @param level 等级
     */
    private void showLevel(int score, int level) {
        // Writes the level into the level row through the string_level_show format. This replaces
        // the plain label set in initLevelAndGrade.
        levelContentView.setText(getString(R.string.string_level_show, level));
    }

    @Override
    public void showSignature(String message) {
        // The presenter's string is treated as a background path and goes through the same path
        // checks as updateBackground.
        updateBackground(message);
    }

    /**
     * 加载头像挂件
     */
    @Override
    public void setMyHeadDress() {
        String watchId = presenter.getWatchId();
        // Without a watch id there is no pendant to look up, so nothing is loaded.
        if (TextUtils.isEmpty(watchId)) {
            LogUtil.w(TAG, "setMyHeadDress watchId is null");
            return;
        }
        DressCacheManager.getInstance().loadHeadDress(this, watchId, headDressView);
    }

    /**
     * 设置详细信息
     *
     * @param info 用户信息
     */
    @Override
    public void showUpdateInfo(final boolean save, final UpdateInfo info) {
        String path;
        // When the update carries no path, the default head file location is used.
        if (TextUtils.isEmpty(info.getPath())) {
            path = FileUtils.getHeadPath(this);
        } else {
            path = info.getPath();
        }
        // When the picture was saved, it is loaded with an empty URL so the time-based key forces
        // a fresh read. The download broadcast is then sent.
        if (save) {
            loadHeadIcon("", path);
            sendHeadDownloadBroadcast();
        }
        // A missing profile is created so the setters below have a target.
        if(personalResponse == null) {
            personalResponse = new PersonalResponse();
        }
        personalResponse.setBirthday(info.getBirthday());
        personalResponse.setGender(info.getGender());
        personalResponse.setName(info.getName());
        setNickNameText(info.getName());
        // From here on, the icon field holds the local path rather than a server value.
        personalResponse.setIcon(path);
        // Called after setGender, so the gender drawable follows the new value when no custom
        // background is stored.
        updateBackground(backgroundPath);
    }

    /**
     * 下载头像后，发送广播
     */
    private void sendHeadDownloadBroadcast() {
        Intent intent = new Intent(HeadDownloadReceiver.HEAD_DOWNLOAD_ACTION);
        intent.putExtra(HeadDownloadReceiver.EXTRA_DOWNLOAD_STATUS, true);
        sendBroadcast(intent);
    }

    /**
     * 显示当前状态
     */
    @Override
    public void showCyveTix(final CyveTix state) {
        // ConfigSwitch 3394 defaults to false here. Without that config, the status area keeps
        // whatever the layout shows.
        if(!ConfigSwitch.isEnabled(this, 3394, false)) return;

        // A status counts as current only when all three hold: a non-zero id, a description, and
        // an expire time not yet passed. The expire time is compared with
        // System.currentTimeMillis.
        if(state != null && state.getStatusId() != 0 && !TextUtils.isEmpty(state.getDesc()) &&
                System.currentTimeMillis() <= state.getExpireTime()){
            //显示当前状态
            setStateButton.setVisibility(View.GONE);
            myStateLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(state.getUrl()).into(myStateIcon);
            myStateTextView.setText(state.getDesc());
            myStateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickThrottle.isRapidTap()){
                        LogUtil.w(TAG,"llMyState click too fast");
                        return;
                    }
                    // Opening the status screen also marks that a status has been set, so the set
                    // button later goes to the regular set screen.
                    ShareTool.setIsSetState(PersonalMainActivity.this, true);
                    Intent intent = new Intent();
                    intent.setAction("com.brirevan.state.home.StateLookActivity");
                    // NEW_TASK is added for this launch only. The target is resolved from the
                    // action string, and the state object travels as an extra.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("dis_close_mainActivity",true);
                    intent.putExtra("personal_state",  state);
                    startActivity(intent);
                }
            });
        }else{
            //显示设置状态
            setStateButton.setVisibility(View.VISIBLE);
            myStateLayout.setVisibility(View.GONE);
            setStateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickThrottle.isRapidTap()){
                        LogUtil.w(TAG,"tvSetMyState click too fast");
                        return;
                    }
                    // The very first tap opens the first-time screen and stores the flag before
                    // starting it. Later taps open the regular set screen with the source extra.
                    if(!ShareTool.isSetState(PersonalMainActivity.this)){
                        //首次跳首次设置
                        Intent intent = new Intent();
                        intent.setAction("com.brirevan.state.home.FirstSetStateActivity");
                        ShareTool.setIsSetState(PersonalMainActivity.this,true);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setAction("com.brirevan.state.home.SetStateActivity");
                        intent.putExtra("clear_state_top",false);
                        intent.putExtra("set_state_way","personalcenter");
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 显示个人信息，需要时保存到本地
     *
     * @param personalInfo 个人信息
     */
    @Override
    public void showPersonalInfo(boolean updateFileName, PersonalResponse personalInfo) {
        if(personalInfo == null) {
            // Without data, the head is still loaded from the default file path with a time-based
            // key.
            loadHeadIcon("", FileUtils.getHeadPath(this));
            return;
        }
        LogUtil.d(TAG, "current load PersonalResponse info = " + personalInfo.toString());
        // Only when asked, the whole response is stored as JSON under sp_personal_info, along with
        // its auth id.
        if(updateFileName) {
            Gson gson = new Gson();
            String personalResponseString = gson.toJson(personalInfo);
            SharedManager.getInstance(this).putString("sp_personal_info", personalResponseString);
            SharedManager.getInstance(this).putValue("sp_auth_id", personalInfo.getAuthId());
        }
        // The field is replaced before the views are filled, so updateBackground reads this
        // response's gender.
        this.personalResponse = personalInfo;
        PersonalMainActivity.this.dealNormalView(personalInfo);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean reSetState = intent.getBooleanExtra("re_set_state", false);
        LogUtil.d(TAG, "设置状态成功，刷新状态" + reSetState);
        // A status change reported through a new intent reloads the unified personal info.
        if(reSetState) {
            presenter.loadPersonalInfoUnite();
        }
        // A head-picture path in the new intent goes to the presenter, just as onCreate does for
        // the starting intent.
        if(intent != null && intent.hasExtra("xtc_head_path")) {
            presenter.dealIntent(intent);
        }
        // Scrolls back to the top each time the activity is brought forward with a new intent.
        if(parentScrollView != null) {
                parentScrollView.fullScroll(ScrollView.FOCUS_UP);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause");
        // Adds the time since onResume to stay-time bucket 1. onDestroy reports buckets 1 to 3 and
        // then clears them.
        ShareTool.addStayTime(this, 1, System.currentTimeMillis() - resumeTimeMillis);
        resumed = false;
    }

    /**
     * 天才秀升级检查结果
     *
     * @param isSuccess 是否成功
     * @param upgradePromptBean 升级提示
     */
    @Override
    public void showUpgradePrompt(boolean isSuccess, UpgradePromptBean upgradePromptBean) {
        LogUtil.d(TAG, "checkUpgradeFinish isSuccess = " + isSuccess + ", bean = " + upgradePromptBean);
        // On success, UpgradeInfoDialog gets the prompt, and its callback reveals the content. On
        // failure, the retry view shows and the checking text hides, while the content stays
        // hidden.
        if (isSuccess) {
            DialogUtil.showDialog(new UpgradeInfoDialog(this, upgradePromptBean, upgradeResultCallback));
        } else {
            showUpgradeError();
            loadingUpdateInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * 过滤BIU靓号
     */
    private void filterBiuLabel() {
        // Removes at most one label, the first whose description contains biu, then redraws all
        // slots. The removal goes through the iterator, not the list, while the loop walks it.
        LogUtil.i(TAG, "fillterBiuLabel");
        if (CollectionUtil.isEmpty(personalLables))  {
            return;
        }
        Iterator<PersonalLable> iterator = personalLables.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getDesc().contains("biu")) {
                iterator.remove();
                break;
            }
        }
        showSelectedLables(personalLables);
    }

    /**
     * 申请读写权限，已同意过则继续申请运动权限
     */
    private void requestPermission() {
        // The storage dialog is shown only until the user has agreed once. After that the flow
        // goes straight to the motion step.
        if(ShareTool.isNewPermission(this)) {
            requestMotionPermission();
        } else {
            requestPermissionDialog = new PermissionDialog(this,
                    getString(R.string.string_write_read),
                    getString(R.string.string_write_read_affect),
                    new PermissionDialog.PermissionListener() {
                        @Override
                        public void onClickAgree() {
                            LogUtil.d(TAG, "nGranted: requestPermission");
                            requestMotionPermission();
                            ShareTool.setNewPermission(PersonalMainActivity.this,true);
                        }

                        @Override
                        public void onClickRefuse() {
                            LogUtil.d(TAG, "onPartPermissionDenied: requestPermission");
                            ShareTool.setNewPermission(PersonalMainActivity.this,false);
                            // Refusing storage access closes the personal center.
                            finish();
                        }
                    });
            DialogUtil.showDialog(requestPermissionDialog);
        }
    }

    private void requestMotionPermission() {
        // Either answer below sets the motion flag, so the flag means the question was asked. Once
        // it is set, the upgrade check runs directly.
        if(ShareTool.isPermissionMotion(this)) {
            checkUpgradeInfo();
        } else {
            motionPermissionDialog = new PermissionDialog(this,
                    getString(R.string.string_motion_permisson),
                    getString(R.string.string_motion_permission_affect),
                    new PermissionDialog.PermissionListener() {
                        @Override
                        public void onClickAgree() {
                            LogUtil.d(TAG, "nGranted: requestPermission");
                            // Reports the choice for switch 3739 to the presenter, continues to
                            // the upgrade check, and records that the question was asked.
                            presenter.updatePersonalSwitchStatus(false, true, 3739);
                            checkUpgradeInfo();
                            ShareTool.setPermissionMotion(PersonalMainActivity.this, true);
                        }

                        @Override
                        public void onClickRefuse() {
                            LogUtil.d(TAG, "onPartPermissionDenied: requestPermission");
                            // Refusal reports false for the same switch, but the flow still
                            // continues to the upgrade check.
                            presenter.updatePersonalSwitchStatus(false, false, 3739);
                            checkUpgradeInfo();
                            ShareTool.setPermissionMotion(PersonalMainActivity.this, true);
                        }
                    });
            DialogUtil.showDialog(motionPermissionDialog);
        }
    }

    /**
     * 检查是否需要更新，不需要更新则展示正常界面，需要则展示正在检查界面
     */
    private void checkUpgradeInfo() {
        // When no check is pending, the content shows at once. Otherwise it stays hidden behind
        // the checking text until showUpgradePrompt or the dialog callback changes it.
        if (!ShareTool.isCheckUpgrade(PersonalMainActivity.this)) {
            parentScrollView.setVisibility(View.VISIBLE);
            loadingUpdateInfoView.setVisibility(View.GONE);
            return;
        }
        // 若需要检查是否有升级，展示“升级检查中” 界面
        loadingUpdateInfoView.setVisibility(View.VISIBLE);
        parentScrollView.setVisibility(View.GONE);
        presenter.checkUpgradeInfo();
    }

    /**
     * 隐藏升级错误界面
     */
    private void hideUpgradeError() {
        if (upgradeErrorView != null) {
            // The error view is hidden and also detached from its parent, so it no longer takes
            // layout space.
            upgradeErrorView.setVisibility(View.GONE);
            ViewGroup p = (ViewGroup) upgradeErrorView.getParent();
            if (p != null) {
                p.removeView(upgradeErrorView);
            }
        }
    }

    private void hideAcceptBiuView() {
        // If the accept view was never inflated there is nothing to fade, but the first label slot
        // is still rebound.
        if(biuAcceptView == null) {
            if (!CollectionUtil.isEmpty(personalLables) && personalLables.get(0) != null) {
                bindLableView(personalLables.get(0), firstLableRoot, firstLableIcon, firstSmallLabelIcon,
                        firstSmallContentView, firstSportText);
            }

            return;
        }
        // Fades out over 200 ms, then detaches the view and rebinds the first label. Rebinding
        // lets bindSmallLableContent show the count ShareTool now holds.
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(biuAcceptView, View.ALPHA,1f, 0f);
        animatorAlpha.setDuration(200);
        animatorAlpha.setInterpolator(animInterpolator);
        animatorAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If the activity is finishing, the cleanup is skipped and the views are left as
                // they are.
                if (isFinishing() || isDestroyed()) return;
                super.onAnimationEnd(animation);
                biuAcceptView.setVisibility(View.GONE);
                ViewGroup p = (ViewGroup) biuAcceptView.getParent();
                if (p != null) {
                    p.removeView(biuAcceptView);
                }
                if (!CollectionUtil.isEmpty(personalLables) && personalLables.get(0) != null) {
                    bindLableView(personalLables.get(0), firstLableRoot, firstLableIcon, firstSmallLabelIcon,
                            firstSmallContentView, firstSportText);
                }
            }
        });
        animatorAlpha.start();
    }

    /**
     * 关于个人中心点击
     */
    private void initAboutClick() {
        aboutPersonalCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidTap()) {
                    LogUtil.w(TAG, "llAboutPersonalCenter click too fast");
                    return;
                }
                AboutPersonalCenterActivity.start(PersonalMainActivity.this);
            }
        });
    }

    /**
     * 首次使用时加载收到赞的布局
     */
    private void initAcceptBiuView() {
        // Inflates only once. Later runs reuse the views found below.
        if(biuAcceptView != null) {
            return;
        }
        biuAcceptView = ((ViewStub) findViewById(R.id.vs_accept_biu)).inflate();
        acceptBiuRoot = (RelativeLayout) findViewById(R.id.rl_accept_biu_root);
        acceptBiuAnimate1 = (ImageView) findViewById(R.id.iv_accept_biu_animate1);
        acceptBiuAnimate2 = (ImageView) findViewById(R.id.iv_accept_biu_animate2);
        acceptBiuAnimate3 = (ImageView) findViewById(R.id.iv_accept_biu_animate3);
        acceptBiuAnimate4 = (ImageView) findViewById(R.id.iv_accept_biu_animate4);
        acceptBiuAnimate5 = (ImageView) findViewById(R.id.iv_accept_biu_animate5);
        increasePraiseIcon = (ImageView) findViewById(R.id.iv_increase_prise);
        increasePraiseView = (TextView) findViewById(R.id.tv_increase_praise);
    }

    /**
     * 徽章墙入口
     */
    private void initBadgeItem() {
        badgeItem = (PersonalBadgeItem) findViewById(R.id.item_badge);
        badgeItem.setClickListener(new PersonalBadgeItem.OnClickListener() {
            @Override
            public void onClick() {
                if (ClickThrottle.isRapidTap()) {
                    LogUtil.w(TAG, "\u52cb\u7ae0\u5899\u70b9\u51fb\u8fc7\u5feb");
                    return;
                }
                // Opens the web screen with type 160 and reports the badge click.
                WebViewActivity.startWithType(PersonalMainActivity.this, 160);
                BiuStatistics.reportBadgeClick();
            }
        });
    }

    /**
     * 赞动画
     * @param animateView 执行动画的控件
     */
    private void startPraiseCountAnim(final View animateView) {
        LogUtil.i(TAG, "startPraiseCountAnim");
        animateView.setVisibility(View.VISIBLE);
        // 逐渐显示
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(animateView, View.ALPHA, 0f, 1f);
        animatorAlpha.setDuration(250);
        animatorAlpha.setStartDelay(0);
        animatorAlpha.setInterpolator(animInterpolator);

        // 缩小移动
        float density = animateView.getContext().getResources().getDisplayMetrics().density;
        ObjectAnimator animatorTranX = ObjectAnimator.ofFloat(animateView, View.TRANSLATION_X, 0f, 28f * density);
        ObjectAnimator animatorTranY = ObjectAnimator.ofFloat(animateView, View.TRANSLATION_Y, 0f, -73f * density);
        animatorTranX.setDuration(550);
        animatorTranX.setStartDelay(250);
        animatorTranX.setInterpolator(animInterpolator);
        animatorTranY.setDuration(550);
        animatorTranY.setStartDelay(250);
        animatorTranY.setInterpolator(animInterpolator);

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(animateView, "scaleX", 1f, 0.28f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(animateView, "scaleY", 1f, 0.28f);
        animatorScaleX.setDuration(550);
        animatorScaleX.setStartDelay(250);
        animatorScaleY.setDuration(550);
        animatorScaleY.setStartDelay(250);
        animatorScaleX.setInterpolator(animInterpolator);
        animatorScaleY.setInterpolator(animInterpolator);

        // 逐渐隐藏
        ObjectAnimator animatorAlphaEnd = ObjectAnimator.ofFloat(animateView, View.ALPHA, 1f, 0f);
        animatorAlphaEnd.setDuration(250);
        animatorAlphaEnd.setStartDelay(1100);
        animatorAlphaEnd.setInterpolator(animInterpolator);

        // All six animators run in one set, staggered by start delays. Fade in runs 0 to 250 ms.
        // From 250 to 800 ms the icon moves 28 dp right and 73 dp up while shrinking to 0.28. Fade
        // out runs 1100 to 1350 ms.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                animatorAlpha,
                animatorAlphaEnd,
                animatorScaleX,
                animatorScaleY,
                animatorTranX,
                animatorTranY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the icon is hidden. The next run restarts alpha, translation and
                // scale from the start values given in its own animators.
                if (isFinishing() || isDestroyed()) return;
                super.onAnimationEnd(animation);
                animateView.setVisibility(View.GONE);
            }
        });
        animateView.setVisibility(View.VISIBLE);
        set.start();

        // add animate for smallLable below
        this.scheduleShakeSmallBiu();
        // Launches another icon after 100 ms while fewer than five have run and each earlier icon
        // covers 20 of the pending praises. For example, 45 pending gives 3 icons (20 < 45, 40 <
        // 45, 60 not), 15 gives 1, and 500 stops at the cap of 5.
        praiseShownCount++;
        if (praiseShownCount < MAX_PRISE_ANIM_COUNT && praiseShownCount*20 < pendingPraiseCount) {
            acceptBiuRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPraiseCountAnim(getCurrentBiuView());
                }
            }, 100);
        }
    }

    /**
     * 按已展示次数取下一个执行动画的控件
     * @return 赞动画控件
     */
    private View getCurrentBiuView() {
        View viewGoal;
        // Called after the count was raised, so 1 to 4 map to the second to fifth icon. A count of
        // 0 or above 4 falls back to the first.
        switch (praiseShownCount) {
            case 1:
                viewGoal = acceptBiuAnimate2;
                break;
            case 2:
                viewGoal = acceptBiuAnimate3;
                break;
            case 3:
                viewGoal = acceptBiuAnimate4;
                break;
            case 4:
                viewGoal = acceptBiuAnimate5;
                break;
            default:
                viewGoal = acceptBiuAnimate1;
                break;
        }
        return viewGoal;
    }

    /**
     * 延时执行小赞图标动画
     */
    private void scheduleShakeSmallBiu() {
        // Runs 500 ms after the flying icon starts.
        acceptBiuRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                shakeSmallBiu();
            }
        }, 500);
    }

    /**
     * 收到赞布局渐显
     */
    private void fadeInBiuView() {
        // Fades the accept view in from fully transparent over 200 ms, with the shared ease curve.
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(biuAcceptView, View.ALPHA, 0f, 1f);
        animatorAlpha.setDuration(200);
        animatorAlpha.setInterpolator(animInterpolator);
        animatorAlpha.start();
    }

    /**
     * 注册权限监听回调
     */
    private void initMotionPermissionListener() {
        // Registered only when the step view exists. The dialog reports the answer for switch 3739
        // but neither sets the asked flag nor runs the upgrade check, unlike
        // requestMotionPermission in this activity.
        if(biuView != null) {
            biuView.setGetMotionPermissionListener(new PersonalBiuView.GetMotionPermissionListener() {
                @Override
                public void requestMotionPermission() {
                    motionPermissionDialog = new PermissionDialog(PersonalMainActivity.this,
                            getString(R.string.string_motion_permisson),
                            getString(R.string.string_motion_permission_affect),
                            new PermissionDialog.PermissionListener() {
                                @Override
                                public void onClickAgree() {
                                    LogUtil.d(TAG, "nGranted: MotionPermission");
                                    presenter.updatePersonalSwitchStatus(false, true, 3739);
                                }

                                @Override
                                public void onClickRefuse() {
                                    LogUtil.d(TAG, "onPartPermissionDenied: MotionPermission");
                                    presenter.updatePersonalSwitchStatus(false, false, 3739);
                                }
                            });
                    DialogUtil.showDialog(motionPermissionDialog);
                }
            });
        }
    }

    /**
     * 等级和积分入口
     */
    private void initLevelAndGrade() {
        // Both rows show fixed labels until showLevel writes the level. Both open the same grade
        // screen with location type 1.
        levelItemLayout.setVisibility(View.VISIBLE);
        levelContentView.setText(getString(R.string.level));
        gradeItemLayout.setVisibility(View.VISIBLE);
        gradeContentView.setText(getString(R.string.integral));
        levelItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRepeatedTap()) {
                    LogUtil.w(TAG, "levelItem click too fast");
                    return;
                }
                jumpToGrade(true, 1);
            }
        });
        gradeItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRepeatedTap()) {
                    LogUtil.w(TAG, "gradeItem click too fast");
                    return;
                }
                jumpToGrade(true, 1);
            }
        });
    }

    private void initLableClickListeners() {
        lableClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list ignores taps. Each slot also checks the size, so a slot with no
                // label at its index does nothing.
                if (CollectionUtil.isEmpty(personalLables)) {
                    LogUtil.i(TAG, "personalLables is empty");
                    return;
                }
                int size = personalLables.size();
                int id = v.getId();
                // First to fifth root open labels 0 to 4, each with its own bubble background.
                if (id == R.id.rl_first_lable_root) {
                    if (size >= 1) {
                        showBigLable(personalLables.get(0), R.drawable.ic_lable3);
                    }
                } else if (id == R.id.rl_second_lable_root) {
                    if (size >= 2) {
                        showBigLable(personalLables.get(1), R.drawable.ic_lable2);
                    }
                } else if (id == R.id.rl_third_lable_root) {
                    if (size >= 3) {
                        showBigLable(personalLables.get(2), R.drawable.ic_lable4);
                    }
                } else if (id == R.id.rl_fourth_lable_root) {
                    if (size >= 4) {
                        showBigLable(personalLables.get(3), R.drawable.ic_lable1);
                    }
                } else if (id == R.id.rl_fifth_lable_root && size >= 5) {
                    showBigLable(personalLables.get(4), R.drawable.ic_lable5);
                }
            }
        };
        firstLableRoot.setOnClickListener(lableClickListener);
        secondLableRoot.setOnClickListener(lableClickListener);
        thirdLableRoot.setOnClickListener(lableClickListener);
        fourthLableRoot.setOnClickListener(lableClickListener);
        fifthLableRoot.setOnClickListener(lableClickListener);
    }

    @Override
    public String getCtaTitle() {
        return getString(R.string.app_name_personal);
    }

    @Override
    public void initData() {
        // Created before loading so screens opened early still get a profile object. The head
        // receiver is registered before the presenter starts loading.
        personalResponse = new PersonalResponse();
        headDownloadReceiver = new HeadDownloadReceiver();
        headDownloadReceiver.register();
        presenter.loadData();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        parentScrollView = (ScrollView) findViewById(R.id.sv_parent);
        personalInfoFirstRoot = (RelativeLayout) findViewById(R.id.rl_personal_info_first_root);
        //背景图片
        genderBackground = (ImageView) findViewById(R.id.iv_gender_background);
        //头像
        headImageView = (ImageView) findViewById(R.id.iv_info_head);
        //头像挂件
        headDressView = (SVGAImageView) findViewById(R.id.iv_personal_head_dress);
        //昵称
        nickNameView = (TextView) findViewById(R.id.tv_info_nick_name);
        // Shown until a profile arrives.
        nickNameView.setText(getString(R.string.not_set));
        //编辑资料按钮
        editInfoButton = (ImageView) findViewById(R.id.iv_edit_info);
        editInfoButton.setVisibility(View.VISIBLE);
        editInfoButton.setOnClickListener(this);
        myStateTextView = (TextView)findViewById(R.id.my_state_tv) ;
        myStateIcon = (ImageView)findViewById(R.id.my_state_iv) ;
        myStateLayout = (AppRelativeLayout)findViewById(R.id.ll_my_State) ;
        setStateButton = (ScalableButton)findViewById(R.id.btn_set_my_state) ;
        // The set-status button text is a plus sign followed by the status string.
        SpannableString s = new SpannableString("+" + getResources().getString(R.string.string_state));
        setStateButton.setText(s);
        setStateButton.setGravity(Gravity.CENTER);
        aboutPersonalCenterLayout = (LinearLayout) findViewById(R.id.ll_about_personalcenter);
        aboutPersonalCenterView = (TextView) findViewById(R.id.tv_about_personalcenter);
        loadingUpdateInfoView = (TextView) findViewById(R.id.tv_loading_update_info);
        biuView = (PersonalBiuView) findViewById(R.id.pbv_biu_view);
        // Needs biuView, so it follows the lookup above.
        initMotionPermissionListener();
        firstLableRoot = (RelativeLayout) findViewById(R.id.rl_first_lable_root);
        firstLableIcon = (ImageView) findViewById(R.id.iv_personal_lable_first);
        firstSmallLabelIcon = (ImageView) findViewById(R.id.tv_first_small_lable);
        firstSmallContentView = (TextView) findViewById(R.id.tv_first_small_content);
        firstSportText = (AchievementTextView) findViewById(R.id.tv_first_sport_text);
        secondLableRoot = (RelativeLayout) findViewById(R.id.rl_second_lable_root);
        secondLableIcon = (ImageView) findViewById(R.id.iv_personal_lable_second);
        secondSmallLabelIcon = (ImageView) findViewById(R.id.tv_second_small_lable);
        secondSmallContentView = (TextView) findViewById(R.id.tv_second_small_content);
        secondSportText = (AchievementTextView) findViewById(R.id.tv_second_sport_text);
        thirdLableRoot = (RelativeLayout) findViewById(R.id.rl_third_lable_root);
        thirdLableIcon = (ImageView) findViewById(R.id.iv_personal_lable_third);
        thirdSmallLabelIcon = (ImageView) findViewById(R.id.tv_third_small_lable);
        thirdSmallContentView = (TextView) findViewById(R.id.tv_third_small_content);
        thirdSportText = (AchievementTextView) findViewById(R.id.tv_third_sport_text);
        fourthLableRoot = (RelativeLayout) findViewById(R.id.rl_fourth_lable_root);
        fourthLableIcon = (ImageView) findViewById(R.id.iv_personal_lable_fourth);
        fourthSmallLabelIcon = (ImageView) findViewById(R.id.tv_fourth_small_lable);
        fourthSmallContentView = (TextView) findViewById(R.id.tv_fourth_small_content);
        fourthSportText = (AchievementTextView) findViewById(R.id.tv_fourth_sport_text);
        fifthLableRoot = (RelativeLayout) findViewById(R.id.rl_fifth_lable_root);
        fifthLableIcon = (ImageView) findViewById(R.id.iv_personal_lable_fifth);
        fifthSmallLabelIcon = (ImageView) findViewById(R.id.tv_fifth_small_lable);
        fifthSmallContentView = (TextView) findViewById(R.id.tv_fifth_small_content);
        fifthSportText = (AchievementTextView) findViewById(R.id.tv_fifth_sport_text);
        // Must follow the lookups of all five label roots, since it attaches the shared listener
        // to them.
        initLableClickListeners();
        levelItemLayout = (AppRelativeLayout) findViewById(R.id.rii_level);
        gradeItemLayout = (AppRelativeLayout) findViewById(R.id.rii_grade);
        levelContentView = (TextView) findViewById(R.id.tv_level_content);
        gradeContentView = (TextView) findViewById(R.id.tv_grade_content);
        // Fills the app name into the about_settings format.
        aboutPersonalCenterView.setText(String.format(getString(R.string.about_settings), getString(R.string.app_name_personal)));
        initBadgeItem();
        initSignatureItem();
        initLevelAndGrade();
        initBelroZaItem();
        initMoreItem();
        initAboutClick();
        headImageView.setOnClickListener(this);
    }

    /**
     * 通过分享广播启动虚拟形象应用
     */
    public void jumpToBelroZa() {
        // Serialises a StartApp description to JSON and sends it with the share start action and
        // type 1. Whichever receiver handles that action starts the target.
        StartApp app = new StartApp();
        app.setAppName(getString(R.string.virtual_self));
        app.setTargetClass("com.brirevan.belroza.module.home.HomeActivity");
        app.setTargetPackage("com.brirevan.belroza");
        Intent intent = new Intent();
        intent.setAction("com.brirevan.share.start.app");
        intent.putExtra("com.brirevan.share.start.app.type", 1);
        intent.putExtra("com.brirevan.share.start.app.info", JSONUtil.toJSON(app));
        LogUtil.d(TAG, " startVirtualStarAppActivity  share app!");
        sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result keeps the current signature.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 个性化签名编辑跳转
            case 1001:
                // The new signature is stored and shown through showErrorMessage, which falls back
                // to the not-set text when it is empty.
                signature = data.getStringExtra("extra_signature");
                showErrorMessage(signature);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The activity is the click listener only for the head picture and the edit button, both
        // set in initView. Other views use their own listeners.
        if (id == R.id.iv_info_head) {
            //头像点击
            startCardActivity();
        } else if (id == R.id.iv_edit_info) {
            //编辑资料按钮点击
            Intent intent = new Intent(PersonalMainActivity.this, EditPersonalInfoActivity.class);
            intent.putExtra("bundle_personal_info", personalResponse);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TraceLog.begin("PersonalMainActivity --> onCreate");
        // The layout comes before initView, and initView before initData, because loading and the
        // permission chain use the views found there.
        setContentView(R.layout.activity_personal_main);
        // Registered here and unregistered in onDestroy. The @Subscribe methods below all run on
        // the main thread.
        EventBus.getDefault().register(this);
        initView();
        initData();
        // A head picture may come with the start as well as with a new intent
        if (getIntent().hasExtra("xtc_head_path")) {
            presenter.dealIntent(getIntent());
        }
        // opened by the splash for a screen over home (from_type 1): home stays under it for its edits
        String over = getIntent().getStringExtra(SplashActivity.EXTRA_CLASS_NAME);
        if (over != null && savedInstanceState == null) {
            startActivity(new Intent(getIntent()).setClassName(this, over));
        }
        // Starts the permission chain that ends in checkUpgradeInfo, which decides when the
        // content is shown.
        requestPermission();
        // On a bad picture: show the default head, toast the bad_picture text, then run the normal
        // icon logic with the reported path, which may start a download.
        badPictureReceiver = new BadPictureReceiver(this, new BadPictureReceiver.Callback() {
            @Override
            public void onBadPicture(String path) {
                setDefaultHeadIcon();
                showUpdateState(R.string.bad_picture);
                dealNormalIcon(path);
            }
        });
        badPictureReceiver.register();
        BiuStatistics.reportPageShow();
        TraceLog.end("PersonalMainActivity --> onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume() called 11");
        resumeTimeMillis = System.currentTimeMillis();
        resumed = true;
        if (getWindow().getDecorView() != null) {
            // Clears the window background 200 ms after each resume.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWindow().getDecorView().setBackground(null);
                }
            }, 200L);
        }
    }

    /**
     * 上报停留时长并释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports the three stay-time buckets and then clears them, so the next session starts
        // from zero.
        BiuStatistics.reportStayTime(ShareTool.getStayTime(this, 1), 1);
        BiuStatistics.reportStayTime(ShareTool.getStayTime(this, 2), 2);
        BiuStatistics.reportStayTime(ShareTool.getStayTime(this, 3), 3);
        ShareTool.clearStayTime(this);
        // Removing all callbacks stops praiseRunnable if it is still counting.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (headDownloadReceiver != null) {
            headDownloadReceiver.unregister();
        }

        EventBus.getDefault().unregister(this);
        DialogUtil.dismissDialog(geniusNumberDialog);
        presenter.release();
        backgroundPath = "";
        if(badPictureReceiver != null) {
            badPictureReceiver.unregister();
        }
        DialogUtil.dismissDialog(requestPermissionDialog);
        ShareTool.setWebRunning(PersonalMainActivity.this, false);
    }

    /**
     * 展示显示的标签框
     * @param selecterLables 已经选中的标签
     */
    private void showSelectedLables(List<PersonalLable> selecterLables) {
        LogUtil.i(TAG, "showSelectedLables, selecterLables = " + selecterLables);
        // All five slots are hidden first. A shorter list leaves the rest hidden, a null entry
        // leaves its own slot hidden, and entries past the fifth are ignored.
        firstLableRoot.setVisibility(View.GONE);
        secondLableRoot.setVisibility(View.GONE);
        thirdLableRoot.setVisibility(View.GONE);
        fourthLableRoot.setVisibility(View.GONE);
        fifthLableRoot.setVisibility(View.GONE);
        for (int i = 0; i < selecterLables.size(); i++) {
            PersonalLable lable = selecterLables.get(i);
            if (lable == null) {
                continue;
            }

            // Slots 0, 3 and 4 bob upward, and slots 1 and 2 bob downward.
            if (i == 0) {
                bindLableView(lable, firstLableRoot, firstLableIcon, firstSmallLabelIcon,
                        firstSmallContentView, firstSportText);
                startRaiseAnim(firstLableRoot);
            } else if (i == 1) {
                bindLableView(lable, secondLableRoot, secondLableIcon, secondSmallLabelIcon,
                        secondSmallContentView, secondSportText);
                startSinkAnim(secondLableRoot);
            } else if (i == 2) {
                bindLableView(lable, thirdLableRoot, thirdLableIcon, thirdSmallLabelIcon,
                        thirdSmallContentView, thirdSportText);
                startSinkAnim(thirdLableRoot);
            } else if (i == 3) {
                bindLableView(lable, fourthLableRoot, fourthLableIcon, fourthSmallLabelIcon,
                        fourthSmallContentView, fourthSportText);
                startRaiseAnim(fourthLableRoot);
            } else if (i == 4) {
                bindLableView(lable, fifthLableRoot, fifthLableIcon, fifthSmallLabelIcon,
                        fifthSmallContentView, fifthSportText);
                startRaiseAnim(fifthLableRoot);
            }
        }
    }

    /**
     * 设置签名
     *
     * @param str 签名
     */
    @Override
    public void showErrorMessage(String str) {
        signature = str;
        // An empty value shows the not-set text rather than a blank line.
        if (!TextUtils.isEmpty(signature)) {
            signatureView.setText(signature);
        }else{
            signatureView.setText(getString(R.string.personalized_signature_not_set));
        }

    }

    /**
     * 通过分享广播启动等级应用
     */
    private void jumpToGrade(boolean needJumpToLocation, int locationType) {
        // Same broadcast launch as jumpToBelroZa, plus the two location extras from the caller.
        StartApp app = new StartApp();
        app.setAppName(getString(R.string.grade_app));
        app.setTargetClass("org.brirevan.grade.module.grade.view.GradeActivity");
        app.setTargetPackage("org.brirevan.grade");
        Intent intent = new Intent();
        intent.setAction("com.brirevan.share.start.app");
        intent.putExtra("com.brirevan.share.start.app.type", 1);
        intent.putExtra("com.brirevan.share.start.app.info", JSONUtil.toJSON(app));
        intent.putExtra("need_jump_to_location", needJumpToLocation);
        intent.putExtra("location_type", locationType);
        LogUtil.d(TAG, " jumpToGrade  share app!");
        sendBroadcast(intent);
    }

    /**
     * 虚拟形象应用的启动Intent，未安装时返回null
     */
    private Intent getBelroZaIntent() {
        // Resolves the explicit component with MATCH_DEFAULT_ONLY. A null result means no such
        // activity is installed.
        ComponentName componentName = new ComponentName("com.brirevan.belroza", "com.brirevan.belroza.module.home.HomeActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        if (intent.resolveActivityInfo(getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return intent;
        }
        LogUtil.e(TAG, "targetBelroZaComponent is null");
        return null;
    }

    @Override
    public void showUpdateMessage(String str) {
        // Posted through MainHandlerUtil and dropped if the activity is finishing or destroyed by
        // the time it runs.
        MainHandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) return;
                ToastUtil.showShortCover(PersonalMainActivity.this, str);
            }
        });
    }

    /**
     * 设置手表昵称
     */
    @Override
    public void setNickName() {
        String watchId = presenter.getWatchId();
        if(TextUtils.isEmpty(watchId)) {
            LogUtil.w(TAG, "setNickName watchId is null");
            return;
        }
        // Without a watch id the nickname view keeps its current text.
        NicknameDressManager.setNickname(watchId, nickNameView, 0);
    }

    /**
     * 标签上移再回落，重复3次
     */
    private void startRaiseAnim(final View view) {
        // A view animation still attached is cancelled. The ObjectAnimators below change
        // translationY directly.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        // Moves up 4 dp over 600 ms and back down over 600 ms.
        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(view,
                "translationY", 0, -DensityUtil.dip2px(this, 4f));
        animatorUp.setDuration(600);
        animatorUp.setInterpolator(animInterpolator);
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(view,
                "translationY", -DensityUtil.dip2px(this, 4f), 0);
        animatorDown.setDuration(600);
        animatorDown.setInterpolator(animInterpolator);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorUp, animatorDown);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Restarts the set until it has ended three times, so one call lasts about 3.6 s. Each
            // call builds a new set with its own count.
            public static final int REPEAT_COUNT = 3;

            public int playedCount = 0;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFinishing() || isDestroyed()) return;
                playedCount++;
                if (playedCount < REPEAT_COUNT) {
                    animatorSet.start();
                }
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAchievementEvent(final AchievementBean achievementProvider) {
        LogUtil.i(TAG, "refreshPersonalAchievment, achievementBean = " + achievementProvider);
        if (achievementProvider == null || CollectionUtil.isEmpty(achievementProvider.getPersonalLabelDetailVo())){
            return;
        }
        // The boolean only starts the chain. The labels are collected on the io scheduler, and the
        // result is applied on the main thread.
        Observable.just(Boolean.valueOf(true))
                .map(new Func1<Boolean, List<PersonalLable>>() {
                    @Override
                    public List<PersonalLable> call(Boolean aBoolean) {
                        List<PersonalLabelDetailVo> personalLableGroups = achievementProvider.getPersonalLabelDetailVo();
                        ArrayList<PersonalLable> selecterLables = new ArrayList<>();
                        // Null groups and groups without labels are skipped. Selected labels keep
                        // group order, then label order within a group.
                        for (PersonalLabelDetailVo personalLableGroup : personalLableGroups) {
                            if (personalLableGroup == null || CollectionUtil.isEmpty(personalLableGroup.getPersonalLabels())) {
                                continue;
                            }
                            List<PersonalLable> personalLables = personalLableGroup.getPersonalLabels();
                            collectSelectedLables(selecterLables, personalLables);
                        }
                        return selecterLables;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PersonalLable>>() {
                    @Override
                    public void call(List<PersonalLable> selecterLables) {
                        // The new list replaces the field before drawing, so the click listener
                        // and filterBiuLabel see the same list.
                        PersonalMainActivity.this.personalLables = selecterLables;
                        showSelectedLables(selecterLables);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(TAG, "refreshPersonalAchievment, error = ", throwable);
                    }
                });
    }

    /**
     * 大图标弹框
     * @param lable 标签
     * @param bubbleRes 气泡背景
     */
    private void showBigLable(PersonalLable lable, int bubbleRes) {
        LogUtil.i(TAG, "showBigLable, lable = " + lable);
        if (lable == null) {
            return;
        }
        // Inflated without a parent because the PopupWindow hosts the view.
        View view = getLayoutInflater().inflate(R.layout.view_big_label, null);
        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.rl_big_label_root);
        RelativeLayout contentContainer = (RelativeLayout) view.findViewById(R.id.rl_big_label_content);
        ImageView bubbleBg = (ImageView) view.findViewById(R.id.iv_big_label_bubble);
        AchievementTextView bigLableSportTextTv = (AchievementTextView) view.findViewById(R.id.tv_big_label_sport_text);
        ImageView smallLabelIcon = (ImageView) view.findViewById(R.id.iv_big_label_small_ic);
        TextView smallLabelCount = (TextView) view.findViewById(R.id.iv_big_label_count);
        ImageView bigLabelIcon = (ImageView) view.findViewById(R.id.tv_big_label_img);
        TextView bigLabelName = (TextView) view.findViewById(R.id.tv_big_lable_desc);
        bubbleBg.setImageResource(bubbleRes);
        bigLabelName.setText(lable.getDesc());
        // Same two layouts as bindLableView. Word-only labels show the small icon and count,
        // others the large icon and, when present, the condition text.
        if (lable.isShowWordOnly()) {
            Glide.with(this).load(lable.getUrl()).into(smallLabelIcon);
            smallLabelCount.setText(lable.getContent());
            // An invalid color string is logged, and the view keeps its default color.
            if (!TextUtils.isEmpty(lable.getTextColor())) {
                try {
                    int color = Color.parseColor(lable.getTextColor());
                    smallLabelCount.setTextColor(color);
                } catch (Exception e) {
                    LogUtil.e(TAG, "parseColor error", e);
                }
            }
            bigLabelIcon.setVisibility(View.GONE);
            smallLabelIcon.setVisibility(View.VISIBLE);
            smallLabelCount.setVisibility(View.VISIBLE);
        } else {
            if(!TextUtils.isEmpty(lable.getCondition())) {
                bigLableSportTextTv.setVisibility(View.VISIBLE);
                bigLableSportTextTv.setConditionText(lable.getCondition(), lable.getUnit());
            }

            Glide.with(this).load(lable.getUrl()).into(bigLabelIcon);
            bigLabelIcon.setVisibility(View.VISIBLE);
            smallLabelIcon.setVisibility(View.GONE);
            smallLabelCount.setVisibility(View.GONE);
        }
        // Full-screen, focusable popup with a transparent background, centred on the content view.
        // Outside touches and a tap on the container both close it.
        PopupWindow window = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0 ,0);
        final PopupWindow popupWindow = window;

        // animate
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(container, "alpha", 0f, 0.9f);
        alphaAnimator.setDuration(300);
        alphaAnimator.setInterpolator(animInterpolator);
        alphaAnimator.start();

        playBounceAnim(contentContainer, animInterpolator);
        ObjectAnimator alphaAnimatorDesc = ObjectAnimator.ofFloat(bigLabelName, "alpha", 0f, 1f);
        alphaAnimatorDesc.setDuration(300);
        alphaAnimatorDesc.setInterpolator(animInterpolator);
        alphaAnimatorDesc.start();

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 标签下移再回升，重复3次
     */
    private void startSinkAnim(final View secondLableView) {
        if (secondLableView.getAnimation() != null) {
            secondLableView.getAnimation().cancel();
        }
        // Moves down 4 dp over 600 ms and back up over 600 ms. The listener repeats this for three
        // rounds, as in startRaiseAnim.
        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(secondLableView,
                "translationY", 0, DensityUtil.dip2px(this, 4f));
        animatorUp.setDuration(600);
        animatorUp.setInterpolator(animInterpolator);
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(secondLableView,
                "translationY", DensityUtil.dip2px(this, 4f), 0);
        animatorDown.setDuration(600);
        animatorDown.setInterpolator(animInterpolator);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorUp, animatorDown);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            public static final int REPEAT_COUNT = 3;
            public int playedCount = 0;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFinishing() || isDestroyed()) return;
                playedCount++;
                if (playedCount < REPEAT_COUNT) {
                    animatorSet.start();
                }
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.start();
    }

    /**
     * 放大超过原尺寸后再回弹
     * @param view 执行动画的控件
     * @param interpolator 回弹插值器
     */
    public void playBounceAnim(final View view, final TimeInterpolator interpolator) {
        // Grows from 0 to 110% over 350 ms; the end listener then shrinks it to 100% over 200 ms
        // with the given interpolator. The listener is attached right after start, before the
        // first set can end.
        ObjectAnimator sx1 = ObjectAnimator.ofFloat(view, "scaleX", 0, 1.1f);
        ObjectAnimator sy1 = ObjectAnimator.ofFloat(view, "scaleY", 0, 1.1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(sx1, sy1);
        set.setDuration(350);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFinishing() || isDestroyed()) return;
                ObjectAnimator sx2 = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1f);
                ObjectAnimator sy2 = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1f);
                AnimatorSet set1 = new AnimatorSet();
                set1.playTogether(sx2, sy2);
                set1.setDuration(200);
                set1.setInterpolator(interpolator);
                set1.start();
            }
        });
    }

    @Override
    public PersonalMainPresenter createPresenter() {
        return new PersonalMainPresenter(this);
    }

    @Override
    public void showUpdateState(int resId) {
        this.showUpdateMessage(getString(resId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackgroundEvent(PersonalBackGround event) {
        // A background event from elsewhere goes through the same path checks as the presenter's
        // updates.
        updateBackground(event.getLocalPath());
    }

    /**
     * 交给Handler在主线程加载头像
     */
    @Override
    public void showTextUpdate(String str, boolean failFlag) {
        // The handler sends the head broadcast and loads the head file. str becomes the cache key,
        // so an empty value forces a fresh read.
        Message message = mainHandler.obtainMessage();
        message.obj = str;
        message.arg1 = failFlag ? 1 : 0;
        mainHandler.sendMessage(message);
    }

    /**
     * 显示签名及赞设置
     * @param response 个人信息及赞规则
     */
    @Override
    public void showLikeRule(PersonalInfoAndLikeRuleResponse response) {
        // ConfigSwitch 3620 defaults to the opposite of FuncUtil.isDefaultHideLike. It is read
        // before the null check, so it is set even when the response is missing.
        likeEnabled = ConfigSwitch.isEnabled(this, 3620, !FuncUtil.isDefaultHideLike());
        if (response == null) {
            LogUtil.d(TAG, "updateSignatureAndLike: response is null");
            signatureView.setText(R.string.get_signature_failed);
            return;
        }
        // The signature from the response goes through showErrorMessage, which also handles an
        // empty value.
        showErrorMessage(response.getSignature());
    }

    /**
     * 文本不为空时设置并重新布局
     * @param v 文本控件
     * @param mLevelContent 文本
     */
    private void setTextIfNotEmpty(TextView v, String mLevelContent) {
        if (TextUtils.isEmpty(mLevelContent)) {
            return;
        }
        v.setText(mLevelContent);
        // requestLayout lets the view resize for text of a different length.
        v.requestLayout();
    }

    @Override
    public boolean isPlanetOpen() {
        // praiseRunnable uses this as its stop condition.
        return isFinishing() || isDestroyed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonalInfoEvent(PersonalInfoEvent event) {
        LogUtil.i(TAG, "PersonalInfoEventBusData onEvent:" + event);
        if (event == null) {
            return;
        }
        // The event's intent is handled like a new intent that carries a head path.
        presenter.dealIntent(event.getIntent());
    }

    /**
     * 个人赞切换
     * @param event 开关变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonalLikeEvent(PersonalLikeChangeEvent event) {
        LogUtil.i(TAG, "updatePersonalLike onEvent:" + event);
        if (event == null || biuView == null) {
            return;
        }
        // The step view always gets the change. Turning switch 3500 off also removes the biu label
        // from the shown slots.
        biuView.onSwitchChanged(event.isChecked(), event.getSwitchId());
        // 开关3500关闭时过滤biu标签
        if (Objects.equals(Integer.valueOf(event.getSwitchId()), Integer.valueOf(3500))) {
            if (!event.isChecked()) {
                filterBiuLabel();
            }
        }
    }

    @Override
    public void showLabels(List<PersonalLable> personalLables) {
        LogUtil.i(TAG, "updatePersonalLable, personalLables = " + personalLables);
        // Replaces the list before drawing, so later taps index into these labels.
        this.personalLables = personalLables;
        showSelectedLables(personalLables);
    }

    /**
     * 星球信息回调
     */
    @Override
    public void showPlanetConfig(final InfoConfig infoConfig, final PlanetInfoVo planetInfoVo, final PlaneSwitchStatus planeSwitchStatus) {
        // The server praise count is read only while resumed. A string that does not parse is
        // logged, and the count keeps its old value.
        if (resumed && planetInfoVo != null) {
            try {
                serverBiuCount = Integer.parseInt(planetInfoVo.getBiuCount());
                showIncreasePraiseAnim();
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "updateBiuPart, NumberFormatException = ", e);
            }
        }
        // Without the step view there is nothing to fill, so the step query is skipped.
        if (biuView == null) {
            LogUtil.i(TAG, "updateBiuPart, personalBiuView is null");
            return;
        }
        presenter.queryCurrentStep(infoConfig, planetInfoVo, planeSwitchStatus);
    }

    /**
     * 更新开关状态
     * @param switchStatus 是否打开
     * @param switchId 开关id
     */
    @Override
    public void showPraiseCount(boolean switchStatus, int switchId) {
        LogUtil.i(TAG, "updateSwitchStatus, isChecked = " + switchStatus + ", switchId = " + switchId);
        if (isFinishing() || isDestroyed()) {
            LogUtil.i(TAG, "updateSwitchStatus, activity is finish");
            return;
        }
        if (biuView != null) {
            biuView.onSwitchChanged(switchStatus, switchId);
        }
    }

    /**
     * 用户步数展示
     * @param step 步数
     */
    @Override
    public void showPlanetInfo(int step, InfoConfig infoConfig,
                               PlanetInfoVo planetInfoVo,
                               PlaneSwitchStatus planeSwitchStatus) {
        // If any of the three parts is missing, the step view falls back to step-only mode.
        if (infoConfig == null || planetInfoVo == null || planeSwitchStatus == null) {
            LogUtil.i(TAG, "planetInfoVo or infoConfig or planetSwitchStatus is empty");
            biuView.showStepOnlyMode(step);
            return;
        }
        biuView.updateShowMode(step, planeSwitchStatus);
        biuView.setBiuCount(planetInfoVo);
        biuView.updateTodayStep(step, infoConfig);
    }

    private void collectSelectedLables(List<PersonalLable> selecterLables, List<PersonalLable> personalLables) {
        for (PersonalLable lable :
                personalLables) {
            // Only labels marked selected are added, in list order.
            if (lable.isSelected()) {
                selecterLables.add(lable);
            }
        }
    }

    private void bindLableView(PersonalLable lable, RelativeLayout rootView, ImageView bigIcon, ImageView smallIcon,
                               TextView contentTv, AchievementTextView achievementTextView) {
        // The root is made visible before the content layout is chosen.
        rootView.setVisibility(View.VISIBLE);
        if (lable.isShowWordOnly()) {

            Glide.with(this).load(lable.getUrl()).into(smallIcon);
            bindSmallLableContent(lable, contentTv);
            if (!TextUtils.isEmpty(lable.getTextColor())) {
                try {
                    int color = Color.parseColor(lable.getTextColor());
                    contentTv.setTextColor(color);
                } catch (Exception e) {
                    LogUtil.e(TAG, "parseColor error", e);
                }
            }
            bigIcon.setVisibility(View.GONE);
            smallIcon.setVisibility(View.VISIBLE);
            contentTv.setVisibility(View.VISIBLE);
        } else {
            // The condition text is shown only when a condition exists.
            if(!TextUtils.isEmpty(lable.getCondition())) {
                achievementTextView.setVisibility(View.VISIBLE);
                achievementTextView.setConditionTextCompact(lable.getCondition(), lable.getUnit());
            }

            Glide.with(this).load(lable.getUrl()).into(bigIcon);
            bigIcon.setVisibility(View.VISIBLE);
            smallIcon.setVisibility(View.GONE);
            contentTv.setVisibility(View.GONE);
        }
    }

    /**
     * 小标签内容，biu标签优先显示本地记录的赞数
     * @param lable 标签
     * @param cntTv 内容控件
     */
    private void bindSmallLableContent(PersonalLable lable, TextView cntTv) {
        String content = lable.getContent();
        // A label whose description lacks biu shows the server content as is.
        if (!lable.getDesc().contains("biu")) {
            cntTv.setText(content);
            return;
        }
        // 如果有“k” “w” 直接显示
        if (content.matches("(?i).*[kw].*")) {
            cntTv.setText(content);
            return;
        }
        // Otherwise the stored count wins when it is non-zero and differs. Content 120 with stored
        // 135 shows 135, while stored 0 or 120 shows 120. Content that is not a number and has no
        // k or w shows as is after the parse fails.
        int biuCount = ShareTool.getBiuCount(this);
        if (biuCount == 0) {
            cntTv.setText(content);
            return;
        }
        try {
            int lableCount = Integer.parseInt(content);
            if (biuCount == lableCount) {
                cntTv.setText(content);
                return;
            }

        } catch (Exception e) {
            LogUtil.i(TAG, "setSmallLableContent error", e);
            cntTv.setText(content);
            return;
        }
        cntTv.setText(String.valueOf(biuCount));
    }

    /**
     * Listens for the head download action on the application context. The registered flag makes
     * register and unregister idempotent, so onDestroy can call unregister even if registration
     * never ran.
     */
    public class HeadDownloadReceiver extends BroadcastReceiver {
        public static final String HEAD_DOWNLOAD_ACTION = "com.brirevan.initservice.head.download";
        public static final String EXTRA_DOWNLOAD_STATUS = "download_status";
        public boolean registered;

        public void register() {
            if (registered) {
                return;
            }

            registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HEAD_DOWNLOAD_ACTION);
            BroadcastReceiverHelper.register(PersonalMainActivity.this.getApplicationContext(), this, intentFilter);
        }

        public void unregister() {
            if (!registered) {
                return;
            }

            BroadcastReceiverHelper.unregister(PersonalMainActivity.this.getApplicationContext(), this);
            registered = false;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            LogUtil.i(TAG, "moment receive action:" + action);
            if (HEAD_DOWNLOAD_ACTION.equals(action)) {
                // Only a success status triggers FileUtils.loadHeadPath with the receiving
                // context. A missing extra counts as failure.
                boolean isSuccess = intent.getBooleanExtra(EXTRA_DOWNLOAD_STATUS, false);
                LogUtil.i(TAG, "isSuccess:" + isSuccess);
                if (!isSuccess) {
                    return;
                }
                FileUtils.loadHeadPath(context);
            }
        }
    }

    /**
     * Static, so it holds no hidden reference to the activity. The weak reference lets a destroyed
     * activity be collected while messages are queued, and such messages then do nothing.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<PersonalMainActivity> activityRef;

        public ActivityHandler(PersonalMainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PersonalMainActivity activity = activityRef.get();
            if (activity != null) {
                // Broadcasts first, then loads the head file keyed by the message string.
                activity.sendHeadDownloadBroadcast();
                activity.loadHeadIcon((String) msg.obj, FileUtils.getHeadPath(activity.getApplicationContext()));
            }
        }
    }
}
