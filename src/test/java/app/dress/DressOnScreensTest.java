package app.dress;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brirevan.business.personalcenter.module.accountinfo.AccountInfoActivity;
import com.brirevan.business.personalcenter.module.home.PersonalMainActivity;
import com.brirevan.plugin.personal.PersonalLibApp;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.plugin.BasePlugin;

import org.brirevan.personalcenter.start.AppStart;
import org.brirevan.personalcenter.start.DressStandIns;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.brirevan.plugin.personal.module.CardTestBase.contrast;
import static com.brirevan.plugin.personal.module.CardTestBase.drawn;
import static com.brirevan.plugin.personal.module.CardTestBase.luminance;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Head frames and nickname backgrounds seen on the screens that apply them, started as the README's start does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DressOnScreensTest {

    @After
    public void tearDown() {
        DressTestEnv.reset();
        BasePlugin.basePlugin = null;
        PersonalLibApp.getInstance().isInit = false;
    }

    private static Activity launch(String target, String extras) {
        DressTestEnv.reset();
        AppStart.standIns();
        // The theme returned by install is kept in DressTestEnv.theme for the rest of the test.
        DressTestEnv.theme = DressStandIns.install(true);
        return AppStart.launch(AppStart.intent(target, extras));
    }

    /** The dressed views shown, once {@code count} are dressed or the theme app and servers had 15 s. */
    private static List<String> dressed(Activity activity, int count) throws InterruptedException {
        List<String> dressed = null;
        // At most 300 passes of a 50 ms sleep, about 15 s. The loop always runs at least once
        // because dressed starts null, and with count 0 it stops after that single pass, which the
        // badge-card test relies on. On a timeout the shorter list is returned and the caller's
        // assertion fails on it.
        for (int i = 0; i < 300 && (dressed == null || dressed.size() < count); i++) {
            Thread.sleep(50);
            DressTestEnv.idle();
            dressed = AppStart.dressed(activity.getWindow().getDecorView());
        }
        return dressed;
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /** The frame lies on the head at its size, clear in the middle, so the head shows inside the ring. */
    private static void assertFramesTheHead(View head, View frame) {
        // Same window position and same size, so the frame overlays the head exactly.
        assertArrayEquals(at(head), at(frame));
        assertEquals(head.getWidth(), frame.getWidth());
        assertEquals(head.getHeight(), frame.getHeight());
        Bitmap ring = drawn(frame);
        // The edge sample is taken at row 1 of the horizontal centre, just inside the top edge.
        assertEquals("clear in the middle", 0, Color.alpha(ring.getPixel(ring.getWidth() / 2, ring.getHeight() / 2)));
        assertTrue("a ring at the edge", Color.alpha(ring.getPixel(ring.getWidth() / 2, 1)) > 0);
    }

    /** The dressed nickname, as drawn in the view that holds it, reads at 4.5:1 on what lies beside it. */
    private static void assertReadable(View holder, TextView name) {
        Bitmap screen = drawn(holder);
        // The name's offset inside the holder's bitmap; for example, a name at window (120, 300)
        // in a holder at (0, 200) gives (120, 100).
        int[] at = {at(name)[0] - at(holder)[0], at(name)[1] - at(holder)[1]};
        // The background is sampled 2 px right of the name at its vertical middle, so the holder
        // must extend that far or getPixel throws.
        double back = luminance(screen.getPixel(at[0] + name.getWidth() + 2, at[1] + name.getHeight() / 2), 1);
        double best = 0;
        for (int x = at[0]; x < at[0] + name.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + name.getHeight(); y++) {
                // Only the best pixel counts, so a single glyph pixel reaching 4.5 against the
                // background is enough to pass.
                best = Math.max(best, contrast(luminance(screen.getPixel(x, y), 1), back));
            }
        }
        assertTrue(name.getText() + " reads at " + best, best >= 4.5);
    }

    @Test
    public void homeShowsMyHeadFrameAndNickname() throws Exception {
        // A null target launches the home screen, which the cast below relies on.
        Activity activity = launch(null, null);
        assertEquals("[head frame: iv_personal_head_dress (moving), nickname background: Lily]",
                dressed(activity, 2).toString());
        PersonalMainActivity home = (PersonalMainActivity) activity;
        assertFramesTheHead(home.headImageView, home.headDressView);
        assertReadable(home.getWindow().getDecorView(), home.nickNameView);
    }

    @Test
    public void friendProfileShowsTheFriendsHeadFrameAndNickname() throws Exception {
        Activity activity = launch("com.brirevan.business.personalcenter.module.accountinfo.AccountInfoActivity", "INTENT_EXTRA_WATCH_ID=2002");
        assertEquals("[head frame: iv_personal_head_dress, nickname background: Tom]", dressed(activity, 2).toString());
        AccountInfoActivity profile = (AccountInfoActivity) activity;
        assertFramesTheHead(profile.headImage, profile.headDressView);
    }

    @Test
    public void likeRecordsDressOnlyTheLikersWearingOne() throws Exception {
        // of the likers 3000-3007, 3000 wears a moving frame and a nickname background, 3001 a still frame
        assertEquals("[head frame: iv_head_svg (moving), nickname background: Friend 0, head frame: iv_head_svg]",
                dressed(launch("com.brirevan.business.personalcenter.module.likerecord.LikeRecordActivity", null), 3).toString());
    }

    @Test
    public void badgeCardOnThePluginPageShowsMyDress() throws Exception {
        Activity host = launch("com.brirevan.host.launcher.PluginHostActivity", "watch_id=1001,bound=true");
        RecyclerView page = host.findViewById(R.id.recyclerView);
        List<String> dressed = null;
        // Each pass scrolls to any unbound position of view type 5, idles the main looper 50 ms,
        // then takes a single polling pass of dressed with count 0; there are up to 300 passes.
        for (int i = 0; i < 300 && (dressed == null || dressed.size() < 2); i++) {
            // the wearer scrolls the page (once it has its cards) to the badge card
            for (int pos = 0; page.getAdapter() != null && pos < page.getAdapter().getItemCount(); pos++) {
                if (page.getAdapter().getItemViewType(pos) == 5 && page.findViewHolderForAdapterPosition(pos) == null) {
                    page.scrollToPosition(pos);
                }
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            dressed = dressed(host, 0);
        }
        assertEquals("[head frame: iv_head_dress (moving), nickname background: Lily]", dressed.toString());
        // The badge card is taken as the frame view's grandparent, and the head, frame and name
        // are looked up inside that one card.
        View badgeCard = (View) host.findViewById(R.id.iv_head_dress).getParent().getParent();
        assertFramesTheHead(badgeCard.findViewById(R.id.iv_head), badgeCard.findViewById(R.id.iv_head_dress));
        // Drawn together with the card's parent, so the background sampled beside the name comes
        // from the page around the card.
        assertReadable((View) badgeCard.getParent(), badgeCard.findViewById(R.id.tv_name));
    }
}
