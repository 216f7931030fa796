/*
 * Copies a video asset from the app's assets "video" folder into a fixed folder on external
 * storage so it can be read as a plain file. getAlphaPlayerPath builds the folder path.
 * copyAnimFile creates that folder if needed, streams the asset into a temporary file and then
 * renames it to the final name.
 */
package com.brirevan.plugin.personal.util;

import android.content.Context;
import android.os.Environment;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class AlphaPlayerUtil {

    public static final String ROOT_PATH = "xtc/ibwatch/personalcenter";
    public static final String ALPHA_PLAYER = "alpha_player";
    public static final String VIDEO = "video";

    @NotNull
    public static String getAlphaPlayerPath(Context context) {
        // The context argument is not used; the path depends only on the external storage root and
        // the two constants.
        return Environment.getExternalStorageDirectory() + File.separator + ROOT_PATH + File.separator + ALPHA_PLAYER;
    }

    public static void copyAnimFile(Context context, String fileName) throws Exception {
        File faceFilePath = new File(getAlphaPlayerPath(context));
        if (!faceFilePath.exists()) {
            faceFilePath.mkdirs();
        }
        File faceFile = new File(faceFilePath, fileName);
        // An existing file is never rewritten; the copy goes to a temporary file first and only
        // a complete copy is moved into place.
        if (!faceFile.exists()) {
            File tmpFile = new File(faceFilePath, fileName + ".tmp");
            tmpFile.createNewFile();
            try (
                    BufferedSource source = Okio.buffer(Okio.source(context.getAssets().open(VIDEO + File.separator + fileName)));
                    BufferedSink sink = Okio.buffer(Okio.sink(tmpFile));
            ) {
                //边读边写
                byte[] buffer = new byte[1024];
                int n;
                // Copies in 1024-byte chunks. read returns -1 at the end of the asset, and n can
                // be smaller than the buffer, so only the first n bytes are written.
                while ((n = source.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                }
                sink.flush();
            }
            tmpFile.renameTo(faceFile);
        }
    }
}
