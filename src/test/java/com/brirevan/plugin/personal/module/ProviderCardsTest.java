/*
 * Drives cards whose data come from other apps' content providers, from broadcasts and from the
 * data service, all inside CardTestBase's host activity. Each test makes a card by id and package,
 * waits with await for its asynchronous answer, then changes the source and waits for the card to
 * follow. Taps are checked through launched(), which reads the className of the last
 * com.brirevan.launcher.startapp broadcast, or through the next activity started. CardTestBase's
 * @After resets the plugin, the server's sign-in day and the time of the last click.
 */
package com.brirevan.plugin.personal.module;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.brirevan.dataservice.api.domain.DataPoint;
import com.brirevan.host.launcher.PluginHostActivity;
import com.brirevan.plugin.personal.PersonalPlugin;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.module.todo.ToDoHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.dataservice.CollectClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cards over other apps' providers, broadcasts and the data service (their stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class ProviderCardsTest extends CardTestBase {

    /**
     * Updates the provider row at the given uri with no selection, which is what makes the
     * provider announce a change.
     */
    private void update(String uri, ContentValues values) {
        host.getContentResolver().update(Uri.parse(uri), values, null, null);
    }

    @Test
    public void qchSportShowsTodaysExerciseAndFollowsTheSportApp() {
        // The sport card is id 16, and its data load starts on onResume.
        BaseViewHolder card = card(16, "org.brirevan.sport", 0);
        card.onResume();
        await(() -> text(card, R.id.tv_step).equals("5200 steps") && text(card, R.id.tv_calorie).equals("180 kcal"));
        ContentValues values = new ContentValues();
        values.put("stepRecord", 6100);
        // Raises the step record of item 1 to 6100. The card is then resumed again, and that
        // resume reads the new count.
        update("content://org.brirevan.sportsummary/item/1", values);
        ShadowLooper.idleMainLooper();
        card.onResume();
        await(() -> text(card, R.id.tv_step).equals("6100 steps"));
        // click first resets ClickUtils.lastClickTime, so the repeated-tap guard cannot swallow
        // the tap.
        click(card, R.id.sport_progress);
        assertEquals("org.brirevan.sport.LaunchActivity", launched());
    }

    @Test
    public void wordCardShowsTheLessonByStatusAndOpensTheWordApp() {
        // Adds the word app to the shadow package manager so that the card treats it as installed.
        install("com.baicizhan.watch");
        // the page's own cards first: the card then takes a view this page pre-inflated, not one an
        // earlier test's page left with its own activity (where the tap's start would go)
        MainPluginView page = ((PersonalPlugin) ((PluginHostActivity) host).plugin).mMainPluginView;
        await(() -> page.mMainPluginAdapter.getPersonalItemCount() > 0);
        BaseViewHolder card = card(18, "com.baicizhan.watch", 0);
        await(() -> text(card, R.id.tv_word).equals("apple"));
        click(card, R.id.ll_study);
        // Unlike the other cards, this tap starts an activity directly with a bcz: uri instead of
        // sending the launcher a startapp broadcast.
        assertEquals("bcz://com.baicizhan.watch/launch?page=selfTest",
                String.valueOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData()));
        ContentValues values = new ContentValues();
        // A "FinishToday" status is expected to switch the card to its finished view,
        // ll_finishtoday.
        values.put("json", "{\"status\":\"FinishToday\",\"studyInfo\":{\"planCount\":20,\"finishCount\":20,"
                + "\"bookName\":\"Primary words\",\"word\":\"pear\",\"phonetic\":\"peə\"}}");
        update("content://com.baicizhan.watch.provider/studyInfo", values);
        await(() -> card.itemView.findViewById(R.id.ll_finishtoday).getVisibility() == View.VISIBLE);
    }

    @Test
    public void healthShowsTheSensorsLatestValuesOrAnEmptyCardWithoutTheApp() {
        // Without the health app installed, card 19 shows its empty group; once the app is
        // installed, a newly made card shows its data group.
        BaseViewHolder empty = card(19, "com.brirevan.healthcheck", 0);
        assertEquals(View.VISIBLE, empty.itemView.findViewById(R.id.gp_null).getVisibility());
        install("com.brirevan.healthcheck");
        BaseViewHolder card = card(19, "com.brirevan.healthcheck", 0);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.gp_data).getVisibility());
        card.onResume();
        long now = System.currentTimeMillis();
        // One data point of type 9 with the int 72 and one of type 20 with the float 36.5; the
        // card is expected to show them as "72" in tv_heart and "36.5" in tv_temp.
        new CollectClient(host).pushDataPoints(Arrays.asList(
                new DataPoint.Builder().setDataType(9).setStartAndEndTime(now).putInt(1, 72).build(),
                new DataPoint.Builder().setDataType(20).setStartAndEndTime(now).putFloat(1, 36.5f).build()), false);
        await(() -> text(card, R.id.tv_heart).equals("72") && text(card, R.id.tv_temp).equals("36.5"));
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.tv_update_heart_time).getVisibility());
    }

    @Test
    public void timeMasterShowsTodaysFocusAndOpensTheClock() {
        install("com.brirevan.timemanager");
        BaseViewHolder card = card(10, "com.brirevan.timemanager", 0);
        // While there is focus time the card shows the total, 1500, and keeps tls_button hidden.
        await(() -> text(card, R.id.item_focus_total_minute).equals("1500"));
        assertFalse(card.itemView.findViewById(R.id.tls_button).isShown());
        // both first loads (the registration's and the page's request) have answered
        com.brirevan.plugin.personal.PluginTestSupport.settle();
        // the time manager announces no focus time (the card was made by scrolling, not resumed)
        host.sendBroadcast(new Intent("com.brirevan.timemanager.focus.action"));
        // Once the broadcast reports no focus time, the button appears and the total is hidden.
        await(() -> card.itemView.findViewById(R.id.tls_button).isShown());
        assertFalse(card.itemView.findViewById(R.id.item_focus_total_minute).isShown());
        click(card, R.id.tls_button);
        assertEquals("com.brirevan.timemanager.activity.ClockThemeActivity", launched());
    }

    @Test
    public void checkingATodoRemovesItFromTheCard() {
        // This card is made without installing the time manager, and its provider still answers
        // with two open items.
        ToDoHolder card = (ToDoHolder) card(11, "com.brirevan.timemanager", 0);
        card.onResume();
        await(() -> card.todoDbList != null && card.todoDbList.size() == 2);
        await(() -> card.itemView.findViewById(R.id.item_to_do_content_img) != null);
        // the page shows its items, each on its own row
        await(() -> card.itemView.findViewById(R.id.item_to_do_content_txt).getHeight() > 0);
        ViewGroup items = card.itemView.findViewById(R.id.item_to_do_list_layout);
        assertEquals(2, items.getChildCount());
        // The rows are stacked with no gap: the first row's bottom equals the second row's top.
        assertEquals(items.getChildAt(0).getBottom(), items.getChildAt(1).getTop());
        // Tapping the first row's check image checks that item, and the list drops to one.
        card.itemView.findViewById(R.id.item_to_do_content_img).performClick();
        await(() -> card.todoDbList.size() == 1);
    }

    @Test
    public void importantDaysCyclesThroughTheDaysAndOpensThem() {
        install("com.brirevan.timemanager");
        BaseViewHolder card = card(12, "com.brirevan.timemanager", 0);
        // Waiting for isRequesting to be false ensures the load has finished before the date is
        // read.
        await(() -> text(card, R.id.tv_import_title).contains("Birthday") && !card.isRequesting);
        assertTrue(text(card, R.id.tv_date).endsWith("2027-3-12"));
        // each load of the card starts again from the first day: let them all answer before paging
        com.brirevan.plugin.personal.PluginTestSupport.settle();
        // The next button moves the card to the second day.
        click(card, R.id.tv_import_next);
        assertTrue(text(card, R.id.tv_import_title).contains("School trip"));
        click(card, R.id.ll_content);
        assertEquals("com.brirevan.timemanager.activity.ImportDayActivity", launched());
        // the time manager changes a day and announces it
        ContentValues values = new ContentValues();
        // Rewriting day 1 in the provider changes its title, and the card follows the change.
        values.put("json", "{\"id\":1,\"title\":\"Grandma's birthday\",\"year\":2027,\"month\":3,\"day\":12,\"background\":1}");
        update("content://org.brirevan.timemanager.TimeManagerContentProvider/import", values);
        await(() -> text(card, R.id.tv_import_title).contains("Grandma's birthday"));
    }
}
