/*
 * Writes each reported RouteItem to a cache file as one link of a HandlerChain. Its handle always
 * returns false, so the chain moves on. It receives items through a Continuation when a later
 * handler reports one, and only the host package's process writes.
 */
package e.k.j.c.sdcard;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brirevan.log.LogUtil;

import app.storage.StoragePathManager;
import app.route.RouteItem;
import e.k.j.chain.Handler2;
import e.k.j.chain.UpdateListener;

import java.io.File;

public class SdcardFileDomainConfigCache implements Handler2, UpdateListener {

    public static final String TAG = "SdcardFileDomainConfigCache";

    public final Context context;

    public final String packageName;

    public final File cacheFile;

    public SdcardFileDomainConfigCache(@NonNull Context context, @NonNull String packageName) {
        this.context = context;
        this.packageName = packageName;
        // The cache path is read from StoragePathManager once, here.
        this.cacheFile = new File(StoragePathManager.getInstance().getCachePath());
    }

    @Override
    public void onUpdate(@NonNull RouteItem item) {

        // 只有宿主包名的进程才保存路由配置
        if (!context.getPackageName().equals(packageName)) {
            return;
        }

        LogUtil.i(TAG, "update: " + item);
        RouteItem.save(cacheFile, item);
    }

    @Override
    public boolean handle(@NonNull UpdateListener l) {
        return false;
    }
}
