package app.upload;

import android.content.Context;

import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.log.LogUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.upload.listener.DownloadListener;
import app.upload.listener.UploadListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Moves files to and from the file server on a worker thread: uploads under a key with the upload
 * token saved for the file's scheme type (UploadTokenStore), downloads a URL into a folder.
 */
public final class FileUploader {

    private static final String TAG = "FileUploader";
    private static final String SUCCESS = "000001";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private FileUploader() {
    }

    public static void download(Context context, final String url, final String dir, final String name,
                                final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(dir, name);
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || !"application/octet-stream".equals(response.header("Content-Type"))) {
                        listener.onError(response.code(), body == null ? response.message() : body.string());
                        return;
                    }
                    long all = body.contentLength();
                    long cur = 0;
                    file.getParentFile().mkdirs();
                    java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            bytes.write(buf, 0, n);
                            cur += n;
                        }
                    }
                    listener.onProgress(cur, all < 0 ? cur : all);
                    listener.onSuccess(bytes.toByteArray());
                } catch (Exception e) {
                    LogUtil.e(TAG, "download " + url, e);
                    file.delete();
                    listener.onError(-1, String.valueOf(e.getMessage()));
                }
            }
        }, TAG).start();
    }

    /** Uploads the file under the key; a token the server refuses gives onFail(key, 401, ..). */
    public static void upload(final Context context, final int schemeType, final String key, final File file,
                              final UploadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = BaseUrlManager.getDefaultUrl(context) + "files/" + key + "?token="
                        + UploadTokenStore.getUploadToken(context, schemeType);
                Request request = new Request.Builder().url(url)
                        .post(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    String code = answer.get("code").getAsString();
                    if (SUCCESS.equals(code)) {
                        listener.onProgress(key, 1.0);
                        listener.onSuccess(answer.get("data").toString());
                    } else {
                        listener.onFail(key, Integer.parseInt(code), answer.get("desc").getAsString());
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "upload " + key, e);
                    listener.onFail(key, -1, String.valueOf(e.getMessage()));
                }
            }
        }, TAG).start();
    }
}
