/*
 * Specializes the loader for nickname frames. Watch ids are resolved to nickname ids and read back
 * through the repository, and each delivered map goes to NicknameDressManager.
 */
package app.dress.load;

import com.brirevan.dress.bean.DbNickname;

import app.dress.callback.DressIdResultListener;
import app.dress.callback.DressResultCallback;
import app.dress.manager.NicknameDressManager;
import dress.util.DressSourceUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 加载好友花名框数据
 */
public class NickNameLoadManager extends DressLoadManager<DbNickname> {

    public static final String TAG = DressSourceUtil.buildTag("NickNameLoadManager");

    public NickNameLoadManager(DressLoadCallback<DbNickname> loadCallback) {
        super(loadCallback);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void requestRemoteDresses(List<String> nicknameIdList, DressIdResultListener watchIdCallback) {
        // No account switch gates this request, so every dispatched batch reaches the repository.
        repository.requestNicknameIdsByWatchId(nicknameIdList, watchIdCallback);
    }

    @Override
    public List<DbNickname> queryLocalDresses(List<String> watchId, DressResultCallback<DbNickname> dressCallback) {
        return repository.getNicknamesById(watchId, dressCallback);
    }

    @Override
    public void onDressesLoaded(HashMap<String, DbNickname> dressMap) {
        // Maps with more than one entry replace the nickname cache; smaller maps, including empty
        // ones, update it instead.
        if (dressMap.size() > 1) {
            NicknameDressManager.replaceNicknameCache(dressMap);
        } else {
            NicknameDressManager.updateNicknameCache(dressMap);
        }
    }

}
