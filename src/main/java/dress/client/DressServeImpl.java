/*
 * Gives client-side access to dress resources (bubbles, nicknames, heads). Each getter first reads
 * dress.db through one DbDao per type and returns rows whose files are present on disk. For IDs
 * that are missing or incomplete, it asks the remote dress service through proxy, and answers
 * arrive later through DressResultCallback. One shared instance holds the binding state
 * (serviceConnection, proxy, bound, connected): connectService sets it up, and disconnectService
 * or binder death tears it down. When proxy is null, request paths only start a bind and drop the
 * request. A content-observed function switch gates most lookups and requests; saves are not
 * gated.
 */
package dress.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.brirevan.dress.bean.DbBubble;
import com.brirevan.dress.bean.DbHead;
import com.brirevan.dress.bean.DbNickname;
import com.brirevan.log.LogUtil;
import com.brirevan.personalitydress.aidl.IDressServiceBinder;
import com.brirevan.personalitydress.aidl.guard.IDressServiceBinderV2;

import app.dress.DressInitApi;
import app.dress.callback.DressIdResultListener;
import app.dress.callback.DressResultCallback;
import dress.util.DressHandlerUtil;
import dress.util.DressSourceUtil;

import db.util.DbDao;
import com.brirevan.bigdata.collector.utils.CollectionUtil;
import settings.funswitch.util.FunSwitchChecker;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DressServeImpl implements DressServe {
    /**
     * Limit on automatic rebinds after binder death. deathCount is only ever incremented, so the
     * limit counts over the whole instance: deaths 1 to 10 rebind, and the 11th gives up.
     */
    public static final int MAX_RETRY_COUNT = 10;
    /**
     * Key handed to FunSwitchChecker; the service itself is bound in the com.brirevan.theme
     * package (see connectService).
     */
    public static final String DRESS_PACKAGE = "com.brirevan.personalitydress";
    public static final String TAG = DressSourceUtil.buildTag("DressServeImpl");
    /**
     * Observed with notifyForDescendants set, so changes to any URI under this path also fire
     * onChange.
     */
    public static final Uri FUN_SWITCH_URI = Uri.parse("content://org.brirevan.fundata/FunSwitch/");
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile DressServeImpl instance;
    /**
     * Non-null only between onServiceConnected and a disconnect or death. Every request path tests
     * it and binds instead of sending when it is null.
     */
    public DressProxy proxy;
    public Context context; // 为Application的Context
    /**
     * bound reflects whether bindService accepted the request, and the callbacks also set it;
     * connected is true only after onServiceConnected has run.
     */
    public volatile boolean bound;
    public volatile boolean connected;
    public DbDao<DbBubble> bubbleDao;
    public DbDao<DbNickname> nicknameDao;

    public DbDao<DbHead> headDao;

    /**
     * Starts true so calls made before the posted first check are not blocked.
     */
    public boolean switchOn = true; // 控制是否去拉取远程
    public ServiceConnection serviceConnection;
    public IBinder.DeathRecipient deathRecipient;

    public AtomicInteger deathCount;

    /**
     * Runs on the main looper and re-reads the switch on every change; this four-argument check
     * also receives the current value.
     */
    public ContentObserver switchObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            switchOn = FunSwitchChecker.check(context, DRESS_PACKAGE, switchOn, true);
            LogUtil.i(TAG, "DressServeImpl#onChange: switchOpen: " + switchOn);
        }
    };

    /**
     * All three DAOs share the dress.db file. The switch state is loaded asynchronously, so
     * switchOn stays true until that posted task runs.
     */
    public DressServeImpl(Context context) {
        LogUtil.d(TAG, "new DressServeImpl");
        this.context = context.getApplicationContext();
        bubbleDao = new DbDao<>(this.context, DbBubble.class, "dress.db");
        nicknameDao = new DbDao<>(this.context, DbNickname.class, "dress.db");
        headDao = new DbDao<>(this.context, DbHead.class, "dress.db");
        deathCount = new AtomicInteger(0);
        loadSwitchState();
    }

    /**
     * Later calls ignore their context argument and return the existing instance.
     */
    public static DressServeImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (DressServeImpl.class) {
                if (instance == null) {
                    instance = new DressServeImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    /**
     * Reads the switch first and registers the observer afterwards, both on the DressHandlerUtil
     * thread, so any change fired by the observer always follows the initial read.
     */
    private void loadSwitchState() {
        DressHandlerUtil.post(() -> {
            switchOn = FunSwitchChecker.check(context, DRESS_PACKAGE, true);
            LogUtil.i(TAG, "DressServeImpl: switchOpen： " + switchOn);
            registerSwitchObserver();
        });
    }

    private void registerSwitchObserver() {
        if (switchObserver != null) {
            context.getContentResolver().registerContentObserver(FUN_SWITCH_URI, true, switchObserver);
        }

    }

    private void unregisterSwitchObserver() {
        if (switchObserver != null) {
            context.getContentResolver().unregisterContentObserver(switchObserver);
        }
    }

    @Override
    public void notifyDressExpired(String resId,int resType){
        if (proxy==null){
            bindDressService();
        }else {
            proxy.notifyDressExpired(resId,resType);
        }
    }

    private boolean isSwitchEnabled() {
        //进行功能开关校验
        return switchOn;
    }

    @Override
    public void releaseSwitchObserver() {
        // Posted to the same DressHandlerUtil queue used for registration rather than run on the
        // caller's thread.
        DressHandlerUtil.post(() -> {
            unregisterSwitchObserver();
        });

    }

    @Override
    public void setBound(boolean bound) {
        this.bound = bound;
    }

    /**
     * False until refreshSupportDynamicBubble runs while a proxy exists. getBubblesById passes it
     * to isDynamicResourceMissing to decide whether a cached bubble is complete.
     */
    public boolean supportDynamicBubble;

    @Override
    public boolean isBound() {
        return bound;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void bindDressService() {
        // Passing no listener means an already pending binding is reused instead of starting a
        // second one.
        connectService(null);
    }

    @Override
    public void refreshSupportDynamicBubble(){
        if (proxy == null) {
            bindDressService();
        } else {
            supportDynamicBubble = proxy.isSupportDynamicBubble();
        }
    }

    @Override
    public void disconnectService() {
        LogUtil.i(TAG, "releaseDressConnect -->");
        unlinkDeathRecipient(deathRecipient);

        if (serviceConnection != null) {
            if (connected) {
                // unbindService throws IllegalArgumentException for a connection the system no
                // longer knows; catching it lets the fields below still be reset.
                try {
                    context.getApplicationContext().unbindService(serviceConnection);
                } catch (IllegalArgumentException e) {
                    LogUtil.e(TAG, "releaseDressConnect: ", e);
                }
                connected = false;
                serviceConnection = null;
                proxy = null;
            }
        }
        LogUtil.i(TAG, "releaseDressConnect -->");
    }

    @Override
    public void unlinkDeathRecipient(IBinder.DeathRecipient dr) {
        LogUtil.i(TAG, "releaseDeathRecipient = " + dr);
        if (dr != null && proxy != null) {
            try {
                proxy.getBinder().asBinder().unlinkToDeath(dr, 0);
            } catch (Exception e) {
                LogUtil.e(TAG, "unlinkToDeath error = " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * update returns the number of rows changed, so 0 rows or an SQLException both give false.
     */
    private boolean updateBubble(final DbBubble bubble) {
        boolean result = false;
        try {
            result = bubbleDao.getDao().update(bubble) > 0;
        } catch (SQLException e) {
            LogUtil.e(TAG, "updateBubble error: ", e);
        }
        return result;
    }

    private boolean updateNickname(final DbNickname nickname) {
        boolean result = false;
        try {
            result = nicknameDao.getDao().update(nickname) > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.e(TAG, "updateNickname error: " + e.getMessage());
        }
        return result;
    }

    private boolean updateHead(final DbHead head) {
        boolean result = false;
        try {
            result = headDao.getDao().update(head) > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.e(TAG, "updateHead error: " + e.getMessage());
        }
        return result;
    }

    @Override
    public void connectService(ServiceListener dressServiceConnectListener) {
        if (!DressInitApi.getInstance().isSupportPersonalityDress()) {
            return;
        }
        if (dressServiceConnectListener == null) {
            LogUtil.d(TAG, "dressServiceConnectListener is null");
        }
        // An existing connection is reported straight away, and no new binding is made.
        if (connected) {
            if (dressServiceConnectListener != null) {
                dressServiceConnectListener.onServiceConnected();
            }
            LogUtil.d(TAG, "Dress service connect success,callback onServiceConnected : "
                    + dressServiceConnectListener);
            return;
        }

        // A binding already requested but not yet connected is reused by callers without a
        // listener.
        if (serviceConnection != null && dressServiceConnectListener == null) {
            LogUtil.d(TAG, "Dress service binding pending");
            return;
        }

        // Held weakly, so a listener that is collected before the connection arrives is skipped
        // and only a log line is written.
        final WeakReference<ServiceListener> listenerRef =
                new WeakReference<ServiceListener>(dressServiceConnectListener);
        // The V2 action is used when the theme package resolves it; isV2 is captured so the
        // callback picks the matching stub interface.
        boolean hasActionDressService =
                DressSourceUtil.hasServiceForAction(context,
                        "com.brirevan.personalitydress.service.DressServiceV2",
                        "com.brirevan.theme");

        final boolean isV2 = hasActionDressService;
        String action;
        if (isV2) {
            action = "com.brirevan.personalitydress.service.DressServiceV2";
        } else {
            action = "com.brirevan.personalitydress.service.DressService";
        }

        final Intent intent = new Intent(action);
        // Restricting the intent to the theme package makes it an explicit service intent.
        intent.setPackage("com.brirevan.theme");

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Posted, so it reads the deathRecipient field when it runs, which holds the
                // recipient built by the most recent connectService call.
                DressHandlerUtil.post(() -> {
                    try {
                        service.linkToDeath(deathRecipient, 0);
                    } catch (Exception e) {
                        LogUtil.w(TAG, "linkToDeath error: ", e);
                    }
                });


                IDressServiceBinderV2 dressServiceV2 = null;
                IDressServiceBinder dressService = null;
                if (isV2) {
                    dressServiceV2 = IDressServiceBinderV2.Stub.asInterface(service);
                } else {
                    dressService = IDressServiceBinder.Stub.asInterface(service);
                }
                // Exactly one of the two binders is non-null, depending on which action was bound.
                proxy = new DressProxy(dressServiceV2, dressService);
                bound = true;
                connected = true;
                LogUtil.d(TAG, "Dress service connect success!");
                final ServiceListener dressServiceListener = listenerRef.get();
                if (dressServiceListener != null) {
                    dressServiceListener.onServiceConnected();
                } else {
                    LogUtil.d(TAG, "onServiceConnected but listener is null");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtil.d(TAG, "Dress service Disconnected!");

                connected = false;
                proxy = null;
                bound = false;

                final ServiceListener dressServiceListener = listenerRef.get();
                if (dressServiceListener != null) {
                    dressServiceListener.onServiceDisconnected();
                } else {
                    LogUtil.d(TAG, "onServiceDisconnected but listener is null");
                }
            }
        };

        // On death, it disconnects and rebinds until deathCount passes MAX_RETRY_COUNT.
        // disconnectService nulls serviceConnection only when connected was true; in that case
        // bindDressService starts a fresh binding instead of returning as pending.
        deathRecipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                disconnectService();
                if (deathCount.incrementAndGet() > MAX_RETRY_COUNT) {
                    LogUtil.w(TAG, "dress binder death, retry limit");
                    return;
                }

                DressServeImpl.this.bindDressService();
                LogUtil.i(TAG, "dress binder death, link to death");
            }
        };

        // Captured so the failure check below clears only this call's connection and not one
        // created by a later connectService.
        final ServiceConnection connection = serviceConnection;
        DressHandlerUtil.post(() -> {

            // Runs later on the DressHandlerUtil thread, so bound is not yet updated when
            // connectService returns.
            bound = context.getApplicationContext().bindService(
                    intent, connection,
                    Context.BIND_AUTO_CREATE);
            if (!bound && serviceConnection == connection) {
                serviceConnection = null;
            }
            LogUtil.d(TAG, "bindService: result = [" + bound + "]");
        });
    }

    public interface ResultCallback<T> {
        void onResult(T allDbBubbles);
    }


    /**
     * Returns true for null or empty IDs, or when the ID contains either marker substring
     * anywhere; for example, an ID of "x1003y" counts.
     */
    public static boolean isDefaultId(String resId) {
        if (TextUtils.isEmpty(resId)) {
            return true;
        }
        return resId.contains("1003") ||
                resId.contains("000005");
    }

    @Override
    public List<DbBubble> getAllBubbles() {
        if (!isSwitchEnabled()) {
            return null;
        }
        return bubbleDao.queryAll();
    }

    @Override
    public DbBubble getBubbleByDressId(String dressId, DressResultCallback resultCallback) {
        if (!isSwitchEnabled()) {
            return null;
        }
        if (dressId == null || TextUtils.isEmpty(dressId.trim())) {
            return null;
        }

        DbBubble dbBubble = bubbleDao.queryFirst("dressId", dressId);
        if (dbBubble == null || !DressSourceUtil.isDirWithFileCountInRange(dbBubble.getSourcePath(),
                4, 4)) {
            if (proxy == null) {
                bindDressService();
            } else {
                List<String> dressIds = new ArrayList<>();
                dressIds.add(dressId);
                proxy.requestDressIds(dressIds, DressType.BUBBLE, this, resultCallback);
            }
        }
        return dbBubble;
    }

    @Override
    public List<DbBubble> getBubblesById(List<String> resIds, DressResultCallback resultCallback) {
        if (!isSwitchEnabled()) {
            return null;
        }
        if (CollectionUtil.isEmpty(resIds)) {
            return null;
        }
        List<DbBubble> allDbBubbles = new ArrayList<>();
        List<String> needRemoteBubbleIds = new ArrayList<>();
        Map<String, Boolean> remoteIdMap = new HashMap<>();

        LogUtil.i(TAG, "supportDynamicBubble:" + supportDynamicBubble);
        for (int i = 0; i < resIds.size(); i++) {
            String dressId = resIds.get(i);
            if (dressId != null && !TextUtils.isEmpty(dressId.trim())) {
                DbBubble dbBubble = bubbleDao.queryFirst("dressId", dressId);
                if (dbBubble != null && DressSourceUtil.isDirWithFileCountInRange(dbBubble.getSourcePath(),
                        4, 6)
                        && !DressSourceUtil.isDynamicResourceMissing(dbBubble,supportDynamicBubble)) {
                    allDbBubbles.add(dbBubble);
                } else if (!remoteIdMap.containsKey(dressId)) {
                    remoteIdMap.put(dressId, true);
                    needRemoteBubbleIds.add(dressId);
                }
            }
        }
        LogUtil.i(TAG, "need remote bubble: " + needRemoteBubbleIds);

        if (!needRemoteBubbleIds.isEmpty()) {
            if (proxy == null) {
                bindDressService();
            } else {
                requestBubbles(needRemoteBubbleIds, resultCallback);
            }
        }
        return allDbBubbles; // 可能为空列表
    }

    @Override
    public void requestNicknameIdsByWatchId(List<String> callbackId, DressIdResultListener idResultListener) {
        if (!isSwitchEnabled()) {
            LogUtil.d(TAG, "getNicknameIdByWatchId 开关没打开");
            return;
        }
        if (proxy == null) {
            LogUtil.d(TAG, "mProxy == null");
            bindDressService();
        } else {
            proxy.requestWatchIds(callbackId, DressType.NICKNAME, idResultListener);
        }
    }

    @Override
    public void requestHeadIdsByWatchId(List<String> callbackId, DressIdResultListener idResultListener) {
        if (!isSwitchEnabled()) {
            LogUtil.d(TAG, "getHeadIdByWatchId 开关没打开");
            return;
        }
        if (proxy == null) {
            LogUtil.d(TAG, "mProxy == null");
            bindDressService();
        } else {
            proxy.requestWatchIds(callbackId, DressType.HEAD, idResultListener);
        }
    }

    /**
     * Has no switch check; callers such as getBubblesById check first. When proxy is null the
     * request is dropped without starting a bind.
     */
    public void requestBubbles(List<String> dressIds, DressResultCallback resultCallback) {
        if (dressIds == null || dressIds.isEmpty()) {
            return;
        }
        if (proxy != null) {
            proxy.requestDressIds(dressIds, DressType.BUBBLE, this, resultCallback);
        }
    }

    /**
     * Unlike the get methods, this drops the request silently when proxy is null and never
     * triggers a bind.
     */
    public void requestNicknames(List<String> dressIds, DressResultCallback resultCallback) {
        if (!isSwitchEnabled()) {
            return;
        }
        if (dressIds == null || dressIds.size() == 0) {
            return;
        }

        if (proxy != null) {
            proxy.requestDressIds(dressIds, DressType.NICKNAME, this, resultCallback);
        }
    }


    public void requestHeads(List<String> dressIds, DressResultCallback resultCallback) {
        if (!isSwitchEnabled()) {
            return;
        }
        if (dressIds == null || dressIds.size() == 0) {
            return;
        }
        if (proxy != null) {
            proxy.requestDressIds(dressIds, DressType.HEAD, this, resultCallback);
        }
    }

    @Override
    public boolean saveBubble(final DbBubble bubble) {
        if (bubble == null) {
            LogUtil.w(TAG, "addOrUpdateBubble: bubble null");
            return false;
        }
        if (TextUtils.isEmpty(bubble.getSourcePath()) && TextUtils.isEmpty(bubble.getDynamicSourcePath())) {
            LogUtil.w(TAG, "addOrUpdateBubble: bubble path empty");
            return false;
        }

        DbBubble oldBubble = bubbleDao.queryFirst("dressId", bubble.getBubbleId());

        if (oldBubble != null) {
            bubble.setId(oldBubble.getId());
            return oldBubble.equals(bubble) || updateBubble(bubble);

        } else {
            return bubbleDao.insert(bubble);
        }
    }

    @Override
    public boolean saveNickname(final DbNickname nickname) {
        if (nickname == null) {
            LogUtil.d(TAG, "addOrUpdateNickname: nickname null");
            return false;
        }

        DbNickname oldNickname = nicknameDao.queryFirst("dressId", nickname.getNicknameId());
        if (oldNickname != null) {
            nickname.setId(oldNickname.getId());
            return oldNickname.equals(nickname) || updateNickname(nickname);
        } else {
            return nicknameDao.insert(nickname);
        }
    }

    @Override
    public boolean saveHead(final DbHead newHead) {
        if (newHead == null) {
            LogUtil.d(TAG, "addOrUpdateNickname: head null");
            return false;
        }

        DbHead oldNickname = headDao.queryFirst("dressId", newHead.getHeadId());
        if (oldNickname != null) {
            newHead.setId(oldNickname.getId());
            return oldNickname.equals(newHead) || updateHead(newHead);
        } else {
            return headDao.insert(newHead);
        }
    }


    @Override
    public List<DbNickname> getNicknamesById(List<String> resIds, DressResultCallback resultCallback) {
        if (!isSwitchEnabled()) {
            return null;
        }
        List<DbNickname> allDbNicknames = new ArrayList<>();
        List<String> needRemoteNicknameIds = new ArrayList<>();
        for (int i = 0; i < resIds.size(); i++) {
            String nicknameId = resIds.get(i);
            if (nicknameId != null && !TextUtils.isEmpty(nicknameId.trim())) {
                DbNickname dbNickname = nicknameDao.queryFirst("dressId", nicknameId);
                if (dbNickname != null
                        && DressSourceUtil.isDirWithFileCount(dbNickname.getSourcePath(), 1)) {
                    allDbNicknames.add(dbNickname);
                } else if (!needRemoteNicknameIds.contains(nicknameId)) {
                    needRemoteNicknameIds.add(nicknameId);
                }
            }
        }

        LogUtil.i(TAG, "getNicknameById#needRemoteHeads: " + needRemoteNicknameIds);
        if (!needRemoteNicknameIds.isEmpty()) {
            if (proxy == null) {
                bindDressService();
            } else {
                requestNicknames(needRemoteNicknameIds, resultCallback);
            }
        }
        return allDbNicknames;
    }

    @Override
    public List<DbHead> getHeadsById(List<String> resIds, DressResultCallback resultCallback) {
        if (!isSwitchEnabled()) {
            return null;
        }
        List<DbHead> allDbHeads = new ArrayList<>();
        List<String> needRemoteHeads = new ArrayList<>();

        for (int i = 0; i < resIds.size(); i++) {
            String headId = resIds.get(i);
            if (headId != null && !TextUtils.isEmpty(headId.trim())) {
                DbHead defaultBubble = headDao.queryFirst("dressId", headId);

                if (defaultBubble != null && DressSourceUtil.isDirWithFileCount(defaultBubble.getSourcePath(), 1)) {
                    allDbHeads.add(defaultBubble);
                } else if (!needRemoteHeads.contains(headId)) {
                    needRemoteHeads.add(headId);
                }
            }
        }
        LogUtil.i(TAG, "getHeadById#needRemoteHeads: " + needRemoteHeads);
        if (!needRemoteHeads.isEmpty()) {
            if (proxy == null) {
                bindDressService();
            } else {
                requestHeads(needRemoteHeads, resultCallback);
            }
        }
        LogUtil.i(TAG, "getHeadById: " + allDbHeads);
        return allDbHeads;
    }

    @Override
    public DbNickname getNicknameByDressId(String dressId, DressResultCallback resultCallback) {
        if (!isSwitchEnabled()) {
            LogUtil.d(TAG, "getNicknameIdByWatchId 开关没打开");
            return null;
        }
        if (dressId == null || TextUtils.isEmpty(dressId.trim())) {
            return null;
        }

        DbNickname dbNickname = nicknameDao.queryFirst("dressId", dressId);
        if (dbNickname == null || !DressSourceUtil.isDirWithFileCount(dbNickname.getSourcePath(),
                1)) {
            if (proxy == null) {
                LogUtil.d(TAG, "mProxy == null");
                bindDressService();
            } else {
                List<String> dressIds = new ArrayList<>();
                dressIds.add(dressId);
                proxy.requestDressIds(dressIds, DressType.NICKNAME, this, resultCallback);
            }
        }
        return dbNickname;
    }

    @Override
    public DbHead getHeadByDressId(String dressId, DressResultCallback resultCallback) {
        if (!isSwitchEnabled()) {
            LogUtil.d(TAG, "getHeadById 开关没打开");
            return null;
        }
        if (dressId == null || TextUtils.isEmpty(dressId.trim())) {
            return null;
        }
        DbHead dbHead = headDao.queryFirst("dressId", dressId);
        if (dbHead == null || !DressSourceUtil.isDirWithFileCount(dbHead.getSourcePath(),
                1)) {
            if (proxy == null) {
                LogUtil.d(TAG, "mProxy == null");
                bindDressService();
            } else {
                List<String> dressIds = new ArrayList<>();
                dressIds.add(dressId);
                proxy.requestDressIds(dressIds, DressType.HEAD, this, resultCallback);
            }
        }
        return dbHead;
    }


    @Override
    public String fetchBubbleId() {
        if (!isSwitchEnabled()) {
            return null;
        }
        DressProxy currentProxy = proxy;
        if (currentProxy != null) {
            DbBubble dbBubble = currentProxy.getBubble();
            if (dbBubble != null) {
                saveBubble(dbBubble);
                return dbBubble.getBubbleId();
            }
        } else {
            bindDressService();
        }
        return null;
    }

    /**
     * Receives the connect and disconnect events of the binding started with it; the instance is
     * held only weakly.
     */
    public interface ServiceListener {
        void onServiceConnected();

        void onServiceDisconnected();
    }
}
