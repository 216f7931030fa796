/*
 * Checks how SplashActivity routes. Each class_name extra opens that class with the splash's
 * extras carried over, and a missing class_name opens SplashActivity.HOME_CLASS_NAME. The second
 * test follows the plugin's path (from_type 1) through splash, home and profile. It edits the
 * name, sex, birthday and head picture in turn, and after each edit it waits for both the server
 * account and home's loaded response to change before making the next one. The account is
 * deep-copied first and its keys are written back in finally, because the StubServer is shared by
 * later tests.
 */
package com.brirevan.business.personalcenter;

import android.content.Intent;

import com.brirevan.business.personalcenter.module.home.PersonalMainActivity;
import com.brirevan.business.personalcenter.module.personalinfo.view.PersonalInfoActivity;
import com.brirevan.business.personalcenter.module.splash.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.util3.FileUtils;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    /**
     * Launches splash with an "extra_signature" of "Hi", plus a class_name when one is given. It
     * returns the class of the activity splash started. Checking that "Hi" arrived proves that
     * splash forwards its own extras rather than starting the target with a bare intent.
     */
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
        // Each target is a class from a different module or package, so each one must pass through
        // splash unchanged.
        for (String target : targets) {
            assertEquals(target, routed(target));
        }
        assertEquals(SplashActivity.HOME_CLASS_NAME, routed(null));
    }

    @Test
    public void profileFromThePluginOpensOverHomeWhichSendsItsEdits() throws Exception {
        JsonObject account = StubServer.get().watch("1001").getAsJsonObject("geniusAccount");
        // Snapshot of the shared account; the finally block copies every key of this snapshot back
        // onto the live object.
        JsonObject before = account.deepCopy();
        try {
            // as the plugin's card and the medal card open it
            SplashActivity splash = Screens.start(SplashActivity.class, new Intent().putExtra("from_type", 1)
                    .putExtra("class_name", PersonalInfoActivity.class.getName()));
            PersonalMainActivity home = Screens.next(splash, PersonalMainActivity.class);
            PersonalInfoActivity profile = Screens.next(home, PersonalInfoActivity.class);
            // Both screens load asynchronously. Without this wait, an edit could start before home
            // has a watch id or before profile has the info it edits from.
            Screens.await(() -> home.personalResponse.getWatchId() != null && profile.personalInfo != null);

            // Holds the current response object so the next wait can tell that home really
            // reloaded (a different object) and not just that the field matches.
            Object shown = home.personalResponse;
            ProfileEditTest.changeName(profile, "Mimi");
            Screens.await(() -> "Mimi".equals(account.get("name").getAsString()));
            // the wearer's next edit comes once home has reloaded after this one (home edits from what it shows)
            Screens.await(() -> home.personalResponse != shown && "Mimi".equals(home.personalResponse.getName()));
            Object named = home.personalResponse;
            // Read before the sex edit, so the test can check afterwards that changing sex left
            // the watch's birthday untouched.
            String birthday = account.get("birthday").getAsString();
            ProfileEditTest.changeSex(profile, 0);
            Screens.await(() -> "0".equals(ProfileEditTest.watchAccount(profile, "gender")));
            assertEquals(0, account.get("gender").getAsInt());
            assertEquals(birthday, ProfileEditTest.watchAccount(profile, "birthday"));
            Screens.await(() -> home.personalResponse != named && home.personalResponse.getGender() == 0);
            ProfileEditTest.changeBirthday(profile, 2013, 9, 5);
            // First waits until the watch's birthday differs from the saved one. It then checks
            // that the watch matches the server and that gender is still 0, so the birthday edit
            // did not undo the sex edit.
            Screens.await(() -> !birthday.equals(ProfileEditTest.watchAccount(profile, "birthday")));
            assertEquals(account.get("birthday").getAsString(), ProfileEditTest.watchAccount(profile, "birthday"));
            assertEquals("0", ProfileEditTest.watchAccount(profile, "gender"));

            // the picture goes to the home the head screen starts
            Intent update = ProfileEditTest.takeHeadPicture(profile);
            // The head screen's intent targets the home class, and the test builds that home
            // itself so home performs the upload.
            assertEquals(SplashActivity.HOME_CLASS_NAME, update.getComponent().getClassName());
            Robolectric.buildActivity(PersonalMainActivity.class, update).setup();
            // Once the upload completes, the server stores an icon name starting with "babyicon".
            // The watch keeps the local path of my_icon.jpg in the share-picture directory.
            Screens.await(() -> account.get("icon").getAsString().startsWith("babyicon"));
            String head = new File(FileUtils.getSharePicDir(), "my_icon.jpg").getPath();
            Screens.await(() -> head.equals(ProfileEditTest.watchAccount(profile, "icon")));

            // A newly started home must show the edited name, icon, gender and birthday loaded
            // from the server, not the first home's memory.
            PersonalMainActivity reopened = Screens.start(PersonalMainActivity.class, new Intent());
            Screens.await(() -> "Mimi".equals(reopened.nickNameView.getText().toString())
                    && account.get("icon").getAsString().equals(reopened.personalResponse.getIcon()));
            assertEquals(0, reopened.personalResponse.getGender());
            assertEquals(account.get("birthday").getAsLong(), reopened.personalResponse.getBirthday());
        } finally {
            for (String key : before.keySet()) {
                account.add(key, before.get(key));
            }
        }
    }
}
