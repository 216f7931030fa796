/*
 * Runs the personal plugin's outward paths under Robolectric. It covers StartUtil routing to other
 * apps through SplashActivity or a download tip, statistics reaching the launcher host in plugin
 * mode, and the golden sentence share from the dialog to the chat app and back. nextStarted takes
 * started activities one at a time from the application's queue, and waits on later work go
 * through PluginTestSupport.until. tearDown resets the shared plugin state after each test.
 */
package com.brirevan.plugin.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brirevan.business.personalcenter.module.splash.SplashActivity;
import com.brirevan.host.launcher.PluginHost;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.module.todaygoldensentence.ShareSentenceActivity;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.widget.dialog.DownloadTipDialog;

import org.brirevan.personalcenter.start.AppStart;
import org.brirevan.share.ShareTargetActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 and 8: other apps started through the bridge, statistics, and sharing a golden sentence. */
@RunWith(RobolectricTestRunner.class)
public class StartAndShareTest {

    @After
    public void tearDown() {
        PluginTestSupport.reset();
    }

    /**
     * Idling the main looper first lets posted startActivity calls run. getNextStartedActivity
     * then removes the intent it returns, so each call yields the next start.
     */
    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void bridgeStartsTheNamedActivityOrTheDownloadTipShows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StartUtil.goToFriendList(activity, 3);
        Intent started = nextStarted();
        // The bridge starts SplashActivity and names the real target in class_name, passing the
        // level along.
        assertEquals("com.brirevan.business.personalcenter.module.splash.SplashActivity", started.getComponent().getClassName());
        assertEquals("com.brirevan.business.personalcenter.module.friends.list.FriendListActivity", started.getStringExtra("class_name"));
        assertEquals(3, started.getIntExtra("level", 0));

        StartUtil.goToHotNewsDetail(activity, "12");
        // This target is not started; the download tip dialog appears instead, and its right
        // button opens the market page.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadTipDialog);
        ((DownloadTipDialog) ShadowDialog.getLatestDialog()).getBottomBtn().getRightButton().performClick();
        assertEquals("market://details.uri.activity?id=com.ximalayaos.wearkid", String.valueOf(nextStarted().getData()));
    }

    @Test
    public void statisticsGoToTheLauncherInPluginMode() throws Exception {
        PluginHost host = new PluginHost(RuntimeEnvironment.getApplication());
        PluginTestSupport.plugin(host);
        PerShowBehavior.qchGoldenSentenceShareChoice(2);
        // The event text must hold the 2 passed in; until keeps polling because the event reaches
        // the host later.
        PluginTestSupport.until(() -> host.events.stream().anyMatch(e -> e.startsWith("stat ") && e.contains("=2")));
    }

    @Test
    public void sentenceIsSharedThroughTheChatAppAndTheResultClosesTheDialog() throws Exception {
        AppStart.standIns();
        PersonalLibApp.getInstance().init(RuntimeEnvironment.getApplication(), false);
        StartUtil.goToShareSentence(RuntimeEnvironment.getApplication(),
                "{\"content\":\"Practice makes perfect.\",\"source\":\"Proverb\"}",
                "[{\"type\":1,\"bgColor\":\"#FF3366\",\"titleColor\":\"#FFFFFF\",\"contentColor\":\"#FFFFFF\",\"hintColor\":\"#EEEEEE\"},"
                        + "{\"type\":1,\"titleColor\":\"#FFFFFF\"}]");
        // The splash activity runs first and starts ShareSentenceActivity, which nextStarted then
        // hands over.
        Robolectric.buildActivity(SplashActivity.class, nextStarted()).setup();
        ActivityController<ShareSentenceActivity> controller =
                Robolectric.buildActivity(ShareSentenceActivity.class, nextStarted()).setup();
        ShareSentenceActivity share = controller.get();
        assertTrue(share.mShareSentenceDialog.isShowing());
        assertTrue(AppStart.texts(share.mShareSentenceDialog.getWindow().getDecorView()).contains("Practice makes perfect."));

        // the second style has no background colour: the default one stays
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lays out the rows, so child 1 exists; clicking it leaves the dialog open.
        share.mShareSentenceDialog.mRecyclerView.getChildAt(1).performClick();
        assertTrue(share.mShareSentenceDialog.isShowing());

        share.mShareSentenceDialog.findViewById(com.brirevan.plugin.personal.R.id.btn_complete).performClick();
        Intent[] toChat = new Intent[1];
        // The array holds the intent for the lambda. The null check comes first to stop a second
        // read, which would take the next intent off the queue.
        PluginTestSupport.until(() -> toChat[0] != null
                || (toChat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.brirevan.open.share.chat.activity", toChat[0].getAction());
        assertTrue(toChat[0].getStringExtra("_xtc_api_image_path").endsWith(".png"));

        // ShareTargetActivity stores the image path and answers with a response intent, which
        // newIntent hands back to the share activity. After that the dialog is closed and the
        // activity is finishing.
        Robolectric.buildActivity(ShareTargetActivity.class, toChat[0]).setup();
        Intent reply = nextStarted();
        assertEquals("com.brirevan.open.share.response", reply.getAction());
        controller.newIntent(reply);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(share.mShareSentenceDialog.isShowing());
        assertTrue(share.isFinishing());
    }

    @Test
    public void cancelledShareShowsAToast() throws Exception {
        PersonalLibApp.getInstance().init(RuntimeEnvironment.getApplication(), false);
        com.brirevan.plugin.personal.manager.ShareSentenceManager manager =
                new com.brirevan.plugin.personal.manager.ShareSentenceManager(RuntimeEnvironment.getApplication());
        // A reply marked only as coming from the moment app shows no toast; response code 2 shows
        // the cancel toast once the main looper runs.
        manager.onShareBack(new Intent().putExtra("_xtc_api_from_type", "_xtc_api_from_moment"));
        assertEquals(null, ShadowToast.getLatestToast());
        manager.onShareBack(new Intent().putExtra("_xtc_api_response_code", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Share cancelled", ShadowToast.getTextOfLatestToast());
    }
}
