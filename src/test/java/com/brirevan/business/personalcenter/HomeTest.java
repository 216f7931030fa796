package com.brirevan.business.personalcenter;

import android.content.Intent;

import com.brirevan.business.personalcenter.module.home.PersonalMainActivity;
import com.brirevan.business.personalcenter.module.home.baen.PersonalBackGround;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsTheServersInfoUploadsStepsAndOpensTheSignature() throws Exception {
        PersonalMainActivity home = Screens.start(PersonalMainActivity.class, new Intent());
        String signatureOnServer = StubServer.get().watch("1001").getAsJsonObject("infos")
                .getAsJsonObject("personsignature").get("signature").getAsString();
        Screens.await(() -> signatureOnServer.equals(home.signatureView.getText().toString()));
        assertEquals("Lily", home.nickNameView.getText().toString());
        // today's steps from the sport app, uploaded as the day's first
        Screens.await(() -> StubServer.get().watch("1001").has("uploadedSteps")
                && StubServer.get().watch("1001").get("uploadedSteps").getAsInt() == 5200);
        home.signatureView.performClick();
        Intent signature = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(signatureOnServer, signature.getStringExtra("extra_signature"));
        EventBus.getDefault().post(new PersonalBackGround());
        assertEquals("", home.backgroundPath);
    }
}
