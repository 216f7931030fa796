/*
 * Serves the medal card widget. Subscribing or resuming creates two data managers on demand, each
 * with this provider as its callback, and resume asks both to load. Their callbacks push CardData
 * updates aimed at the stored widgetCode. The badge list from the last medal data is kept so that
 * call("enter_medal") can open a detail screen with the chosen badge as JSON. Badge and head
 * images are shared as FileProvider URIs with read access granted to the bridge package. Dress
 * files are served through openFile, which decrypts them via MeldeNiaManager. Unsubscribing
 * releases both managers.
 */
package com.brirevan.business.personalcenter.personal_cardwidget.medal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.cardwidget.external.card.domain.action.CardWidgetAction;
import com.brirevan.cardwidget.external.card.serviceLayer.AppCardWidgetProvider;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeListResp;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeResp;
import com.brirevan.plugin.personal.serve.bean.resp.RespAccountIntegral;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.utils.encode.JSONUtil;

import app.card.data.CardData;
import app.module.card.view.helper.CardViewHelper;
import app.dress.DressFileManager;
import app.info.AccountInfoUtil;
import personal.AppResource;
import app.personalcenter.medal.MedalConstants;
import app.module.personal.plugin.medal.action.MedalRefreshAction;
import app.personalcenter.medal.data.LocalDataManager;
import app.personalcenter.medal.data.MedalCallback;
import app.personalcenter.medal.data.MedalDataManager;
import app.meldenia.MeldeNiaManager;
import personal.app.PersonalAppHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MedalWidgetProvider extends AppCardWidgetProvider implements MedalCallback {
    public static final String TAG = "MedalWidgetProvider";
    /**
     * Delay in milliseconds before the follow-up refresh that is posted after a head path that is
     * not cached.
     */
    public static final long DELAY_MS = 2000;
    public LocalDataManager integralPresenter;

    public MedalDataManager badgeListPresenter;
    /**
     * The widget code from the last subscribe or resume. Every card update targets it, and it is
     * null before either call.
     */
    public String widgetCode;
    /**
     * Replaced as a whole by setBadges. Its order matches the card slots iv_badge_1, iv_badge_2
     * and so on, which enter_medal positions refer to.
     */
    public List<BadgeResp> badges = new ArrayList<>();

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String pkgName = getCallingPackage();

        // Any other calling package gets null instead of an exception.
        if (!"org.brirevan.bridge".equals(pkgName)) {
            LogUtil.d(TAG, "openFile invalid pkgName = [" + pkgName + "]");
            return null;
        }

        // Only the exact mode "r" is accepted. Modes such as "rw" or "w" throw a
        // SecurityException.
        if (!"r".equals(mode)) {
            throw new SecurityException("Only read mode is supported");
        }

        String path = uri.getPath();

        if (TextUtils.isEmpty(path)) {
            throw new FileNotFoundException("File path empty  : " + path);
        }
        // Any path containing "..", such as "/a/../b", is rejected, so the path cannot climb above
        // the base directory it is appended to below.
        if (path.contains("..")) {
            throw new SecurityException("Invalid file path");
        }
        LogUtil.d(TAG, "openFile: path = [" + path + "]");

        // The URI path is appended directly to the dress base path. This reverses getDressUri,
        // which removes that base path to build the URI.
        File file = new File(DressFileManager.getBasePath() + path);
        // The existence check and decryption go through MeldeNiaManager by directory and name, not
        // through File.exists.
        boolean fileIsExist = MeldeNiaManager.getInstance().isResFileExistAt(file.getParentFile().getAbsolutePath(), file.getName());
        if (!fileIsExist) {
            throw new FileNotFoundException("File not found: " + path);
        }

        // Returns whatever descriptor MeldeNiaManager produces for that directory and file name.
        return MeldeNiaManager.getInstance().decryptFileForWrite(file.getParentFile().getAbsolutePath(), file.getName());
    }

    @Nullable
    @Override
    public Bundle call(@NotNull String method, @Nullable String arg, @Nullable Bundle extras) {
        if ("enter_medal".equals(method)) {
            LogUtil.d(TAG, "method: " + ("enter_medal".equals(method)) + " " + method);

            // medal_num is a 1-based slot position. A value of 0 or below opens nothing, and so
            // does a missing key, because getInt then returns 0.
            int position = extras.getInt("medal_num");

            if (position > 0) {
                //带有参数启动activity
                showBadgeDetail(getBadgeAt(position));
            }
        } else if ("enter_personal_info".equals(method)) {
            // 进入个人信息
            StartUtil.goToUpdatePersonInfo(getContext());
        } else if ("enter_grade".equals(method)) { // 进入成长等级
            StartUtil.startActivity(getContext(),
                    "org.brirevan.grade",
                    "org.brirevan.grade.module.grade.view.GradeActivity",
                    R.string.str_grade);
        }
        // Every branch, including unknown methods, falls through to the superclass, and its result
        // is returned.
        return super.call(method, arg, extras);
    }

    @Override
    public void onSubscribed(@NotNull Context context, @NotNull String widgetCode) {
        LogUtil.d(TAG,"subscribed");
        // The code is stored before the managers are created, so updates triggered through their
        // callbacks target this widget.
        this.widgetCode = widgetCode;
        ensurePresenters();
        super.onSubscribed(context, widgetCode);
    }

    @Override
    public void onUnsubscribed(@NotNull Context context, @NotNull String widgetCode) {
        LogUtil.d(TAG,"unSubscribed");
        // The data manager leaves EventBus before it is dropped; both managers are
        // rebuilt by ensurePresenters on the next subscribe or resume.
        if (badgeListPresenter != null) {
            badgeListPresenter.unregister();
            badgeListPresenter = null;
        }
        if (integralPresenter != null) {
            integralPresenter.destroy(context);
            integralPresenter = null;
        }
        super.onUnsubscribed(context, widgetCode);
    }

    @NonNull
    @Override
    public String getCardLayoutName(@NonNull String widgetCode) {
        LogUtil.d(TAG, "getCardLayoutName() -> widgetCode is " + widgetCode);
        // Every widget code gets the same layout description.
        return "personal_medal.json";
    }

    @Override
    public void onResume(@NonNull Context context, @NonNull String widgetCode) {
        LogUtil.d(TAG, "onResume");
        this.widgetCode = widgetCode;
        // The managers are set to null on unsubscribe, so they must be rebuilt here before use.
        ensurePresenters();
        integralPresenter.onInfoChanged(context);
        badgeListPresenter.loadInfo(context);
    }

    @Override
    public void onMedalData(BadgeListResp resp, RespAccountIntegral integral) {
        updateLayout(resp, integral);
    }

    @Override
    public void onHeadPathChanged(String headPath, boolean isCached) {
        LogUtil.d(TAG, "onHeadChange");
        CardWidgetAction.Companion.updateCard(new CardData() {
            @Override
            public boolean onUpdate(@NotNull CardViewHelper helper) {
                // toMedalUri gives an empty string when the path is empty or the file is missing.
                helper.setImageUri("iv_head", toMedalUri(headPath));
                helper.setCached("iv_head", isCached);
                return true;
            }
        }, widgetCode, true);

        // A cached head needs no follow-up. Otherwise a MedalRefreshAction update is posted 2000
        // ms later on the looper of the calling thread.
        if (isCached) {
            return;
        }
        new Handler(Looper.myLooper()).postDelayed(() -> CardWidgetAction.Companion.updateCard(new MedalRefreshAction(MedalWidgetProvider.this), widgetCode, true), DELAY_MS);
    }

    @Override
    public void onHeadUrlChanged(String dressPath) {
        LogUtil.d(TAG, "onHeadDressChange:");
        CardWidgetAction.Companion.updateCard(new CardData() {
            @Override
            public boolean onUpdate(@NotNull CardViewHelper helper) {
                // An .svga file goes to the animated view and hides the PNG view (4 is
                // View.INVISIBLE). Any other file goes to the PNG view and hides the animated one
                // (0 is View.VISIBLE).
                if (dressPath.endsWith(".svga")) {
                    helper.setSvgaUri("iv_head_dress", getDressUri(dressPath));
                    helper.setVisibility("iv_head_dress_png", 4);
                    helper.setVisibility("iv_head_dress", 0);
                } else {
                    helper.setImageUri("iv_head_dress_png", getDressUri(dressPath));
                    helper.setVisibility("iv_head_dress_png", 0);
                    helper.setVisibility("iv_head_dress", 4);
                }

                return true;
            }
        }, widgetCode, true);
    }

    /**
     * Creates each manager only when it is null and registers this provider on it. Repeated calls
     * keep the existing instances.
     */
    private void ensurePresenters() {
        if (badgeListPresenter == null) {
            badgeListPresenter = new MedalDataManager(getContext());
            badgeListPresenter.setCallback(this);
        }
        if (integralPresenter == null) {
            integralPresenter = new LocalDataManager(getContext());
            integralPresenter.setListener(this);
        }
    }

    @Override
    public void onDeviceIdChanged(String deviceId) {
        CardWidgetAction.Companion.updateCard(new CardData() {
            @Override
            public boolean onUpdate(@NotNull CardViewHelper helper) {
                // a new device id means another account: its name fills the name field
                helper.setText("tv_name", AccountInfoUtil.getAccountName(getContext()));
                return true;
            }
        }, widgetCode, true);
    }

    @Override
    public void onNickNameChanged(String nickName) {
        LogUtil.d(TAG, "onNickNameDressChange");
        CardWidgetAction.Companion.updateCard(new CardData() {
            @Override
            public boolean onUpdate(@NotNull CardViewHelper helper) {
                // The nickname value is sent through getDressUri like a dress path: empty gives an
                // empty string, and anything else gives a content URI.
                helper.setTextDressUri("tv_name", getDressUri(nickName));
                return true;
            }
        }, widgetCode, true);
    }

    /**
     * index is 1-based; if the list is empty it is reloaded from the data manager first, when one
     * exists. 0 is not checked here, so callers must pass 1 or more.
     */
    private BadgeResp getBadgeAt(int index) {
        // The list is reloaded only when it is empty, so a stale but non-empty list is used as it
        // stands.
        if (CollectionUtil.isEmpty(badges) && badgeListPresenter != null) {
            setBadges(badgeListPresenter.getMedals());
        }
        if (CollectionUtil.isEmpty(badges)) {
            return null;
        }
        // For example, with 3 badges, index 3 returns get(2) and index 4 returns null.
        if (index > badges.size()) {
            return null;
        }
        return badges.get(index - 1);
    }

    public void setBadges(List<BadgeResp> badges) {
        this.badges = badges;
    }

    /**
     * 更新组件ui
     *
     * @param resp badge列表
     */
    private void updateLayout(BadgeListResp resp, RespAccountIntegral integral) {
        LogUtil.d(TAG, "updateLayout MedalWidgetProvider");
        // integral and resp are read without null checks.
        int level = integral.getLevel();

        int levelBg = PersonalUtil.getIntegralLevelBg(level);

        // The list is cached so that later enter_medal clicks resolve positions against the badges
        // shown here.
        setBadges(resp.getMedals());
        // Each entry is a URI, or an empty string when the badge file is missing, so indexes stay
        // aligned with the badge list.
        List<String> imagePaths = getBadgeImagePaths(resp.getMedals());

        CardWidgetAction.Companion.updateCard(new CardData() {
            @Override
            public boolean onUpdate(@NotNull CardViewHelper helper) {
                helper.setImageResource("iv_level", levelBg);
                helper.setText("tv_level", String.format(getContext().getString(AppResource.StringRes2.level_format), level));


                // At most six slots, iv_badge_1 to iv_badge_6, are written. With 8 badges the last
                // two are dropped. With 2 badges, slots 3 to 6 are not touched and keep their
                // earlier images.
                for (int i = 0; i < imagePaths.size() && i < 6; i++) {
                    helper.setImageUri("iv_badge_" + (i + 1), imagePaths.get(i));
                }
                return true;
            }
        }, this.widgetCode, true);



    }

    /**
     * 点击勋章显示图除详情对话框
     */
    public void showBadgeDetail(BadgeResp badgeResp) {
        if (badgeResp == null) {
            LogUtil.d(TAG, "badgeResp is null");
            return;
        }
        //使用handler后台执行
        HandlerUtil.runOnBackground(() -> {
            Intent intent = new Intent();
            intent.setAction(MedalConstants.activityName);
            // NEW_TASK is needed because the start comes from a provider context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The badge travels as JSON under jsonKey, the same extra ActivityShowMedalDetail
            // reads and parses back.
            intent.putExtra(MedalConstants.jsonKey, JSONUtil.toJson(badgeResp));
            if (getContext() != null) {
                getContext().startActivity(intent);
            }
        });
    }

    private List<String> getBadgeImagePaths(List<BadgeResp> badgeList) {
        List<String> paths = new ArrayList<>();
        for (BadgeResp badge : badgeList) {
            paths.add(toMedalUri(badge.getLocalPath()));
        }
        return paths;
    }

    private String toMedalUri(String localPath) {
        LogUtil.d(TAG, "loaclPath"+localPath);
        // The application context both creates the URI and grants access to it.
        Context context = PersonalAppHolder.getAppContext();
        if (TextUtils.isEmpty(localPath)) {
            return "";
        }
        File file = new File(localPath);
        if (!file.exists()) {
            LogUtil.e(TAG, "generateUri() -> 文件不存在，请检查！");
            return "";
        }
        // The authority is the app package plus ".fileProvider". For example, package "p" gives
        // "p.fileProvider".
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        // Read access goes to the bridge package, the same one that openFile accepts.
        context.grantUriPermission("org.brirevan.bridge", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);


        return uri.toString();
    }

    /**
     * 获取装扮文件的content地址
     *
     * @param dressPath 装扮文件本地路径
     */
    private String getDressUri(String dressPath) {
        LogUtil.d(TAG, "getDressUri: dressPath = [" + dressPath + "]");
        if (TextUtils.isEmpty(dressPath)) {
            return "";
        }
        // replace removes every occurrence of the base path, not just a leading one. The remainder
        // is appended to this provider's authority, and openFile adds the base path back.
        String relativePath = dressPath.replace(DressFileManager.getBasePath(), "");
        return "content://org.brirevan.cardwidget.medal.provider.persona.medal" + File.separator + relativePath;
    }
}
