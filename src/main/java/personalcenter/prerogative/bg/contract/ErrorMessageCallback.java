package personalcenter.prerogative.bg.contract;

/**
 * @description 错误信息回调
 */
public interface ErrorMessageCallback {
    /**
     * 显示错误信息
     */
    void onError(String arg);
}
