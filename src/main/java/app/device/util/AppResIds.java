/*
 * Holds a fixed integer resource ID for the app name string.
 */
package app.device.util;

/**
 * 资源 ID 值
 */
public final class AppResIds
{
    public static final class Strings
    {
        public static final int app_name = 0x310c0033;
    }
}
