/*
 * Connects to a system binder service registered as "anti_addiction" and relays its play-duration
 * reports to any number of local callbacks through a single binder stub. getInstance looks the
 * service up on every call and throws NoSuchServiceException when it is absent, but the first
 * successful lookup creates the shared instance, and later calls return it. Registering the first
 * callback creates the stub and registers it with the service. Removing the last callback, or
 * clearing them all, unregisters the stub and drops it, so the next registration builds a new one.
 * mCallbackList serves as the lock for both the list and mCallbackStub.
 */
package com.brirevan.ultraframework.antiaddiction;

import android.app.AntiAddiction.IAddictionCallback;
import android.app.AntiAddiction.IAntiAddictionManager;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.brirevan.ultraframework.exception.NoSuchServiceException;

import java.util.ArrayList;
import java.util.List;

public class AntiAddictionManager {
    /**
     * Binder proxy fixed at construction; every call to the service goes through it.
     */
    public final IAntiAddictionManager mService;
    public final List<AddictionCallback> mCallbackList = new ArrayList<>();
    /**
     * Null whenever nothing is registered with the service, and non-null exactly while a stub is
     * registered.
     */
    public IAddictionCallback.Stub mCallbackStub = null;

    public AntiAddictionManager(IAntiAddictionManager service) {
        mService = service;
    }

    public static AntiAddictionManager getInstance() throws NoSuchServiceException {
        IAntiAddictionManager service = null;
        try {
            // NoClassDefFoundError is caught so that a device without the hidden interface classes
            // leaves service null and ends in NoSuchServiceException rather than a crash.
            service = IAntiAddictionManager.Stub.asInterface(
                    ServiceManager.getService("anti_addiction"));
        } catch (NoClassDefFoundError e) {
        }

        if (service == null) {
            throw new NoSuchServiceException("missing AntiAddictionManagerService");
        }

        // No lock is taken here, and a later call that finds a different service still returns the
        // first instance.
        if (sInstance == null) {
            sInstance = new AntiAddictionManager(service);
        }
        return sInstance;
    }

    public static AntiAddictionManager sInstance;


    /**
     * 注册防沉迷回调
     * <p>
     * 目前提供的回调内容：包名，播放时长 (时间=播放时间*速度*熟练系数)
     *
     * @param callback 防沉迷回调
     */
    public void registerAddictionCallback(AddictionCallback callback) throws RemoteException {
        // The stub's dispatch takes this same lock, so the list cannot change while a report is
        // being delivered.
        synchronized (mCallbackList) {
            mCallbackList.add(callback);
            // Only the first registration creates and registers a stub; later ones just join the
            // list.
            if (mCallbackStub == null) {
                mCallbackStub = new IAddictionCallback.Stub() {
                    @Override
                    public void getAddictionDuration(String pkg, String cls, String action, int duration)
                        throws RemoteException {
                        // Runs on a binder thread, so a registration or removal made at the same
                        // time waits until delivery ends.
                        synchronized (mCallbackList) {
                            for (AddictionCallback item : mCallbackList) {
                                // Each callback is isolated: one that throws does not stop the
                                // rest or send an error back to the service.
                                try {
                                    item.getAddictionDuration(pkg, cls, action, duration);
                                } catch (Throwable t) {
                                }
                            }
                        }
                    }
                };
                mService.registerAddictionCallback(mCallbackStub);
            }
        }
    }

    public void unregisterAddictionCallback() throws RemoteException {
        synchronized (mCallbackList) {
            // The list is cleared even if no stub exists, so this also drops callbacks whose
            // registration never reached the service.
            mCallbackList.clear();
            if (mCallbackStub != null) {
                mService.unregisterAddictionCallback(mCallbackStub);
                mCallbackStub = null;
            }
        }
    }

    public void unregisterAddictionCallback(AddictionCallback callback) throws RemoteException {
        synchronized (mCallbackList) {
            // List.remove drops only the first equal entry, so a callback registered twice is
            // called twice per report and needs two removals.
            mCallbackList.remove(callback);
            // The stub stays registered while at least one callback remains.
            if (mCallbackList.isEmpty() && mCallbackStub != null) {
                mService.unregisterAddictionCallback(mCallbackStub);
                mCallbackStub = null;
            }
        }
    }

    public interface AddictionCallback {
        /**
         * 防沉迷数据更新时回调
         *
         * @param packageName 包名
         * @param className   类名 (音乐播放为类名,  视频、媒体播放及其它使用SurfaceFlinger为Layer Name)
         * @param action      行为 (播放方式)
         * @param playTime    播放时长(ms) = 实际播放时长 * 熟练系数
         */
        void getAddictionDuration(String packageName, String className, String action, int playTime);
    }

    /**
     * Paired codes: odd values mark the start of a period and the following even value marks its
     * end.
     */
    public interface Type {
        /** 响应前台播放时间段（start）, */
        int START_FRONT = 1;
        /** 响应前台播放时间段（end）, */
        int END_FRONT = 2;
        /** 响应音乐播放时间段（start）, */
        int START_MUSIC = 3;
        /** 响应音乐播放时间段（end）, */
        int END_MUSIC = 4;
        /** 响应用户添加进程时间段（start）, */
        int START_PROCESS = 5;
        /** 响应用户移除进程时间段（end）, */
        int END_PROCESS = 6;
    }

    public void statisticalAudioDuration(int type, int earphonesOn) throws RemoteException {
        // Both arguments are forwarded to the service unchanged, with no local check.
        mService.statisticalAudioDuration(type, earphonesOn);
    }
}
