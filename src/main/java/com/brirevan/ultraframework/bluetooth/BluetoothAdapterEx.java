package com.brirevan.ultraframework.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;

/**
 * @see android.bluetooth.BluetoothAdapter for more details.
 */
public class BluetoothAdapterEx {

  public final BluetoothAdapter bluetoothAdapter;

  public BluetoothAdapterEx(@NonNull BluetoothAdapter bluetoothAdapter) {
    this.bluetoothAdapter = bluetoothAdapter;
  }

  /**
   * Returns null when the platform has no default Bluetooth adapter, so callers must check before
   * use.
   */
  @Nullable
  public static BluetoothAdapterEx getDefaultAdapter() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter != null) {
      return new BluetoothAdapterEx(adapter);
    }
    return null;
  }

  /**
   * Declares NoSuchMethodError because this call exists only on framework builds that provide it;
   * callers are expected to catch it.
   */
  public long getblecontimeout() throws NoSuchMethodError {
    return bluetoothAdapter.getblecontimeout();
  }

  public void setblecontimeout(long maxBleConTime) throws NoSuchMethodError {
    bluetoothAdapter.setblecontimeout(maxBleConTime);
  }

  public void setDiscoverableTimeout(int timeout) {
    bluetoothAdapter.setDiscoverableTimeout(timeout);
  }

  /**
   * The permission is given as a string, so it is not checked here; the adapter call enforces it.
   */
  @RequiresPermission("android.Manifest.permission#WRITE_SECURE_SETTINGS")
  public void setScanMode(int mode, int duration) {
    bluetoothAdapter.setScanMode(mode, duration);
  }
}
