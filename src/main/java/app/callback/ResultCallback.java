/*
 * Reports an outcome as either a success path or an error message.
 */
package app.callback;

/**
 * 结果回调
 */
public interface ResultCallback {

    void onSuccess(String path);

    void onError(String message);
}
