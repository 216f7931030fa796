package app.dress;

import android.app.Activity;

import com.brirevan.plugin.personal.PersonalLibApp;
import com.brirevan.plugin.plugin.BasePlugin;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.brirevan.personalcenter.start.AppStart;
import org.brirevan.personalcenter.start.DressStandIns;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Head frames and nickname backgrounds seen on the screens that apply them, started as the README's start does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DressOnScreensTest {

    @After
    public void tearDown() {
        DressTestEnv.reset();
    }

    /** The dressed views of the screen the start ends on, once {@code count} are dressed or the theme app and servers had 15 s. */
    private static List<String> dressedOn(String target, String extras, int count) throws InterruptedException {
        DressTestEnv.reset();
        AppStart.standIns();
        DressTestEnv.theme = DressStandIns.install(true);
        Activity activity = AppStart.launch(AppStart.intent(target, extras));
        List<String> dressed = null;
        for (int i = 0; i < 300 && (dressed == null || dressed.size() < count); i++) {
            Thread.sleep(50);
            DressTestEnv.idle();
            dressed = AppStart.dressed(activity.getWindow().getDecorView());
        }
        return dressed;
    }

    @Test
    public void homeShowsMyHeadFrameAndNickname() throws Exception {
        assertEquals("[head frame: iv_personal_head_dress (moving), nickname background: Lily]", dressedOn(null, null, 2).toString());
    }

    @Test
    public void friendProfileShowsTheFriendsHeadFrameAndNickname() throws Exception {
        assertEquals("[head frame: iv_personal_head_dress, nickname background: Tom]", dressedOn(
                "com.brirevan.business.personalcenter.module.accountinfo.AccountInfoActivity", "INTENT_EXTRA_WATCH_ID=2002", 2).toString());
    }

    @Test
    public void likeRecordsDressOnlyTheLikersWearingOne() throws Exception {
        // of the likers 3000-3007, 3000 wears a moving frame and a nickname background, 3001 a still frame
        assertEquals("[head frame: iv_head_svg (moving), nickname background: Friend 0, head frame: iv_head_svg]",
                dressedOn("com.brirevan.business.personalcenter.module.likerecord.LikeRecordActivity", null, 3).toString());
    }

    @Test
    public void badgeCardOnThePluginPageShowsMyDress() throws Exception {
        // the watch has the badge card on its page (the server's card list)
        JsonArray cards = StubServer.get().watch("1001").getAsJsonArray("cards");
        cards.add(new JsonParser().parse("{\"cardid\": 5, \"packageName\": \"\", \"sort\": 0, \"status\": 1, \"onlinestatus\": 1, \"showfriend\": 0}"));
        try {
            List<String> dressed = dressedOn("com.brirevan.host.launcher.PluginHostActivity", "watch_id=1001,bound=true", 2);
            assertTrue(dressed.toString(), dressed.contains("head frame: iv_head_dress (moving)"));
            assertTrue(dressed.toString(), dressed.contains("nickname background: Lily"));
        } finally {
            cards.remove(cards.size() - 1);
            BasePlugin.basePlugin = null;
            PersonalLibApp.getInstance().isInit = false;
        }
    }
}
