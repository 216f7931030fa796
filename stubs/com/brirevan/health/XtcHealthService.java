package com.brirevan.health;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the watch vendor's xtc_health service and its MCU: a packet sent to a module comes
 * back to every registered callback (type 0) as the MCU's answer; an unknown module gets -1.
 */
public class XtcHealthService extends IXtcHealthManager.Stub {

    private final List<IXtcHealthCallback> callbacks = new ArrayList<>();
    private final List<String> modules;

    public XtcHealthService(List<String> modules) {
        this.modules = modules;
    }

    @Override
    public synchronized void registerHealthCallback(IXtcHealthCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public synchronized void unregisterHealthCallback(IXtcHealthCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public synchronized int sendDataMcu(String tag, byte[] data) throws RemoteException {
        if (!modules.contains(tag)) {
            return -1;
        }
        for (IXtcHealthCallback callback : callbacks) {
            callback.onPacketData(0, data);
        }
        return data.length;
    }
}
