/*
 * Reads and changes the system locale through the activity manager's configuration, and stores the
 * lift-up light switch as a system property. A single eager instance is returned by getInstance.
 */
package com.brirevan.ultraframework.os;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Locale;

/**
 * 设置管理器；
 */

public class SettingManager {

    //--- property key -----------------------------------------------------------------------------
    public static final String PROPERTY_LIFT_UP_LIGHT = "persist.sys.switch.liftup";
    public static final String PROPERTY_LOCALE = "persist.sys.locale";
    //--- instance ---------------------------------------------------------------------------------
    public static final SettingManager INSTANCE = new SettingManager();

    @NonNull
    public static synchronized SettingManager getInstance() {
        return INSTANCE;
    }



    public Locale getLanguage() throws RemoteException {
        // Returns the locale of the activity manager's current global configuration; a remote
        // failure reaches the caller as RemoteException.
        final Configuration configuration = ActivityManagerNative.getDefault().getConfiguration();
        return configuration.locale;
    }

    public boolean isLiftUpLight() {
        // An unset property reads as false.
        return SystemProperties.getBoolean(PROPERTY_LIFT_UP_LIGHT, false);
    }

    public void setLanguage(@Nullable final Locale locale) throws RemoteException {
        final IActivityManager manager = ActivityManagerNative.getDefault();
        final Configuration configuration = manager.getConfiguration();
        configuration.setLocale(locale);
        // Marks the locale as user-chosen in the configuration before it is written back.
        configuration.userSetLocale = true;
        // Before API 26, updateConfiguration is used; from API 26 on,
        // updatePersistentConfiguration writes the new configuration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            manager.updateConfiguration(configuration);
        } else {
            manager.updatePersistentConfiguration(configuration);
        }
    }



    public void setLiftUpLight(final boolean isLiftUp) {
        SystemProperties.set(PROPERTY_LIFT_UP_LIGHT, String.valueOf(isLiftUp));
    }


}
