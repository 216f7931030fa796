/*
 * Specializes the loader for head frames. Watch ids are resolved to head ids through the
 * repository only while account switch headSwitchId is open, records are read with getHeadsById,
 * and each delivered map updates DressCacheManager.
 */
package app.dress.load;

import com.brirevan.dress.bean.DbHead;
import com.brirevan.log.LogUtil;

import app.dress.DressInitApi;
import app.dress.callback.DressIdResultListener;
import app.dress.callback.DressResultCallback;
import app.dress.manager.DressCacheManager;
import app.info.AccountInfoUtil;
import dress.util.DressSourceUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 加载好友头像数据
 */
public class HeadLoadManager extends DressLoadManager<DbHead> {

    public static final String TAG = DressSourceUtil.buildTag("DressHeadLoadManager");
    public final static int headSwitchId = 2177;

    public HeadLoadManager(DressLoadCallback<DbHead> loadCallback) {
        super(loadCallback);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void requestRemoteDresses(List<String> headIdList, DressIdResultListener watchIdCallback) {
        // The switch defaults to false; while it is closed no request is made and watchIdCallback
        // is not called, so the load ends without delivery.
        boolean isHeadNetSwitchOpen = AccountInfoUtil.isSwitchOpen(DressInitApi.getInstance().getContext(), headSwitchId, false);
        LogUtil.i(TAG, "headNetSwitch: " + isHeadNetSwitchOpen);
        if (isHeadNetSwitchOpen) {
            repository.requestHeadIdsByWatchId(headIdList, watchIdCallback);
        }
    }

    @Override
    public List<DbHead> queryLocalDresses(List<String> watchId, DressResultCallback<DbHead> dressCallback) {
        return repository.getHeadsById(watchId, dressCallback);
    }

    @Override
    public void onDressesLoaded(HashMap<String, DbHead> dressMap) {
        // A map with two or more entries replaces the cache; a map with one entry, or an empty
        // one, goes through updateDressCache.
        if (dressMap.size() > 1) {
            DressCacheManager.getInstance().replaceDressCache(dressMap);
        } else {
            DressCacheManager.getInstance().updateDressCache(dressMap);
        }
    }

}
