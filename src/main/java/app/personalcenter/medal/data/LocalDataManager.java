/*
 * Tracks the current watch's nickname, head image URL, local head icon path and device id, and
 * reports changes to one MedalCallback. Construction registers a receiver for the personal center
 * info-change broadcast and sets up the nickname and head loaders plus the dress service binding.
 * destroy must be called with a context to release the loaders and unregister the receiver. Each
 * matching broadcast, after a delay on a background thread, checks the head icon file, reloads
 * nickname and head dress, and refreshes the device id, in that order. Cached fields are compared
 * with fresh values to decide whether to notify.
 */
package app.personalcenter.medal.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.brirevan.dress.bean.DbHead;
import com.brirevan.dress.bean.DbNickname;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.util.HandlerUtil;

import app.storage.FileUtils2;
import app.dress.load.DressLoadCallback;
import app.dress.load.HeadLoadManager;
import app.dress.load.NickNameLoadManager;
import app.dress.manager.DressCacheManager;
import app.dress.manager.NicknameDressManager;
import app.info.AccountInfoUtil;
import app.util3.BroadcastReceiverHelper;
import dress.client.DressServe;
import dress.client.DressServeImpl;
import personal.app.PersonalAppHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

/**
 * 勋章界面的管理类，主要处理数据
 */
public class LocalDataManager {

    public static final String TAG = "LocalDataManager";

    public static final long receiverDelayMillis = 2000;

    public String nickName;
    public String headUrl;
    public String iconPath;

    /**
     * 逻辑中使用到的设备序列号
     */
    public String deviceId;

    public HeadLoadManager headLoader;
    public NickNameLoadManager nickNameLoader;

    public DressServe dressWatcher;
    /**
     * 只有第一次添加头像或者修改头像才会修改此字段
     */
    public long lastModified;

    /**
     * May be null; the cached fields below still update in that case, but nothing is reported.
     */
    public MedalCallback listener;


    /**
     * A null context skips receiver registration, but the loaders are still created.
     */
    public LocalDataManager(Context context) {
        registerInfoChangeReceiver(context);
        initLoaders(context);
    }

    /**
     * 释放资源，取消更换头像和昵称的广播接收
     */
    public void destroy(Context context) {
        // Loaders are released before the receiver is unregistered.
        releaseLoaders();
        unregisterReceiver(context);
    }

    /**
     * 设置接口回调
     *
     * @param listener 回调
     */
    public void setListener(MedalCallback listener) {
        this.listener = listener;
    }


    /**
     * 检查头像地址是否改改变
     *
     * @param context context
     */
    public void checkHeadIcon(Context context) {
        String myHead = AccountInfoUtil.getHeadPath(context);
        File file = new File(myHead);
        LogUtil.d(TAG, "myHead" + myHead);
        LogUtil.d(TAG, "myIconPath" + iconPath);
        // With no path recorded yet, the account head path is adopted at once and reported with
        // everChanged true, even if that file does not exist.
        if (TextUtils.isEmpty(iconPath)) {
            updateIconPath(myHead, file, true);
        } else {
            boolean isFileExit = false;
            File myIconFile = new File(iconPath);
            if (FileUtils2.isFileExist(myIconFile)) {
                isFileExit = true;
            }
            // A recorded path whose file is gone is also replaced and reported with everChanged
            // true.
            if (!isFileExit) {
                updateIconPath(myHead, file, true);
            } else {
                LogUtil.d(TAG, "file.lastModified(): " + myIconFile.lastModified());
                LogUtil.d(TAG, "lastModified: " + lastModified);
                // Otherwise a report needs the account head file to exist and either a different
                // path or a recorded file modified after the saved timestamp; e.g. same path,
                // lastModified 100 and the file now stamped 200 gives 200 > 100, so the path is
                // reported with everChanged false and lastModified becomes 200.
                if (FileUtils2.isFileExist(file) && (!myHead.equals(iconPath) || myIconFile.lastModified() > lastModified)) {
                    updateIconPath(myHead, file, false);
                }
            }
        }
    }

    /**
     * 更新头像地址
     * @param myHead 头像地址
     * @param file 文件
     * @param everChanged 地址是否改变
     */
    private void updateIconPath(String myHead, File file, boolean everChanged) {
        // The timestamp comes from the account head file, not the previously recorded one;
        // File.lastModified gives 0 when the file does not exist.
        lastModified = file.lastModified();
        iconPath = myHead;
        if (listener != null) {
            listener.onHeadPathChanged(iconPath, everChanged);
        }
    }

    /**
     * 释放数据资源获取的服务
     */
    public void releaseLoaders() {
        // Each resource is null-checked, so this can run even if initLoaders did not set them; the
        // loaders only have their callbacks cleared.
        if (dressWatcher != null) {
            dressWatcher.disconnectService();
        }
        if (nickNameLoader != null) {
            nickNameLoader.clearCallback();
        }
        if (headLoader != null) {
            headLoader.clearCallback();
        }
    }

    /**
     * 注册监听更新头像和昵称的接收器
     *
     * @param context context
     */
    private void registerInfoChangeReceiver(Context context) {
        if (context == null) {
            return;
        }
        LogUtil.d(TAG, "registerInfoChangeReceiver");
        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction("org.brirevan.personalcenter.infochange");
        BroadcastReceiverHelper.registerReceiver(context, infoChangeReceiver, homeFilter);
    }

    /**
     * 取消更改头像和昵称内面的广播接受者
     *
     * @param context
     */
    private void unregisterReceiver(Context context) {
        LogUtil.d(TAG, "unregisterReceiver");
        BroadcastReceiverHelper.unregisterReceiver(context, infoChangeReceiver);
    }

    public BroadcastReceiver infoChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            // Objects.equals tolerates a null action, which is simply ignored.
            if (Objects.equals(action, "org.brirevan.personalcenter.infochange")) {
                // Work is moved off the receiver after receiverDelayMillis (2000 ms), and
                // onInfoChanged then posts once more to the background runner.
                HandlerUtil.runOnBackgroundDelay(() -> onInfoChanged(context), receiverDelayMillis);
            }
        }
    };

    /**
     * 初始化头像和昵称接口，当头像更换时获取
     * 具体操作在代码中
     *
     * @param context
     */
    private void initLoaders(Context context) {
        nickNameLoader = new NickNameLoadManager(new DressLoadCallback<DbNickname>() {

            @Override
            public void onLoadDressSuccess(HashMap<String, DbNickname> dressHashMap, boolean isFinish) {
                // Partial or empty loads are ignored; the map contents themselves are not used,
                // since the nickname is re-read by watch id from NicknameDressManager once loading
                // has finished.
                if (dressHashMap == null || dressHashMap.isEmpty() || !isFinish) {
                    return;
                }
                LogUtil.d(TAG, "onLoadNickNameSuccess: dressHashMap = [" + dressHashMap + "], isFinish = [" + isFinish + "]");
                String nickNameChangeIfNeeded = getNickNameChangeIfNeeded();
                if(TextUtils.isEmpty(nickNameChangeIfNeeded)){
                    return;
                }
                // An unchanged nickname is dropped; the field is updated even without a listener,
                // so later comparisons use the newest value.
                if (!TextUtils.isEmpty(nickName) && nickNameChangeIfNeeded.equals(nickName)) {
                    return;
                }
                nickName = nickNameChangeIfNeeded;
                if(listener == null){
                    return;
                }
                listener.onNickNameChanged(nickName);
            }
        });
        headLoader = new HeadLoadManager(new DressLoadCallback<DbHead>() {
            @Override
            public void onLoadDressSuccess(HashMap<String, DbHead> dressHashMap, boolean isFinish) {
                if (dressHashMap == null || dressHashMap.isEmpty() || !isFinish) {
                    return;
                }
                LogUtil.d(TAG, "onLoadHeadSuccess: dressHashMap = [" + dressHashMap + "], isFinish = [" + isFinish + "]");
                String headChangeIfNeeded = getHeadChangeIfNeeded();
                if(TextUtils.isEmpty(headChangeIfNeeded)){
                    return;
                }
                // Same rule as the nickname: empty or identical URLs are skipped, otherwise
                // headUrl is replaced before the listener, if any, is told.
                if (!TextUtils.isEmpty(headUrl) && headUrl.equals(headChangeIfNeeded)) {
                    return;
                }
                headUrl = headChangeIfNeeded;
                if(listener == null){
                    return;
                }
                listener.onHeadUrlChanged(headUrl);
            }
        });

        // The dress service bound here is the one disconnected in releaseLoaders.
        dressWatcher = DressServeImpl.getInstance(context);
        dressWatcher.bindDressService();
    }

    /**
     * 根据手表的id来获取对应的昵称
     * @return
     */
    private String getNickNameChangeIfNeeded() {
        return NicknameDressManager.getNicknameBgPath(PersonalAppHolder.getWatchId());
    }

    /**
     * 根据手表的id获取对应的头像的地址
     * @return
     */
    private String getHeadChangeIfNeeded() {
        return DressCacheManager.getInstance().getHeadUrl(PersonalAppHolder.getWatchId());
    }

    /**
     * Runs the three checks in a fixed order on the background runner; each reports through the
     * listener what it finds changed.
     */
    public void onInfoChanged(Context context) {
        HandlerUtil.runOnBackground(() -> {
            checkHeadIcon(context);
            loadDress();
            refreshDeviceId(context);
        });
    }


    /**
     * 更换了设备，设置了设备id的情况下使用
     */
    private void refreshDeviceId(Context context) {
        // An empty cached id always counts as changed, so the first refresh reports whatever
        // AccountInfoUtil returns; the id is read again for the assignment.
        if (TextUtils.isEmpty(deviceId) || !deviceId.equals(AccountInfoUtil.getDeviceId(context))) {
            deviceId = AccountInfoUtil.getDeviceId(context);
            if (listener != null) {
                listener.onDeviceIdChanged(deviceId);
            }
        }
    }

    /**
     * 加载昵称和头像，改变的情况下更换
     */
    public void loadDress() {
        // Both loaders are driven by the same current watch id, and their results arrive through
        // the callbacks set up in initLoaders.
        String watchId = PersonalAppHolder.getWatchId();
        if (nickNameLoader != null) {
            nickNameLoader.loadSingleDressByWatchId(watchId);
        }
        if (headLoader != null) {
            headLoader.loadSingleDressByWatchId(watchId);
        }
    }


}
