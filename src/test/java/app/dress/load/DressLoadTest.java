/*
 * Drives the nickname and head loaders against a connected test server. It checks what their
 * callbacks deliver, what the cache and views show afterwards, and that a repeated load is
 * throttled. collect turns each notifying callback into an entry in results, so tests count
 * deliveries by the list's size and read the latest map from its end. Every load is followed by
 * DressTestEnv.idle so queued work finishes before the assertions.
 */
package app.dress.load;

import android.content.ContentValues;
import android.graphics.BitmapShader;
import android.widget.TextView;

import com.brirevan.dress.bean.BaseDbDress;
import com.brirevan.dress.bean.DbNickname;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.dress.DressTestEnv;
import app.dress.manager.DressCacheManager;
import app.dress.manager.NicknameDressManager;
import app.info.AccountInfoUtil;
import dress.client.DressServeImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DressLoadTest {

    @After
    public void tearDown() {
        DressTestEnv.reset();
    }

    private final List<HashMap<String, ?>> results = new ArrayList<>();

    private <T extends BaseDbDress> DressLoadCallback<T> collect() {
        return (dresses, isNeedNotifyAdapter) -> {
            if (isNeedNotifyAdapter) {
                // Only callbacks that ask for an adapter refresh are recorded. A copy is kept, so
                // later changes to the delivered map leave the record as it was.
                results.add(new HashMap<>(dresses));
            }
        };
    }

    @Test
    public void friendsNicknameIsFetchedAndShownOnTheName() {
        DressTestEnv.connect(true);
        NickNameLoadManager loader = new NickNameLoadManager(collect());

        loader.loadSingleDressByWatchId("1001");
        DressTestEnv.idle();

        assertEquals("n01", ((DbNickname) results.get(0).get("1001")).getNicknameId());
        TextView name = new TextView(DressTestEnv.app());
        NicknameDressManager.setNickname("1001", name, 0);
        DressTestEnv.idle();
        // A BitmapShader on the paint shows that the nickname background was applied to the text.
        assertTrue(name.getPaint().getShader() instanceof BitmapShader);
    }

    @Test
    public void headFramesLoadByListAndPlayInTheView() {
        DressServeImpl serve = DressTestEnv.connect(true);
        ContentValues headSwitch = new ContentValues();
        headSwitch.put("id", String.valueOf(HeadLoadManager.headSwitchId));
        headSwitch.put("value", "1");
        DressTestEnv.app().getContentResolver().insert(AccountInfoUtil.SWITCH_URI, headSwitch);
        HeadLoadManager loader = new HeadLoadManager(collect());

        loader.loadDressByWatchIdList(Arrays.asList("1001", "2002", "2003"));
        DressTestEnv.idle();

        HashMap<String, ?> heads = results.get(results.size() - 1);
        // Three ids are requested but only two get a head; 2003 has none, and its cached URL is
        // the empty string.
        assertEquals(2, heads.size());
        assertTrue(DressCacheManager.getInstance().getHeadUrl("1001").endsWith("h01/bg_head_pendant.svga"));
        assertTrue(DressCacheManager.getInstance().getHeadUrl("2002").endsWith("h02/bg_head_pendant.png"));
        assertEquals("", DressCacheManager.getInstance().getHeadUrl("2003"));
        SVGAImageView view = new SVGAImageView(DressTestEnv.app());
        DressCacheManager.getInstance().setHeadDress(DressTestEnv.app(), "1001", view);
        DressTestEnv.idle();
        assertTrue(view.getDrawable() instanceof SVGADrawable);
        // The SVGA animation is set to two loops.
        assertEquals(2, view.getLoops());
        assertEquals(2, serve.headDao.queryAll().size());
    }

    @Test
    public void secondLoadWithinTenSecondsIsDropped() {
        DressTestEnv.connect(true);
        NickNameLoadManager loader = new NickNameLoadManager(collect());
        loader.loadSingleDressByWatchId("1001");
        DressTestEnv.idle();
        int delivered = results.size();

        loader.loadSingleDressByWatchId("1001");
        DressTestEnv.idle();
        assertEquals(delivered, results.size());

        // Moving the last load time back by 10,001 ms puts it more than 10 s in the past, so the
        // third load passes the throttle that dropped the second.
        loader.lastLoadTime -= 10_001;
        loader.loadSingleDressByWatchId("1001");
        DressTestEnv.idle();
        assertEquals(delivered + 1, results.size());
    }
}
