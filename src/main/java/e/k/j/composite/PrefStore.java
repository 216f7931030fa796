package e.k.j.composite;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Route settings kept in the shared preferences named storeName: env id, env name, data center
 * code, and each service's domain (comma-separated IPs) under the service name.
 */
public class PrefStore implements ConfigProvider {
    public static final String KEY_ENV_ID = "envId";
    public static final String KEY_ENV_NAME = "envName";
    public static final String KEY_DATA_CENTER = "dataCenterCode";

    public final SharedPreferences preferences;

    public PrefStore(Context context, String storeName) {
        // MODE_PRIVATE: the file is shared only within this app.
        preferences = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public Integer getEnvId() {
        // The contains check makes a missing id give null rather than 0; a stored 0 still comes
        // back as 0.
        return preferences.contains(KEY_ENV_ID) ? preferences.getInt(KEY_ENV_ID, 0) : null;
    }

    @Nullable
    @Override
    public String getEnvName() {
        return preferences.getString(KEY_ENV_NAME, null);
    }

    @Nullable
    @Override
    public String getDateCenterCode() {
        return preferences.getString(KEY_DATA_CENTER, null);
    }

    @Nullable
    @Override
    public String getValue(@NonNull String urlName) {
        // urlName is the key itself, so a service named envId, envName or dataCenterCode would
        // read those settings instead.
        return preferences.getString(urlName, null);
    }
}
