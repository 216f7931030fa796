package app.dress.callback;

import java.util.Map;

/**
 * 装扮Id结果listener
 */
public interface DressIdResultListener {


    /**
     * 获取错误
     */
    void onError(String errorMsg);

    /**
     * 获取结果
     */
    void onSuccess(Map dressIdMap);
}
