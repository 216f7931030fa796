/*
 * Static helpers over a BluetoothDevice. Some call public platform methods directly, while
 * cancelPairingUserInput and getAliasName reach methods by name through HiddenApi reflection and
 * cast the untyped result.
 */
package com.brirevan.ultraframework.bluetooth;

import com.brirevan.ultraframework.util.HiddenApi;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.BluetoothDevice;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;

/**
 * @see android.bluetooth.BluetoothDevice for more details.
 */
public class BluetoothDeviceEx {

  public static boolean cancelBondProcess(@NonNull BluetoothDevice device) {
    return device.cancelBondProcess();
  }

  public static boolean cancelPairingUserInput(@NonNull BluetoothDevice device) {
    // The result is unboxed to boolean, so a null from the reflected call throws
    // NullPointerException.
    return (Boolean) HiddenApi.call(device, "cancelPairingUserInput", new Class<?>[0]);
  }

  public static byte[] convertPinTyBytes(String pin) {
    return BluetoothDevice.convertPinToBytes(pin);
  }

  public static String getAliasName(@NonNull BluetoothDevice device) {
    // The reflected result is cast to String, so any other returned type throws
    // ClassCastException.
    return (String) HiddenApi.call(device, "getAliasName", new Class<?>[0]);
  }

  public static boolean isConnect(@NonNull BluetoothDevice device) {
    return device.isConnected();
  }

  @RequiresPermission("android.Manifest.permission#BLUETOOTH_ADMIN")
  public static boolean removeBound(@NonNull BluetoothDevice device) {
    return device.removeBond();
  }

  public static boolean setAliasName(@NonNull BluetoothDevice device, String alias) {
    // setAlias returns a status code; only BluetoothStatusCodes.SUCCESS maps to true, and every
    // other code maps to false.
    return device.setAlias(alias) == BluetoothStatusCodes.SUCCESS;
  }
}
