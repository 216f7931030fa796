package app.dress.callback;

import com.brirevan.dress.bean.BaseDbDress;

/**
 * 装扮下载结果
 * @param <T> 装扮实体
 */
public interface DressResultCallback<T extends BaseDbDress> {

    /**
     * 装扮下载结果
     *
     * @param baseDbDress 装扮实体
     * @param isLast 当前是否是最后一个结束请求
     */
    void onSuccess(T baseDbDress, boolean isLast);

    /**
     * 装扮下载结果错误信息
     *
     * @param dressId 当前错误的装扮ID
     * @param error 错误信息
     * @param isLast 当前是否是最后一个结束请求
     */
    void onError(String dressId, String error, boolean isLast);
}
