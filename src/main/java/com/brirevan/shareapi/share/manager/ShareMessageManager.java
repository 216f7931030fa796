/*
 * Builds a package-restricted intent from a share request's scene and payload and starts the
 * receiving app's activity with it. buildIntent holds the common steps and returns null when the
 * scene's checkArgs code is not 1; the three send methods add an optional second scene, or a
 * callback binder with device type and watch id.
 */
package com.brirevan.shareapi.share.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.brirevan.shareapi.share.communication.BaseResponse;
import com.brirevan.shareapi.share.communication.SendMessageToXTC;

/**
 * 把分享请求交给接收的应用（微聊、好友圈）；结果由接收方以 _xtc_api_response_* 附加数据，
 * 用 RESPONSE_ACTION 启动调用方应用里声明了该 action 的 Activity
 */
public class ShareMessageManager {
    public static final String RESPONSE_ACTION = "com.brirevan.open.share.response";
    public final Context mContext;
    public String mAppName;

    public ShareMessageManager(Context context) {
        mContext = context;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    /** 分享到第一个请求的场景，第二个请求作为接收方可改选的场景一起带上 */
    public void sendRequestToXTC(SendMessageToXTC.Request request, SendMessageToXTC.Request other, String key) {
        Intent intent = buildIntent(request, key);
        if (intent == null) {
            return;
        }
        // The second request is attached only when its own check passes, in a nested Bundle so its
        // keys cannot overwrite the first request's identical keys.
        if (other != null && other.getScene().checkArgs().getCode() == 1) {
            Bundle second = new Bundle();
            other.toBundle(second);
            intent.putExtra("_xtc_api_other_scene", second);
            intent.putExtra("_xtc_api_other_package", other.getScene().getPackageName());
        }
        mContext.startActivity(intent);
    }

    public void sendRequestToXTC(SendMessageToXTC.Request request, String key) {
        Intent intent = buildIntent(request, key);
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    public void sendRequestToXTC(SendMessageToXTC.Request request, String key, int type, String watchId,
                                 IShareCallback callback) throws RemoteException {
        Intent intent = buildIntent(request, key);
        if (intent == null) {
            // On failed args the callback gets code 2 and no activity is started.
            callback.onResult(2, "invalid args");
            return;
        }
        Bundle extra = new Bundle();
        // An Intent cannot carry a binder directly, so it goes inside a Bundle extra for the
        // receiver to call back through.
        extra.putBinder("_xtc_api_callback", callback.asBinder());
        intent.putExtra("_xtc_api_callback_bundle", extra);
        intent.putExtra("_xtc_api_device_type", type);
        intent.putExtra("_xtc_api_watch_id", watchId);
        mContext.startActivity(intent);
    }

    private Intent buildIntent(SendMessageToXTC.Request request, String key) {
        BaseResponse check = request.getScene().checkArgs();
        if (check.getCode() != 1) {
            return null;
        }
        Bundle data = new Bundle();
        request.toBundle(data);
        // The scene's target class name is used as the intent action, and setPackage limits
        // resolution to the receiving app.
        Intent intent = new Intent(request.getScene().getTargetClassName());
        intent.setPackage(request.getScene().getPackageName());
        intent.putExtras(data);
        intent.putExtra("_xtc_api_key", key);
        intent.putExtra("_xtc_api_app_name", mAppName);
        intent.putExtra("_xtc_api_caller_package", mContext.getPackageName());
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
