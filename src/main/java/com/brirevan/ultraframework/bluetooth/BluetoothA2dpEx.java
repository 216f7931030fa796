/*
 * Static helpers that ask a BluetoothA2dp profile proxy to connect or disconnect a device,
 * returning false instead of letting any Throwable from the call escape.
 */
package com.brirevan.ultraframework.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;

public class BluetoothA2dpEx {

  public static boolean connect(BluetoothA2dp a2dp, BluetoothDevice device) {
    try {
      return a2dp.connect(device);
    } catch (Throwable e) {
      return false;
    }
  }

  public static boolean disconnect(BluetoothA2dp a2dp, BluetoothDevice device) {
    try {
      return a2dp.disconnect(device);
    } catch (Throwable e) {
      return false;
    }
  }
}
