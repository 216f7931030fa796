/*
 * Wraps one or two remote dress service binders and sends each call to them. Queries prefer the V2
 * binder. Notifications and requests are posted through DressHandlerUtil and go to every non-null
 * binder, so when both binders exist the service gets each call twice. A RemoteException is logged
 * and not rethrown, and queries then return false or null.
 */
package dress.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.dress.bean.DbBubble;
import com.brirevan.log.LogUtil;
import com.brirevan.personalitydress.aidl.IDressServiceBinder;
import com.brirevan.personalitydress.aidl.RemoteBubble;
import com.brirevan.personalitydress.aidl.guard.IDressServiceBinderV2;
import com.brirevan.personalitydress.aidl.guard.RemoteBubbleV2;

import app.dress.callback.DressCallbackStub;
import app.dress.callback.DressCallbackV2Stub;
import app.dress.callback.DressIdCallbackStub;
import app.dress.callback.DressIdCallbackV2Stub;
import app.dress.callback.DressIdResultListener;
import app.dress.callback.DressResultCallback;
import dress.util.DressConvertUtil;
import dress.util.DressHandlerUtil;
import dress.util.DressSourceUtil;

import java.util.List;

/**
 * @desc : 同时兼容binder和binderV2, getBinder优先返回binderV2
 */
public class DressProxy implements DressProxy2 {

    public static final String TAG = DressSourceUtil.buildTag("DressProxy");
    public IDressServiceBinder binder;

    public IDressServiceBinderV2 binderV2;

    /**
     * At least one binder must be non-null, so getBinder never returns null.
     */
    public DressProxy(IDressServiceBinderV2 binderV2, IDressServiceBinder binder) {
        //两个不能全部都为空
        if(binderV2 == null && binder == null){
            throw new IllegalArgumentException("binderV2 or binder can not be null");
        }
        this.binder = binder;
        this.binderV2 = binderV2;
    }

    @Override
    public IInterface getBinder() {
        // The V2 binder wins whenever it is set; the older one is returned only when V2 is null.
        return binderV2 != null ? binderV2 : binder;
    }

    @Override
    public boolean isSupportDynamicBubble() {
        try {
            if(binderV2 != null){
                // When V2 is present its answer is final; the older binder is not asked even if V2
                // returns false.
                return binderV2.isSupportDynamicBubble();
            }
            if(binder != null){
                return binder.isSupportDynamicBubble();
            }
        } catch (RemoteException e) {
            LogUtil.e(TAG, "isSupportDynamicBubble", e);
        }
        return false;
    }

    /**
     * 通知宿主装扮已过期
     * @param type 装扮类型
     */
    @Override
    public void notifyDressExpired(final String dressId, final int type){
        // Posted so the caller does not wait on the IPC. Both calls share one try, so a
        // RemoteException from V2 skips the older binder.
        DressHandlerUtil.post(() ->{
            LogUtil.d(TAG, "notifyDressExpired: dressId = ["
                    + dressId + "], type = [" + type + "]");
            try {
                if (binderV2 != null) {
                    binderV2.notifyDressExpired(dressId, type);
                }
                if (binder != null) {
                    binder.notifyDressExpired(dressId, type);
                }
            } catch (RemoteException e) {
                LogUtil.e(TAG, "notifyDressExpired" , e);
            }
        });
    }

    @Override
    public DbBubble getBubble() {
        try {
            if (binderV2 != null) {
                RemoteBubbleV2 curBubble = (RemoteBubbleV2) binderV2.getCurBubble();
                if (curBubble != null) {
                    return DressConvertUtil.convertToDbBubbleV2(curBubble);
                }
                // A null V2 bubble falls through to the older binder instead of returning null at
                // once.
                LogUtil.e(TAG, "getCurBubbleV2 curBubble null");
            }
            if (binder != null) {
                RemoteBubble curBubble = (RemoteBubble) binder.getCurBubble();
                if (curBubble != null) {
                    return DressConvertUtil.convertToDbBubble(curBubble);
                }
                LogUtil.e(TAG, "getCurBubble curBubble null");
            }
        } catch (RemoteException e) {
            LogUtil.e(TAG, "getCurBubble", e);
        }
        return null;
    }

    @Override
    public void requestDressIds(final List<String> dressIdList, final int type, final DressServeImpl callback,
                                DressResultCallback resultCallback) {
        // An empty list returns before anything is posted, so neither callback is ever invoked for
        // this request.
        if (CollectionUtil.isEmpty(dressIdList)) {
            LogUtil.w(TAG, "getRemoteDress dressIdList is empty");
            return;
        }
        // 只用列表中的第一个装扮id去请求
        DressHandlerUtil.post(() -> {
            // Only the first id goes to the service, but the full list is handed to the callback
            // stub for the reply.
            String dressId = dressIdList.get(0);
            LogUtil.d(TAG, "getRemoteDress dressId:" + dressId + "type:" + type);
            try {
                if(binderV2 != null){
                    // Each binder gets its own stub wrapping the same callback and resultCallback,
                    // so with both binders present those callbacks can receive two replies.
                    DressCallbackV2Stub callbackV2 = new DressCallbackV2Stub(type, dressIdList, callback,
                            resultCallback);
                    binderV2.getRemoteDress(dressId, type, callbackV2, 1);
                }

                if(binder != null){
                    DressCallbackStub dressCallbackStub = new DressCallbackStub(type, dressIdList, callback,
                            resultCallback);
                    binder.getRemoteDress(dressId, type, dressCallbackStub, 1);
                }

            } catch (RemoteException e) {
                LogUtil.e(TAG, "getRemoteDress", e);
            }
        });
    }

    @Override
    public void requestWatchIds(final List<String> dressIdList, final int type, final DressIdResultListener listener) {
        DressHandlerUtil.post(() ->{
            // Unlike requestDressIds there is no empty check here; a null list is logged as size 0
            // and still passed to the service.
            LogUtil.d(TAG, "去主题服务查询装扮 getDressIdByWatchId dressId size :" + (dressIdList == null ? 0 : dressIdList.size())
                    + ", type:" + type);
            try {
                if (binderV2 != null) {
                    // Each binder gets its own stub around the same listener, so the listener can
                    // be called once per binder.
                    DressIdCallbackV2Stub dressIdCallbackV2 = new DressIdCallbackV2Stub(listener);
                    binderV2.getDressIdByWatchId(dressIdList, type, dressIdCallbackV2);
                }
                if (binder != null) {
                    DressIdCallbackStub dressIdCallback = new DressIdCallbackStub(listener);
                    binder.getDressIdByWatchId(dressIdList, type, dressIdCallback);
                }
            } catch (RemoteException e) {
                LogUtil.e(TAG, "getDressIdByWatchId", e);
            }
        });
    }
}
