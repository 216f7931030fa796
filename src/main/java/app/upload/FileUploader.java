/*
 * Uploads a file and downloads from a URL, both as asynchronous calls on one shared OkHttp client.
 * An upload reads the whole file, Base64-encodes it and posts it in a JSON body with its key and
 * token. A download writes the response bytes to dir plus fileName. The first upload overload
 * looks up the token stored for the file type and adapts the core listener to the common one.
 * Callbacks after enqueue run on OkHttp's worker threads, not the main thread.
 */
package app.upload;

import android.content.Context;
import android.util.Base64;

import com.brirevan.httplib.net.BaseUrlManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.transfer.listener.DownloadListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * Puts files into the cloud storage under a key (with an upload token) and fetches files from
 * download URLs. Answers come in the server envelope; a rejected token is error 401.
 */
public class FileUploader {
    /**
     * Appended directly to the default base URL; no separator is added between them.
     */
    public static final String UPLOAD_PATH = "storage/upload";
    /**
     * Only this code counts as success; any other code is parsed as an integer and reported as the
     * error code.
     */
    public static final String SUCCESS = "000001";
    /**
     * Reported for a local read failure and for a network failure of either request, alongside the
     * exception message.
     */
    public static final int ERROR_IO = -1;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by every upload and download, so they use the same connection pool and dispatcher.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient();

    /** Uploads with the token kept for the file type. */
    public static void upload(Context context, int fileType, final String key, File file,
                              final app.common.upload.listener.UploadListener listener) {
        String token = UploadTokenStore.getUploadToken(context, fileType);
        // The adapter swaps the file path for the caller's key in failure and progress callbacks,
        // so the caller tells uploads apart by key.
        upload(context, file.getPath(), key, token, new app.core.upload.listener.UploadListener() {
            @Override
            public void onFailure(String filePath, int errorCode, String msg) {
                listener.onFail(key, errorCode, msg);
            }

            @Override
            public void onSuccess(String storedKey) {
                listener.onSuccess(storedKey);
            }

            @Override
            public void onProgress(String filePath, double progress) {
                listener.onProgress(key, progress);
            }
        });
    }

    public static void upload(Context context, final String path, String key, String token,
                              final app.core.upload.listener.UploadListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("key", key);
        body.addProperty("token", token);
        // The file is read fully into memory; Base64 turns every 3 bytes into 4 characters, so a 3
        // KB file adds about 4 KB to the body.
        try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
            body.addProperty("data", Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            // A read failure is reported on the caller's thread, and no request is sent.
            listener.onFailure(path, ERROR_IO, e.getMessage());
            return;
        }
        Request request = new Request.Builder().url(BaseUrlManager.getDefaultUrl(context) + UPLOAD_PATH)
                .post(RequestBody.create(JSON, body.toString())).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(path, ERROR_IO, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The answer must be a JSON object with a code field; the body string is read once
                // here.
                JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
                if (SUCCESS.equals(answer.get("code").getAsString())) {
                    // Progress is reported only once, as complete, just before success; there are
                    // no intermediate values.
                    listener.onProgress(path, 1.0);
                    // The stored key passed on is the answer's data field, not the key that was
                    // sent.
                    listener.onSuccess(answer.get("data").getAsString());
                } else {
                    // The server's code becomes the integer error code, and desc becomes the
                    // message.
                    listener.onFailure(path, Integer.parseInt(answer.get("code").getAsString()),
                            answer.get("desc").getAsString());
                }
            }
        });
    }

    /** Fetches the URL into dir + fileName. */
    public static void download(Context context, String url, final String dir, final String fileName,
                                final DownloadListener listener) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail(ERROR_IO, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // HTTP errors pass the status code and message, for example 404, instead of
                // ERROR_IO.
                if (!response.isSuccessful()) {
                    listener.onFail(response.code(), response.message());
                    return;
                }
                // The whole body is buffered in memory before anything is written.
                byte[] bytes = response.body().bytes();
                // The result is ignored because an existing directory is fine here.
                new File(dir).mkdirs();
                // An existing file with the same name is overwritten; a write failure throws
                // before either listener call below.
                try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
                    out.write(bytes);
                }
                // Done and total are both the full length, reported once after the file is
                // written.
                listener.onProgress(bytes.length, bytes.length);
                listener.onSuccess(bytes);
            }
        });
    }
}
