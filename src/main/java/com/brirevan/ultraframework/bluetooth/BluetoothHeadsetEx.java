/*
 * Static helpers that ask a BluetoothHeadset profile proxy to connect or disconnect a device,
 * reporting false instead of letting any Throwable from the call escape.
 */
package com.brirevan.ultraframework.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

public class BluetoothHeadsetEx {

  public static boolean connect(BluetoothHeadset headset, BluetoothDevice device) {
    try {
      return headset.connect(device);
    } catch (Throwable e) {
      return false;
    }
  }

  public static boolean disconnect(BluetoothHeadset headset, BluetoothDevice device) {
    try {
      return headset.disconnect(device);
    } catch (Throwable e) {
      return false;
    }
  }

}
