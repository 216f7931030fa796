package com.brirevan.business.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import com.brirevan.business.personalcenter.module.home.PersonalMainActivity;
import com.brirevan.business.personalcenter.module.home.baen.PersonalBackGround;
import com.brirevan.business.personalcenter.widget.UpgradeInfoDialog;
import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.ui.widget.button.DoubleFlatButton;
import com.brirevan.utils.storage.SharedManager;
import com.google.gson.JsonObject;

import org.brirevan.personalcenter.start.AppStart;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The app's store is one per process (perhaps an earlier test's app's): empty before, for a new
     * user, and after, for the next test.
     */
    @Before
    @After
    public void emptyTheStore() throws Exception {
        // SharedManager keeps its preferences in a private field, so reflection reaches it; commit
        // writes at once, so the next launch already sees the store empty.
        java.lang.reflect.Field prefs = SharedManager.class.getDeclaredField("sp");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(SharedManager.getInstance(RuntimeEnvironment.getApplication()))).edit().clear().commit();
    }

    /** A new user's home as the launcher opens it, with both consent dialogs agreed to. */
    private static PersonalMainActivity launchAndAgree() {
        PersonalMainActivity home = (PersonalMainActivity) AppStart.launch(AppStart.intent(null, null));
        agree(home.requestPermissionDialog);
        agree(home.motionPermissionDialog);
        return home;
    }

    /** The steps consent as the server stores it: privacy switch 3739 (0: on). */
    private static JsonObject stepsSwitch() {
        // Follows the stub server's privacy switch tree to the third entry of the first detail
        // list and returns that JSON object itself, so each await check reads its switchStatus
        // anew.
        return StubServer.get().watch("1001").getAsJsonObject("privacySwitch").getAsJsonArray("biuSwitchStatusDetail")
                .get(0).getAsJsonObject().getAsJsonArray("biuSwitchDetailList").get(2).getAsJsonObject();
    }

    /**
     * The right side of the dialog's two-part button accepts; refusing uses the left button
     * instead.
     */
    private static void agree(Dialog consent) {
        ((DoubleFlatButton) consent.findViewById(app.watch.state.R.id.dfb_operate)).getRightArea().performClick();
    }

    @Test
    public void homeShowsTheServersInfoUploadsStepsAndOpensTheSignature() throws Exception {
        AppStart.standIns();
        PersonalMainActivity home = launchAndAgree();
        // the new version is checked ("checking" shows), then its prompt's Next leads to the home
        assertTrue(home.loadingUpdateInfoView.isShown());
        // The prompt only appears once the new-version check answers, so the test waits for it
        // rather than reading the latest dialog at once.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeInfoDialog);
        UpgradeInfoDialog prompt = (UpgradeInfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("New personal center", prompt.upgradeTitle.getText().toString());
        // The prompt has two pages: the first confirm turns to the second title, the second closes
        // it and shows the home.
        prompt.confirmButton.performClick();
        assertEquals("Steps give Biu", prompt.upgradeTitle.getText().toString());
        prompt.confirmButton.performClick();
        assertTrue(home.parentScrollView.isShown());
        assertFalse(home.loadingUpdateInfoView.isShown());

        String signatureOnServer = StubServer.get().watch("1001").getAsJsonObject("infos")
                .getAsJsonObject("personsignature").get("signature").getAsString();
        // The signature is loaded after the home shows, so the test polls until the view holds the
        // server's value.
        Screens.await(() -> signatureOnServer.equals(home.signatureView.getText().toString()));
        assertEquals("Lily", home.nickNameView.getText().toString());
        // no virtual self app on this watch: no row for it
        assertFalse(home.findViewById(R.id.item_virtual_self).isShown());
        // the steps consent is stored as switch 3739 (0: on)
        JsonObject steps = stepsSwitch();
        // Agreeing to the motion consent stores this switch as 0; the refusal test expects 1.
        Screens.await(() -> steps.get("switchStatus").getAsInt() == 0);
        // today's steps from the sport app, uploaded as the day's first
        Screens.await(() -> StubServer.get().watch("1001").has("uploadedSteps")
                && StubServer.get().watch("1001").get("uploadedSteps").getAsInt() == 5200);
        // Tapping the signature starts its editor for a result, carrying the current signature in
        // the extra.
        home.signatureView.performClick();
        Intent signature = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(signatureOnServer, signature.getStringExtra("extra_signature"));
        // With nothing stored for a new user, the background event leaves the path empty.
        EventBus.getDefault().post(new PersonalBackGround());
        assertEquals("", home.backgroundPath);

        // the wearer sets a state ("+State", then a mood); the home shows it on its next start
        app.state.StateTestEnv.reset();
        StubServer.get().watch("1001").remove("lastSet");
        StubServer.get().watch("1001").remove("sets");
        // Each call removes one started intent from the list, so the loop empties it and the next
        // one read is the state picker's.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the started list is the app's: drop what was started before the state picker
        }
        // The tap time is cleared before each click the test relies on.
        app.util3.ClickThrottle.lastTapTime = 0;
        home.setStateButton.performClick();
        // The picker's intent is launched as a real activity, so its list can be tapped.
        android.app.Activity picker = AppStart.launch(shadowOf(home).getNextStartedActivity());
        RecyclerView types = picker.findViewById(app.watch.state.R.id.rv_all_state);
        // Waits for both state type rows; the first row's first mood is the one chosen.
        Screens.await(() -> types.getAdapter() != null && types.getChildCount() == 2);
        RecyclerView moods = types.getChildAt(0).findViewById(app.watch.state.R.id.this_type_state);
        app.util3.ClickThrottle.lastTapTime = 0;
        moods.getChildAt(0).findViewById(app.watch.state.R.id.rl_state_bg).performClick();
        // Choosing a mood finishes the picker, after which a fresh home start is expected to show
        // it.
        Screens.await(picker::isFinishing);
        PersonalMainActivity again = (PersonalMainActivity) AppStart.launch(AppStart.intent(null, null));
        Screens.await(() -> again.myStateLayout.isShown() && "I am happy".equals(again.myStateTextView.getText().toString()));
        // its picture stays small, with the text beside it and the rows below on screen
        Screens.await(() -> again.myStateIcon.getDrawable() != null && !again.myStateIcon.isLayoutRequested());
        assertEquals(32, again.myStateIcon.getWidth());
        // The icon's right edge meets the text's left edge, so the text sits directly beside it.
        assertEquals(again.myStateIcon.getRight(), again.myStateTextView.getLeft());
        assertTrue(again.biuView.getTop() < 360);
    }

    @Test
    public void refusedStepsAreHiddenOnTheNextStart() throws Exception {
        AppStart.standIns();
        PersonalMainActivity home = (PersonalMainActivity) AppStart.launch(AppStart.intent(null, null));
        agree(home.requestPermissionDialog);
        ((DoubleFlatButton) home.motionPermissionDialog.findViewById(app.watch.state.R.id.dfb_operate)).getLeftButton().performClick();
        JsonObject steps = stepsSwitch();
        Screens.await(() -> steps.get("switchStatus").getAsInt() == 1);
        // the new version's prompt follows; its two pages lead to the home, so the next start checks no more
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeInfoDialog);
        UpgradeInfoDialog prompt = (UpgradeInfoDialog) ShadowDialog.getLatestDialog();
        prompt.confirmButton.performClick();
        prompt.confirmButton.performClick();
        PersonalMainActivity again = (PersonalMainActivity) AppStart.launch(AppStart.intent(null, null));
        // no steps: the Biu area offers to allow them instead
        Screens.await(() -> again.biuView.findViewById(R.id.rl_get_permission_root).isShown());
        assertFalse(again.biuView.findViewById(R.id.tv_my_step).isShown());
    }

    @Test
    public void aCheckThatFailedShowsItsRetryAndIsMadeAgainOnTheNextStart() throws Exception {
        AppStart.standIns();
        // Keeps the stub server's address so the finally block can put it back for the second
        // launch.
        String server = System.getProperty(BaseUrlManager.KEY);
        // the first start is offline: the check fails and offers its retry
        System.setProperty(BaseUrlManager.KEY, "http://localhost:1/");
        try {
            PersonalMainActivity offline = launchAndAgree();
            Screens.await(() -> offline.upgradeErrorView != null && offline.upgradeErrorView.isShown());
        } finally {
            // Restored in finally even if the wait fails, so later launches and tests reach the
            // stub server again.
            System.setProperty(BaseUrlManager.KEY, server);
        }
        // the next start checks at once, for this watch, and gets the prompt
        AppStart.launch(AppStart.intent(null, null));
        // The prompt must also be showing, not just created, to prove the second start checked
        // again.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeInfoDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
