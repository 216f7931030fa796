/*
 * Drives the set-state screen and its presenter against StubServer. One test checks the state
 * grid's layout and that tapping a mood sends it to the server. The other checks that the
 * state-image list is served from the database for 24 hours and from the server after that.
 */
package com.brirevan.state.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brirevan.state.dao.DbStateImgRes;
import com.google.gson.JsonObject;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.cyvetix.impl.DbResServeImpl;
import app.friendstate.presenter.SetStatePresenter;
import app.friendstate.presenter.StateImgView;
import app.util3.ShareTool;
import app.watch.state.R;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetStateActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Polls done up to 300 times, 20 ms apart, running the main looper between polls, so it waits
     * about 6 s at most. It returns quietly on timeout, so the assertion that follows reports any
     * failure.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theStatesShowByTypeAndATapSetsOne() throws Exception {
        app.state.StateTestEnv.reset();
        AppStart.standIns();
        final Activity activity = AppStart.launch(AppStart.intent("com.brirevan.state.home.SetStateActivity", null));
        final RecyclerView types = (RecyclerView) activity.findViewById(R.id.rv_all_state);
        // Two type rows are expected. texts(...) lists each row's type name followed by its
        // states.
        await(() -> types.getAdapter() != null && types.getChildCount() == 2);
        assertEquals("[mood, Happy, Busy, play, Playing]", AppStart.texts(types).toString());
        for (int row = 0; row < types.getChildCount(); row++) {
            RecyclerView grid = (RecyclerView) types.getChildAt(row).findViewById(R.id.this_type_state);
            for (int tile = 0; tile < grid.getChildCount(); tile++) {
                TextView caption = (TextView) grid.getChildAt(tile).findViewById(R.id.tv_state_content);
                String text = caption.getText().toString();
                // Each caption must be at least as wide as the measured width of its text,
                // otherwise the text is cut off. Native graphics make measureText return real
                // widths.
                assertTrue(text + " is cut", caption.getWidth() >= caption.getPaint().measureText(text));
            }
        }

        JsonObject me = StubServer.get().watch("1001");
        me.remove("lastSet");
        me.remove("sets");
        RecyclerView moods = (RecyclerView) types.getChildAt(0).findViewById(R.id.this_type_state);
        // With lastSet and sets removed from the record, tapping the second mood should close the
        // screen and leave status 2 on the server.
        moods.getChildAt(1).findViewById(R.id.rl_state_bg).performClick();
        // The wait never fails on its own, so the finishing state is asserted again right after
        // it.
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(2, me.get("status").getAsInt());
    }

    private StateImgView view;

    @Test
    public void theListIsKeptADayThenReplacedFromTheServer() throws Exception {
        app.state.StateTestEnv.reset();
        AppStart.standIns();
        final List<List<DbStateImgRes>> shown = new ArrayList<>();
        SetStatePresenter presenter = new SetStatePresenter(context);
        // the presenter holds its view weakly; the test holds it as a screen holds itself
        view = new StateImgView() {
            @Override
            public void resetView(List<DbStateImgRes> list) {
                shown.add(list);
            }
        };
        presenter.attachView(view);
        presenter.loadStateImgs(false);
        await(() -> shown.size() == 1);
        // Renames the first global state on the server, while the database keeps the earlier name
        // until its list goes stale.
        JsonObject happy = StubServer.get().global.getAsJsonArray("states").get(0).getAsJsonObject();
        happy.addProperty("name", "Glad");

        presenter.loadStateImgs(false);           // within 24 h: from the database
        await(() -> shown.size() == 2);
        assertEquals("Happy", shown.get(1).get(0).getContent());

        // Stores a save time 25 h in the past, beyond the 24 h window: 25 * 3600 * 1000 =
        // 90,000,000 ms.
        ShareTool.setNumberedLong(context, "state_img_res", System.currentTimeMillis() - 25 * 3600 * 1000L);
        presenter.loadStateImgs(false);           // stale: from the server, rows replaced
        await(() -> shown.size() == 3);
        assertEquals("Glad", shown.get(2).get(0).getContent());
        // Afterwards the database holds exactly three rows, with the server's list in place of the
        // old rows.
        assertEquals(3, DbResServeImpl.getInstance(context).getImgResList().size());
        // Sets the name back for later tests.
        happy.addProperty("name", "Happy");
    }
}
