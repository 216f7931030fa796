/*
 * Shares an image path and checks the activity intent that was started: it goes to the chat
 * package and names the moment package as the other scene, with a share type inside that scene's
 * bundle.
 */
package com.brirevan.shareapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.brirevan.plugin.personal.util.share.ShareUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MomentShareTest {

    @Test
    public void anImageShareOffersTheMomentAppAsTheOtherScene() {
        Application app = RuntimeEnvironment.getApplication();
        ShareUtil.shareImage(app, "/sdcard/sentence.png", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("org.brirevan.chat", intent.getPackage());
        // The other scene is given as a package name extra plus a bundle of its own, read on the
        // next line.
        assertEquals("org.brirevan.moment", intent.getStringExtra("_xtc_api_other_package"));
        Bundle moment = intent.getBundleExtra("_xtc_api_other_scene");
        assertEquals(2, moment.getInt("_xtc_api_chat_share_type"));
    }
}
