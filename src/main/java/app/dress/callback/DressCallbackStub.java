/*
 * Receives remote dress download results one id at a time and saves each one locally through
 * DressServeImpl, working through a shared id list until it is empty. dressType picks bubble (0),
 * nickname (1) or head (2) for both the conversion and the next request. Each onSuccess or onError
 * removes the head of dressIds and reports it to the DressResultCallback with an isLast flag.
 * While ids remain, it asks the service for the rest, passing the same list object. The service
 * and callback are held weakly, so the caller must keep them alive elsewhere, or results are
 * dropped.
 */
package app.dress.callback;

import com.brirevan.dress.bean.BaseDbDress;
import com.brirevan.dress.bean.DbBubble;
import com.brirevan.dress.bean.DbHead;
import com.brirevan.dress.bean.DbNickname;
import com.brirevan.log.LogUtil;
import com.brirevan.personalitydress.aidl.IDressCallback;
import com.brirevan.personalitydress.aidl.RemoteBubble;
import com.brirevan.personalitydress.aidl.RemoteDress;
import com.brirevan.personalitydress.aidl.RemoteHead;
import com.brirevan.personalitydress.aidl.RemoteNickname;

import dress.client.DressServeImpl;
import dress.util.DressConvertUtil;
import dress.util.DressSourceUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 用于监听多个装扮的下载结果.
 */
public class DressCallbackStub extends IDressCallback.Stub {
    public static final String TAG = DressSourceUtil.buildTag("DressCallbackStub");
    public WeakReference<DressResultCallback> callbackRef;
    public WeakReference<DressServeImpl> serviceRef;
    public int dressType;
    public List<String> dressIds;

    public DressCallbackStub(int dressType , List<String> dressIds, DressServeImpl service, DressResultCallback callback) {
        this.dressType = dressType;
        this.dressIds = dressIds;
        callbackRef = new WeakReference<>(callback);
        serviceRef = new WeakReference<>(service);
    }

    /**
     * Returns null when the service is missing, the type is unknown or the save method returns
     * false; onSuccess turns null into a "save dress error" report. The cast assumes the remote
     * object matches dressType; if it does not, it throws ClassCastException.
     */
    private BaseDbDress saveDress(RemoteDress remoteDress, DressServeImpl dressServe) {
        if (remoteDress == null || dressServe == null) {
            LogUtil.e(TAG, "saveDress : remoteDress or dressServe null\uff0cdressType = [" + dressType + "]");
            return null;
        }
        BaseDbDress baseDbDress = null;
        switch (dressType) {
            case 0: // 气泡
                DbBubble dbBubble = DressConvertUtil.convertToDbBubble(((RemoteBubble) remoteDress));
                if (dressServe.saveBubble(dbBubble)) {
                    baseDbDress = dbBubble;
                }
                break;
            case 1: // 昵称背景
                DbNickname dbNickname = DressConvertUtil.convertToDbNickname(((RemoteNickname) remoteDress));
                if (dressServe.saveNickname(dbNickname)) {
                    baseDbDress = dbNickname;
                }
                break;
            case 2: // 头像框
                DbHead dbHead = DressConvertUtil.convertToDbHead(((RemoteHead) remoteDress));
                if (dressServe.saveHead(dbHead)) {
                    baseDbDress = dbHead;
                }
                break;
            default:
                LogUtil.e(TAG, "saveDress dressType not found = [" + dressType + "]");
                break;
        }
        return baseDbDress;
    }

    @Override
    public void onError(String error) {
        DressServeImpl dressServe = serviceRef.get();
        DressResultCallback callback = callbackRef.get();
        LogUtil.e(TAG, "getRemoteDress error: " + error);
        // When isDefaultId matches the error text, no id is removed, no callback fires and no
        // further request is sent, so the chain ends here.
        if (DressServeImpl.isDefaultId(error)) {
            return;
        }
        // size is read before the removal, so size <= 1 means this was the last id. With [a, b],
        // the first error reports a with isLast false and requests [b]; the next reports b with
        // isLast true. An empty list reports an empty id with isLast true.
        int size = dressIds.size();
        String nextDress = "";
        if (size > 0) {
            nextDress = dressIds.remove(0);
        }
        if (callback != null) {
            callback.onError(nextDress, error, size <= 1);
        } else {
            LogUtil.e(TAG, "getRemoteDress callback is null\uff0cdressType = [" + dressType + "]");
        }
        if (size > 1) {
            getNextDress(dressServe, callback);
        }
    }

    @Override
    public void onSuccess(RemoteDress dress) {
        DressServeImpl dressServe = serviceRef.get();
        DressResultCallback callback = callbackRef.get();
        // If the service has been collected, the result is not saved, no id is removed and nothing
        // is reported.
        if (dressServe == null) {
            return;
        }
        BaseDbDress baseDbDress = saveDress(dress, dressServe);
        LogUtil.d(TAG, "getRemoteDress success: " + dress + "\uff0cbaseDbDress = [" + baseDbDress + "]");
        int size = dressIds.size();
        String nextDress = "";
        if (size > 0) {
            nextDress = dressIds.remove(0);
        }
        // The next request goes out before this result is reported, the reverse of onError, which
        // reports first.
        if (size >1) {
            getNextDress(dressServe, callback);
        }
        if (callback == null) {
            LogUtil.e(TAG, "getRemoteDress callback is null\uff0cdressType = [" + dressType + "]");
            return;
        }
        if (baseDbDress == null) {
            callback.onError(nextDress, "save dress error", size <= 1);
        } else {
            callback.onSuccess(baseDbDress, size <= 1);
        }
    }

    /**
     * 继续获取下面数据
     */
    private void getNextDress(DressServeImpl dressServe, DressResultCallback callback) {
        if(dressServe == null){
            LogUtil.e(TAG, "getNextDress : dressServe null\uff0cdressType = [" + dressType + "]");
            return;
        }
        switch (dressType) {
            case 0: // 气泡
                dressServe.requestBubbles(dressIds, callback);
                break;
            case 1: // 昵称背景
                dressServe.requestNicknames(dressIds, callback);
                break;
            case 2: // 头像框
                dressServe.requestHeads(dressIds, callback);
                break;
            default:
                LogUtil.e(TAG, "getNextDress dressType not found = [" + dressType + "]");
                break;
        }
    }
}
