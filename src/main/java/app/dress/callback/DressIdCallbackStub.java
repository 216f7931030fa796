/*
 * Passes the result of a remote dress-id request to a DressIdResultListener held through a weak
 * reference, so the listener can be collected while the call is pending. If it has been collected,
 * the result is only logged and dropped.
 */
package app.dress.callback;

import com.brirevan.log.LogUtil;
import com.brirevan.personalitydress.aidl.IDressIdCallback;

import dress.util.DressSourceUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 用于监听装扮ID的获取结果.
 */
public class DressIdCallbackStub extends IDressIdCallback.Stub {

    public final static String TAG = DressSourceUtil.buildTag("DressIdCallbackStub");
    public WeakReference<DressIdResultListener> callbackRef;

    public DressIdCallbackStub(DressIdResultListener callback){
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
