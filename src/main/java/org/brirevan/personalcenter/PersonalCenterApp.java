/*
 * Runs once when the process starts. It sets up the application holder first, then starts the
 * resource SDK and builds the dress SDK, each with its log tag. After that it initialises the file
 * manager and registers the web start receiver.
 */
package org.brirevan.personalcenter;

import android.app.Application;

import com.brirevan.funlist.util.FuncUtil;
import com.brirevan.resource.web.StartWebReceiver;

import app.dress.DressInitApi;
import app.meldenia.MeldeNiaInitApi;
import app.util3.PersonalFileManager;
import personal.app.PersonalAppHolder;

/**
 * The personal center's process start: keeps the application context for the watch id and name
 * the screens read through PersonalAppHolder, and sets up the resource, state and background folders
 * and the resource and dress SDKs (as the plugin's PersonalLibApp.initRes does) for the head frames
 * and nicknames its screens show.
 */
public class PersonalCenterApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PersonalAppHolder.init(this);
        MeldeNiaInitApi.builder(this).setLogTag("OS_Per_Res_")
                .setCallback(() -> PersonalFileManager.initResPath(this)).start();
        // The dress SDK's callback is FuncUtil.supportPersonalityDress. DressTestEnv replaces it
        // with a callback that always returns true.
        DressInitApi.builder(this).setLogTag("OS_Per_Dress_").setCallback(FuncUtil::supportPersonalityDress).build();
        PersonalFileManager.init(this);
        StartWebReceiver.register(this);
    }
}
