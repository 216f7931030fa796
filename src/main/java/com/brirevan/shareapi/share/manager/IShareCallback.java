package com.brirevan.shareapi.share.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 分享结果回调（跨进程），code 1 为成功
 */
public interface IShareCallback extends IInterface {
    /**
     * Receives 2 with "invalid args" when the scene's arguments fail the check.
     */
    void onResult(int code, String desc) throws RemoteException;

    /**
     * The stub is itself the binder, so asBinder returns this object.
     */
    abstract class Stub extends Binder implements IShareCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
