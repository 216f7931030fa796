/*
 * Checks that, in plugin mode, settings, the watch id and the bind state are all served through
 * PluginHost, whose sp store the tests read directly. It also checks that OSSharedManager gives
 * defaults when a stored value has another type or when no launcher is attached. A last test
 * checks that a changed locale record empties the plugin's caches. setUp registers a plugin with
 * account 1001 bound, and SpUtils.sIShareManager is nulled on both sides of each test so that
 * getShareManager chooses its manager again.
 */
package com.brirevan.plugin.personal;

import com.brirevan.host.launcher.PluginHost;
import com.brirevan.plugin.personal.util.SpUtils;
import com.brirevan.plugin.personal.util.WatchUtil;
import com.brirevan.plugin.personal.util.sp.OSSharedManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 2: settings, watch id and bind state go through the launcher in plugin mode. */
@RunWith(RobolectricTestRunner.class)
public class PluginSettingsTest {

    private PluginHost host;

    @Before
    public void setUp() {
        host = new PluginHost(RuntimeEnvironment.getApplication());
        host.setAccount("1001", true);
        PluginTestSupport.plugin(host);
        // Cleared so that the manager is chosen while this test's plugin is registered, rather
        // than reused from an earlier test.
        SpUtils.sIShareManager = null;
    }

    @After
    public void tearDown() {
        PluginTestSupport.reset();
        SpUtils.sIShareManager = null;
    }

    @Test
    public void settingsAndIdentityComeFromTheLauncher() {
        assertTrue(SpUtils.getShareManager() instanceof OSSharedManager);
        SpUtils.saveItemCardsCache("[{\"cardid\":4}]");
        // The cache is stored in the host's store under the key plugin_personal_card.
        assertEquals("[{\"cardid\":4}]", host.sp.getString("plugin_personal_card", null));
        assertEquals("[{\"cardid\":4}]", SpUtils.getItemCardsCache());
        assertEquals("1001", WatchUtil.getWatchId());
        assertTrue(WatchUtil.isBind());
        // A change of account on the host shows at once in WatchUtil, so these reads go to the
        // host on each call.
        host.setAccount("", false);
        assertEquals("", WatchUtil.getWatchId());
        assertFalse(WatchUtil.isBind());
    }

    @Test
    public void aReplyOfAnotherTypeGivesTheDefault() {
        OSSharedManager sp = OSSharedManager.getInstance();
        assertTrue(sp.saveString("order4", "first"));
        // "order4" holds a string, so getInt gives back its default 7 while getString still gives
        // back the stored value.
        assertEquals(7, sp.getInt("order4", 7));
        assertEquals("first", sp.getString("order4", ""));
        assertTrue(sp.saveLong("sp_request_card_time", 42L));
        assertEquals(42L, sp.getLong("sp_request_card_time", 0L));
        // Reading a saved long as a float gives the default 0.5.
        assertEquals(0.5f, sp.getFloat("sp_request_card_time", 0.5f), 0f);
        // no launcher: nothing answers, every read gives its default and a save counts as done
        PluginTestSupport.reset();
        // The new plugin is never given registerCallback, so no host answers the reads and writes
        // below.
        new PersonalPlugin();
        assertEquals(3, sp.getInt("order4", 3));
        assertTrue(sp.saveBoolean("sentence_data", true));
    }

    @Test
    public void aChangedLocaleClearsTheCaches() throws Exception {
        // the first registration records the current locale
        PluginTestSupport.until(() -> host.sp.contains("locale_language_record"));
        // A made-up record ("xx"/"YY") makes the next registration see a different locale.
        SpUtils.saveLocaleRecord("{\"language\":\"xx\",\"country\":\"YY\"}");
        SpUtils.savePersonalInfoCache("{\"x\":1}");
        SpUtils.saveItemCardsCache("[{\"cardid\":4}]");
        // Registering again runs the locale check off the main thread, so the test waits until the
        // record no longer holds "xx".
        host.plugin.registerCallback(host);
        PluginTestSupport.until(() -> !host.sp.getString("locale_language_record", "xx").contains("xx"));
        // Once the locale differs, the card and info caches are expected to be emptied and the
        // last card request time reset to 0.
        assertEquals("", host.sp.getString("plugin_personal_card", null));
        assertEquals("", host.sp.getString("plugin_personal_Info", null));
        assertEquals(0L, host.sp.getLong("sp_request_card_time", -1L));
    }
}
