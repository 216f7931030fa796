/*
 * Loads bubble records for a list of bubble ids, or for one id, on the io scheduler and hands them
 * to a BubbleCallback on the main thread. The batch path queries the repository with
 * bubbleDbCallback attached. Records it returns directly are de-duplicated into a map, merged into
 * bubbleCache and delivered. Records reported through bubbleDbCallback are added to bubbleCache,
 * and the whole cache is delivered when the last one is flagged. bubbleCache is shared by both
 * routes and is emptied at the start of each batch load, and batch loads are limited to one per
 * ten seconds.
 */
package app.dress.load;

import android.content.Context;
import android.text.TextUtils;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.dress.bean.DbBubble;
import com.brirevan.log.LogUtil;

import app.dress.DressInitApi;
import app.dress.callback.DressResultCallback;
import dress.client.DressServe;
import dress.client.DressServeImpl;
import dress.util.DressHandlerUtil;
import dress.util.DressSourceUtil;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 根据气泡id批量获取气泡数据
 */
public class BubbleLoadManager {

    /**回调数据*/
    public HashMap<String, DbBubble> bubbleCache;
    /**
     * Start time of the last batch load in milliseconds; it is zero at first, so the first call
     * passes the throttle check.
     */
    public long lastLoadTime;
    public DressServe repository;
    /**
     * Read by the result handlers after a load finishes and set to null by clearCallback, so each
     * handler checks it again before calling it.
     */
    public volatile BubbleCallback callback;
    public static final String TAG = DressSourceUtil.buildTag("BubbleLoadManager");

    public BubbleLoadManager(Context context,BubbleCallback callback) {
        bubbleCache = new HashMap<>();
        repository = DressServeImpl.getInstance(context);
        this.callback = callback;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * 根据Id批量查询气泡
     *
     * @param bubbleIdList  气泡dressid
     */
    public void loadBubbleByIds(List<String> bubbleIdList) {
        //是否开通个性化换装
        if (!DressInitApi.getInstance().isSupportPersonalityDress()) {
            // With the personality dress feature off, nothing is loaded and the callback is never
            // invoked.
            return;
        }
        if (callback == null) {
            LogUtil.w(TAG,"loadBubbleByIds mGetBubbleCallBack is null");
            return;
        }

        // 未传入气泡id集合时，从回调中获取
        if (CollectionUtil.isEmpty(bubbleIdList)) {
            // A null or empty argument falls back to the ids the callback supplies; if those are
            // empty too, the call ends on the next check.
            bubbleIdList = callback.getBubbleIds();
        }
        if (CollectionUtil.isEmpty(bubbleIdList)) {
            LogUtil.w(TAG,"loadBubbleByIds bubbleIdList is null");
            return;
        }

        // A batch within 10,000 ms of the previous start is dropped, not queued: a last load at
        // t=5,000 and a call at t=14,000 give 9,000 <= 10,000, so it returns.
        if (System.currentTimeMillis() - lastLoadTime <= 10 * 1000) {
            LogUtil.w(TAG, "loadBubbleByIds is so fast");
            return;
        }

        // Records from the previous batch are dropped before this batch's results arrive, and the
        // timestamp is taken at dispatch, not at completion.
        bubbleCache.clear();
        lastLoadTime = System.currentTimeMillis();
        Observable.just(bubbleIdList).map(value -> {
            LogUtil.i(TAG, "need load bubbles: " + value);
            // bubbleDbCallback is passed along so that records reported through it later also
            // reach bubbleCache.
            List<DbBubble> bubbleList = repository.getBubblesById(value ,bubbleDbCallback);
            // A null is emitted and ignored by the subscriber, leaving any delivery to
            // bubbleDbCallback.
            if (CollectionUtil.isEmpty(bubbleList)) {
                return null;
            }
            HashMap<String,DbBubble> bubbleMap = new HashMap<>();
            for (int i = 0; i < bubbleList.size(); i++) {
                DbBubble bubble = bubbleList.get(i);
                String bubbleId = bubble.getBubbleId();
                // For a repeated bubble id the first record wins and later duplicates are skipped.
                if (!bubbleMap.containsKey(bubbleId)) {
                    bubbleMap.put(bubbleId, bubble);
                }
            }
            return bubbleMap;
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(bubbleMap -> {
                if (bubbleMap == null ) {
                    return;
                }
                if (callback == null) {
                    LogUtil.w(TAG,"loadBubbleByIds: mGetBubbleCallBack null");
                    return;
                }
                // Merged into the shared cache so that a later notifyCallback from
                // bubbleDbCallback includes these records as well.
                bubbleCache.putAll(bubbleMap);
                callback.onBubblesLoaded(bubbleMap);
            }, (Throwable throwable) -> {
                // Failures in the repository call are only logged and the callback is not told.
                LogUtil.e(TAG, "loadBubbleByIds error: ", throwable);
            });
    }

    /**
     * 根据Id获取气泡信息
     *
     * @param bubbleId 气泡id
     */
    public void loadSingleBubbleById(String bubbleId) {
        //是否开通个性化换装
        if (!DressInitApi.getInstance().isSupportPersonalityDress()) {
            return;
        }
        if (TextUtils.isEmpty(bubbleId)) {
            LogUtil.d(TAG, "loadSingleBubbleById : bubbleId is null");
            return;
        }
        if (callback == null) {
            LogUtil.w(TAG,"loadSingleBubbleById mGetBubbleCallBack is null");
            return;
        }

        // Single loads skip the throttle, do not clear or fill bubbleCache in this chain, and
        // report through onBubbleLoaded instead of onBubblesLoaded.
        Observable
            .just(bubbleId)
            .map(value -> {
                // Runs on the io scheduler; a null record reaches call below, where it is logged
                // and dropped.
                return repository.getBubbleByDressId(value, bubbleDbCallback);
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<DbBubble>() {
                @Override
                public void call(DbBubble bubble) {
                    if (bubble == null) {
                        LogUtil.w(TAG,"loadSingleBubbleById: bubble null");
                        return;
                    }
                    if (callback == null) {
                        LogUtil.w(TAG,"loadSingleBubbleById: mGetBubbleCallBack null");
                        return;
                    }
                    LogUtil.d(TAG, "call: bubble = [" + bubble + "]");
                    callback.onBubbleLoaded(bubble);
                }
            });
    }


    /**
     * 查询本地气泡数据的回调
     */
    public DressResultCallback<DbBubble> bubbleDbCallback = new DressResultCallback<DbBubble>() {
        @Override
        public void onSuccess(DbBubble dbBubble, boolean isLast) {
            LogUtil.d(TAG, "onSuccess: dbDress = [" + (dbBubble == null ? null : dbBubble.getBubbleId()) + "], isLast = [" + isLast + "]");
            // Cache writes and notification are moved to the main thread, the same thread as the
            // batch subscriber's putAll.
            DressHandlerUtil.runOnMainThread(() -> {
                // An id that is already cached keeps its existing record, so a record already
                // delivered is not replaced.
                if (dbBubble != null && !bubbleCache.containsKey(dbBubble.getBubbleId())) {
                    bubbleCache.put(dbBubble.getBubbleId(), dbBubble);
                }
                // Only the report flagged last triggers delivery, and it delivers the whole cache
                // rather than this single record.
                if (isLast) {
                    notifyCallback();
                }
            });
        }

        @Override
        public void onError(String dressId, String message, boolean isLast) {
            LogUtil.d(TAG, "onError: dressId = [" + dressId + "], error = [" + message + "], isLast = [" + isLast + "]");
            DressHandlerUtil.runOnMainThread(() -> {
                // A failed last record still triggers delivery of whatever the cache holds.
                if (isLast) {
                    notifyCallback();
                }
            });
        }
    };

    /**
     * Loads already running still finish, but their delivery steps skip the null callback.
     */
    public void clearCallback() {
        callback = null;
    }

    /**
     * 获取气泡信息时回调方法
     */
    public interface BubbleCallback {
        /**
         * 获取多个气泡时回调
         *
         * @param dressMap 气泡id与气泡数据
         */
        void onBubblesLoaded(HashMap<String, DbBubble> dressMap);

        /**
         * 获取单个气泡时回调
         *
         * @param dbBubble 气泡数据
         */
        void onBubbleLoaded(DbBubble dbBubble);

        /**
         * 获取需要加载的气泡id列表
         *
         * @return 气泡id列表
         */
        List<String> getBubbleIds();
    }

    /**
     * Delivers the shared cache map itself, and only when it holds at least one record.
     */
    private void notifyCallback() {
        //有气泡数据时才回调
        if (callback != null && bubbleCache.size() > 0) {
            callback.onBubblesLoaded(bubbleCache);
        }
    }

}
