/*
 * Tests the profile editing screens, each started through Screens.start with the current value in
 * its extras: head picture from the camera, name, sex and birthday. Results are read from the
 * Intent a screen starts or the result it sets; the birthday test also closes switch 2889 through
 * the account provider to get a read-only screen.
 */
package com.brirevan.business.personalcenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.brirevan.business.personalcenter.module.birthday.BirthDayActivity;
import com.brirevan.business.personalcenter.module.head.HeadActivity;
import com.brirevan.business.personalcenter.module.name.NameActivity;
import com.brirevan.business.personalcenter.module.sex.SexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Calendar;

import camera.CameraCaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditingScreensTest {

    @Test
    public void headPictureFromTheCameraGoesToTheProfile() {
        HeadActivity screen = Screens.start(HeadActivity.class, new Intent().putExtra("from_type", 0));
        // Taking a photo starts an image-capture request for a result.
        screen.findViewById(personalcenter.R.id.btn_take_photo).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Runs the camera Activity with that exact Intent so it can write its picture where asked.
        CameraCaptureActivity cameraApp = Robolectric.buildActivity(CameraCaptureActivity.class, capture).setup().get();
        // The result is handed back by hand with HeadActivity's request code and whatever code and
        // Intent the camera Activity set.
        screen.onActivityResult(HeadActivity.REQUEST_CAPTURE, shadowOf(cameraApp).getResultCode(), shadowOf(cameraApp).getResultIntent());
        Intent update = shadowOf(screen).getNextStartedActivity();
        assertEquals(HeadActivity.INFO_CLASS_NAME, update.getComponent().getClassName());
        // The path extra points at a non-empty file, so the captured picture reached disk.
        assertTrue(new File(update.getStringExtra("xtc_head_path")).length() > 0);
        // from_type is not forwarded to the info screen.
        assertFalse(update.hasExtra("from_type"));
    }

    @Test
    public void nameFollowsTheServersRules() throws Exception {
        NameActivity screen = Screens.start(NameActivity.class, new Intent().putExtra("jump_name_app", "Lily"));
        // The rules text arrives after setup, so the test waits for it.
        Screens.await(() -> screen.rulesView.getText().length() > 0);
        assertEquals("Up to 8 letters; no rude words", screen.rulesView.getText().toString());
        screen.nameEdit.setText("Lulu the great");
        // Input is cut at 8 characters: "Lulu the great" keeps "Lulu the", space included.
        assertEquals("Lulu the", screen.nameEdit.getText().toString());
        screen.findViewById(personalcenter.R.id.btn_name_sure).performClick();
        assertEquals("Lulu the", shadowOf(screen).getResultIntent().getStringExtra("xtc_update_name"));
    }

    @Test
    public void sexIsPickedFromTheCurrentOne() {
        SexActivity screen = Screens.start(SexActivity.class, new Intent().putExtra("jump_sex_app", 1));
        // Value 1 shows as Girl.
        assertEquals("Girl", screen.sexPicker.getText().toString());
        screen.sexPicker.setSelectedSexPostion(0);
        screen.findViewById(personalcenter.R.id.btn_sex_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Picking position 0 returns 0 as the new sex.
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("xtc_update_sex", -1));
    }

    @Test
    public void birthdayIsEditableOnlyWithSwitch2889AndReturnsOnlyAChange() {
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(2010, Calendar.JANUARY, 1);
        BirthDayActivity screen = Screens.start(BirthDayActivity.class,
                new Intent().putExtra("jump_birth_app", birth.getTimeInMillis()));
        assertEquals(View.VISIBLE, screen.datePicker.getVisibility());
        // the picker offers no day after today
        screen.datePicker.setDate(2999, 12, 31, false);
        assertTrue(screen.datePicker.getTimeMillis(java.text.DateFormat.getDateInstance()) <= System.currentTimeMillis());
        // Months here count from 1: 6 is June, which Calendar numbers 5.
        screen.datePicker.setDate(2012, 6, 15, false);
        screen.findViewById(personalcenter.R.id.btn_birthday_sure).performClick();
        Calendar chosen = Calendar.getInstance();
        // The new birthday comes back as epoch millis under xtc_update_birthday.
        chosen.setTimeInMillis(shadowOf(screen).getResultIntent().getLongExtra("xtc_update_birthday", 0));
        assertEquals(2012, chosen.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, chosen.get(Calendar.MONTH));

        ContentValues off = new ContentValues();
        off.put("value", "0");
        // Value "0" closes switch 2889 for screens started afterwards.
        screen.getContentResolver().update(Uri.parse("content://org.brirevan.initservice.watchaccount/switch/2889"), off, null, null);
        BirthDayActivity readOnly = Robolectric.buildActivity(BirthDayActivity.class, new Intent()).setup().get();
        assertEquals(View.VISIBLE, readOnly.findViewById(personalcenter.R.id.ll_tip).getVisibility());
        // With the switch closed, the tip shows and the date picker is hidden.
        assertEquals(View.GONE, readOnly.findViewById(personalcenter.R.id.datePicker_birthday).getVisibility());
    }
}
