package app.upload.listener;

/**
 * Progress and result of a FileUploader download.
 */
public interface DownloadListener {
    void onProgress(long cur, long all);

    void onError(int error, String errorMsg);

    void onSuccess(byte[] bytes);
}
