/*
 * Exercises the profile screens reached from the home's edit button, checking that name, sex,
 * birthday and head picture edits reach the stub server, the watch-account content provider and a
 * reopened home. The stub server's account JSON is shared across tests and changed in place by the
 * app, so each test snapshots it first and puts every original key back afterwards. Small helpers
 * open the profile the way a wearer would, drive each edit screen through Screens.answer, and take
 * a head picture by running the camera activity and handing its result back. Server and provider
 * values are polled with Screens.await because saving happens after the screens return.
 */
package com.brirevan.business.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.brirevan.business.personalcenter.edit.EditPersonalInfoActivity;
import com.brirevan.business.personalcenter.module.birthday.BirthDayActivity;
import com.brirevan.business.personalcenter.module.head.HeadActivity;
import com.brirevan.business.personalcenter.module.home.PersonalMainActivity;
import com.brirevan.business.personalcenter.module.name.NameActivity;
import com.brirevan.business.personalcenter.module.personalinfo.view.PersonalInfoActivity;
import com.brirevan.business.personalcenter.module.sex.SexActivity;
import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.utils.storage.SharedManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.util3.FileUtils;
import camera.CameraCaptureActivity;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    /**
     * The live account object on the stub server; the app's edits change it, so assertions read it
     * directly.
     */
    private JsonObject account;
    /**
     * A deep copy taken before the test, so later changes to the account cannot reach it.
     */
    private JsonObject accountBefore;

    @Before
    public void keepAccount() {
        account = StubServer.get().watch("1001").getAsJsonObject("geniusAccount");
        accountBefore = account.deepCopy();
    }

    @After
    public void restoreAccount() {
        // Only the original keys are written back; each replaces whatever value the test left
        // under that key.
        for (String key : accountBefore.keySet()) {
            account.add(key, accountBefore.get(key));
        }
    }

    /** The home under the profile, which sends the profile's edits. */
    private PersonalMainActivity home;

    /** The profile as the wearer opens it: home, its edit button, the menu's profile row. */
    private PersonalInfoActivity openProfile() throws Exception {
        // Kept in the home field so tests can check that the home reflects the edits made on the
        // profile.
        home = Screens.start(PersonalMainActivity.class, new Intent());
        // Waits until the home holds a response with a watch id before opening the edit menu.
        Screens.await(() -> home.personalResponse.getWatchId() != null);
        home.editInfoButton.performClick();
        EditPersonalInfoActivity menu = Screens.next(home, EditPersonalInfoActivity.class);
        Screens.newTap();
        menu.personalInfoItem.performClick();
        PersonalInfoActivity screen = Screens.next(menu, PersonalInfoActivity.class);
        // The profile's info arrives later than the screen, so the rows are checked only after it
        // is set.
        Screens.await(() -> screen.personalInfo != null);
        return screen;
    }

    static void changeName(PersonalInfoActivity profile, String name) {
        // Taps the name row, fills and confirms the name screen that opens, and hands its result
        // back to the profile.
        Screens.answer(profile, profile.nameItem, NameActivity.class, screen -> {
            screen.nameEdit.setText(name);
            screen.findViewById(personalcenter.R.id.btn_name_sure).performClick();
        });
    }

    static void changeSex(PersonalInfoActivity profile, int sex) {
        Screens.answer(profile, profile.sexItem, SexActivity.class, screen -> {
            screen.sexPicker.setSelectedSexPostion(sex);
            screen.findViewById(personalcenter.R.id.btn_sex_sure).performClick();
        });
    }

    static void changeBirthday(PersonalInfoActivity profile, int year, int month, int day) {
        // The date is passed to the picker exactly as given; the test only checks that the stored
        // birthday changes from its earlier value.
        Screens.answer(profile, profile.birthdayItem, BirthDayActivity.class, screen -> {
            screen.datePicker.setDate(year, month, day, false);
            screen.findViewById(personalcenter.R.id.btn_birthday_sure).performClick();
        });
    }

    /** Taps the head row and takes a picture with the camera app; returns the intent the head screen hands it on with. */
    static Intent takeHeadPicture(PersonalInfoActivity profile) {
        Screens.newTap();
        profile.headItem.performClick();
        HeadActivity head = Screens.next(profile, HeadActivity.class);
        head.findViewById(personalcenter.R.id.btn_take_photo).performClick();
        Intent capture = shadowOf(head).getNextStartedActivityForResult().intent;
        // Builds the camera activity from a copy of the capture intent and feeds its result code
        // and data back to the head screen, which then starts the next screen; that started intent
        // is returned for onNewIntent.
        CameraCaptureActivity camera = Robolectric.buildActivity(CameraCaptureActivity.class, new Intent(capture)).setup().get();
        shadowOf(head).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return shadowOf(head).getNextStartedActivity();
    }

    /** A column of the watch's account (the watch-account provider). */
    static String watchAccount(Context context, String column) {
        // The cursor is closed by try-with-resources; the provider is expected to return at least
        // one row holding the column, as the first row is read without checks.
        try (Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://org.brirevan.initservice.watchaccount/item"), null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(column));
        }
    }

    @Test
    public void profileShowsTheServersInfoAndClass() throws Exception {
        PersonalInfoActivity screen = openProfile();
        assertEquals("Lily", screen.nameItem.getTvExtra().getText().toString());
        // The class row shows the not-set text until the class info loads, so the test waits for
        // it to change first.
        Screens.await(() -> !"Not set".equals(screen.classInfoItem.getTvExtra().getText().toString()));
        assertEquals("Grade 2 Class 3", screen.classInfoItem.getTvExtra().getText().toString());
    }

    @Test
    public void nameSexAndBirthdayReachTheServerTheWatchAndTheReopenedHome() throws Exception {
        PersonalInfoActivity screen = openProfile();
        // The birthday before any edit, used to prove that changing sex leaves it alone.
        String birthday = account.get("birthday").getAsString();
        changeName(screen, "Lulu");
        Screens.await(() -> "Lulu".equals(watchAccount(screen, "name")));
        assertEquals("Lulu", screen.nameItem.getTvExtra().getText().toString());
        assertEquals("Lulu", account.get("name").getAsString());
        // the wearer's next edit comes once home shows this one (home edits from what it shows)
        Screens.await(() -> "Lulu".equals(home.personalResponse.getName()));

        // a new sex leaves the birthday as it was, on the server and on the watch
        changeSex(screen, 0);
        // The provider keeps gender as text, so the wait compares against the string "0" while the
        // server holds a number.
        Screens.await(() -> "0".equals(watchAccount(screen, "gender")));
        assertEquals(birthday, watchAccount(screen, "birthday"));
        assertEquals(0, account.get("gender").getAsInt());
        assertEquals(birthday, account.get("birthday").getAsString());
        Screens.await(() -> home.personalResponse.getGender() == 0);

        // and a new birthday leaves the sex
        changeBirthday(screen, 2011, 3, 20);
        Screens.await(() -> !birthday.equals(watchAccount(screen, "birthday")));
        // After the birthday change the watch and the server must agree on the new value.
        assertEquals(account.get("birthday").getAsString(), watchAccount(screen, "birthday"));
        assertEquals("0", watchAccount(screen, "gender"));
        assertEquals(0, account.get("gender").getAsInt());

        PersonalMainActivity reopened = Screens.start(PersonalMainActivity.class, new Intent());
        Screens.await(() -> "Lulu".equals(reopened.nickNameView.getText().toString()));
        assertEquals(0, reopened.personalResponse.getGender());
        // The reopened home reads the birthday as a long, matching the server's value read the
        // same way.
        assertEquals(account.get("birthday").getAsLong(), reopened.personalResponse.getBirthday());
    }

    @Test
    public void newHeadPictureIsUploadedKeptAndFetchedBack() throws Exception {
        PersonalInfoActivity screen = openProfile();
        // The intent the head screen started is handed straight to the profile, as the head screen
        // would return to it.
        screen.onNewIntent(takeHeadPicture(screen));
        // The upload is done once the server's icon key carries the expected prefix and the same
        // key is saved locally as the downloaded icon.
        Screens.await(() -> account.get("icon").getAsString().startsWith("babyicon")
                && account.get("icon").getAsString().equals(SharedManager.getInstance(screen).getString("sp_download_icon", "")));
        String key = account.get("icon").getAsString();
        // kept in the watch's shared picture folder (which a new watch lacks), where other apps read it
        File head = new File(FileUtils.getSharePicDir(), "my_icon.jpg");
        // A non-empty file shows the picture was written, not just named.
        assertTrue(head.length() > 0);
        Screens.await(() -> head.getPath().equals(watchAccount(screen, "icon")));
        Screens.await(() -> !screen.getString(personalcenter.R.string.not_set).equals(screen.headItem.getTvExtra().getText().toString()));

        // on a watch set up anew the head is fetched back by its key
        head.delete();
        SharedManager.getInstance(screen).saveString("sp_download_icon", "");
        openProfile();
        Screens.await(() -> key.equals(SharedManager.getInstance(screen).getString("sp_download_icon", "")) && head.length() > 0);
    }

    @Test
    public void headPictureTheUploadServerKeepsRefusingEndsInTheHeadFailureToast() throws Exception {
        PersonalInfoActivity screen = openProfile();
        String icon = account.get("icon").getAsString();
        // the file server takes an upload only with its token in the address, so each head upload sent there is refused (401)
        System.setProperty(BaseUrlManager.KEY + ".default", StubServer.get().url() + "files/");
        try {
            screen.onNewIntent(takeHeadPicture(screen));
            Screens.await(() -> screen.getString(personalcenter.R.string.string_update_head_fail).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty(BaseUrlManager.KEY + ".default");
        }
        // A refused upload leaves the account's icon key unchanged.
        assertEquals(icon, account.get("icon").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsTheGirlsBackgroundForAGirlsProfileOnItsFirstLoad() throws Exception {
        // The stub account must start as gender 1 for the girl background to be expected.
        assertEquals(1, account.get("gender").getAsInt());
        home = Screens.start(PersonalMainActivity.class, new Intent());
        Screens.await(() -> home.personalResponse.getWatchId() != null && home.genderBackground.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) home.genderBackground.getDrawable()).getBitmap();
        // Copied to the shown bitmap's config so both pixels are read in the same format.
        Bitmap girl = BitmapFactory.decodeResource(home.getResources(), personalcenter.R.drawable.bg_gender_girl).copy(shown.getConfig(), false);
        assertEquals(Integer.toHexString(girl.getPixel(0, 0)), Integer.toHexString(shown.getPixel(0, 0)));
    }

    @Test
    public void nameWithSensitiveWordsOrTooLongIsRefused() throws Exception {
        PersonalInfoActivity screen = openProfile();
        // Delivers a name result directly, skipping the name screen, first with a word the check
        // should refuse.
        screen.onActivityResult(PersonalInfoActivity.REQUEST_CODE_NAME, Activity.RESULT_OK,
                new Intent().putExtra("xtc_update_name", "stupid"));
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(personalcenter.R.string.string_name_error), ShadowToast.getTextOfLatestToast());
        screen.onActivityResult(PersonalInfoActivity.REQUEST_CODE_NAME, Activity.RESULT_OK,
                new Intent().putExtra("xtc_update_name", "Bartholomew"));
        // A name this long gets the update-failure toast rather than the word error.
        Screens.await(() -> screen.getString(personalcenter.R.string.string_update_name_fail).equals(ShadowToast.getTextOfLatestToast()));
        String stored = SharedManager.getInstance(screen).getString("sp_name_path", "");
        // Neither refused name may have been saved as the stored name.
        assertTrue(!stored.equals("stupid") && !stored.equals("Bartholomew"));
    }
}
