package app.device.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams, ignoring nulls and close failures.
 */
public class StreamCloser {

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // Each is closed on its own, so a failed close does not skip the rest. Only
                    // IOException is swallowed; a runtime exception ends the loop.
                    closeable.close();
                } catch (IOException ignored) {
                    // nothing left to do with it
                }
            }
        }
    }
}
