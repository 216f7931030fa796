package com.brirevan.business.personalcenter;

import android.content.Intent;

import com.brirevan.business.personalcenter.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    private static String routed(String className) {
        Intent intent = new Intent().putExtra("extra_signature", "Hi");
        if (className != null) {
            intent.putExtra("class_name", className);
        }
        SplashActivity splash = Screens.start(SplashActivity.class, intent);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("Hi", next.getStringExtra("extra_signature"));
        return next.getComponent().getClassName();
    }

    @Test
    public void classNameOpensThatScreenElseHome() {
        String[] targets = {
                "com.brirevan.business.personalcenter.module.personalinfo.view.PersonalInfoActivity",
                "com.brirevan.business.personalcenter.module.signature.UpdateSignatureActivity",
                "com.brirevan.business.personalcenter.module.friends.list.FriendListActivity",
                "com.brirevan.plugin.personal.module.todaygoldensentence.ShareSentenceActivity"};
        for (String target : targets) {
            assertEquals(target, routed(target));
        }
        assertEquals(SplashActivity.HOME_CLASS_NAME, routed(null));
    }
}
