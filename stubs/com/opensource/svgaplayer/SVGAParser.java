// Stand-in for the SVGA player library (com.opensource.svgaplayer, served by no registry): reads an SVGA 1.x archive
// (a zip of movie.spec and its images) and answers on the main thread, as the library does.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.utils.SVGARect;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /**
     * The context is ignored, where the library keeps it for assets and caching.
     */
    public SVGAParser(Context context) {
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
            boolean closeInputStream) {
        SVGAVideoEntity entity = null;
        // Decoding blocks the calling thread and cacheKey goes unused, where the library decodes
        // on a worker pool and caches by that key.
        try {
            entity = decode(inputStream);
        } catch (Exception e) {
            entity = null;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        final SVGAVideoEntity result = entity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                callback.onComplete(result);
            } else {
                callback.onError();
            }
        });
    }

    private static SVGAVideoEntity decode(InputStream in) throws Exception {
        JSONObject spec = null;
        TreeMap<String, byte[]> files = new TreeMap<>();
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = zip.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            if ("movie.spec".equals(entry.getName())) {
                spec = new JSONObject(out.toString("UTF-8"));
            } else {
                files.put(entry.getName(), out.toByteArray());
            }
        }
        // Only an archive with movie.spec decodes; anything else, a 2.x movie included, ends in
        // onError.
        if (spec == null) {
            return null;
        }
        JSONObject movie = spec.getJSONObject("movie");
        JSONObject viewBox = movie.getJSONObject("viewBox");
        TreeMap<String, Bitmap> images = new TreeMap<>();
        JSONObject imageNames = spec.optJSONObject("images");
        if (imageNames != null) {
            for (java.util.Iterator<String> keys = imageNames.keys(); keys.hasNext(); ) {
                String key = keys.next();
                byte[] data = files.get(imageNames.getString(key) + ".png");
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    images.put(key, bitmap);
                }
            }
        }
        return new SVGAVideoEntity(new SVGARect(viewBox.getDouble("width"), viewBox.getDouble("height")),
                movie.optInt("fps", 20), movie.optInt("frames", 1), images);
    }
}
