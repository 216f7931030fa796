package com.brirevan.business.personalcenter;

import android.app.Activity;
import android.content.Intent;

import com.brirevan.business.personalcenter.module.personalinfo.view.PersonalInfoActivity;
import com.brirevan.utils.storage.SharedManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    private PersonalInfoActivity openProfile() throws Exception {
        PersonalInfoActivity screen = Screens.start(PersonalInfoActivity.class, new Intent());
        Screens.await(() -> screen.personalInfo != null);
        return screen;
    }

    @Test
    public void profileShowsTheServersInfoAndClass() throws Exception {
        PersonalInfoActivity screen = openProfile();
        assertEquals("Lily", screen.nameItem.getTvExtra().getText().toString());
        Screens.await(() -> !"Not set".equals(screen.classInfoItem.getTvExtra().getText().toString()));
        assertEquals("Grade 2 Class 3", screen.classInfoItem.getTvExtra().getText().toString());
    }

    @Test
    public void nameUpdateOkIsStored() throws Exception {
        PersonalInfoActivity screen = openProfile();
        screen.onActivityResult(PersonalInfoActivity.REQUEST_CODE_NAME, Activity.RESULT_OK,
                new Intent().putExtra("xtc_update_name", "Lulu"));
        Screens.await(() -> "Lulu".equals(SharedManager.getInstance(screen).getString("sp_name_path", "")));
        assertEquals("Lulu", screen.nameItem.getTvExtra().getText().toString());
    }

    @Test
    public void newHeadPictureIsUploadedAndSetOnTheAccount() throws Exception {
        PersonalInfoActivity screen = openProfile();
        // the watch's shared picture folder, where the head shown by other apps lives
        new java.io.File(app.util3.FileUtils.getSharePicDir()).mkdirs();
        java.io.File picture = new java.io.File(screen.getFilesDir(), "head.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(600, 600, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        screen.onNewIntent(new Intent().putExtra("xtc_head_path", picture.getPath()));
        com.google.gson.JsonObject account = server.StubServer.get().watch("1001").getAsJsonObject("geniusAccount");
        Screens.await(() -> com.brirevan.utils.storage.SharedManager.getInstance(screen).getString("sp_download_icon", "").startsWith("babyicon"));
        assertEquals(com.brirevan.utils.storage.SharedManager.getInstance(screen).getString("sp_download_icon", ""),
                account.get("icon").getAsString());
    }

    @Test
    public void nameWithSensitiveWordsOrTooLongIsRefused() throws Exception {
        PersonalInfoActivity screen = openProfile();
        screen.onActivityResult(PersonalInfoActivity.REQUEST_CODE_NAME, Activity.RESULT_OK,
                new Intent().putExtra("xtc_update_name", "stupid"));
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(personalcenter.R.string.string_name_error), ShadowToast.getTextOfLatestToast());
        screen.onActivityResult(PersonalInfoActivity.REQUEST_CODE_NAME, Activity.RESULT_OK,
                new Intent().putExtra("xtc_update_name", "Bartholomew"));
        Screens.await(() -> screen.getString(personalcenter.R.string.string_update_name_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharedManager.getInstance(screen).getString("sp_name_path", ""));
    }
}
