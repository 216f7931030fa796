/*
 * Hosts a web page loaded either from a raw url extra or from a numeric web type resolved through
 * WebClientManager. The static starters set the shared web-running flag before launching, so
 * repeated calls are dropped until onResume or onDestroy broadcasts ACTION_START_PROCESS and
 * StartWebReceiver clears it. onCreate inflates the layout, then requestPermission holds loading
 * back until the privacy agreement is accepted; after that, initData binds the url database and
 * builds the WebManager, and release picks the url or type path. Lifecycle callbacks go to
 * LifecycleDispatcher, and onDestroy frees the web objects and kills the process unless this
 * activity is still on top.
 */
package com.brirevan.resource.web;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.brirevan.domain.Domain;
import com.brirevan.log.LogUtil;
import com.brirevan.resource.bean.SerializableMap;
import com.brirevan.resource.init.BasePersonalActivity;
import com.brirevan.resource.widget.WebViewLoadingView;
import com.brirevan.ui.widget.privacy.IPrivacyDialogListener;
import com.brirevan.ui.widget.util.DialogUtil;
import com.brirevan.web.client.WebClientManager;
import com.brirevan.web.client.db.DbWebUrl;
import com.brirevan.web.core.WebManager;
import com.brirevan.web.core.manager.LifecycleDispatcher;

import app.route.RouteManager;
import app.database.DbManager;
import app.util3.PersonalInitializer;
import app.util3.ShareTool;
import app.webbrowser.WebBrowserPresenter;
import app.webbrowser.WebBrowserView;

import app.shared.resource.WebResourceIds;

import java.util.HashMap;
import java.util.List;

/**
 * 该页面是以进程和普通webview隔离的方式启动的
 *
 */
public class WebViewActivity extends BasePersonalActivity<WebBrowserView, WebBrowserPresenter>
        implements WebBrowserView {
    public static final String TAG = "WebViewActivity";

    /**
     * Holds the int web type; release reads a missing value as -1 and then requests nothing.
     */
    public static final String EXTRA_REQUEST_WEB_TYPE = "request_web_type";
    /**
     * Holds the params wrapped in SerializableMap, written only when startWithParams got a
     * non-null map.
     */
    public static final String EXTRA_PARAMS_MAP = "params_map";
    /**
     * Shared by the DbManager binding in initData and by both WebClientManager constructions in
     * release.
     */
    public static final String DB_NAME = "shareWebUrl.db";

    //从url启动
    public String url;

    public RelativeLayout webContainer;
    /**
     * Set in initData; onDestroy releases it directly only when no clientManager was created.
     */
    public WebManager webManager;
    public WebClientManager clientManager;
    public Dialog privacyDialog;

    /**
     * 根据创建的webView type从后台获取业务url地址，并在webview上加载显示。
     *
     * @param type 网页类型
     * @param params 请求所带参数
     */
    public static void startWithParams(Context context, int type, HashMap<String, String> params) {
        // The flag stays true until StartWebReceiver clears it, so a second call before this page
        // resumes is only logged.
        if (ShareTool.isWebRunning(context)) {
            LogUtil.d(TAG, "too fast start web!");
            return;
        }
        ShareTool.setWebRunning(context, true);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_REQUEST_WEB_TYPE, type);
        // With a null map the extra is left out, and release then calls requestFromType with the
        // type alone.
        if (params != null) {
            SerializableMap tmpMap = new SerializableMap();
            tmpMap.setMap(params);
            intent.putExtra(EXTRA_PARAMS_MAP, tmpMap);
        }
        context.startActivity(intent);
    }

    @Override
    public void setCheckPermissionReminder() {
        PersonalInitializer.initDatabase(WebViewActivity.this);
    }

    /**
     * 根据创建的web type从后台获取业务url地址，并在web上加载显示。
     *
     * @param type 网页类型
     */
    public static void startWithType(Context context, int type) {
        if (ShareTool.isWebRunning(context)) {
            LogUtil.d(TAG, "too fast start web!");
            return;
        }
        ShareTool.setWebRunning(context, true);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_REQUEST_WEB_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * 创建web启动intent
     *
     * @param type 网页类型
     * @return 用于web启动的intent
     */
    public static Intent createIntent(Context context, int type) {
        // Unlike startWithType, this neither checks nor sets the web-running flag, so the launch
        // it builds is never throttled here.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_REQUEST_WEB_TYPE, type);
        return intent;
    }

    @Override
    public void initView() {
        webContainer = (RelativeLayout) findViewById(WebResourceIds.WebViewIds.web_view);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A non-empty WebBrowserUrl extra takes priority over the web type in release.
        url = intent.getStringExtra("WebBrowserUrl");
        // The url table must be bound before release builds a WebClientManager on the same
        // DB_NAME.
        DbManager.getInstance(this, DB_NAME).bindClass(DbWebUrl.class);
        // Needs webContainer from initView, which onCreate runs before requestPermission.
        webManager = WebManager.getInstance(this, webContainer);
        webManager.setLoadingView(new WebViewLoadingView(this));
    }

    @Override
    public void release() {
        //若url为空，则根据webType启动
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("https:") && !url.startsWith("http:")) {
                url = "http:" + url;
            }
            clientManager = new WebClientManager(webManager, this, DB_NAME);
            clientManager.requestFromUrl(url);
        } else {
            Intent intent = getIntent();
            int webType = intent.getIntExtra(EXTRA_REQUEST_WEB_TYPE, -1);
            // Neither a url nor a type was supplied, so no request is made.
            if (webType == -1)
                return;
            HashMap params = null;
            // Present only when the activity was started through startWithParams with a non-null
            // map.
            if (intent.hasExtra(EXTRA_PARAMS_MAP)) {
                SerializableMap tmpMap = intent.getParcelableExtra(EXTRA_PARAMS_MAP);
                params = tmpMap.getMap();
            }
            LogUtil.d(TAG, "webType = " + webType + ", params = " + params);
            // Built with the application context here, while the url path passes the activity
            // itself.
            clientManager = new WebClientManager(webManager, getApplicationContext(), DB_NAME);
            if (params == null) {
                clientManager.requestFromType(webType);
            } else {
                clientManager.requestFromType(webType, params);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to LifecycleDispatcher after the base handling.
        LifecycleDispatcher.getInstance().dispatchActivityResult(requestCode, resultCode, data);
    }


    @Override
    public WebBrowserPresenter createPresenter() {
        return new WebBrowserPresenter(this);
    }

    @Override
    public boolean needCheckPermissionReminder() {
        // Always false; the privacy prompt for this page is handled in requestPermission.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WebResourceIds.WebLayoutIds.activity_web_view);
        LogUtil.d(TAG, "进入WebViewActivity");
        // Must come before requestPermission, because initData reads webContainer when the
        // agreement is already accepted.
        initView();
        requestPermission();
        LifecycleDispatcher.getInstance().disPatchOnCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clientManager is built around webManager, so only one is released: the client when a
        // page was requested, otherwise the bare manager.
        if (clientManager != null) {
            clientManager.release();
        } else if (webManager != null) {
            webManager.release();
        }

        DialogUtil.dismissDialog(privacyDialog);

        // 栈顶仍是本页面时不结束进程
        ComponentName topActivity = getRunningTasks2(this).get(0).topActivity;
        // getRunningTasks(1) returns at most the front task, so index 0 is that task; if its top
        // is still WebViewActivity the process is left running.
        if (topActivity != null && WebViewActivity.class.getName().equals(topActivity.getClassName()))
            return;
        LogUtil.d(TAG, "onDestroy 这里发送广播，置为flase");
        // The flag is cleared before the kill, since once the process ends no code here can reset
        // it.
        sendStartProcessBroadcast();
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LifecycleDispatcher.getInstance().dispatchOnNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleDispatcher.getInstance().disPatchOnResume();
        LogUtil.d(TAG, "onResume 这里发送广播，置为flase");
        // Clearing the flag on every resume lets the next start request through once this page is
        // visible.
        sendStartProcessBroadcast();
    }

    @Override
    public void onStop() {
        super.onStop();
        LifecycleDispatcher.getInstance().dispatchOnStop();
    }

    private void sendStartProcessBroadcast() {
        Intent intent = new Intent();
        intent.setAction(StartWebReceiver.ACTION_START_PROCESS);
        // Reaches receivers registered through StartWebReceiver.register, which set the
        // web-running flag to false.
        sendBroadcast(intent);
    }

    private void requestPermission() {
        // With the agreement already accepted, loading starts at once and no dialog is created, so
        // privacyDialog stays null.
        if (ShareTool.isPermissionPersonal(this)) { // 同意隐私协议
            LogUtil.d(TAG, "onGranted: requestPermission");
            initData();
            release();
            return;
        }

        // Otherwise loading waits for the user's choice in the dialog.
        privacyDialog = DialogUtil.makePrivacyDialog(this, new IPrivacyDialogListener() {
            @Override
            public void allow() {
                // Unlike the already-accepted path, the database is initialized here before the
                // page is loaded.
                LogUtil.d(TAG, "onGranted: requestPermission");
                // 初始化数据库
                PersonalInitializer.initDatabase(WebViewActivity.this);
                //webView加载页面
                initData();
                release();
            }

            @Override
            public void refuse() {
                // Finishing leads to onDestroy, which then runs the release and process logic.
                LogUtil.d(TAG, "onPartPermissionDenied: requestPermission");
                // 返回
                finish();
            }

            @Override
            public String getH5Domain() {
                // Supplies the H5 host from RouteManager for the dialog.
                return RouteManager.getInstance(WebViewActivity.this).getIp(Domain.H5);
            }
        });
        DialogUtil.showDialog(privacyDialog);
    }

     /**
      * 获得正在运行的任务状态
      */
     public static List<ActivityManager.RunningTaskInfo> getRunningTasks2(Context context) {
         // Only the newest task is asked for, because onDestroy reads just its top activity.
         ActivityManager activityManager = (ActivityManager) (context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
         List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
         return runningTaskInfoList;
         }
}
