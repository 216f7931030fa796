/*
 * Wraps a BluetoothAdapter and adds adapter calls that are reached by method name through
 * HiddenApi reflection, plus a timeout setter that takes whole seconds. Each instance keeps the
 * wrapped adapter in a public final field, and the static factory builds one from the platform
 * default adapter.
 */
package com.brirevan.ultraframework.bluetooth;

import com.brirevan.ultraframework.util.HiddenApi;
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
   * Returns null when the device has no default Bluetooth adapter, so callers must check the
   * result before using it.
   */
  @Nullable
  public static BluetoothAdapterEx getDefaultAdapter() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter != null) {
      return new BluetoothAdapterEx(adapter);
    }
    return null;
  }

  public long getblecontimeout() throws NoSuchMethodError {
    // The reflected result is unboxed to long, so a null return throws NullPointerException.
    return (Long) HiddenApi.call(bluetoothAdapter, "getblecontimeout", new Class<?>[0]);
  }

  public void setblecontimeout(long maxBleConTime) throws NoSuchMethodError {
    HiddenApi.call(bluetoothAdapter, "setblecontimeout", new Class<?>[]{long.class}, maxBleConTime);
  }

  public void setDiscoverableTimeout(int timeout) {
    // The int is read as seconds, so 120 becomes a Duration of two minutes.
    bluetoothAdapter.setDiscoverableTimeout(java.time.Duration.ofSeconds(timeout));
  }

  @RequiresPermission("android.Manifest.permission#WRITE_SECURE_SETTINGS")
  public void setScanMode(int mode, int duration) {
    HiddenApi.call(bluetoothAdapter, "setScanMode", new Class<?>[]{int.class, int.class}, mode, duration);
  }
}
