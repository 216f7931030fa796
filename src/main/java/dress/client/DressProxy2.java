/*
 * Declares the calls a wrapper around the remote dress service binder offers: the current bubble,
 * dress ID and watch ID requests with async callbacks, the raw binder, dynamic-bubble support, and
 * expiry notices.
 */
package dress.client;

import android.os.IInterface;

import com.brirevan.dress.bean.DbBubble;

import app.dress.callback.DressIdResultListener;
import app.dress.callback.DressResultCallback;

import java.util.List;

public interface DressProxy2 {

    DbBubble getBubble();

    /**
     * 请求远程
     **/
    void requestDressIds(List<String> dressIds, int dressType,
                         DressServeImpl dressBiz,
                         DressResultCallback callback);

    // 通过手表标识获取dressId
    void requestWatchIds(List<String> watchIds, int dressType, DressIdResultListener idResultListener);

    IInterface getBinder();

    boolean isSupportDynamicBubble();

    void notifyDressExpired(String resId,int resType);
}
