/*
 * Supplies the log-tag prefix helper, a logger for slow calls, and getters and setters for two
 * integer encryption versions. The versions are kept in shared preferences through the context of
 * the initialized API instance.
 */
package app.res.safe;

import android.os.SystemClock;

import com.brirevan.log.LogUtil;
import com.brirevan.utils.storage.SharedManager;

import java.util.Arrays;

import app.meldenia.MeldeNiaInitApi;

public class MeldeNiaUtil {

    /**
     * Not final, so reassigning it changes only tags built afterwards; static finals such as TAG
     * keep the value read at class load.
     */
    public static String API_PREFIX = "Rs_Api_";

    /**
     * Built once at class load from API_PREFIX, giving "Rs_Api_MeldeNiaUtil".
     */
    public static final String TAG = withPrefix("MeldeNiaUtil");

    public static String fileEncryptVersionKey = "file_encrypt_version";

    public static String errorEncryptVersionKey = "error_encrypt_version";

    public static String withPrefix(String token) {
        return API_PREFIX + token;
    }

    public static void setFileEncryptVersion(int fileEncryptVersion) {
        SharedManager.getInstance(MeldeNiaInitApi.getInstance().getContext()).saveInt(fileEncryptVersionKey, fileEncryptVersion);
    }

    public static void logCost(long startTime, String method, String... args) {
        long cost = SystemClock.elapsedRealtime() - startTime;
        // Logs when the call took more than 300 ms, or on every call while isDeleteCache is true;
        // e.g. a start 450 ms ago logs "<method> cost 450ms".
        if (MeldeNiaInitApi.getInstance().isDeleteCache() || cost > 300) { //耗时大于300ms 打印
            LogUtil.d(TAG, method + " cost " + cost + "ms, param = " + Arrays.toString(args));
        }
    }

    public static int getFileEncryptVersion() {
        // Returns -1 when no file version is stored, while the error version below defaults to 0.
        int version = SharedManager.getInstance(MeldeNiaInitApi.getInstance().getContext()).getInt(fileEncryptVersionKey, -1);
        return version;
    }

    public static void setErrorEncryptVersion(int errorEncryptVersion) {
        SharedManager.getInstance(MeldeNiaInitApi.getInstance().getContext()).saveInt(errorEncryptVersionKey, errorEncryptVersion);
    }

    public static int getErrorEncryptVersion() {
        return SharedManager.getInstance(MeldeNiaInitApi.getInstance().getContext()).getInt(errorEncryptVersionKey, 0);
    }

}
