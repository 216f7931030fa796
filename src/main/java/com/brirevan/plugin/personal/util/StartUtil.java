/*
 * Builds launch requests for other apps' screens and sends them as broadcasts instead of starting
 * those activities directly. Each goTo and start helper fills an Intent with extras for the target
 * screen and passes it to the four-argument startActivity. That method wraps the Intent in a
 * START_APP_ACTION broadcast addressed to the bridge package. Several helpers target the personal
 * center's splash activity and name the real destination in a class_name extra. The overloads that
 * take a string resource id also attach a ready-made uninstall toast text, and one of them first
 * checks that the target package is installed, offering a download dialog when it is not.
 */
package com.brirevan.plugin.personal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.widget.dialog.DownloadTipDialog;
import com.brirevan.ui.widget.util.DialogUtil;

/**
 * 启动工具类
 */
public class StartUtil {
    public static final String TAG = "per_plugin_" + StartUtil.class.getSimpleName();

    /**
     * Action of the broadcast built in the four-argument startActivity; every helper except
     * goToDownloadApp ends up there.
     */
    public static final String START_APP_ACTION = "com.brirevan.launcher.startapp";

    public static final String APP_UPDATE_DATA = "market://details.uri.activity?id=";

    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String EXTRA_STRATEGY_TYPE = "strategyType";
    public static final String STRATEGY_TYPE_PLUGIN = "plugin";
    public static final String EXTRA_TARGET_ACTIVITY = "className";
    /**
     * Key under which the caller's whole Intent is nested inside the broadcast.
     */
    public static final String EXTRA_START_INTENT = "startIntent";
    /**
     * Key for the prepared uninstall toast text, built from R.string.uninstall_toast_format and
     * the app name.
     */
    public static final String EXTRA_UNINSTALL_TOAST = "uninstall_toast";


    /**
     * 前往个人信息编辑页
     *
     * @param context 上下文
     */
    public static void goToUpdatePersonInfo(Context context) {
        Intent intent = new Intent();
        intent.putExtra("from_type", 1);
        // The launch target is the splash activity passed below; the final screen is named only in
        // this class_name extra.
        intent.putExtra("class_name", "com.brirevan.business.personalcenter.module.personalinfo.view.PersonalInfoActivity");
        startActivity(context, "org.brirevan.personalcenter", "com.brirevan.business.personalcenter.module.splash.SplashActivity", intent);
    }

    /**
     * 前往更新个签
     *
     * @param context   上下文
     * @param signature 个签
     */
    public static void goToUpdateSignature(Context context, String signature) {
        Intent intent = new Intent();
        intent.putExtra("extra_signature", signature);
        intent.putExtra("class_name", "com.brirevan.business.personalcenter.module.signature.UpdateSignatureActivity");
        startActivity(context, "org.brirevan.personalcenter", "com.brirevan.business.personalcenter.module.splash.SplashActivity", intent);
    }

    /**
     * 前往好友管理列表
     *
     * @param context 上下文
     * @param level   权限等级
     */
    public static void goToFriendList(Context context, int level) {
        Intent intent = new Intent();
        intent.putExtra("level", level);
        intent.putExtra("class_name", "com.brirevan.business.personalcenter.module.friends.list.FriendListActivity");
        startActivity(context, "org.brirevan.personalcenter", "com.brirevan.business.personalcenter.module.splash.SplashActivity", intent);
    }

    /**
     * 前往应用下载
     *
     * @param context
     * @param packageName
     */
    public static void goToDownloadApp(Context context, String packageName) {
        Intent intent = new Intent();
        // No action or component is set, so the system resolves the activity from the market URI
        // alone; if nothing handles it, startActivity throws and the catch shows a toast instead.
        intent.setData(Uri.parse(APP_UPDATE_DATA + packageName));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortCover(context, R.string.app_update_version_low);
        }
    }

    /**
     * 前往喜马拉雅mini 播放每日热闻
     *
     * @param context
     * @param newsId  热闻id
     */
    public static void goToHotNewsDetail(Context context, String newsId) {
        LogUtil.d(TAG, "goToHotNewsDetail : id = [" + newsId + "]");
        // Null or empty ids are ignored without any feedback.
        if (TextUtils.isEmpty(newsId)) {
            return;
        }
        try {
            // The id must be a decimal long: "123" becomes 123L, while "abc" throws and is only
            // logged, so nothing launches.
            long id = Long.parseLong(newsId);
            Intent intent = new Intent();
            intent.putExtra("action", "news");
            intent.putExtra("news_id", id);
            // This overload checks installation first; R.string.str_xmly is passed to the dialog
            // when the app is missing and otherwise used as the app name in the uninstall toast.
            startActivity(context,intent,"com.ximalayaos.wearkid","com.ximalayaos.wearkid.MainActivity",R.string.str_xmly);
        } catch (NumberFormatException e) {
            LogUtil.e(TAG, "goToHotNewsDetail", e);
        }
    }

    /**
     * 前往分享金句
     *
     * @param context             上下文
     * @param sentenceItemBeanStr 类转换成json字符串
     * @param sentenceShareItemListStr 类转换成json字符串
     */
    public static void goToShareSentence(Context context, String sentenceItemBeanStr, String sentenceShareItemListStr) {
        LogUtil.d(TAG, "goToShareSentence : sentenceItemBeanStr = [" + sentenceItemBeanStr + "], sentenceShareItemListStr = [" + sentenceShareItemListStr + "]");
        Intent intent = new Intent();
        intent.putExtra("sentence_item_bean", sentenceItemBeanStr);
        intent.putExtra("sentence_share_item_list", sentenceShareItemListStr);
        intent.putExtra("class_name","com.brirevan.plugin.personal.module.todaygoldensentence.ShareSentenceActivity");
        startActivity(context,"org.brirevan.personalcenter", "com.brirevan.business.personalcenter.module.splash.SplashActivity", intent);
    }

    /**
     * Shows a two-button dialog for a missing app: the left button only closes it, and the right
     * one opens the store page for packageName through goToDownloadApp and then closes it.
     * str_noInstall is a string resource id handed to the dialog.
     */
    public static void showNoInstallDialog(final Context context, final String packageName, final int str_noInstall) {
        final DownloadTipDialog dialog = new DownloadTipDialog(context, true);
        dialog.initData(str_noInstall);
        dialog.getBottomBtn().getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalUtil.dismissDialog(dialog);
            }
        });
        dialog.getBottomBtn().getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToDownloadApp(context, packageName);
                PersonalUtil.dismissDialog(dialog);
            }
        });
        DialogUtil.showDialog(dialog);
    }


    /**
     * 单上层启动activity
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @param className   类名
     * @param intent      意图
     */
    public static void startActivity(Context context, String packageName,
                                      String className, Intent intent) {
        // No activity is started here directly: a broadcast to the org.brirevan.bridge package carries
        // the target package, class and the caller's intent, and the receiver there does the
        // launch.
        Intent pluginIntent = new Intent(START_APP_ACTION)
                .putExtra(EXTRA_PACKAGE_NAME, packageName)
                .putExtra(EXTRA_STRATEGY_TYPE, STRATEGY_TYPE_PLUGIN)
                .putExtra(EXTRA_TARGET_ACTIVITY, className)
                .setPackage("org.brirevan.bridge")
                .putExtra(EXTRA_START_INTENT, intent);

        // This mutates the caller's intent, giving it packageName and className as its explicit
        // component.
        intent.setClassName(packageName, className);
        context.sendBroadcast(pluginIntent);
        LogUtil.d(TAG, "startActivity : packageName = ["+packageName + "], className = ["+className+"]");
    }

    /**
     * Guarded launch: returns silently on a null context or an empty packageName, and shows the
     * download dialog when the package is not installed. Otherwise it stamps the uninstall toast
     * text before delegating. A null intent is replaced by an empty one, and className is not
     * checked.
     */
    public static void startActivity(Context context, Intent intent, String packageName, String className,int str_noInstall) {
        if(context == null){
            return;
        }
        if(TextUtils.isEmpty(packageName)){
            return;
        }
        if (!PersonalUtil.isAppInstalled(context,packageName)) {
            showNoInstallDialog(context,packageName,str_noInstall);
        } else {
            if (null == intent) {
                intent = new Intent();
            }
            // str_noInstall must be a string resource id naming the app; its text fills
            // R.string.uninstall_toast_format.
            String appName = context.getString(str_noInstall);
            String content = context.getString(R.string.uninstall_toast_format, appName);
            intent.putExtra(EXTRA_UNINSTALL_TOAST, content);
            startActivity(context, packageName, className, intent);
        }
    }


    /**
     * 单上层启动activity
     *
     * @param context      上下文
     * @param packageName  应用包名
     * @param className    类名
     * @param str_noInstall 应用名称
     */
    public static void startActivity(Context context, String packageName,
                                     String className, int str_noInstall) {
        // Unlike the overload above, this one does not check whether the package is installed, and
        // it starts from an empty Intent.
        Intent intent = new Intent();
        //返回 传入应用名称,以便uninstall toast 展示
        String appName = context.getString(str_noInstall);
        String content = context.getString(R.string.uninstall_toast_format, appName);
        intent.putExtra(EXTRA_UNINSTALL_TOAST, content);
        startActivity(context, packageName, className, intent);
    }

    /**
     * Same as the previous overload but keeps the caller's extras; intent must not be null,
     * because putExtra is called on it directly.
     */
    public static void startSport(Context context, String packageName,
                                     String className, int str_noInstall,Intent intent) {
        //返回 传入应用名称,以便uninstall toast 展示
        String appName = context.getString(str_noInstall);
        String content = context.getString(R.string.uninstall_toast_format, appName);
        intent.putExtra(EXTRA_UNINSTALL_TOAST, content);
        startActivity(context, packageName, className, intent);
    }

    /**
     * 启动绑定页
     *
     * @param context
     * @param target          目标activity
     * @param needCheckNet    是否需要校验网络
     */
    public static void startBindingActivity(Context context, int target, boolean needCheckNet) {
        Intent intent = new Intent();
        intent.putExtra("guide_type",target);
        intent.putExtra("needcheckwifi", needCheckNet);
        // Unlike the other helpers, this one targets the bridge package itself, which is also the
        // package that receives the broadcast.
        startActivity(context, "org.brirevan.bridge", "com.brirevan.i3launcher.module.bindguide.BindingActivity", intent);
    }

    /**
     * 前往个人中心H5
     *
     * @param context
     * @param url
     */
    public static void startWebActivity(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("WebBrowserUrl", url);
        // The packageName extra repeats the target package inside the intent, next to the
        // WebBrowserUrl to load.
        intent.putExtra("packageName", "org.brirevan.personalcenter");
        startActivity(context, "org.brirevan.personalcenter", "com.brirevan.resource.web.WebViewActivity", intent);
    }
}
