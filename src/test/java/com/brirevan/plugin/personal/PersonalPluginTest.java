/*
 * Drives the personal plugin inside PluginHostActivity against the StubServer. It checks the cards
 * shown from the server's list and that the list and info are cached in the launcher's
 * preferences. It also checks the bind page for an unbound watch, the reload on pull-down and card
 * removal in edit mode. The last test covers pushes that arrive before the plugin's view exists.
 * Launcher actions are checked through the host's events list. Every change made to the shared
 * server record is undone in a finally block.
 */
package com.brirevan.plugin.personal;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.brirevan.host.launcher.PluginHost;
import com.brirevan.host.launcher.PluginHostActivity;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.bean.PersonalInfoBean;
import com.brirevan.plugin.personal.listenter.IOnChangeListener;
import com.brirevan.plugin.personal.manager.PersonalInfoChangeManager;
import com.brirevan.plugin.personal.module.MainPluginView;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1, 5 and 6: the launcher loads the plugin and shows the card page; unbound page; early messages. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPluginTest {

    @After
    public void tearDown() {
        PluginTestSupport.reset();
    }

    /**
     * The "bound" extra is passed as a string, "true" or "false", and the watch is always 1001.
     */
    private PluginHostActivity start(String bound) {
        AppStart.standIns();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PluginHostActivity.class)
                .putExtra("watch_id", "1001").putExtra("bound", bound);
        return Robolectric.buildActivity(PluginHostActivity.class, intent).setup().get();
    }

    /**
     * Reads card ids in adapter order, so the ordering can be asserted.
     */
    private static List<Integer> cards(MainPluginView page) {
        List<Integer> ids = new ArrayList<>();
        for (PersonaItem item : page.mMainPluginAdapter.getData()) {
            ids.add(item.getCardid());
        }
        return ids;
    }

    @Test
    public void launcherLoadsThePluginAndShowsTheServersCards() throws Exception {
        // the seed shows all sixteen cards; with card 12 at status 0 (not inserted) and card 8 at
        // onlinestatus 0 those two are left out, the rest in server order; cards 9 and 6 (status 0)
        // come last, once their banners and vlog bullet are in
        com.google.gson.JsonObject importantDays = serverCard(12), timeMemory = serverCard(8);
        // These edits go to the live server record; the finally block sets both fields back to 1.
        importantDays.addProperty("status", 0);
        timeMemory.addProperty("onlinestatus", 0);
        try {
            PluginHostActivity host = start("true");
            MainPluginView page = ((PersonalPlugin) host.plugin).mMainPluginView;
            // 14 = the seeded 16 minus the two cards left out. The info response is awaited too,
            // because the cache checks below need it.
            PluginTestSupport.until(() -> page.mMainPluginAdapter.getPersonalItemCount() == 14
                    && page.mPersonalInfoAllResp != null);
            // Only the first twelve are in server order; cards 9 and 6 are checked by membership
            // because they join last.
            assertEquals("[4, 15, 13, 3, 5, 7, 10, 11, 14, 16, 18, 19]", cards(page).subList(0, 12).toString());
            assertTrue(cards(page).containsAll(java.util.Arrays.asList(9, 6)));
            assertEquals(View.VISIBLE, page.mRefreshFrameLayout.getVisibility());
            assertTrue(host.host.events.contains("push types [30, 52, 28001]"));
            // the card list and the info are cached in the launcher's settings
            assertTrue(host.host.sp.getString("plugin_personal_card", "").contains("\"cardid\":15"));
            assertTrue(host.host.sp.getString("plugin_personal_Info", "").contains("I like drawing"));
        } finally {
            importantDays.addProperty("status", 1);
            timeMemory.addProperty("onlinestatus", 1);
        }
    }

    /**
     * Searches the watch's "cards" array by cardid; an unknown id fails the test and names the
     * card.
     */
    private static com.google.gson.JsonObject serverCard(int id) {
        for (com.google.gson.JsonElement card : server.StubServer.get().watch("1001").getAsJsonArray("cards")) {
            if (card.getAsJsonObject().get("cardid").getAsInt() == id) {
                return card.getAsJsonObject();
            }
        }
        throw new AssertionError("no card " + id);
    }

    @Test
    public void unboundWatchShowsTheBindPageAndTheLauncherBindsOnTap() throws Exception {
        PluginHostActivity host = start("false");
        host.host.sp.edit().putBoolean("sp_had_allowed_permission", true).commit();
        MainPluginView page = ((PersonalPlugin) host.plugin).mMainPluginView;
        PluginTestSupport.until(() -> page.mViewUnbound != null);
        assertTrue(AppStart.texts(page).contains("Watch not bound. Tap to bind"));

        // The tap asks the launcher to bind, recorded as "bind 3"; once cards load, the bind page
        // is hidden.
        page.mViewUnbound.performClick();
        PluginTestSupport.until(() -> page.mMainPluginAdapter.getPersonalItemCount() > 0);
        assertTrue(host.host.events.contains("bind 3"));
        assertEquals(View.GONE, page.mViewUnbound.getVisibility());
    }

    @Test
    public void pullingDownReloadsThePersonalInfo() throws Exception {
        PluginHostActivity host = start("true");
        MainPluginView page = ((PersonalPlugin) host.plugin).mMainPluginView;
        // Waits until the first load has finished, so the pull starts a fresh request rather than
        // joining one in flight.
        PluginTestSupport.until(() -> page.mPersonalInfoAllResp != null && !page.isRequesting);
        com.google.gson.JsonObject signature = server.StubServer.get().watch("1001").getAsJsonObject("infos")
                .getAsJsonObject("personsignature");
        String before = signature.get("signature").getAsString();
        signature.addProperty("signature", "New term, new me");
        try {
            pullDown(page);
        } finally {
            signature.addProperty("signature", before);
        }
    }

    /**
     * Sends a drag from y=20 down to y=320. Each entry is {action, y}, and y is reused as the
     * millisecond offset from t. The layout must be refreshing right after the finger lifts, and
     * the reloaded info must carry the signature changed on the server.
     */
    private static void pullDown(MainPluginView page) throws Exception {
        long t = android.os.SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 80}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 320}, {MotionEvent.ACTION_UP, 320}};
        for (int[] m : moves) {
            page.mRefreshFrameLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + m[1], m[0], 100, m[1], 0));
        }
        assertTrue(page.mRefreshFrameLayout.isRefreshing());
        PluginTestSupport.until(() -> !page.mRefreshFrameLayout.isRefreshing());
        assertEquals("New term, new me", page.mPersonalInfoAllResp.getPersonsignature().getSignature());
    }

    @Test
    public void editModeRemovesACardAndTellsTheLauncher() throws Exception {
        PluginHostActivity host = start("true");
        MainPluginView page = ((PersonalPlugin) host.plugin).mMainPluginView;
        // All 16 cards are shown with the seed unchanged; the edit button sits at the end of the
        // list.
        PluginTestSupport.until(() -> page.mMainPluginAdapter.getPersonalItemCount() == 16);
        page.mRecyclerView.scrollToPosition(page.mMainPluginAdapter.getItemCount() - 1);
        PluginTestSupport.until(() -> page.mRecyclerView.findViewById(R.id.btn_compile) != null);
        page.mRecyclerView.findViewById(R.id.btn_compile).performClick();
        PluginTestSupport.until(() -> page.editModeRoot.getVisibility() == View.VISIBLE);
        // Entering edit mode is reported to the launcher as "edit mode done false"; leaving it
        // below reports "true".
        assertTrue(host.host.events.contains("edit mode done false"));

        page.mRecyclerView.scrollToPosition(0);
        PluginTestSupport.until(() -> page.mRecyclerView.findViewById(R.id.iv_remove_icon) != null
                && page.mRecyclerView.findViewById(R.id.iv_remove_icon).getVisibility() == View.VISIBLE);
        // The first visible card is card 4, the one the assertions then expect to be gone.
        page.mRecyclerView.findViewById(R.id.iv_remove_icon).performClick();
        com.brirevan.ui.widget.button.DoubleFlatButton confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.dfb_confirm_remove_icon);
        // Removal happens only after the right button of the latest dialog is clicked.
        confirm.getRightArea().performClick();
        assertEquals(15, cards(page).size());
        assertFalse(cards(page).contains(4));
        // the removal flag reaches the launcher's settings from a background thread
        PluginTestSupport.until(() -> host.host.sp.getBoolean("append_card_state_remove_4", false));

        page.editModeCompleteButton.performClick();
        assertEquals(View.GONE, page.editModeRoot.getVisibility());
        assertTrue(host.host.events.contains("edit mode done true"));
    }

    @Test
    public void messagesBeforeTheViewExistsAreDropped() throws Exception {
        PluginHost host = new PluginHost(RuntimeEnvironment.getApplication());
        host.setAccount("1001", true);
        PersonalPlugin plugin = PluginTestSupport.plugin(host);
        List<PersonalInfoBean> got = new ArrayList<>();
        IOnChangeListener<PersonalInfoBean> listener = got::add;
        PersonalInfoChangeManager.getInstance().addOnChangeListener(listener);
        try {
            String push = PluginTestSupport.push(30, PluginTestSupport.infoChange("Ann", "http://localhost/a.png"));
            // Before getView builds the main view, the push returns null and no listener hears it.
            assertNull(plugin.sendMessage(17, push));
            assertTrue(got.isEmpty());

            // Once getView has built the view, sending the same push again delivers the name and
            // head icon to the listener.
            plugin.getView();
            assertFalse(plugin.getMainPluginView() == null);
            plugin.sendMessage(17, push);
            assertEquals("Ann", got.get(0).getName());
            assertEquals("http://localhost/a.png", got.get(0).getHeadIcon());
        } finally {
            PersonalInfoChangeManager.getInstance().removeOnChangeListener(listener);
        }
    }
}
