/*
 * Shows the user's profile as clickable rows: avatar, name, real name, gender, birthday, class and
 * genius number, with editing done in child activities. The presenter loads and updates data:
 * initData hands it the launch intent, and it reports back through the PersonalInfoView callbacks
 * such as showPersonalInfo, showClassInfo, the loading methods and the toast methods. Name, gender
 * and birthday edits return through onActivityResult, where each changed value goes to the
 * presenter, or is posted on EventBus when the presenter reports a home-type origin, and is then
 * copied into personalInfo and its row. personalInfo stays null until showPersonalInfo receives a
 * response, so clicks and results are ignored until then. A bad-picture receiver is registered in
 * initData and unregistered in onDestroy, where open dialogs are also dismissed.
 */
package com.brirevan.business.personalcenter.module.personalinfo.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brirevan.bigdata.collector.utils.MainHandlerUtil;
import com.brirevan.business.personalcenter.module.birthday.BirthDayActivity;
import com.brirevan.business.personalcenter.module.head.HeadActivity;
import com.brirevan.business.personalcenter.module.home.BadPictureReceiver;
import com.brirevan.business.personalcenter.module.home.baen.UpdateInfo;
import com.brirevan.business.personalcenter.module.name.NameActivity;
import com.brirevan.business.personalcenter.module.realname.RealNameActivity;
import com.brirevan.business.personalcenter.module.sex.SexActivity;
import com.brirevan.business.personalcenter.widget.GeniusNumberIntroduceDialog;
import com.brirevan.business.personalcenter.widget.LoadingViewHolder;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.util.ClickUtils;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.resource.init.BasePersonalActivity;
import com.brirevan.resource.serve.bean.PersonalResponse;
import com.brirevan.ui.widget.button.LongSolidButton;
import com.brirevan.ui.widget.dialog.LongSolidBtnDialog;
import com.brirevan.ui.widget.dialog.bean.noIcon.LongSolidBtnBean;
import com.brirevan.ui.widget.item.clickScale.RightIconItemWithExtraInfo;
import com.brirevan.ui.widget.util.DialogUtil;
import com.brirevan.utils.storage.SharedManager;

import app.info.AccountInfoUtil;
import app.util3.ConfigSwitch;
import app.util3.FileUtils;
import app.device.util.ActivityUtils;
import app.device.util.BrandedStrings;
import app.device.util.CameraUtils;
import app.device.util.DeviceInfo;
import app.kit.personal.center.R;
import personal.event.PersonalInfoEvent;
import personal.constants.AppConstants;
import personalcenter.info.PersonalInfoPresenter;
import personalcenter.info.PersonalInfoView;
import app.kit.personal.center.util.TextFormatUtil;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Objects;

/**
 * 个人信息页
 */
public class PersonalInfoActivity extends BasePersonalActivity<PersonalInfoView, PersonalInfoPresenter>
    implements PersonalInfoView {
  /**
   * Log tag used for every log line in this activity.
   */
  public static final String TAG2 = "PC_TAG_PersonalInfoActivity";

  public RightIconItemWithExtraInfo headItem;
  public RightIconItemWithExtraInfo nameItem;
  public RightIconItemWithExtraInfo realNameItem;
  public RightIconItemWithExtraInfo sexItem;
  public RightIconItemWithExtraInfo birthdayItem;
  public RightIconItemWithExtraInfo classInfoItem;
  public RightIconItemWithExtraInfo geniusNumberItem;
  /**
   * Rebuilt on each genius-number click after the previous one is dismissed, and cleared in
   * onDestroy.
   */
  public GeniusNumberIntroduceDialog geniusNumberDialog;
  /**提示去 APP 完善信息的对话框**/
  public Dialog noticeDialog;
  /**
   * Extra keys for the intent that goWeichatCompleteInfo sends to the external complete-info
   * activity.
   */
  public static final String EXTRA_ICON = "EXTRA_ICON";
  public static final String EXTRA_APP_NAME = "EXTRA_APP_NAME";
  public static final String EXTRA_PACKAGE_NAME = "EXTRA_PACKAGE_NAME";
  public static final String EXTRA_INTO_WAY = "EXTRA_INTO_WAY";
  /**
   * 页面内容View
   */
  public View contentView;
  /**
   * Set only by showPersonalInfo with a non-null response; onActivityResult mutates this object in
   * place, so later clicks pass the updated values to the child pages.
   */
  public PersonalResponse personalInfo;
  public Intent launchIntent;
  /**
   * Request codes that onActivityResult switches on; the avatar and real-name rows start their
   * pages without a result, so they have no code here.
   */
  public static final int REQUEST_CODE_NAME = 10;
  public static final int REQUEST_CODE_SEX = 11;
  public static final int REQUEST_CODE_BIRTHDAY = 12;
  public LoadingViewHolder loadingViewHolder;
  /**
   * Created and registered in initData; its callback stops loading, shows the bad-picture message
   * and runs the avatar file check again for the returned icon.
   */
  public BadPictureReceiver badPictureReceiver;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal_info);
    // initView runs first so the rows and the loading holder exist before the presenter receives
    // the intent and can call back into showLoading or showPersonalInfo.
    initView();
    initData();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // 来自头像页的 intent 不再调用接口
    if (intent.hasExtra("from_type")) {
      return;
    }

    // Intents without from_type reach the presenter only when it does not report a home-type
    // origin; home-type intents are dropped here.
    if (!presenter.isFromHomeType()) {
      presenter.dealIntent2(intent);
    }
  }

  @Override
  public void initData() {
    // The callback can fire at any time after register(), so it relies on loadingViewHolder and
    // the rows from initView.
    badPictureReceiver = new BadPictureReceiver(this, new BadPictureReceiver.Callback() {
      @Override
      public void onBadPicture(String icon) {
        dismissLoading();
        showUpdateState(R.string.bad_picture);
        dealNormalView(icon);
      }
    });
    // The launch intent is kept and passed to the presenter, which decides where the profile data
    // comes from.
    launchIntent = getIntent();
    // Registered after the callback exists; onDestroy calls unregister, guarded by a null check.
    badPictureReceiver.register();
    presenter.initData2(launchIntent);
  }

  @Override
  public void initView() {
    contentView = findViewById(R.id.ll_content);

    headItem = findViewById(R.id.riiwei_head);
    nameItem = findViewById(R.id.riiwei_name);
    realNameItem = findViewById(R.id.riiwei_real_name);
    sexItem = findViewById(R.id.riiwei_sex);
    birthdayItem = findViewById(R.id.riiwei_birthday);
    classInfoItem = findViewById(R.id.riiwei_class_info);
    geniusNumberItem = findViewById(R.id.riiwei_genius_number);

    loadingViewHolder = new LoadingViewHolder(this);
    // Sets the in-progress, failure and success messages; updateSettingValue can replace the
    // failure text before it is shown.
    loadingViewHolder.setHelperStr(getString(R.string.updating), getString(R.string.update_fail),
        getString(R.string.update_success));

    initHeadItem();
    initNameItem();
    initRealNameItem();
    initSexItem();
    initBirthdayItem();
    initClassInfoItem();
    initGeniusNumberItem();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Both dialogs are dismissed and their references cleared as the activity is destroyed.
    DialogUtil.dismissDialog(geniusNumberDialog);
    geniusNumberDialog = null;
    DialogUtil.dismissDialog(noticeDialog);
    noticeDialog = null;
    if (badPictureReceiver != null) {
      badPictureReceiver.unregister();
    }
    if (loadingViewHolder != null) {
      loadingViewHolder.dismissLoading();
    }
  }

  @Override
  public void updateSettingValue(String response) {
    if (loadingViewHolder != null) {
      // If the response text contains "1003", the failure message becomes the frequent-request
      // string before loadFailed shows it; a null or empty response keeps the failure text from
      // initView.
      if (!TextUtils.isEmpty(response) && response.contains("1003")) {
        loadingViewHolder.setFailedStr(getString(R.string.frequent_request));
      }
      loadingViewHolder.loadFailed();
    }
  }

  @Override
  public void showLoading() {
    if (loadingViewHolder != null) {
      loadingViewHolder.showLoading(contentView);
    }
  }

  @Override
  public void dismissLoading() {
    if (loadingViewHolder != null) {
      loadingViewHolder.dismissLoading();
    }
  }

  @Override
  public void onUpdateSucceeded() {
    if (loadingViewHolder != null) {
      loadingViewHolder.loadSuccess();
    }
  }

  @Override
  public PersonalInfoPresenter createPresenter() {
    return new PersonalInfoPresenter(this);
  }

  @Override
  public void showUpdateInfo(boolean isFromSystemPush, UpdateInfo info) {

  }

  @Override
  public void showUpdateState(final int id) {
    showUpdateMessage(getString(id));
  }

  @Override
  public void showUpdateMessage(final String str) {
    // Posting to the main thread lets the presenter call this from any thread; the check inside
    // drops the toast if the activity is finishing or destroyed by the time it runs.
    MainHandlerUtil.post(new Runnable() {
      @Override
      public void run() {
        if (!isFinishing() && !isDestroyed()) {
          dismissLoading();
          ToastUtil.showShortCover(PersonalInfoActivity.this, str);
        }
      }
    });
  }

  @Override
  public void showClassInfo(String grade, String className) {
    // Grade and class are placed into the grade_and_class format string in that order, replacing
    // the not_set text set up in initClassInfoItem.
    classInfoItem.getTvExtra().setText(getString(R.string.grade_and_class, grade, className));
  }

  @Override
  public void showPersonalInfo(PersonalResponse info) {
    // A null response is treated as a failed load: a network-error toast is shown and the page
    // closes.
    if (info == null) {
      LogUtil.d(TAG2, "jump PersonalInfoActivity with a null json data");
      ToastUtil.showShortCover(this, R.string.net_error);
      finish();
      return;
    }
    personalInfo = info;
    headItem.getTvExtra().setText(TextFormatUtil.getIconText(this, info.getIcon()));
    // Checks whether the avatar for this icon has to be fetched again, using the saved icon value
    // and the local head file.
    dealNormalView(info.getIcon());
    nameItem.getTvExtra().setText(info.getName());
    if (TextUtils.isEmpty(info.getRealName())) {
      realNameItem.getTvExtra().setText(R.string.not_set);
    } else {
      realNameItem.getTvExtra().setText(info.getRealName());
    }
    sexItem.getTvExtra().setText(TextFormatUtil.getGenderText(this, info.getGender()));
    birthdayItem.getTvExtra().setText(TextFormatUtil.getBirthdayText(this, info.getBirthday()));
    geniusNumberItem.getTvExtra().setText(info.getGeniusNumber());

    // Class data is loaded separately by watch id and arrives later through showClassInfo.
    presenter.loadClassInfo(info.getWatchId());
  }

  @Override
  public void hideLoading() {
    // Refreshes only the avatar row text from personalInfo; it does not touch loadingViewHolder.
    headItem.getTvExtra().setText(TextFormatUtil.getIconText(PersonalInfoActivity.this, personalInfo.getIcon()));
  }

  private void dealNormalView(String icon) {
    // An empty icon returns at once, so neither the download check nor the file handling below
    // runs.
    if (TextUtils.isEmpty(icon)) {
      return;
    }

    String headPath = FileUtils.getHeadPath(this);
    File headFile = new File(headPath);
    boolean fileExist = headFile.exists();
    boolean isIconEmpty = TextUtils.isEmpty(icon);
    // The icon value saved under sp_download_icon is compared with the server icon to decide
    // whether to fetch again.
    String currentIcon = SharedManager.getInstance(this).getString("sp_download_icon", "");
    LogUtil.d(TAG2, "dealNormalView:icon=" + icon + ",currentIcon=" + currentIcon + ",headPath=" + headPath + ",fileExits="
        + fileExist);
    if (isIconEmpty) {
      if (fileExist) {
        //删除文件
        LogUtil.d(TAG2, "dealNormalView:fileDelete=" + headFile.delete());
      }
    } else {
      //图标有变化或文件不存在时，重新下载
      if (!Objects.equals(icon, currentIcon) || !fileExist) {
        // Example: server icon "b" with saved value "a" calls this with "b"; server icon "a" with
        // saved "a" and the head file present does nothing.
        presenter.updateSettingValue(icon);
      }
    }
  }

  @Override
  public void showDefaultState() {
    String downPath = SharedManager.getInstance(getApplicationContext()).getString("sp_download_icon", "");
    LogUtil.d(TAG2, "new head icon :" + downPath);
    // Copies the saved icon value into personalInfo, so hideLoading and later reads of the row use
    // it.
    personalInfo.setIcon(downPath);
  }

  private void initHeadItem() {
    // Devices without a camera hide the avatar row and skip the click and title setup.
    if (!CameraUtils.hasCameraFeature(this)) {
      headItem.setVisibility(View.GONE);
      return;
    }
    headItem.getImageView().setImageResource(R.drawable.next_icon);
    headItem.setClickListener(new RightIconItemWithExtraInfo.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(PersonalInfoActivity.this, HeadActivity.class);
        // from_type is the extra that onNewIntent checks, and intents carrying it are not passed
        // to the presenter.
        intent.putExtra("from_type", presenter.getFromType());
        startActivity(intent);
      }
    });
    headItem.getTvTitle().setText(getString(R.string.string_head_info));

  }

  private void initNameItem() {
    nameItem.getImageView().setImageResource(R.drawable.next_icon);
    nameItem.setClickListener(new RightIconItemWithExtraInfo.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Rapid repeated taps and taps made before the profile has loaded are both ignored.
        if (ClickUtils.isFastClick()) {
          LogUtil.d(TAG2, "click too fast");
          return;
        }

        if (null == personalInfo) {
          LogUtil.d(TAG2, "Name click info is null");
          return;
        }

        Intent intent = new Intent(PersonalInfoActivity.this, NameActivity.class);
        intent.putExtra("jump_name_app", personalInfo.getName());
        // The edited name comes back in onActivityResult under REQUEST_CODE_NAME.
        startActivityForResult(intent, REQUEST_CODE_NAME);
      }
    });
    nameItem.getTvTitle().setText(getString(R.string.string_name_info));
  }

  private void initRealNameItem() {
    // The row is shown only when account switch 2567 is on; if the switch is not found the default
    // is off and the row is hidden.
    if (!AccountInfoUtil.isSwitchOpen(this, 2567, false)) {
      realNameItem.setVisibility(View.GONE);
      return;
    }
    realNameItem.getImageView().setImageResource(R.drawable.next_icon);
    realNameItem.setClickListener(new RightIconItemWithExtraInfo.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
          LogUtil.d(TAG2, "click too fast");
          return;
        }

        if (null == personalInfo) {
          LogUtil.d(TAG2, "RealName click info is null");
          return;
        }

        Intent intent = new Intent(PersonalInfoActivity.this, RealNameActivity.class);
        intent.putExtra("jump_real_name_app", personalInfo.getRealName());
        // Started without a result, so onActivityResult never receives a real-name change from
        // this page.
        startActivity(intent);
      }
    });
    realNameItem.getTvTitle().setText(getString(R.string.string_real_name_info));
  }

  private void initSexItem() {
    sexItem.getImageView().setImageResource(R.drawable.next_icon);
    sexItem.setClickListener(new RightIconItemWithExtraInfo.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
          LogUtil.d(TAG2, "click too fast");
          return;
        }

        if (null == personalInfo) {
          LogUtil.d(TAG2, "sex click info is null");
          return;
        }

        Intent intent = new Intent(PersonalInfoActivity.this, SexActivity.class);
        intent.putExtra("jump_sex_app", personalInfo.getGender());
        startActivityForResult(intent, REQUEST_CODE_SEX);
      }
    });
    sexItem.getTvTitle().setText(getString(R.string.string_sex_info));

  }

  private void initBirthdayItem() {
    birthdayItem.getImageView().setImageResource(R.drawable.next_icon);
    birthdayItem.setClickListener(new RightIconItemWithExtraInfo.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
          LogUtil.d(TAG2, "click too fast");
          return;
        }

        if (null == personalInfo) {
          LogUtil.d(TAG2, "Birthday click info is null");
          return;
        }

        Intent intent = new Intent(PersonalInfoActivity.this, BirthDayActivity.class);
        intent.putExtra("jump_birth_app", personalInfo.getBirthday());
        startActivityForResult(intent, REQUEST_CODE_BIRTHDAY);
      }
    });

    birthdayItem.getTvTitle().setText(getString(R.string.string_birthday_info));
  }

  private void initClassInfoItem() {
    classInfoItem.getImageView().setImageResource(R.drawable.next_icon);
    classInfoItem.getTvTitle().setText(getString(R.string.class_info));
    // Stays not_set until showClassInfo runs; showCompleteInfoDialog compares against this exact
    // text to choose its message.
    classInfoItem.getTvExtra().setText(getString(R.string.not_set));
    classInfoItem.setClickListener(new RightIconItemWithExtraInfo.OnClickListener() {
      @Override
      public void onClick(View v) {
        goWeichatCompleteInfo();
      }
    });
  }

  private void initGeniusNumberItem() {
    geniusNumberItem.getImageView().setImageResource(R.drawable.next_icon);
    geniusNumberItem.getTvTitle().setText(getString(R.string.string_genius_number_show));
    geniusNumberItem.setClickListener(new RightIconItemWithExtraInfo.OnClickListener() {
      @Override
      public void onClick(View v) {
        showGeniusNumberIntroduceDialog();
      }
    });
  }

  private void showGeniusNumberIntroduceDialog() {
    if (null == personalInfo) {
      LogUtil.d(TAG2, "showGeniusNumIntroduceDialog info is null");
      return;
    }

    DialogUtil.dismissDialog(geniusNumberDialog);
    // The earlier dialog is dismissed first, so only one instance is held at a time.
    geniusNumberDialog = new GeniusNumberIntroduceDialog(this, personalInfo.getGeniusNumber());
    DialogUtil.showDialog(geniusNumberDialog);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogUtil.d(TAG2, "onActivityResult：requestCode = " + requestCode + "， resultCode = " + resultCode);
    // Cancelled results, and results that arrive before the profile loaded, change nothing.
    if (resultCode != RESULT_OK) {
      return;
    }
    if (personalInfo == null) {
      LogUtil.d(TAG2, "onActivityResult info is null");
      return;
    }
    switch (requestCode) {
      case REQUEST_CODE_BIRTHDAY: {
        // A missing extra falls back to the current birthday, which counts as no change, so
        // nothing is sent.
        long birthday = data.getLongExtra("xtc_update_birthday", personalInfo.getBirthday());
        LogUtil.d(TAG2, "update birthday = " + birthday);
        if (birthday != personalInfo.getBirthday()) {
          // The change is sent on before the local copy is overwritten, and only when the value
          // really differs.
          dealIntent2(data);
          personalInfo.setBirthday(birthday);
          birthdayItem.getTvExtra().setText(TextFormatUtil.getBirthdayText(this, personalInfo.getBirthday()));
        }
        break;
      }
      case REQUEST_CODE_NAME: {
        String name = data.getStringExtra("xtc_update_name");
        LogUtil.d(TAG2, "update name = " + name);
        // Unlike birthday and gender, there is no fallback here: a missing or empty name is
        // ignored, as is an unchanged one.
        if (!TextUtils.isEmpty(name) && !Objects.equals(name, personalInfo.getName())) {
          dealIntent2(data);
          personalInfo.setName(name);
          nameItem.getTvExtra().setText(personalInfo.getName());
        }
        break;
      }
      case REQUEST_CODE_SEX: {
        int gender = data.getIntExtra("xtc_update_sex", personalInfo.getGender());
        LogUtil.d(TAG2, "update gender = " + gender);
        if (gender != personalInfo.getGender()) {
          dealIntent2(data);
          personalInfo.setGender(gender);
          sexItem.getTvExtra().setText(TextFormatUtil.getGenderText(this, personalInfo.getGender()));
        }
        break;
      }
      default:
        break;

    }
  }

  /**
   * 处理接口调用
   * @param data 名字、生日、性别等数据
   */
  private void dealIntent2(Intent data) {
    // When the origin is not home-type, the presenter sends the edit; otherwise the whole result
    // intent is posted as an event.
    if (!presenter.isFromHomeType()) {
      presenter.dealIntent2(data);
    } else {
      // 否则通过事件总线发送更新事件
      EventBus.getDefault().post(new PersonalInfoEvent(data));
    }
  }

  private void goWeichatCompleteInfo() {
    // The intent is built first only to test whether any activity can handle it; the same object
    // is then filled in and launched.
    Intent intent = new Intent()
        .setPackage("org.brirevan.weichat")
        .setAction("org.brirevan.weichat.complete.user.info");
    // Three checks gate the launch: device support, config switch 2483 (off by default) and
    // whether the intent can be resolved.
    boolean isSupport = DeviceInfo.isSupported();
    boolean isModuleOpen = ConfigSwitch.isModuleOpen(this, 2483,
        false);
    boolean isWeiChatSupport = ActivityUtils.isActivityResolvable(this, intent);
    LogUtil.i(TAG2, "goWeichatCompleteInfo, isModuleOpen: " + isModuleOpen
        + ", isWeiChatSupport: " + isWeiChatSupport);

    // The external page opens only when all three checks pass; otherwise a dialog tells the user
    // to finish the info in the app.
    if (isSupport && isWeiChatSupport && isModuleOpen) {
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_personal_center);
      // Adds the app icon bitmap, display name, package name and entry-way value 4 to the same
      // package and action.
      intent.setPackage("org.brirevan.weichat")
          .setAction("org.brirevan.weichat.complete.user.info")
          .putExtra(EXTRA_ICON, bitmap)
          .putExtra(EXTRA_APP_NAME, getResources().getString(R.string.app_name_personal))
          .putExtra(EXTRA_PACKAGE_NAME, "com.brirevan.business.personalcenter")
          .putExtra(EXTRA_INTO_WAY, 4);
      // FLAG_ACTIVITY_NEW_TASK lets the other package's activity start in its own task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      bitmap.recycle();
    } else {
      showCompleteInfoDialog();
    }
  }

  /**
   * 无法跳转到完善信息页面时，弹窗提示去 APP 完善信息
   *
   */
  private void showCompleteInfoDialog() {
    if (null != noticeDialog && noticeDialog.isShowing()) {
      DialogUtil.dismissDialog(noticeDialog);
    }
    // If the class row still shows not_set, the remind-to-complete text is used; once a class is
    // shown, the change-real-name tip is used instead. The brand name is then substituted into the
    // chosen text.
    int resource = Objects.equals(getString(R.string.not_set), classInfoItem.getTvExtra().getText().toString())
        ? R.string.remind_complete_info_on_app_content : R.string.string_change_real_name_tip;
    noticeDialog = DialogUtil.makeLongSolidBtnDialog(this,
        new LongSolidBtnBean(this, true, BrandedStrings.replaceBrandName(getResources().getString(resource)), R.string.common_i_know));
    // The casts assume makeLongSolidBtnDialog returns a LongSolidBtnDialog; any other dialog type
    // would throw ClassCastException here.
    LongSolidButton bottomBtn = ((LongSolidBtnDialog) noticeDialog).getBottomBtn();
    // The bottom button uses the theme colours, and tapping it only closes the dialog.
    bottomBtn.setBgColorIdArray(AppConstants.THEME_COLORS);
    bottomBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DialogUtil.dismissDialog(noticeDialog);
      }
    });
    ((LongSolidBtnDialog) noticeDialog).setWholeBackgroud(R.color.black);
    DialogUtil.showDialog(noticeDialog);
  }
}
