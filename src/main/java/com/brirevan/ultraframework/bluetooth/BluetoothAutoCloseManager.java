/*
 * Uses the Binder system service registered as XTCUtilsService to read and change the Bluetooth
 * auto-close policy and delay. The constructor looks the service up and probes it once, so the
 * lazily created shared instance exists only when the service answers. After that, the getters
 * return fixed fallback values when a remote call fails, and the setters log the failure and
 * return.
 */
package com.brirevan.ultraframework.bluetooth;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.brirevan.ultraframework.exception.NoSuchServiceException;
import com.brirevan.utils.IXTCUtilsManager;

public class BluetoothAutoCloseManager {

  public static final int BLUETOOTH_AUTO_CLOSE_ENABLE = 1;
  public static final int BLUETOOTH_AUTO_CLOSE_DISABLE = 0;
  public static final int BLUETOOTH_AUTO_CLOSE_UNDISCOVERABLE = 2;

  public static BluetoothAutoCloseManager sInstance;
  public final IXTCUtilsManager mXTCUtilsManager;

  public BluetoothAutoCloseManager() throws NoSuchServiceException {
    IBinder binder = ServiceManager.getService("XTCUtilsService");
    mXTCUtilsManager = IXTCUtilsManager.Stub.asInterface(binder);
    if (mXTCUtilsManager == null) {
      throw new NoSuchServiceException("missing XTCUtilsService");
    }
    // This probe turns a RemoteException or NoSuchMethodError into NoSuchServiceException, so
    // construction fails instead of handing out a wrapper that cannot answer.
    try {
      mXTCUtilsManager.getBluetoothAutoClosePolicy();
    } catch (RemoteException e) {
      e.printStackTrace();
      throw new NoSuchServiceException("RemoteException");
    } catch (NoSuchMethodError e) {
      throw new NoSuchServiceException("unsupported version");
    }
  }

  /**
   * A failed construction leaves sInstance null, so the next call looks up and probes the service
   * again.
   */
  public static BluetoothAutoCloseManager getInstance() throws NoSuchServiceException {
    if (sInstance == null) {
      sInstance = new BluetoothAutoCloseManager();
    }
    return sInstance;
  }

  public int getBluetoothAutoClosePolicy() {
    try {
      return mXTCUtilsManager.getBluetoothAutoClosePolicy();
    } catch (RemoteException e) {
      e.printStackTrace();
      // When the remote call fails, the policy reads as enabled (1).
      return BLUETOOTH_AUTO_CLOSE_ENABLE;
    }
  }

  public void setBluetoothAutoClosePolicy(int policy) {
    try {
      mXTCUtilsManager.setBluetoothAutoClosePolicy(policy);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  public long getBluetoothAutoCloseTime() {
    try {
      return mXTCUtilsManager.getBluetoothAutoCloseTime();
    } catch (RemoteException e) {
      e.printStackTrace();
      // -1 signals that the remote read failed.
      return -1;
    }
  }

  public void setBluetoothAutoCloseTime(long milliseconds) {
    try {
      mXTCUtilsManager.setBluetoothAutoCloseTime(milliseconds);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }
}
