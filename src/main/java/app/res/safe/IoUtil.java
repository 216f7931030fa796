package app.res.safe;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams and descriptors: close logs a failure, closeQuietly does not; null is skipped.
 */
public class IoUtil {

    public static void close(Closeable closeable) {
        // Only IOException is caught; a RuntimeException from close still propagates, here and in
        // closeQuietly.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            Log.w("IoUtil", "close " + closeable, e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
            // nothing to do
        }
    }
}
