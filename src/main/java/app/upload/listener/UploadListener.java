package app.upload.listener;

/**
 * Progress and result of a FileUploader upload; errorCode 401 means the upload token is no longer valid.
 */
public interface UploadListener {
    void onProgress(String key, double percent);

    void onSuccess(String responses);

    void onFail(String key, int errorCode, String error);
}
