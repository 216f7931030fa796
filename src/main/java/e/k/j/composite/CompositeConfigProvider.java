/*
 * Merges several ConfigProvider sources by priority: each getter asks the providers in constructor
 * order and returns the first non-null answer, or null when every provider gives null or none were
 * given. The getters run separately, so id, name, data-center code and a value may come from
 * different providers.
 */
package e.k.j.composite;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

/**
 * 依次询问各个配置读取者，返回第一个非空的值
 */
public class CompositeConfigProvider implements ConfigProvider {

    public final List<ConfigProvider> handlers;

    public CompositeConfigProvider(ConfigProvider... providers) {
        this.handlers = Arrays.asList(providers);
    }

    @Nullable
    @Override
    public synchronized  String getEnvName() {
        for (ConfigProvider handler : handlers) {
            final String value = handler.getEnvName();
            // Only null falls through; an empty string counts as an answer and ends the search.
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public synchronized String getDateCenterCode() {
        for (ConfigProvider handler : handlers) {
            final String value = handler.getDateCenterCode();
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public synchronized Integer getEnvId() {

        for (ConfigProvider handler : handlers) {
            final Integer value = handler.getEnvId();
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public synchronized String getValue(@NonNull String urlName) {
        for (ConfigProvider handler : handlers) {
            final String value = handler.getValue(urlName);
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
