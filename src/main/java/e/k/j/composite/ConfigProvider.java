package e.k.j.composite;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 配置读取
 */
public interface ConfigProvider {

    /**
     * 环境id
     */
    @Nullable
    Integer getEnvId();

    /**
     * 获取读取环境名称
     */
    @Nullable
    String getEnvName();

    /**
     * 读取数据中心
     */
    @Nullable
    String getDateCenterCode();

    /**
     * 获取配置项的值
     */
    @Nullable
    String getValue(@NonNull String urlName);
}
