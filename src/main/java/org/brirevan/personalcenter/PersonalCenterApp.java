package org.brirevan.personalcenter;

import android.app.Application;

import com.brirevan.resource.web.StartWebReceiver;

import app.util3.PersonalFileManager;
import personal.app.PersonalAppHolder;

/**
 * The personal center's process start: keeps the application context for the watch id and name
 * the screens read through PersonalAppHolder, and sets up the resource, state and background folders.
 */
public class PersonalCenterApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PersonalAppHolder.init(this);
        PersonalFileManager.init(this);
        StartWebReceiver.register(this);
    }
}
