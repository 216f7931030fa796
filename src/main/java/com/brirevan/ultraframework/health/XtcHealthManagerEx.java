/*
 * Connects to the system service registered as xtc_health and relays its packet callbacks to one
 * Java listener. getInstance looks the service up on every call and throws NoSuchServiceException
 * when it is absent. It builds the shared instance only once, so later calls keep the first
 * service object. Each instance creates one XtcHealthCallbackStub and registers it with the
 * service, and registering again only swaps the listener that stub forwards to.
 */
package com.brirevan.ultraframework.health;

import android.os.RemoteException;
import android.os.ServiceManager;

import com.brirevan.health.IXtcHealthCallback;
import com.brirevan.health.IXtcHealthManager;
import com.brirevan.ultraframework.exception.NoSuchServiceException;

/**
 * 拓展健康管理类
 *
 */
public class XtcHealthManagerEx {

    public XtcHealthCallbackStub mCallback;

    public IXtcHealthManager mService;

    public static XtcHealthManagerEx sInstance;

    public static XtcHealthManagerEx getInstance() throws NoSuchServiceException {
        IXtcHealthManager service = null;
        try {
            // A missing binder interface class is caught here and then treated like a missing
            // service.
            service = IXtcHealthManager.Stub.asInterface(ServiceManager.getService("xtc_health"));
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        if (service == null) {
            throw new NoSuchServiceException("missing XtcHealthService");
        }
        if (sInstance == null) {
            sInstance = new XtcHealthManagerEx(service);
        }
        return sInstance;
    }

    public XtcHealthManagerEx(IXtcHealthManager service) {
        mService = service;
        mCallback = new XtcHealthCallbackStub();
    }

    public void registerHealthCallback(XtcHealthCallback callback) throws RemoteException {
        mCallback.setAddictionCallback(callback);
        mService.registerHealthCallback(mCallback);
    }

    public void unregisterHealthCallback() throws RemoteException {
        // Clearing the listener first drops any packets that arrive before the service releases
        // the stub.
        mCallback.setAddictionCallback(null);
        mService.unregisterHealthCallback(mCallback);
    }

    public int sendDataMcu(String tag, byte[] data) throws RemoteException {
        return mService.sendDataMcu(tag, data);
    }

    public interface XtcHealthCallback {
        void onPacketData(int type, byte[] data);
    }

    public final class XtcHealthCallbackStub extends IXtcHealthCallback.Stub {

        public XtcHealthCallback mCallback;

        public void setAddictionCallback(XtcHealthCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onPacketData(int type, byte[] data) throws RemoteException {
            // Copying the field to a local keeps a clear on another thread from landing between
            // the null check and the call.
            XtcHealthCallback callback = mCallback;
            if (callback != null) {
                callback.onPacketData(type, data);
            }
        }
    }
}
