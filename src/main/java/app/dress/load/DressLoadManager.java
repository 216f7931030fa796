/*
 * Resolves friends' watch ids to dress records in two steps. A remote request first maps each
 * watch id to a dress id, and a local query then looks up those dress ids. The merged map from
 * watch id to record is delivered on the main thread, first to the subclass hook onDressesLoaded
 * and then to the load callback. Subclasses supply the remote request, the local query and the
 * cache update for one dress type. watchIdToDressId and dressCache are replaced on each remote
 * result, and records reported later through dressDbCallback trigger a fresh delivery. Ids from
 * calls inside the 10-second window wait in watchIdQueue for the next multi-id call.
 */
package app.dress.load;

import android.text.TextUtils;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.dress.bean.BaseDbDress;
import com.brirevan.log.LogUtil;

import app.dress.DressInitApi;
import app.dress.callback.DressIdResultListener;
import app.dress.callback.DressResultCallback;
import dress.client.DressServe;
import dress.client.DressServeImpl;
import dress.util.DressHandlerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 加载好友头像、花名框数据
 *
 * @param <T> DbHead or DbNickname
 */
public abstract class DressLoadManager<T extends BaseDbDress>{

    /**
     * Set only when the repository reports a connection; it is zero at first, so the first call
     * passes the throttle.
     */
    public long lastLoadTime;
    // 数据请求队列
    public ConcurrentLinkedQueue<String> watchIdQueue = new ConcurrentLinkedQueue<>();
    /**
     * clearCallback may set this to null while a delivery is pending, so deliverResult checks it
     * again on the main thread.
     */
    public volatile DressLoadCallback<T> loadCallback;
    public DressServe repository;

    /**
     * The last delivered result, replaced as a whole on the main thread by deliverResult.
     */
    public HashMap<String, T> loadedDresses;
    /**
     * Maps dress id to record; filled from the local query's return value and from
     * dressDbCallback, and cleared on each remote result.
     */
    public ConcurrentHashMap<String, T> dressCache = new ConcurrentHashMap<>();
    /**
     * 通讯录好友微聊号-头像(昵称)框id列表的缓存
     */
    public ConcurrentHashMap<String, String> watchIdToDressId = new ConcurrentHashMap<>();

    public DressLoadManager(DressLoadCallback<T> loadCallback) {
        this.loadCallback = loadCallback;
        loadedDresses = new HashMap<>();
        repository = DressServeImpl.getInstance(DressInitApi.getInstance().getContext());
    }

    /**
     * 加载好友头像框数据
     *
     * @param watchIdList   好友微聊号列表
     */
    public synchronized void loadDressByWatchIdList(List<String> watchIdList) {
        // With the feature off, ids are neither requested nor queued.
        if (!DressInitApi.getInstance().isSupportPersonalityDress()) {
            return;
        }
        if (loadCallback == null) {
            LogUtil.w(getTag(), "loadDressByWatchIdList mLoadDressCallBack is null");
            return;
        }
        if (CollectionUtil.isEmpty(watchIdList)) {
            LogUtil.w(getTag(), "loadDressByWatchIdList watchIdList is empty");
            return;
        }
        // Throttle: a call within 10 seconds of the last request start is not sent; its ids are
        // queued, and a later multi-id call merges them.
        if (System.currentTimeMillis() - lastLoadTime <= 10 * 1000) {
            LogUtil.w(getTag(), "loadDressByWatchIdList is so fast");
            for (String id : watchIdList) {
                if (!watchIdQueue.contains(id)) {
                    watchIdQueue.add(id);
                }
            }
            return;
        }
        // With several ids the queue holds the merged set and all of it is sent. For example,
        // queue [a] and call [b, c] request a, b and c in set order. The queue keeps these ids
        // afterwards, so later multi-id calls send them again.
        if (watchIdList.size() > 1) {
            // 同时请求多个时，需要将前后的值合并
            Set<String> set = new HashSet<>(watchIdQueue);
            set.addAll(watchIdList);
            watchIdQueue.clear();
            watchIdQueue.addAll(set);
            requestWatchIds(new ArrayList<>(watchIdQueue));
        } else {
            // 只请求单个时直接加载，不需要合并
            requestWatchIds(watchIdList);
        }
    }

    /**
     * 加载单个好友的头像(昵称)框
     *
     * @param watchId 好友微聊号
     */
    public synchronized void loadSingleDressByWatchId(String watchId) {
        // Wraps one id so it goes through the same feature check, throttle and queueing as a list
        // call; the nested synchronized call is allowed because Java monitors are reentrant.
        if (TextUtils.isEmpty(watchId)) {
            LogUtil.w(getTag(), "loadSingleDressByWatchId watchId empty");
            return;
        }
        List<String> watchIdList = new ArrayList<>(1);
        watchIdList.add(watchId);
        loadDressByWatchIdList(watchIdList);
    }

    /**
     * The request itself is handed to DressHandlerUtil.post rather than run inside the
     * synchronized caller.
     */
    private void requestWatchIds(List<String> watchIds) {
        if (CollectionUtil.isEmpty(watchIds)) {
            LogUtil.w(getTag(), "getDressIdByWatchId watchIdList is null");
            return;
        }

        // The timestamp is set before the async request runs, so the 10-second window counts from
        // dispatch, not completion. A request made before the service is connected only binds it
        // and is dropped, so it does not count: the connect listener's reload goes through.
        if (repository.isConnected()) {
            lastLoadTime = System.currentTimeMillis();
        }
        DressHandlerUtil.post(() -> {
            LogUtil.i(getTag(), "need load watchIds: " + watchIds);
            // watchIdCallback receives the map from watch id to dress id and continues in
            // handleRemoteDressMap.
            requestRemoteDresses(watchIds, watchIdCallback);
        });
    }

    /**
     * 汇总已加载到的好友装扮数据，在主线程中回调
     */
    private void deliverResult(boolean isNeedNotifyAdapter) {
        // Joins the two maps. For example, watchIdToDressId {w1:d1, w2:d1, w3:d2} with dressCache
        // {d1:r} gives {w1:r, w2:r}. Watch ids whose dress id has no record are left out.
        HashMap<String, T> resultMap = new HashMap<>();
        for (Map.Entry<String, String> entry : watchIdToDressId.entrySet()) {
            String dressId = entry.getValue();
            if (dressCache.containsKey(dressId)) {
                resultMap.put(entry.getKey(), dressCache.get(dressId));
            }
        }

        LogUtil.i(getTag(), "loadDress result : " + resultMap);
        // onDressesLoaded runs before onLoadDressSuccess, and both receive the same resultMap
        // instance that loadedDresses is filled from.
        DressHandlerUtil.runOnMainThread(() -> {
            loadedDresses.clear();
            loadedDresses.putAll(resultMap);
            // 新数据需要更新缓存
            onDressesLoaded(resultMap);
            if (loadCallback != null) {
                loadCallback.onLoadDressSuccess(resultMap, isNeedNotifyAdapter);
            }
        });
    }

    private void handleRemoteDressMap(HashMap<String, String> resultMap) {
        // A null map ends the load without delivery and leaves the earlier caches in place.
        if (resultMap == null) {
            LogUtil.d(getTag(), "getRemoteDressList: resultMap null");
            return;
        }
        // 接收到一批数据后需要清理缓存
        dressCache.clear();
        // Both maps are replaced, so watch ids missing from this result drop out of the next
        // delivery.
        watchIdToDressId.clear();
        watchIdToDressId.putAll(resultMap);

        // Dress ids are de-duplicated and "0" is skipped, so several friends sharing one dress id
        // cost a single lookup.
        List<String> dressIdList = new ArrayList<>();
        for (Map.Entry<String, String> entry : resultMap.entrySet()) {
            String dressId = entry.getValue();
            // dressId 为 0 时不需要去查询本地数据
            if (!dressIdList.contains(dressId) && !dressId.equals("0")) {
                dressIdList.add(dressId);
            }
        }
        LogUtil.i(getTag(), "getRemoteDressIdList: " + dressIdList);

        // dressDbCallback is passed so that records reported through it later reach dressCache and
        // trigger deliverResult(true).
        List<T> dressList = queryLocalDresses(dressIdList, dressDbCallback);
        LogUtil.i(getTag(), "getDressById local result : " + dressList);
        // When nothing comes back here, any delivery depends on dressDbCallback.
        if (CollectionUtil.isEmpty(dressList)) {
            LogUtil.w(getTag(), "getDressById: dressList empty");
            return;
        }
        // 读取到一部分已缓存数据，需要进行合并
        for (int i = 0; i < dressList.size(); i++) {
            String id = dressList.get(i).getDressId();
            if (!dressCache.containsKey(id)) {
                dressCache.put(id, dressList.get(i));
            }
        }
        // 本地已查询到全部数据时即为最后一批
        boolean isLast = dressList.size() == dressIdList.size();
        // For example, 3 distinct ids with 3 records returned gives true; 2 of 3 gives false,
        // telling the listener that this result is partial.
        deliverResult(isLast);
    }

    /**
     * 根据watchId获取关联的装扮id的回调
     */
    public DressIdResultListener watchIdCallback = new DressIdResultListener() {
        @Override
        public void onError(String message) {
            // A remote failure is only logged; no delivery or cache change follows.
            LogUtil.d(getTag(), "getDressIdByWatchId onError: error = [" + message + "]");
        }

        @Override
        public void onSuccess(Map resultMap) {
            LogUtil.i(getTag(), "getDressIdByWatchId onSuccess: " + resultMap);
            // The result is handled as a map from watch id to dress id.
            handleRemoteDressMap((HashMap<String, String>) resultMap);
        }
    };

    /**
     * 根据装扮id查询本地装扮数据的回调
     */
    public DressResultCallback<T> dressDbCallback = new DressResultCallback<T>() {
        @Override
        public void onSuccess(T dbDress, boolean isLast) {
            LogUtil.d(getTag(), "onSuccess: dbDress = [" + (dbDress == null ? null : dbDress.getDressId()) + "], isLast = [" + isLast + "]");
            if (dbDress != null) {
                String dressId = dbDress.getDressId();
                // A dress id that is already cached keeps its first record.
                if (!dressCache.containsKey(dressId)) {
                    dressCache.put(dressId, dbDress);
                }
            }
            // Each last report rebuilds the full result from both maps and delivers it flagged as
            // complete.
            if (isLast) {
                deliverResult(true);
            }
        }

        @Override
        public void onError(String dressId, String message, boolean isLast) {
            LogUtil.d(getTag(), "onError: dressId = [" + dressId + "], error = [" + message + "], isLast = [" + isLast + "]");
            // A failed last lookup still delivers what was found, flagged as complete.
            if (isLast) {
                deliverResult(true);
            }
        }
    };

    /**
     * Later deliveries still refresh loadedDresses and run onDressesLoaded, but skip the listener.
     */
    public void clearCallback() {
        loadCallback = null;
    }

    public abstract String getTag();

    /**
     * Receives the ids to resolve and the listener whose onSuccess continues the load.
     */
    public abstract void requestRemoteDresses(List<String> watchIds, DressIdResultListener resultListener);

    /**
     * Returns the records available now; the callback passed in is dressDbCallback.
     */
    public abstract List<T> queryLocalDresses(List<String> dressIds, DressResultCallback<T> dressCallback);

    /**
     * Called on the main thread, before the listener, with each delivered map.
     */
    public abstract void onDressesLoaded(HashMap<String, T> dressMap);

}
