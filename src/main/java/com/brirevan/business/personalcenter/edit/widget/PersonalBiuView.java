/*
 * Shows a step-progress and biu-count panel on a RelativeLayout, either for the own watch or for a
 * friend, and plays an alpha-video animation when the user biu's a friend. The constructor
 * inflates the layout, binds every child view and prepares the player, using this view as a
 * lifecycle owner that is already RESUMED. Callers push data through updateShowMode,
 * updateTodayStep and setBiuCount for the own panel, or through updateFriendData for a friend. The
 * last switch status, step, config and info object are cached in fields so onSwitchChanged can
 * re-render from them. A friend biu updates the screen first and undoes the change if the request
 * fails.
 */
package com.brirevan.business.personalcenter.edit.widget;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.anim.alphaplayer.IMonitor;
import com.brirevan.anim.alphaplayer.IPlayerAction;
import com.brirevan.anim.alphaplayer.model.ScaleType;
import com.brirevan.business.personalcenter.edit.BiuFriendActivity;
import com.brirevan.business.personalcenter.edit.bean.BiuFriendsBean;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.log.LogUtil;
import com.brirevan.log.util.TextUtils;
import com.brirevan.plugin.personal.util.AlphaPlayerUtil;
import com.brirevan.plugin.personal.util.LongLog;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.state.widget.AlphaPlayerView;
import com.brirevan.resource.serve.bean.InfoConfig;
import com.brirevan.resource.serve.bean.PlaneSwitchStatus;
import com.brirevan.resource.serve.bean.PlanetInfoVo;

import app.module.personal.plugin.R;
import com.brirevan.business.personalcenter.statistics.BiuStatistics;
import personal.app.PersonalAppHolder;
import app.util3.ClickThrottle;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 个人中心Biu视图
 */
public class PersonalBiuView extends RelativeLayout implements LifecycleOwner {

  public static final String TAG = "PersonalBiuView";

  /**
   * Value for a full progress bar; progress is computed as a percentage of the standard step
   * count.
   */
  public final static int MAX_PROGRESS = 100;

  /**
   * Amount added to the displayed biu count right after the user taps the friend biu button,
   * before the server answers.
   */
  public static final int DEFAULT_BIU_INCREASE = 20;

  public static final int STATUS_ON = 1;
  public static final int STATUS_OFF = 0;

  public RelativeLayout rootLayout;
  public HalfCircleProgressBar progressBar;
  public AlphaPlayerView alphaPlayerView;
  /**
   * Returned by getLifecycle and so used by the alpha player, which is given this view as its
   * lifecycle owner.
   */
  public LifecycleRegistry lifecycleRegistry;

  public ImageView overStandardIcon;
  public Button friendBiuButton;
  public Button getMotionButton;

  /**
   * Last status passed to updateShowMode; onSwitchChanged changes its flags in place and renders
   * again from it.
   */
  public PlaneSwitchStatus planetSwitchStatus;
  /**
   * Last value passed to setBiuCount; onSwitchChanged refreshes the count and progress only when
   * this is non-null.
   */
  public PlanetInfoVo planetInfoVo;
  /**
   * Last config passed to updateTodayStep, including null; reused by onSwitchChanged.
   */
  public InfoConfig infoConfig;
  /**
   * Last step passed to updateShowMode; onSwitchChanged feeds it to both updateShowMode and
   * updateTodayStep.
   */
  public int currentStep;

  public RelativeLayout bottomContent;
  public RelativeLayout noPermissionRoot;

  public TextView myStepView;
  public TextView reachStandardView;
  public ImageView friendIcon;
  public TextView biuCountView;
  public TextView titleView;
  public TextView todayStepStrView;
  public TextView praiseView;
  public TextView noMotionPermissionView;
  public TextView dontBiuReasonView;
  public TextView stepTitleView;
  public TextView myStepCountView;
  /**
   * Name used both to copy the animation file and to load it from the player directory.
   */
  public final String videoFileName = "biu_friend_video.mp4";

  /**
   * May stay null; the get-motion button then does nothing.
   */
  public GetMotionPermissionListener motionPermissionListener;

  public PersonalBiuView(Context context) {
    this(context, null);
  }

  public PersonalBiuView(Context context, AttributeSet attrs) {
    // Every constructor ends in the three-argument one, so initView binds all child views before
    // any public method can be called.
    this(context, attrs, -1);
  }

  public PersonalBiuView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * 初始化View*
   */
  private void initView() {
    // The registry has to exist before initPlayer passes this view as owner, because getLifecycle
    // returns this field and would otherwise return null.
    lifecycleRegistry = new LifecycleRegistry(this);
    lifecycleRegistry.markState(Lifecycle.State.RESUMED);
    // attachToRoot is true, so the returned view is this layout and the lookups below search its
    // inflated children.
    View view = LayoutInflater.from(getContext()).inflate(
        R.layout.view_personal_biu, this, true);
    rootLayout = (RelativeLayout) view.findViewById(R.id.rl_personal_biu_root);
    alphaPlayerView = (AlphaPlayerView) view.findViewById(R.id.alphaPlayerView_biu);
    // Runs after alphaPlayerView is bound. The endAction callback reads praiseView only when it
    // fires, and that field is assigned a few lines later in this method.
    initPlayer();
    stepTitleView = (TextView) view.findViewById(R.id.tv_personal_step_title);
    myStepCountView = (TextView) view.findViewById(R.id.tv_my_step_count);
    dontBiuReasonView = (TextView) view.findViewById(R.id.tv_dont_biu_reson);
    titleView = (TextView) view.findViewById(R.id.tv_personal_biu_title);
    biuCountView = (TextView) view.findViewById(R.id.tv_my_biu_count);
    friendIcon = (ImageView) view.findViewById(R.id.tv_biu_friend);
    progressBar = (HalfCircleProgressBar) view.findViewById(R.id.hcg_view);
    myStepView = (TextView) view.findViewById(R.id.tv_my_step);
    reachStandardView = (TextView) view.findViewById(R.id.tv_reach_standard);
    todayStepStrView = (TextView) view.findViewById(R.id.tv_today_step_str);
    overStandardIcon = (ImageView) view.findViewById(R.id.iv_over_standard);
    noMotionPermissionView = (TextView) view.findViewById(R.id.tv_no_motion_permission);
    friendBiuButton = (Button) view.findViewById(R.id.btn_friend_biu);
    bottomContent = (RelativeLayout) view.findViewById(R.id.rl_bolow_content);
    noPermissionRoot = (RelativeLayout) view.findViewById(R.id.rl_get_permission_root);
    praiseView = (TextView) view.findViewById(R.id.tv_th_your_prise);
    getMotionButton = (Button) view.findViewById(R.id.btn_get_motion);

    getMotionButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        LogUtil.i(TAG, "获取计步权限");
        if (motionPermissionListener != null) {
          motionPermissionListener.requestMotionPermission();
        }
      }
    });
    friendIcon.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Rejects fast repeated taps so a double tap does not open BiuFriendActivity twice.
        if (ClickThrottle.isRepeatedTap()) {
          LogUtil.w(TAG, "biuFriends click too fast");
          return;
        }
        LogUtil.i(TAG, "biuFriends onclick");
        Intent intent = new Intent(getContext(), BiuFriendActivity.class);
        getContext().startActivity(intent);
      }
    });
  }

  /**
   * 初始化播放器*
   */
  private void initPlayer() {
    // Of the action callbacks, only endAction changes the UI; the monitor callback ignores its
    // results.
    alphaPlayerView.initPlayerController(this, new IPlayerAction() {
      @Override
      public void onPlayerReady() {
        LogUtil.d(TAG, "onPlayerReady ");
      }

      @Override
      public void onFirstFrameStart() {

      }

      @Override
      public void onPlayProcess(int percent) {

      }

      @Override
      public void endAction() {
        LogUtil.d(TAG, "endAction");
        // When the animation ends, the praise text is shown for 2000 ms and then hidden again.
        praiseView.setVisibility(VISIBLE);
        praiseView.postDelayed(new Runnable() {
          @Override
          public void run() {
            praiseView.setVisibility(GONE);
          }
        }, 2000);
      }

      @Override
      public void startAction(int startType) {
        LogUtil.d(TAG, "startAction");
      }

      @Override
      public void onVideoSizeChanged(int width, int height, @NotNull ScaleType scaleType) {
      }
    }, new IMonitor() {
      @Override
      public void monitor(boolean isSuccess, @NotNull String errorType, int code, int tag,
                          @NotNull String msg) {
      }
    });
    // Turns looping off so the animation plays once per load.
    alphaPlayerView.setLooping(false);
  }

  /**
   * 更新今天步数,根据信息配置来显示进度*
   */
  @SuppressLint("StringFormatMatches")
  public void updateTodayStep(int todayStep, InfoConfig infoConfig) {
    // Stored before any early return, even when null, so a later onSwitchChanged passes the same
    // config back in.
    this.infoConfig = infoConfig;
    LogUtil.i(TAG, "setTodayStep, step = " + todayStep + ", infoConfig = " + infoConfig + " noPermissionRoot = " + noPermissionRoot.getVisibility());
    if (myStepView == null || reachStandardView == null || progressBar == null) {
      LogUtil.i(TAG, "myStep or stepStandard or progressBar is null");
      return;
    }
    // Without a config there is no standard to compare against. A step of zero or less shows the
    // no-step string, any other step shows the bare number, and the progress bar is emptied.
    if (infoConfig == null) {
      myStepView.setText(todayStep <= 0 ? getContext().getString(R.string.string_no_step) :
          String.valueOf(todayStep));
      reachStandardView.setVisibility(GONE);
      progressBar.setProgress(0);
      return;
    }
    // The friend entry icon follows the title's visibility, which updateShowMode sets, so it shows
    // only in biu mode.
    friendIcon.setVisibility(titleView.getVisibility());
    myStepView.setText(getContext().getString(R.string.string_pesonal_cur_step, todayStep));
    int progress = 0;
    // A negative standard is treated as 0.
    int standardSteps = infoConfig.getStandardSteps() <= 0 ? 0 : infoConfig.getStandardSteps();
    // Examples with standard 8000: step 3000 gives 3000*100/8000 = 37 (integer division), and step
    // 9000 gives 100. With standard 0, a step of 0 gives 0 and any positive step gives 100. A
    // negative step with standard 0 matches no branch and stays 0, so there is never a division by
    // zero.
    if (todayStep == 0) {
      progress = 0;
    } else if (todayStep >= standardSteps) {
      progress = MAX_PROGRESS;
    } else if (standardSteps > 0) {
      progress = todayStep * MAX_PROGRESS / standardSteps;
    }
    LogUtil.i(TAG, "progress = " + progress);
    reachStandardView.setVisibility(VISIBLE);
    progressBar.setProgress(progress);
    // Reached state: shows the accept-biu text and the tick icon instead of a remaining-step
    // count.
    if (todayStep >= standardSteps) {
      reachStandardView.setText(getContext().getString(R.string.string_accept_friend_biu));
      overStandardIcon.setImageResource(R.drawable.ic_step_reach_ok);
    } else {
      // Remaining 1500 of a standard of 8000 when the step is 6500. The span colours characters
      // from index 2 up to 2 plus the number of digits, so 1500 colours indices 2 to 5. This
      // depends on the formatted resource putting the number at index 2.
      int remainingSteps = standardSteps - todayStep;
      String allDistance = getContext().getString(R.string.string_pesonal_biu_distance, remainingSteps);
      SpannableString spannableString = new SpannableString(allDistance);
      //规格value颜色
      int color = Color.parseColor("#00E8FF");
      spannableString
          .setSpan(new ForegroundColorSpan(color), 2, String.valueOf(remainingSteps).length() + 2, 0);
      reachStandardView.setText(spannableString);
    }
  }

  /**
   * 开关变化通知*
   */
  public void onSwitchChanged(boolean isChecked, int switchId) {
    LogUtil.i(TAG, "switchId = " + switchId + " isChecked = " + isChecked);
    // Switch changes are ignored until updateShowMode has stored a status.
    if (planetSwitchStatus == null) {
      LogUtil.i(TAG, "planetSwitchStatus is empty");
      return;
    }
    // Id 3500 sets the watch mutual-biu flag and id 3739 sets the watch show-step flag. Any other
    // id changes no flag but still triggers the re-render below.
    if (Objects.equals(switchId, 3500)) {
      planetSwitchStatus.setWatchMutualBiuSwitch(isChecked);
    }
    if (Objects.equals(switchId, 3739)) {
      planetSwitchStatus.setWatchShowStepSwitch(isChecked);
    }
    // Renders again from the cached step and status. The count and progress are refreshed only
    // after setBiuCount has stored an info object. A null cached config sends updateTodayStep into
    // its no-config branch.
    updateShowMode(currentStep, planetSwitchStatus);
    if (planetInfoVo != null) {
      setBiuCount(planetInfoVo);
    }
    if (planetInfoVo != null) {
      updateTodayStep(currentStep, infoConfig);
    }
  }

  /**
   * 更新好友对应中心显示数据*
   */
  public void updateFriendData(InfoConfig infoConfig, final PlanetInfoVo planetInfoVo, PlaneSwitchStatus planetSwitchStatus, final String friendWatchId) {
    // planetInfoVo must be non-null, because updateFriendShowMode reads it first. infoConfig must
    // be non-null whenever the friend has positive steps. setBiuCount also replaces the cached
    // planetInfoVo with the friend's.
    LogUtil.i(TAG, "updateFriendData, infoConfig = " + infoConfig + ", planetInfoVo = " + planetInfoVo + " planetSwitchStatus = " + planetSwitchStatus);
    updateFriendShowMode(planetInfoVo, planetSwitchStatus);
    friendIcon.setVisibility(GONE);
    setBiuCount(planetInfoVo);
    int todayStep = planetInfoVo.getFriendSteps();
    myStepView.setText(getContext().getString(R.string.string_pesonal_cur_step, planetInfoVo.getFriendSteps()));
    // Default below-standard text. It is set before the early return, so a friend with no steps
    // also shows it.
    reachStandardView.setText(getContext().getString(R.string.string_friend_still_sporting));
    // A friend with zero or negative steps gets the no-step text and an empty bar. The method
    // returns before the biu button is touched, so it keeps the visibility updateFriendShowMode
    // gave it.
    if (todayStep <= 0) {
      myStepView.setText(getContext().getString(R.string.string_no_step));
      reachStandardView.setVisibility(VISIBLE);
      progressBar.setProgress(0);
      return;
    }
    myStepView.setText(getContext().getString(R.string.string_pesonal_cur_step, todayStep));
    // Not clamped, unlike updateTodayStep. A standard of 0 or less always takes the full branch
    // for positive steps, so the division only runs when 0 < step < standard. For example, 4000 of
    // 10000 gives 40.
    int standardSteps = infoConfig.getStandardSteps();
    int progress = 0;
    if (todayStep >= standardSteps) {
      progress = MAX_PROGRESS;
    } else {
      progress = todayStep * MAX_PROGRESS / standardSteps;
    }
    progressBar.setProgress(progress);
    LogUtil.i(TAG, "progress = " + progress);
    // Only a friend at or above the standard gets the biu button and its click handler; below the
    // standard the button is left as it was.
    if (todayStep >= standardSteps) {
      reachStandardView.setVisibility(GONE);
      friendBiuButton.setVisibility(VISIBLE);
      overStandardIcon.setImageResource(R.drawable.ic_step_reach_ok);
      // 如果当前是置灰状态
      if (!planetInfoVo.isDisplayBiu()) {
        friendBiuButton.setBackgroundResource(R.drawable.bg_button_getmotion_done);
      }
      // Each call replaces the previous handler. The new one captures this call's planetInfoVo and
      // friendWatchId.
      friendBiuButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (ClickThrottle.isRepeatedTap()) {
            return;
          }
          // A greyed button only shows an already-biu toast and sends no request.
          if (!planetInfoVo.isDisplayBiu()) {
            LogUtil.i(TAG, "置灰不可点击");
            ToastUtil.showShort(getContext(), R.string.str_already_biu);
            return;
          }
          LogUtil.i(TAG, "biu friend onclick");
          // 按钮置灰
          planetInfoVo.setDisplayBiu(false);
          friendBiuButton.setBackgroundResource(R.drawable.bg_button_getmotion_done);
          // 显示增加后的biu数量
          biuCountView.setText(buildBiuCountText(planetInfoVo, true));

          showBiuFriendAnim();
          callBiuFriends(friendWatchId, planetInfoVo);
        }
      });

    }
  }

  /**
   * 显示biu好友动画*
   */
  private void showBiuFriendAnim() {
    // The file copy runs on an io thread and returns whether it succeeded. Loading happens on the
    // main thread, because that is where the view is touched.
    LogUtil.i(TAG, "showBiuFriendAnim " + alphaPlayerView);
    Observable.just(false).map(new Func1<Boolean, Boolean>() {
      @Override
      public Boolean call(Boolean value) {
        try {
          AlphaPlayerUtil.copyAnimFile(getContext(), videoFileName);
        } catch (Exception e) {
          LogUtil.e(TAG, "copyAnimFile " + " error", e);
          return false;
        }
        return true;
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Boolean>() {
          @Override
          public void call(Boolean isSuccess) {
            if (getContext() == null) {
              return;
            }
            LogUtil.i(TAG, "start load animation");
            alphaPlayerView.setVisibility(VISIBLE);
            // The player takes the directory, with a trailing separator, and the file name as
            // separate arguments.
            alphaPlayerView.load(AlphaPlayerUtil.getAlphaPlayerPath(getContext()) + File.separator, videoFileName);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            LogUtil.i(TAG, "showBiuFriendAnim error", throwable);
          }
        });
  }

  /**
   * 调用点赞好友*
   * 接口失败，调回来*
   */
  private void callBiuFriends(final String friendWatchId, final PlanetInfoVo planetInfoVo) {
    // The request carries the own watch id and a one-element list holding the friend's id.
    PersonalHttpProx proxy = new PersonalHttpProx(getContext());
    BiuFriendsBean biuFriendsBean = new BiuFriendsBean();
    biuFriendsBean.setWatchId(PersonalAppHolder.getWatchId());
    ArrayList<String> friendIds = new ArrayList<String>();
    friendIds.add(friendWatchId);
    biuFriendsBean.setFriendWatchIds(friendIds);
    proxy.biuFriends(biuFriendsBean).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BiuFriendsBean>() {
      @Override
      public void onCompleted() {
        LogUtil.d(TAG, "biuFriends Completed ");
      }

      @Override
      public void onError(Throwable e) {
        // A transport error undoes the early update: the button background comes back, the count
        // is rebuilt without the increase from the unchanged stored value, and the button is
        // enabled again.
        LogUtil.e(TAG, "biuFriends onError:", e);
        // 恢复按钮背景
        friendBiuButton.setBackgroundResource(R.drawable.bg_button_getmotion);
        // biu数量取消
        biuCountView.setText(buildBiuCountText(planetInfoVo, false));
        planetInfoVo.setDisplayBiu(true);
        // 接口失败提示
        ToastUtil.showShort(getContext(), getContext().getString(R.string.string_biu_friend_fail));
      }

      @Override
      public void onNext(BiuFriendsBean biuFriendsBean) {
        LongLog.d(TAG, "biuFriends: success "+biuFriendsBean);
        // A null response is handled like a transport error, including the fixed failure toast.
        if (biuFriendsBean == null) {
          // 恢复按钮背景
          friendBiuButton.setBackgroundResource(R.drawable.bg_button_getmotion);
          // biu数量取消
          biuCountView.setText(buildBiuCountText(planetInfoVo, false));
          planetInfoVo.setDisplayBiu(true);
          // 接口失败提示
          ToastUtil.showShort(getContext(), getContext().getString(R.string.string_biu_friend_fail));
          return;
        }

        // Result code 1 is success. A statistics record is made and the friend's id string is
        // posted on the default EventBus. Any other code undoes the early update and shows the
        // error text from the server.
        if (biuFriendsBean.getResultCode() == 1) {
          // 埋点信息
          BiuStatistics.record(1, 1);
          // 发送事件
          EventBus.getDefault().post(friendWatchId);
        } else {
          // 恢复按钮背景
          friendBiuButton.setBackgroundResource(R.drawable.bg_button_getmotion);
          // biu数量取消
          biuCountView.setText(buildBiuCountText(planetInfoVo, false));
          planetInfoVo.setDisplayBiu(true);
          // 接口失败提示
          ToastUtil.showShort(getContext(), biuFriendsBean.getErrorToast());
        }
      }
    });
  }

  /**
   * 增加一点*
   */
  private String buildBiuCountText(PlanetInfoVo planetInfoVo, boolean isBiuFriend) {
    // Null info or an empty count gives "20" when adding and "0" when not. A count containing k or
    // w, in either case, is returned unchanged and never incremented. Otherwise it is parsed; if
    // parsing fails the count is 0, so "abc" gives "20" or "0", and "35" gives "55" or "35".
    if (planetInfoVo == null || TextUtils.isEmpty(planetInfoVo.getBiuCount())) {
      return isBiuFriend ? String.valueOf(DEFAULT_BIU_INCREASE) : "0";
    }
    int count = 0;
    try {
      String biuCount = planetInfoVo.getBiuCount();
      if (biuCount.matches("(?i).*[kw].*")) {
        return biuCount;
      }
      count = Integer.parseInt(planetInfoVo.getBiuCount());
    } catch (Exception e) {
      LogUtil.i(TAG, "getIncreaseBiuCount parseInt error");
    }
    return String.valueOf(isBiuFriend ? count + DEFAULT_BIU_INCREASE : count);
  }

  /**
   * 设置biu数量*
   */
  public void setBiuCount(PlanetInfoVo planetInfoVo) {
    LogUtil.i(TAG, "setBiuCount, planetInfoVo = " + planetInfoVo);
    // Cached before the view check. An empty count shows a placeholder at 14sp, and a real count
    // is shown as given at 24sp.
    this.planetInfoVo = planetInfoVo;
    if (biuCountView == null) {
      LogUtil.i(TAG, "myBiuCount is null");
      return;
    }
    if (planetInfoVo == null || TextUtils.isEmpty(planetInfoVo.getBiuCount())) {
      biuCountView.setText(getContext().getString(R.string.string_no_biu));
      biuCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      return;
    }
    biuCountView.setText(planetInfoVo.getBiuCount());
    biuCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
  }

  public void updateShowMode(int step, PlaneSwitchStatus planetSwitchStatus) {
    LogUtil.i(TAG, "updateShowMode, step = " + step + ", planetSwitchStatus = " + planetSwitchStatus);
    // The step and status are cached even when the status is null, so onSwitchChanged later reuses
    // them.
    this.planetSwitchStatus = planetSwitchStatus;
    this.currentStep = step;
    if (planetSwitchStatus == null) {
      LogUtil.i(TAG, "updateShowMode, planetSwitchStatus is null");
      return;
    }
    //这里大状态还是由双开关决定，但是小状态双开关和展示开关都会影响
    if (planetSwitchStatus.isWatchMutualBiuSwitch() && planetSwitchStatus.isAppMutualBiuSwitch()) {
      rootLayout.setVisibility(VISIBLE);
      friendIcon.setVisibility(VISIBLE);
      titleView.setVisibility(View.VISIBLE);
      biuCountView.setVisibility(View.VISIBLE);
      stepTitleView.setVisibility(View.GONE);
      myStepCountView.setVisibility(View.GONE);

      if (planetSwitchStatus.isWatchShowStepSwitch()) {
        bottomContent.setVisibility(View.VISIBLE);
        noPermissionRoot.setVisibility(GONE);
      } else {
        bottomContent.setVisibility(View.GONE);
        noPermissionRoot.setVisibility(View.VISIBLE);
      }
    } else {
      // If mutual biu is off, the show-step flag alone decides between a step-only layout and
      // hiding the whole panel.
      if (planetSwitchStatus.isWatchShowStepSwitch()) {
        rootLayout.setVisibility(VISIBLE);
        bottomContent.setVisibility(View.GONE);
        noPermissionRoot.setVisibility(GONE);
        friendIcon.setVisibility(GONE);
        titleView.setVisibility(View.GONE);
        biuCountView.setVisibility(View.GONE);
        myStepCountView.setVisibility(View.VISIBLE);
        stepTitleView.setVisibility(View.VISIBLE);
        // Negative steps are shown as 0, so -1 displays 0.
        myStepCountView.setText(getContext().getString(R.string.string_pesonal_cur_step, Math.max(step, 0)));
      } else {
        rootLayout.setVisibility(GONE);
      }
    }
  }

  /**
   * 只展示步数，步数小于0时显示0*
   */
  public void showStepOnlyMode(int step) {
    // Gives the same layout as the step-only branch of updateShowMode. It neither caches the step
    // nor changes rootLayout, so a root hidden earlier stays hidden.
    bottomContent.setVisibility(View.GONE);
    noPermissionRoot.setVisibility(GONE);
    friendIcon.setVisibility(GONE);
    titleView.setVisibility(View.GONE);
    biuCountView.setVisibility(View.GONE);
    myStepCountView.setVisibility(View.VISIBLE);
    stepTitleView.setVisibility(View.VISIBLE);
    myStepCountView.setText(getContext().getString(R.string.string_pesonal_cur_step, Math.max(step, 0)));
  }

  public void updateFriendShowMode(PlanetInfoVo planetInfoVo, PlaneSwitchStatus planetSwitchStatus) {
    // planetInfoVo is read before the status check, so it must be non-null even when the status is
    // null.
    int todayStep = planetInfoVo.getFriendSteps();
    friendIcon.setVisibility(GONE);
    if (planetSwitchStatus == null) {
      LogUtil.i(TAG, "updateShowMode, planetSwitchStatus is null");
      return;
    }
    // The friend's biu mode needs all four mutual-biu flags: the own watch, the own app, the
    // friend and the friend's app.
    if (planetSwitchStatus.isWatchMutualBiuSwitch() && planetSwitchStatus.isFriendAppMutualBiuSwitch() && planetSwitchStatus.isFriendMutualBiuSwitch() && planetSwitchStatus.isAppMutualBiuSwitch()) {
      rootLayout.setVisibility(VISIBLE);
      titleView.setVisibility(View.VISIBLE);
      biuCountView.setVisibility(View.VISIBLE);
      stepTitleView.setVisibility(View.GONE);
      myStepCountView.setVisibility(View.GONE);

      // Step details appear only if the watch show-step flag is on and the friend is not marked
      // low version. Otherwise the reason text from the info object replaces the bottom content.
      if (planetSwitchStatus.isWatchShowStepSwitch() && !planetInfoVo.isLowVersion()) {
        bottomContent.setVisibility(View.VISIBLE);
        progressBar.setVisibility(VISIBLE);
        myStepView.setVisibility(VISIBLE);
        reachStandardView.setVisibility(VISIBLE);
        todayStepStrView.setVisibility(VISIBLE);
        overStandardIcon.setVisibility(VISIBLE);
        noMotionPermissionView.setVisibility(GONE);
        // Hidden here; updateFriendData shows it again only when the friend has reached the
        // standard.
        friendBiuButton.setVisibility(GONE);
      } else {
        bottomContent.setVisibility(View.GONE);
        noPermissionRoot.setVisibility(GONE);
        dontBiuReasonView.setVisibility(VISIBLE);
        dontBiuReasonView.setText(planetInfoVo.getHomePageTips());

      }
    } else {
      // Like updateShowMode, but uses the friend's steps clamped to 0. Unlike updateShowMode, this
      // branch does not make rootLayout visible.
      if (planetSwitchStatus.isWatchShowStepSwitch()) {
        bottomContent.setVisibility(View.GONE);
        noPermissionRoot.setVisibility(GONE);
        titleView.setVisibility(View.GONE);
        biuCountView.setVisibility(View.GONE);
        stepTitleView.setVisibility(View.VISIBLE);
        myStepCountView.setVisibility(View.VISIBLE);
        myStepCountView.setText(getContext().getString(R.string.string_pesonal_cur_step, Math.max(todayStep, 0)));
      } else {
        rootLayout.setVisibility(GONE);
      }
    }
  }

  public void setGetMotionPermissionListener(GetMotionPermissionListener getMotionPermissionListener) {
    // Passing null clears the listener, so the get-motion button stops doing anything.
    this.motionPermissionListener = getMotionPermissionListener;
  }

  @Override
  @NonNull
  public Lifecycle getLifecycle() {
    // The registry is marked RESUMED during construction and never moved from there in this class.
    return lifecycleRegistry;
  }

  public void setTitle(String title) {
    // A null or empty title keeps the current text.
    if (!TextUtils.isEmpty(title) && titleView != null) {
      titleView.setText(title);
    }
  }

  /**
   * Implemented by the host to request step-count permission when the get-motion button is tapped.
   */
  public interface GetMotionPermissionListener {
    void requestMotionPermission();
  }
}
