/*
 * Runs the signature screen end to end under Robolectric. The screen opens with a signature in the
 * "extra_signature" extra, and the test checks that the field starts with that text. It then saves
 * new text and waits for the screen to finish. It checks the result handed back to the caller and
 * the signature that the plugin's HTTP proxy now reads from the StubServer. The finally block
 * writes the seeded signature back into the server's watch 1001 record.
 */
package com.brirevan.business.personalcenter;

import android.app.Activity;
import android.content.Intent;

import com.brirevan.business.personalcenter.module.signature.UpdateSignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

    @Test
    public void savedSignatureGoesToServerAndBackToHome() throws Exception {
        UpdateSignatureActivity screen = Screens.start(UpdateSignatureActivity.class,
                new Intent().putExtra("extra_signature", "I like drawing"));
        assertEquals("I like drawing", screen.signatureEdit.getText().toString());
        screen.signatureEdit.setText("I like football");
        try {
            screen.findViewById(personalcenter.R.id.btn_signature_save).performClick();
            // The save completes only after the server round trip, so the result code and intent
            // are read after isFinishing turns true.
            Screens.await(screen::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            assertEquals("I like football", shadowOf(screen).getResultIntent().getStringExtra("extra_signature"));
            // the plugin's cards read it on their next refresh
            assertEquals("I like football", com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx
                    .getPersonalInfo("1001").toBlocking().first().getPersonsignature().getSignature());
        } finally {
            // the server is shared by the later tests of this run
            StubServer.get().watch("1001").getAsJsonObject("infos").getAsJsonObject("personsignature")
                    .addProperty("signature", "I like drawing");
        }
    }
}
