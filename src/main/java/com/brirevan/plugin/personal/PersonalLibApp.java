/*
 * Sets up the personal plugin's shared services once per process through a holder-class singleton.
 * init stores the application context and queues the watch ID lookup, file manager and contact
 * setup on a background thread. When asked, it also runs logging, HTTP, grade and resource/dress
 * setup in that order on the calling thread. isInit blocks every later call, so the first call
 * decides whether the heavy setup runs. getContext returns null until init has stored a context.
 */
package com.brirevan.plugin.personal;

import android.content.Context;

import com.brirevan.funlist.util.FuncUtil;
import com.brirevan.httplib.HttpManager;
import com.brirevan.httplib.bean.AppInfo;
import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.okhttp.OnGetAppInfoListener;
import com.brirevan.log.ILogger;
import com.brirevan.log.LogConfig;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.manager.GradeManager;
import com.brirevan.plugin.personal.message.MessageSendManager;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.plugin.personal.util.WatchUtil;

import app.dress.DressInitApi;
import dress.client.DressServeImpl;
import app.info.AppInfo2;
import com.brirevan.data.contact.manager.ContactManager;
import app.meldenia.MeldeNiaInitApi;
import app.util3.PersonalFileManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PersonalLibApp {
    public static final String TAG = "per_plugin_PersonalApp";
    public boolean isInit = false;
    public Context mApplicationContext;

    public static Context getContext() {
        return getInstance().mApplicationContext;
    }

    /**
     * Builds a new list on each call; HttpManager is told that requests to this path need no
     * monitoring.
     */
    private List<String> getFilterNet() {
        List<String> filterList = new ArrayList<>();
        filterList.add("/social-service/personalInfo/like");
        return filterList;
    }

    /**
     * The JVM creates INSTANCE the first time SingleInstance is touched, so the instance is built
     * lazily on first use.
     */
    public static PersonalLibApp getInstance() {
        return SingleInstance.INSTANCE;
    }

    private void initGradeInfo() {
        GradeManager.getInstance().startInitGrade();
    }

    private void initLogUtils() {
        // 初始化日志管理类
        LogConfig.Builder builder = LogConfig.builder();
        // Console output and saved logs are both on, with Debug as the save level; the app name
        // comes from the package, so mApplicationContext must already be set.
        builder.isPrintConsole(true).saveLog(true)
                .module("ibwatch").appName(mApplicationContext.getPackageName())
                .setSaveLevel(ILogger.Level.Debug)
                .isDebugVersion(false).build(LogConfig.Builder.BuildMode.Android);
    }

    private void initNet() {
        //初始化网络通信层
        HttpManager.getInstance(mApplicationContext).setNoNeedMonitor(getFilterNet());
        HttpManager.getInstance(mApplicationContext).setOnGetAppInfoListener(new OnGetAppInfoListener() {
            @Override
            public AppInfo getAppInfo() {
                // A fresh AppInfo is filled from AppInfo2 each time the HTTP layer asks, so it
                // reflects AppInfo2 at request time; the version field takes the watch version.
                AppInfo2 appInfo2 = AppInfo2.getInstance(mApplicationContext);
                AppInfo appInfo = new AppInfo();
                appInfo.setEncSwitch(appInfo2.getEncSwitch());
                appInfo.setGrey(appInfo2.getGrey());
                appInfo.setRsaPublicKey(appInfo2.getRsaPublicKey());
                appInfo.setVersion(appInfo2.getWatchVersion2());
                return appInfo;
            }
        });

        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Run on a background thread so that init returns without waiting for the gateway
                // URL lookup.
                BaseUrlManager.getGatewayUrl(mApplicationContext);
            }
        });
    }

    /**
     * Both builders take a condition lambda; PersonalFileManager.init is also called directly below,
     * so the resource path and the state and background folders are set even if the condition is
     * never evaluated.
     */
    private void initRes() {
        //资源初始化
        MeldeNiaInitApi.builder(mApplicationContext)
                .setLogTag("OS_Per_Res_")
                .setCallback(() -> PersonalFileManager.initResPath(mApplicationContext)).start();
        DressInitApi.builder(mApplicationContext)
                .setLogTag("OS_Per_Dress_")
                .setCallback(
                        () -> FuncUtil.supportPersonalityDress())
                .build();

        PersonalFileManager.init(mApplicationContext);
        DressServeImpl.getInstance(mApplicationContext);
        LogUtil.d(TAG, "initDb");
    }

    public void init(Context context, boolean isInitBigData) {
        // isInit is never reset here, so a first call with isInitBigData false sets it, and later
        // calls with true return at this point without running log, network, grade or resource
        // setup.
        if (isInit) {
            return;
        }
        // Throws NullPointerException on a null context, and only the application context is kept.
        mApplicationContext = Objects.requireNonNull(context).getApplicationContext();
        HandlerUtil.runOnBackground(new Runnable() {// 获取手表ID
            @Override
            public void run() {
                WatchUtil.getWatchId();
                PersonalFileManager.init(mApplicationContext);
                ContactManager.init(mApplicationContext);
            }
        });
        if (isInitBigData) {
            initLogUtils();
            initNet();
            initGradeInfo();
            initRes();
        }
        isInit = true;
        LogUtil.d(TAG, "init");
    }

    public void initPushInfo() {
        MessageSendManager.getInstance().sendMsg(20, 30, 52, 28001);
    }

    private void initBigData() {
    }

    public static class SingleInstance {
        public static final PersonalLibApp INSTANCE = new PersonalLibApp();
    }
}
