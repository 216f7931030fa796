package com.brirevan.utils;

/** Stands in for the watch vendor's XTCUtilsService: keeps the Bluetooth auto-close policy and time. */
public class XtcUtilsService extends IXTCUtilsManager.Stub {

    private int policy = 1;
    private long time = 10 * 60 * 1000L;

    @Override
    public int getBluetoothAutoClosePolicy() {
        return policy;
    }

    @Override
    public void setBluetoothAutoClosePolicy(int policy) {
        this.policy = policy;
    }

    @Override
    public long getBluetoothAutoCloseTime() {
        return time;
    }

    @Override
    public void setBluetoothAutoCloseTime(long milliseconds) {
        time = milliseconds;
    }
}
