package app.common.upload.listener;

/**
 * Progress and result of an upload, by its storage key.
 */
public interface UploadListener {
    /**
     * Every call names the storage key it concerns, so one listener can follow several uploads.
     */
    void onProgress(String key, double percent);

    void onSuccess(String key);

    void onFail(String key, int errorCode, String error);
}
