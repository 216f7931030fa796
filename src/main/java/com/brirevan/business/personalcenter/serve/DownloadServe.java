package com.brirevan.business.personalcenter.serve;

import com.brirevan.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a resource file from the storage (the file's bytes as the body) to a path, on the
 * calling thread.
 */
public class DownloadServe {
    public static final String TAG = "DownloadServe";
    private static final DownloadServe INSTANCE = new DownloadServe();

    public final OkHttpClient client = new OkHttpClient();

    public static DownloadServe getInstance() {
        return INSTANCE;
    }

    /** Whether the file at url is now at outputPath (which must end in suffix). */
    public boolean startDownload(String url, String outputPath, String suffix) {
        // A null url, or an outputPath that does not end in suffix, returns false without any
        // request.
        if (url == null || !outputPath.endsWith(suffix)) {
            return false;
        }
        // execute blocks the calling thread, so this must not run on the main thread; the response
        // is closed on every path.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                LogUtil.w(TAG, "startDownload " + url + ": HTTP " + response.code());
                return false;
            }
            File file = new File(outputPath);
            // mkdirs returns false when the folders already exist; a real failure shows up when
            // the file is opened below.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The whole body is held in memory before it is written.
                out.write(response.body().bytes());
            }
            return true;
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, "startDownload " + url, e);
            return false;
        }
    }
}
