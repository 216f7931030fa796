package com.brirevan.business.personalcenter.serve;

import android.util.Base64;

import com.brirevan.log.LogUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a resource file from the storage (answer in the server envelope, file in base64) to a
 * path, on the calling thread.
 */
public class DownloadServe {
    public static final String TAG = "DownloadServe";
    public static final String SUCCESS = "000001";
    private static final DownloadServe INSTANCE = new DownloadServe();

    public final OkHttpClient client = new OkHttpClient();

    public static DownloadServe getInstance() {
        return INSTANCE;
    }

    /** Whether the file at url is now at outputPath (which must end in suffix). */
    public boolean startDownload(String url, String outputPath, String suffix) {
        if (url == null || !outputPath.endsWith(suffix)) {
            return false;
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (!SUCCESS.equals(answer.get("code").getAsString())) {
                LogUtil.w(TAG, "startDownload " + url + ": " + answer.get("desc"));
                return false;
            }
            File file = new File(outputPath);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(answer.get("data").getAsString(), Base64.DEFAULT));
            }
            return true;
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, "startDownload " + url, e);
            return false;
        }
    }
}
