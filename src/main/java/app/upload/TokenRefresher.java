package app.upload;

import android.content.Context;

import com.brirevan.log.LogUtil;
import com.brirevan.qiniu.bean.NetDownloadTokenParam;

import java.util.List;

import app.upload.net.UploadTokenApi;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Fetches upload tokens (kept per scheme type in UploadTokenStore) and download tokens (temporary
 * download URLs of keys) from the token service.
 */
public final class TokenRefresher {

    private static final String TAG = "TokenRefresher";

    public interface UploadTokenCallback {
        void onSuccess(String body);

        void onFail(String msg);
    }

    public interface TokenCallback {
        void onSuccess(List<String> tokenValues);

        void onFail(String errorMessage);
    }

    private TokenRefresher() {
    }

    public static void refreshToken(final Context context, final int schemeType, final UploadTokenCallback callback) {
        new UploadTokenApi(context).requestUploadTokenById(schemeType)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "upload token", e);
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(String token) {
                        UploadTokenStore.saveUploadToken(context, schemeType, token);
                        callback.onSuccess(token);
                    }
                });
    }

    public static void requestToken(Context context, int fileType, List<String> keys, Integer longEdge,
                                    Integer shortEdge, int quality, String format, final TokenCallback callback) {
        NetDownloadTokenParam param = new NetDownloadTokenParam();
        param.setFileType(fileType);
        param.setKeys(keys);
        param.setLongEdge(longEdge);
        param.setShortEdge(shortEdge);
        param.setQuality(quality);
        param.setFormat(format);
        new UploadTokenApi(context).requestDownloadToken(param)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "download token", e);
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(List<String> tokens) {
                        callback.onSuccess(tokens);
                    }
                });
    }
}
