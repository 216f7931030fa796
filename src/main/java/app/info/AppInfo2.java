/*
 * Holds app configuration: the constructor loads an HTTP config through HttpConfigLoader and a
 * prefixed watch version through BindNumberHelper, and the getters read from them with a null
 * check. getInstance lazily builds one shared instance with double-checked locking and a null
 * listener, so onConfigLoaded only fires for instances built directly with a callback.
 * getSelfKeyId decrypts the self RSA public key string and returns its second colon-separated
 * field. The last sync time is stamped lazily on first read.
 */
package app.info;

import android.content.Context;
import android.text.TextUtils;

import com.brirevan.log.LogUtil;
import com.brirevan.system.account.bean.HttpConfig;
import com.brirevan.utils.security.XtcSecurity;

public class AppInfo2 {

    public static final String TAG = "AppInfoImpl";
    public static final String SEPARATOR = ":";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile AppInfo2 instance;
    public ConfigChangeListener callback;
    public String authExtra;
    public String selfKey;
    public long lastSyncTime;

    public String watchVersion;
    public HttpConfig httpConfig;

    public AppInfo2(Context context, ConfigChangeListener callback) {
        this.callback = callback;
        // The callback is assigned before this call so that loadHttpConfig can notify it.
        loadHttpConfig(context);

        loadWatchVersion(context);
    }

    public static AppInfo2 getInstance(Context context) {
        if (instance == null) {
            synchronized (AppInfo2.class) {
                if (instance == null) {
                    // Only the context of the first call is used; later callers get the existing
                    // instance and their context is ignored.
                    instance = new AppInfo2(context, null);
                }
            }
        }
        return instance;
    }

    private void loadWatchVersion(Context context) {
        watchVersion = new BindNumberHelper(context).getWatchVersion();
        // The "unkown" string is mapped to null; any other value is prefixed, so "1.2" becomes
        // "W_1.2".
        if ("unkown".equals(watchVersion)) {
            watchVersion = null;
        }
        else {
            watchVersion = "W_" + watchVersion;
        }
    }

    public String getEncSwitch() {
        return httpConfig != null ? httpConfig.getEncSwitch() : null;
    }

    public String getGrey() {
        return httpConfig != null ? httpConfig.getGrey() : null;
    }

    public String getHttpHeadParam() {
        return httpConfig != null ? httpConfig.getHttpHeadParam() : null;
    }

    public String getRsaPublicKey() {
        return httpConfig != null ? httpConfig.getRsaPublicKey() : null;
    }

    public String getSelfRsaPublicKey() {
        return httpConfig != null ? httpConfig.getSelfRsaPublicKey() : null;
    }

    public String getWatchVersion2() {
        return watchVersion;
    }


    public String getSelfKeyId() {
        String rsaPublicKey = getSelfRsaPublicKey();
        if (TextUtils.isEmpty(rsaPublicKey)) {
            return null;
        }
        String secretKeyDecrypt = XtcSecurity.decrypt(rsaPublicKey);
        if (!TextUtils.isEmpty(secretKeyDecrypt) && secretKeyDecrypt.contains(SEPARATOR)) {
            // With "a:b:c" this gives three parts and returns "b"; with "a:" trailing empty parts
            // are dropped, leaving one part, so null is returned.
            String[] result = secretKeyDecrypt.split(SEPARATOR);
            if (result.length < 2) {
                return null;
            }
            return result[1];
        } else {
            LogUtil.d(TAG, "setSelfRsaPublicKeyAndId: secretKeyDecrypt error");
            return null;
        }
    }

    private void refreshSyncTime() {
        lastSyncTime = TimeUtil.getCurrentTime();
    }


    private void loadHttpConfig(Context context) {
        httpConfig = HttpConfigLoader.load(context);
        if (callback != null) {
            // The listener gets true only when the loader returned a non-null config.
            callback.onConfigLoaded(httpConfig != null);
        }
    }

    /**
     * 获取配置中的时间戳
     */
    public int getTimestamp() {
        return httpConfig != null ? httpConfig.getTs() : 0;
    }

    /**
     * 获取配置中的ae参数
     */
    public String getAppEnv() {
        return httpConfig != null ? httpConfig.getAe() : null;
    }

    /**
     * 获取上次同步时间(时间戳)，未设置时先刷新
     */
    public Long getLastSyncTime() {
        // Zero means unset: the first read stores the current time, and later reads return that
        // same value because nothing else here changes it.
        if(lastSyncTime==0l){
            refreshSyncTime();
        }
        return lastSyncTime;
    }


    public interface ConfigChangeListener {
        void onConfigLoaded(boolean success);
    }


}
