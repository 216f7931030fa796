/*
 * Checks that ControllerStackManager keeps exactly one controller's view in its container, moving
 * to the next on each nextPage and wrapping back to the first. It also checks that BelroZaLayout
 * picks its level ring drawable at thresholds of 5, 25, 125 and 625, and that it still shows the
 * ring when the avatar image cannot be loaded.
 */
package com.brirevan.plugin.personal;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirevan.plugin.personal.manager.ControllerStackManager;
import com.brirevan.plugin.personal.widget.BaseItemViewController;
import com.brirevan.plugin.personal.widget.virtual.BelroZaLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10: controllers cycling in a card, the avatar's level ring. */
@RunWith(RobolectricTestRunner.class)
public class VisualsTest {

    /**
     * A minimal controller whose view is a TextView. Its text identifies which controller is
     * currently shown.
     */
    private static class Page extends BaseItemViewController {
        final String text;

        Page(Activity activity, String text) {
            super(activity);
            this.text = text;
        }

        @Override
        public View onCreateView(ViewGroup parent, LayoutInflater inflater) {
            // context is the field inherited from BaseItemViewController.
            return new TextView(context);
        }

        @Override
        public void onFindView(View view) {
        }

        /**
         * The text is set only in onShow, so the container's text shows which controller was shown
         * last.
         */
        @Override
        public void onShow() {
            ((TextView) getView(null, null)).setText(text);
        }
    }

    @Test
    public void stackShowsTheNextControllerAndWrapsAround() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        ControllerStackManager stack = new ControllerStackManager(
                Arrays.asList(new Page(activity, "one"), new Page(activity, "two")), box, activity);
        // The constructor already shows the first controller, before any call to nextPage.
        assertEquals("one", ((TextView) box.getChildAt(0)).getText().toString());
        stack.nextPage();
        assertEquals("two", ((TextView) box.getChildAt(0)).getText().toString());
        stack.nextPage();
        assertEquals("one", ((TextView) box.getChildAt(0)).getText().toString());
        // After two advances the container still holds one child, so each page's view replaces the
        // previous one rather than being added beside it.
        assertEquals(1, box.getChildCount());
    }

    @Test
    public void levelRingFollowsPowersOfFive() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BelroZaLayout layout = new BelroZaLayout(activity);
        activity.setContentView(layout);
        // Each threshold is tested on both sides: 4 gives ring 1, 5 and 24 give ring 2, 25 and 124
        // give ring 3, 125 and 624 give ring 4, and 625 gives ring 5.
        int[] levels = {4, 5, 24, 25, 124, 125, 624, 625};
        int[] rings = {R.drawable.ic_sprot_level_1_up, R.drawable.ic_sprot_level_2_up, R.drawable.ic_sprot_level_2_up,
                R.drawable.ic_sprot_level_3_up, R.drawable.ic_sprot_level_3_up, R.drawable.ic_sprot_level_4_up,
                R.drawable.ic_sprot_level_4_up, R.drawable.ic_sprot_level_5_up};
        for (int i = 0; i < levels.length; i++) {
            // getResByLevel returns a pair whose first element is the ring's drawable resource id.
            assertEquals("level " + levels[i], Integer.valueOf(rings[i]), layout.getResByLevel(levels[i]).first);
        }
        // the avatar fails to load, the ring of level 30 is shown anyway
        layout.playAnim("", 30, 1);
        // With an empty avatar address the load fails, yet the ring for level 30 (ring 3, as the
        // table shows) must still appear as a bitmap.
        PluginTestSupport.until(() -> layout.mIvLevelUp.getDrawable() instanceof BitmapDrawable);
        assertTrue(layout.isBelroZaShow());
    }
}
