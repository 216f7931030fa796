package com.brirevan.business.personalcenter;

import android.content.Intent;
import android.view.View;

import com.brirevan.business.personalcenter.module.home.AboutPersonalCenterActivity;
import com.brirevan.business.personalcenter.more.MorePersonalInfoActivity;
import com.brirevan.business.personalcenter.widget.PersonalCardActivity;
import com.brirevan.resource.serve.bean.PersonalResponse;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardAboutMoreTest {

    /**
     * Builds a card for the given self flag; the flag decides whether the real name or the remark
     * name shows and whether editing is offered.
     */
    private static PersonalCardActivity card(boolean self) throws Exception {
        Calendar birth = Calendar.getInstance();
        // Clearing first drops the current time of day and other fields, leaving only the birth
        // date.
        birth.clear();
        // 30 July falls in Leo, asserted as the constellation below.
        birth.set(2010, Calendar.JULY, 30);
        PersonalResponse info = new PersonalResponse();
        info.setName("Lily");
        info.setRemarkName("Little Lily");
        info.setGender(1);
        info.setBirthday(birth.getTimeInMillis());
        info.setGeniusNumber("G1001");
        PersonalCardActivity screen = Screens.start(PersonalCardActivity.class,
                new Intent().putExtra("bundle_personal_info", info).putExtra("bundle_personal_self", self));
        // Waits until the name field has text, since setup does not fill it synchronously.
        Screens.await(() -> screen.cardName.getText().length() > 0);
        return screen;
    }

    @Test
    public void ownCardShowsNameAndConstellationAndEditsTheProfile() throws Exception {
        PersonalCardActivity own = card(true);
        assertEquals("Lily", own.cardName.getText().toString());
        assertEquals("Leo", own.costellationText.getText().toString());
        own.editButton.performClick();
        // Editing one's own card starts the profile info screen.
        assertEquals("com.brirevan.business.personalcenter.module.personalinfo.view.PersonalInfoActivity",
                shadowOf(own).getNextStartedActivity().getComponent().getClassName());
        PersonalCardActivity friends = card(false);
        assertEquals("Little Lily", friends.cardName.getText().toString());
        assertEquals(View.GONE, friends.editButton.getVisibility());
    }

    @Test
    public void moreListsItsScreensAndAboutExplains() {
        MorePersonalInfoActivity more = Screens.start(MorePersonalInfoActivity.class,
                new Intent().putExtra("extra_friends_number", "2").putExtra("extra_contacts_number", "5"));
        assertTrue(AppStart.texts(more.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("Friends", "2", "Contacts", "5", "Likes I got", "Authorized apps", "Privacy", "Gifts I got")));
        // Each row starts the class named by its constant, read back from the next started Intent.
        more.findViewById(personalcenter.R.id.riiwei_more_friends).performClick();
        assertEquals(MorePersonalInfoActivity.FRIEND_LIST, shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(personalcenter.R.id.riiwei_more_gift).performClick();
        assertEquals(MorePersonalInfoActivity.GIFT_RECORD, shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        // start only builds and fires the Intent; the screen is then launched from that Intent the
        // way the system would.
        AboutPersonalCenterActivity.start(more);
        Intent about = shadowOf(more).getNextStartedActivity();
        AboutPersonalCenterActivity aboutScreen = Screens.start(AboutPersonalCenterActivity.class, about);
        assertTrue(AppStart.texts(aboutScreen.getWindow().getDecorView()).contains("About Personal center"));
    }
}
