/*
 * Checks three grade features. The grade comes from the grade app's provider, and opening a box
 * adds its score there. The sign-in score depends on the time band and the last two digits of the
 * epoch seconds, and the retry interval grows in powers of 5 up to 480. The box dialog copies its
 * video asset out, shows the score partway through and closes when the video ends. The test uses
 * PluginTestSupport.until to poll asynchronous results, and tearDown restores the plugin state and
 * the default time zone.
 */
package com.brirevan.plugin.personal;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brirevan.host.launcher.PluginHost;
import com.brirevan.plugin.personal.bean.GradeInfo;
import com.brirevan.plugin.personal.bean.RandomScoreBean;
import com.brirevan.plugin.personal.manager.GradeManager;
import com.brirevan.plugin.personal.util.AlphaPlayerUtil;
import com.brirevan.plugin.personal.util.GradeDialogUtil;
import com.brirevan.plugin.personal.util.grade.GradeScoreUtil;
import com.brirevan.plugin.personal.widget.dialog.BoxOpenDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: grade from the grade app's provider, the sign-in score and the box-open animation. */
@RunWith(RobolectricTestRunner.class)
public class GradeTest {

    @After
    public void tearDown() {
        PluginTestSupport.reset();
        // Passing null restores the JVM's default zone after the UTC test.
        TimeZone.setDefault(null);
    }

    /**
     * Subscribes to a fresh grade read and waits for its first emission; each call makes a new
     * request.
     */
    private static GradeInfo grade() throws Exception {
        List<GradeInfo> got = new ArrayList<>();
        GradeManager.getInstance().getGradInfo().subscribe(got::add);
        PluginTestSupport.until(() -> !got.isEmpty());
        return got.get(0);
    }

    /** The grade client keeps the resolver of the first process; each test is a new one. */
    private static void freshGradeClient() {
        PersonalLibApp.getInstance().init(RuntimeEnvironment.getApplication(), false);
        GradeManager.getInstance().mContext = RuntimeEnvironment.getApplication();
        GradeManager.getInstance().mContentResolver = RuntimeEnvironment.getApplication().getContentResolver();
        GradeManager.getInstance().mGradeInfo = null;
        PersonalLibApp.getInstance().isInit = false;
    }

    @Test
    public void openingTheBoxAddsItsScoreAtTheGradeApp() throws Exception {
        freshGradeClient();
        PluginHost host = new PluginHost(RuntimeEnvironment.getApplication());
        host.setAccount("1001", true);
        PluginTestSupport.plugin(host);
        // Starting the plugin loads the grade, so the box is opened only after a grade exists.
        PluginTestSupport.until(() -> GradeManager.getInstance().mGradeInfo != null);
        assertEquals(Integer.valueOf(120), grade().getScore());
        GradeManager.getInstance().openBox(new RandomScoreBean(1699963250L, true, 3));
        // The old score of 120 plus the box's score of 3 gives 123. A failed read counts as "not
        // yet" rather than ending the wait.
        PluginTestSupport.until(() -> {
            try {
                return grade().getScore() == 123;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void scoreFollowsTheTimeBandAndTheLastTwoDigits() {
        // Under UTC the band of each epoch-second value is fixed, whatever the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        PersonalLibApp.getInstance().init(RuntimeEnvironment.getApplication(), false);
        // 2023-11-14 12:00:50 UTC: noon band, roll 50, 70, 90 -> 3, 4, 5
        RandomScoreBean noon = GradeScoreUtil.getSignScore(RuntimeEnvironment.getApplication(), 1699963250L);
        assertTrue(noon.isNoon());
        assertEquals(3, noon.getScore());
        // These differ from the first value by only 20 and 40 seconds. They stay in the same band,
        // and only the last two digits (70, 90) change the score.
        assertEquals(4, GradeScoreUtil.getSignScore(RuntimeEnvironment.getApplication(), 1699963270L).getScore());
        assertEquals(5, GradeScoreUtil.getSignScore(RuntimeEnvironment.getApplication(), 1699963290L).getScore());
        // 08:00:50 / 08:01:00 / 08:01:35: morning band -> 1, 2, 3
        RandomScoreBean morning = GradeScoreUtil.getSignScore(RuntimeEnvironment.getApplication(), 1699948850L);
        assertFalse(morning.isNoon());
        assertEquals(1, morning.getScore());
        assertEquals(2, GradeScoreUtil.getSignScore(RuntimeEnvironment.getApplication(), 1699948860L).getScore());
        assertEquals(3, GradeScoreUtil.getSignScore(RuntimeEnvironment.getApplication(), 1699948895L).getScore());
        // Attempt n waits between 5^n and 5^(n+1) seconds, capped at 480. For example, n=0 gives 1
        // to 5, n=3 gives 125 to 480 because 625 is capped, and n=4 gives exactly 480.
        for (int n = 0; n < 5; n++) {
            long s = GradeScoreUtil.getRetryInterval(n);
            assertTrue(s >= Math.min(Math.pow(5, n), 480) && s <= Math.min(Math.pow(5, n + 1), 480));
        }
    }

    @Test
    public void boxDialogPlaysTheVideoShowsTheScoreAndClosesAtItsEnd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(AlphaPlayerUtil.getAlphaPlayerPath(activity), "sign_in.mp4");
        // The shadow media player needs media info for this path to play it; 2000 ms is the video
        // length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<BoxOpenDialog> ended = new ArrayList<>();
        BoxOpenDialog dialog = GradeDialogUtil.showOpenBoxDialog(activity, true, 4, ended::add);
        byte[] asset;
        try (InputStream in = activity.getAssets().open("video/sign_in.mp4")) {
            // available() is used as the whole asset's size, and the read must fill the array in
            // one go.
            asset = new byte[in.available()];
            assertEquals(asset.length, in.read(asset));
        }
        // The dialog copies the asset to the alpha player's directory in the background. The test
        // waits for the full length and then compares the bytes.
        PluginTestSupport.until(() -> video.length() == asset.length);
        assertArrayEquals(asset, Files.readAllBytes(video.toPath()));
        // At 950 ms the score image is shown and the dialog is still open. Another 2500 ms passes
        // the 2000 ms end of the video, so the dialog has closed and the end callback has run
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(950));
        assertEquals(View.VISIBLE, dialog.ivScore.getVisibility());
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(dialog.isShowing());
        assertEquals(1, ended.size());
    }
}
