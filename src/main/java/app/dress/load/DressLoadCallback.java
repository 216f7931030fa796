package app.dress.load;

import com.brirevan.dress.bean.BaseDbDress;

import java.util.HashMap;

/**
 * 获取头像框数据回调接口
 *
 * @param <T> DbHead or DbNickname
 */
public interface DressLoadCallback<T extends BaseDbDress> {

    /**
     * 加载头像或昵称框数据的回调
     *
     * @param dresses               加载结果
     * @param isNeedNotifyAdapter   数据是否已全部加载完成
     */
    void onLoadDressSuccess(HashMap<String, T> dresses, boolean isNeedNotifyAdapter);

}
