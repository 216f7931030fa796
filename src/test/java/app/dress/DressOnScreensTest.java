package app.dress;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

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

import static org.junit.Assert.assertEquals;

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
        DressTestEnv.theme = DressStandIns.install(true);
        return AppStart.launch(AppStart.intent(target, extras));
    }

    /** The dressed views shown, once {@code count} are dressed or the theme app and servers had 15 s. */
    private static List<String> dressed(Activity activity, int count) throws InterruptedException {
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
        assertEquals("[head frame: iv_personal_head_dress (moving), nickname background: Lily]",
                dressed(launch(null, null), 2).toString());
    }

    @Test
    public void friendProfileShowsTheFriendsHeadFrameAndNickname() throws Exception {
        assertEquals("[head frame: iv_personal_head_dress, nickname background: Tom]", dressed(launch(
                "com.brirevan.business.personalcenter.module.accountinfo.AccountInfoActivity", "INTENT_EXTRA_WATCH_ID=2002"), 2).toString());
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
    }
}
