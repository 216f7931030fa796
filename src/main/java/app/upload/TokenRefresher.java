package app.upload;

import android.content.Context;

import com.brirevan.qiniu.bean.NetDownloadTokenParam;

import java.util.List;

import app.upload.net.UploadTokenApi;
import rx.schedulers.Schedulers;

/**
 * Upload tokens (kept per file type in UploadTokenStore) and download tokens (one download URL per
 * key) from the cloud token service.
 */
public class TokenRefresher {

    public interface UploadTokenCallback {
        void onSuccess(String token);

        void onError(String error);
    }

    public interface TokenCallback {
        void onSuccess(List<String> tokenValues);

        void onFail(String errorMessage);
    }

    /** Fetches a new upload token for the file type and keeps it for the next uploads. */
    public static void refreshToken(final Context context, final int fileType, final UploadTokenCallback callback) {
        // There is no observeOn, so the callbacks run on the io thread. String.valueOf turns a
        // null error message into "null".
        new UploadTokenApi(context).requestUploadTokenById(fileType)
                .subscribeOn(Schedulers.io())
                .subscribe(token -> {
                    // The token is saved before the callback, so an upload started from onSuccess
                    // already picks up the new token.
                    UploadTokenStore.saveUploadToken(context, fileType, token);
                    callback.onSuccess(token);
                }, throwable -> callback.onError(String.valueOf(throwable.getMessage())));
    }

    /** Download URLs for the keys, the pictures scaled to the edges and quality in the format. */
    public static void requestToken(Context context, int fileType, List<String> keys, Integer longEdge,
                                    Integer shortEdge, int quality, String format, final TokenCallback callback) {
        // longEdge and shortEdge may be null; they go into the request as they are.
        NetDownloadTokenParam param = new NetDownloadTokenParam();
        param.setFileType(fileType);
        param.setKeys(keys);
        param.setLongEdge(longEdge);
        param.setShortEdge(shortEdge);
        param.setQuality(quality);
        param.setFormat(format);
        // tokenValues are the download URLs the service returns for the keys.
        new UploadTokenApi(context).requestDownloadToken(param)
                .subscribeOn(Schedulers.io())
                .subscribe(callback::onSuccess, throwable -> callback.onFail(String.valueOf(throwable.getMessage())));
    }
}
