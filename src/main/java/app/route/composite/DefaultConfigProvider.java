package app.route.composite;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import e.k.j.composite.ConfigProvider;

/**
 * The built-in route settings used when nothing is stored: environment 0 (routing off), no
 * environment name, data center or service domains.
 */
public class DefaultConfigProvider implements ConfigProvider {
    public static final int DEFAULT_ENV_ID = 0;

    @Nullable
    @Override
    public Integer getEnvId() {
        // Never null here, although the interface allows null.
        return DEFAULT_ENV_ID;
    }

    @Nullable
    @Override
    public String getEnvName() {
        return null;
    }

    @Nullable
    @Override
    public String getDateCenterCode() {
        return null;
    }

    @Nullable
    @Override
    public String getValue(@NonNull String urlName) {
        // No service name has a domain here; every urlName gets null.
        return null;
    }
}
