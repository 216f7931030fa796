/*
 * Passes the result of a V2 remote dress-id request to a DressIdResultListener held through a weak
 * reference, so the listener can be collected while the call is pending. If it has been collected,
 * the result is only logged and dropped.
 */
package app.dress.callback;

import com.brirevan.log.LogUtil;
import com.brirevan.personalitydress.aidl.guard.IDressIdCallbackV2;

import dress.util.DressSourceUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 用于监听装扮ID的获取结果.
 */
public class DressIdCallbackV2Stub extends IDressIdCallbackV2.Stub {

    public final static String TAG = DressSourceUtil.buildTag("DressIdCallbackV2Stub");
    public WeakReference<DressIdResultListener> callbackRef;

    public DressIdCallbackV2Stub(DressIdResultListener callback){
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void onError(String error) {
        LogUtil.d(TAG, "onError: error = [" + error + "]");
        DressIdResultListener dressIdResultListener = callbackRef.get();
        if (dressIdResultListener != null) {
            dressIdResultListener.onError(error);
        } else {
            LogUtil.e(TAG, "onError callback is null  ");
        }
    }

    @Override
    public void onSuccess(Map dressIds) {
        DressIdResultListener dressIdResultListener = callbackRef.get();
        if (dressIdResultListener != null) {
            dressIdResultListener.onSuccess(dressIds);
        } else {
            LogUtil.e(TAG, "onSuccess callback is null  ");
        }
    }
}
