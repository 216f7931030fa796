package app.core.transfer.listener;

/**
 * Progress and result of a download.
 */
public interface DownloadListener {
    void onSuccess(byte[] bytes);

    /**
     * completedSize over totalSize is the share done; for example, 512 of 2048 is a quarter.
     */
    void onProgress(long totalSize, long completedSize);

    void onFail(int errorCode, String errorDescription);
}
