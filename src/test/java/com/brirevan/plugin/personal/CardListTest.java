/*
 * Checks the card list that PersonalItemFactory.createNormalDatas builds when the server supplies
 * none. Page 0 is the home page and page 2 is the friend page. On this SDK the home list holds
 * cards 4, 8 and 16 but not 7. The friend list is the home list minus cards 4 and 8, exactly two
 * fewer. An empty watch id yields an empty list.
 */
package com.brirevan.plugin.personal;

import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.factory.PersonalItemFactory;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 5: the built-in card list when the server gives none, by page and SDK. */
@RunWith(RobolectricTestRunner.class)
public class CardListTest {

    /**
     * Resets the shared plugin state after each test, so later tests do not see this one's setup.
     */
    @After
    public void tearDown() {
        PluginTestSupport.reset();
    }

    private static List<Integer> ids(List<PersonaItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (PersonaItem item : items) {
            ids.add(item.getCardid());
        }
        return ids;
    }

    @Test
    public void builtInListLeavesIntegralAndTimeMemoryOffTheFriendPage() {
        AppStart.standIns();
        // The factory reads the plugin app's state, so the app is initialised before any list is
        // built.
        PersonalLibApp.getInstance().init(RuntimeEnvironment.getApplication(), false);
        List<Integer> home = ids(PersonalItemFactory.createNormalDatas("1001", 0, RuntimeEnvironment.getApplication()));
        List<Integer> friend = ids(PersonalItemFactory.createNormalDatas("1001", 2, RuntimeEnvironment.getApplication()));
        assertTrue(home.contains(4) && home.contains(8));
        // SDK 30 and later: the sport card is 16, not the old 7
        assertTrue(home.contains(16) && !home.contains(7));
        assertFalse(friend.contains(4) || friend.contains(8));
        // Together with the line above, this means exactly cards 4 and 8 are dropped from the
        // friend page.
        assertEquals(home.size() - 2, friend.size());
        assertTrue(PersonalItemFactory.createNormalDatas("", 0, RuntimeEnvironment.getApplication()).isEmpty());
    }
}
