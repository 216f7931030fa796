package app.core.upload.listener;

/**
 * Progress and result of an upload of a file, by its path.
 */
public interface UploadListener {
    void onFailure(String filePath, int errorCode, String msg);

    /**
     * Success reports a key, while progress and failure report the file path.
     */
    void onSuccess(String key);

    void onProgress(String filePath, double progress);
}
