/*
 * Robolectric tests for the personal info edit menu and the screens it opens. The menu's rows
 * launch the state, labels, background and profile screens, and the labels screen saves the chosen
 * labels to StubServer. A chosen background is posted on EventBus, stored on the server, and kept
 * across a simulated process restart. A held background survives a newer package that cannot be
 * downloaded, and a content provider exposes stored backgrounds. newProcess clears the per-process
 * singletons so that a second start within one test rebuilds them.
 */
package com.brirevan.business.personalcenter;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.brirevan.business.personalcenter.edit.AchievementActivity;
import com.brirevan.business.personalcenter.edit.EditPersonalInfoActivity;
import com.brirevan.business.personalcenter.module.home.PersonalMainActivity;
import com.brirevan.business.personalcenter.module.home.baen.PersonalBackGround;
import com.brirevan.business.personalcenter.module.personalinfo.view.PersonalInfoActivity;
import com.brirevan.business.personalcenter.module.prerogative.view.ChangePersonalBgActivity;
import com.brirevan.business.personalcenter.prerogative.DbPersonalPrerogativeBg;
import com.brirevan.resource.serve.bean.PersonalResponse;

import com.google.gson.JsonObject;

import org.brirevan.personalcenter.start.AppStart;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import personalcenter.background.ChangeBgAdapter;
import personalcenter.prerogative.provider.PrerogativeProviderContract;

import java.io.File;

import personal.headicon.PrerogativeResourceCache;

import app.meldenia.MeldeNiaFileManager;
import app.meldenia.MeldeNiaInitApi;
import app.meldenia.MeldeNiaManager;
import app.util3.PersonalFileManager;
import res.dbcache.DbResInfoCache;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditMenuAndBackgroundTest {

    /**
     * onBackground fills this list while a test has registered this instance on EventBus. The
     * background test counts its entries to know when a choice has been applied.
     */
    public final List<PersonalBackGround> backgrounds = new ArrayList<>();

    @Subscribe
    public void onBackground(PersonalBackGround background) {
        backgrounds.add(background);
    }

    @Test
    public void editMenuOpensStateLabelsBackgroundsAndProfile() {
        PersonalResponse info = new PersonalResponse();
        info.setName("Lily");
        EditPersonalInfoActivity menu = Screens.start(EditPersonalInfoActivity.class,
                new Intent().putExtra("bundle_personal_info", info));
        // The assertions below read opened by index, so this order must match them: the state row
        // first and the profile row last.
        int[] rows = {personalcenter.R.id.rii_edit_social_state, personalcenter.R.id.rii_edit_achievement,
                personalcenter.R.id.rii_edit_bg, personalcenter.R.id.rii_edit_personal_info};
        List<Intent> opened = new ArrayList<>();
        for (int row : rows) {
            menu.findViewById(row).performClick();
            // getNextStartedActivity consumes the intent, so each click's intent is taken before
            // the next click.
            opened.add(shadowOf(menu).getNextStartedActivity());
            // Both throttle times are zeroed so the next row's click is not dropped as a repeat of
            // this one.
            app.util3.ClickThrottle.lastTapTime = 0;
            app.util3.ClickThrottle.lastRequestTime = 0;
        }
        assertEquals("com.brirevan.state.home.FirstSetStateActivity", opened.get(0).getAction());
        assertEquals(AchievementActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals(ChangePersonalBgActivity.class.getName(), opened.get(2).getComponent().getClassName());
        assertEquals(PersonalInfoActivity.class.getName(), opened.get(3).getComponent().getClassName());
        // The profile screen receives the same PersonalResponse that was passed to the menu,
        // checked here through its name.
        assertEquals("Lily", ((PersonalResponse) opened.get(3).getParcelableExtra("bundle_personal_info")).getName());
    }

    /**
     * The repository of backgrounds and the resource store are one per process: a new process (or a
     * new test's app) makes its own, and its start sets up the store anew.
     */
    private static void newProcess() throws Exception {
        // The serve's instance field is private, so it is cleared through reflection.
        java.lang.reflect.Field instance = personal.prerogative.serve.impl.PersonalPrerogativeServeImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MeldeNiaInitApi.instance = null;
        MeldeNiaManager.instance = null;
        DbResInfoCache.instance = null;
        // Both resource paths are nulled so they are set again for this app instead of keeping
        // values from an earlier one.
        MeldeNiaFileManager.resPath = null;
        MeldeNiaFileManager.filesPath = null;
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The resource SDK is started again with the same tag and callback that PersonalCenterApp
        // uses.
        MeldeNiaInitApi.builder(app).setLogTag("OS_Per_Res_").setCallback(() -> PersonalFileManager.initResPath(app)).start();
    }

    /** Home's edit button, then the menu's Background row, once home has the watch's backgrounds. */
    private static ChangePersonalBgActivity openBackgrounds(PersonalMainActivity home) throws Exception {
        // Waits until at least one background is held (isNotHave is false) before tapping edit, so
        // the background screen opens with the watch's data.
        Screens.await(() -> {
            for (DbPersonalPrerogativeBg bg : personal.prerogative.serve.impl.PersonalPrerogativeServeImpl.getInstance(home).getAllBgList()) {
                if (!bg.isNotHave()) {
                    return true;
                }
            }
            return false;
        });
        Screens.newTap();
        home.editInfoButton.performClick();
        EditPersonalInfoActivity menu = Screens.next(home, EditPersonalInfoActivity.class);
        menu.bgItem.performClick();
        ChangePersonalBgActivity screen = Screens.next(menu, ChangePersonalBgActivity.class);
        // Two tiles are expected: the held background and the default.
        Screens.await(() -> screen.adapter.getItemCount() == 2);
        return screen;
    }

    private static ChangeBgAdapter.BgViewHolder tile(ChangePersonalBgActivity screen, int position) throws Exception {
        RecyclerView list = screen.findViewById(personalcenter.R.id.rv_change_bg);
        // A holder exists only after the list has laid out that position, so this waits for it
        // instead of reading it at once.
        Screens.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (ChangeBgAdapter.BgViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void labelsListTheServersGroupsAndSaveTheChosenOnes() throws Exception {
        EditPersonalInfoActivity menu = Screens.start(EditPersonalInfoActivity.class,
                new Intent().putExtra("bundle_personal_info", new PersonalResponse()));
        app.util3.ClickThrottle.lastTapTime = 0;
        menu.findViewById(personalcenter.R.id.rii_edit_achievement).performClick();
        AchievementActivity labels = org.robolectric.Robolectric.buildActivity(AchievementActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView groups = labels.findViewById(personalcenter.R.id.rv_achievement);
        // Three children are the three label groups from the server. The flattened texts list each
        // group's title followed by its entries.
        Screens.await(() -> groups.getChildCount() == 3);
        assertEquals("[Labels, Hobbies, Draws every day, Painter, Reads every night, Reader, Sports, Runs 2 km, Runner, Swims on Sundays, Swimmer]",
                AppStart.texts(groups).toString());
        // the wearer adds "Runner" to "Painter" and saves
        android.view.ViewGroup sports = groups.getChildAt(2).findViewById(personalcenter.R.id.gl_category_grid);
        // The first tile of the third group is tapped. The saved list becomes l1 and l3, so the
        // label chosen before stays next to the new one.
        sports.getChildAt(0).findViewById(personalcenter.R.id.rl_ach_root).performClick();
        labels.findViewById(personalcenter.R.id.btn_achievement_save).performClick();
        Screens.await(() -> "[\"l1\",\"l3\"]".equals(String.valueOf(StubServer.get().watch("1001").get("selectedLabels"))));
        // The test ends only once the screen's saving flag has cleared, after the server already
        // holds the list.
        Screens.await(() -> !labels.saving);
    }

    @Test
    public void aBackgroundChosenFromTheHomesMenuStaysChosen() throws Exception {
        // Registering this instance lets onBackground collect every background that is applied. It
        // is unregistered at the end of the test.
        EventBus.getDefault().register(this);
        newProcess();
        PersonalMainActivity home = Screens.start(PersonalMainActivity.class, new Intent());
        ChangePersonalBgActivity screen = openBackgrounds(home);
        // the background the watch holds (from the server's package) and the default, each with its title
        assertEquals("Starry sky", tile(screen, 0).tvTitle.getText().toString());
        assertEquals("Default", tile(screen, 1).tvTitle.getText().toString());
        // the held one shows the package's thumbnail, not the blank page of a picture that failed
        Screens.await(() -> tile(screen, 0).ivBg.getDrawable() != null
                && shadowOf(tile(screen, 0).ivBg.getDrawable()).getCreatedFromResId() != personalcenter.R.drawable.bg_blank_page);
        Screens.newTap();
        tile(screen, 0).itemView.performClick();
        Screens.await(() -> !backgrounds.isEmpty());
        // The server records the chosen background as 8. Switching back to the default later
        // records 0.
        assertEquals(8, StubServer.get().watch("1001").get("background").getAsInt());
        String path = backgrounds.get(0).getLocalPath();
        // The event carries a local file that exists and is not empty, and home now shows that
        // same path.
        assertTrue(new File(path).length() > 0);
        assertEquals(path, home.backgroundPath);

        // reopened in a new process, home shows it and the list has it in use
        newProcess();
        PersonalMainActivity reopened = Screens.start(PersonalMainActivity.class, new Intent());
        Screens.await(() -> path.equals(reopened.backgroundPath));
        ChangePersonalBgActivity again = openBackgrounds(reopened);
        // Index 0 is the held background. After the restart it must come back marked in use, from
        // stored state.
        assertTrue(again.adapter.bgList.get(0).isUsing());

        // back to the default
        Screens.newTap();
        tile(again, 1).itemView.performClick();
        // A second event means the switch back to the default has been applied.
        Screens.await(() -> backgrounds.size() == 2);
        assertEquals(0, StubServer.get().watch("1001").get("background").getAsInt());

        // a background whose prerogative has expired is refused with its tip
        DbPersonalPrerogativeBg expired = new DbPersonalPrerogativeBg();
        expired.setPrerogativeId(7);
        // The presenter is called directly with prerogative 7, which the server reports as
        // expired, so the list is not involved.
        again.presenter.setPersonalBg(expired);
        Screens.await(() -> again.getString(personalcenter.R.string.bg_equity_overdue_tip).equals(ShadowToast.getTextOfLatestToast()));
        // The refused choice leaves the server's background at 0.
        assertTrue(StubServer.get().watch("1001").get("background").getAsInt() == 0);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void heldBackgroundsStayWhenTheirNewerPackageCannotBeDownloaded() throws Exception {
        newProcess();
        ChangePersonalBgActivity screen = openBackgrounds(Screens.start(PersonalMainActivity.class, new Intent()));
        // The held background's file path is saved so the test can check the file still exists
        // after the failed update.
        String path = screen.adapter.bgList.get(0).getNewEmotionPath();
        // hours later the server offers a newer package, whose file the file server does not have
        JsonObject resource = StubServer.get().global.getAsJsonArray("prerogativeResources").get(0).getAsJsonObject();
        // The server's first resource is edited in place, so the finally block restores version 1
        // and its file for later tests.
        resource.addProperty("dynamicVersion", "2");
        resource.addProperty("dynamicUrl", "files/personal_background_2.zip");
        // The refresh time is backdated by four hours (4 × 3600 × 1000 ms) so the next start sees
        // the cached resources as older.
        PrerogativeResourceCache.setRefreshTimes(RuntimeEnvironment.getApplication(), System.currentTimeMillis() - 4 * 3600 * 1000L);
        try {
            newProcess();
            PersonalMainActivity home = Screens.start(PersonalMainActivity.class, new Intent());
            // prerogativeBgList is private and is read through reflection. The wait ends once the
            // restarted repository has loaded its list.
            java.lang.reflect.Field loaded = personal.prerogative.serve.impl.PersonalPrerogativeServeImpl.class.getDeclaredField("prerogativeBgList");
            loaded.setAccessible(true);
            Screens.await(() -> loaded.get(personal.prerogative.serve.impl.PersonalPrerogativeServeImpl.getInstance(home)) != null);
            // the held background is still listed, and choosing it shows its picture at home
            ChangePersonalBgActivity again = openBackgrounds(home);
            assertEquals("Starry sky", tile(again, 0).tvTitle.getText().toString());
            Screens.newTap();
            tile(again, 0).itemView.performClick();
            Screens.await(() -> path.equals(home.backgroundPath));
            // The file from before the update must still exist and must not be empty.
            assertTrue("the held background's picture is gone: " + path, new File(path).length() > 0);
        } finally {
            resource.addProperty("dynamicVersion", "1");
            resource.addProperty("dynamicUrl", "files/personal_background_1.zip");
        }
    }

    @Test
    public void otherAppsReadAHeldBackgroundThroughTheProvider() throws Exception {
        AppStart.standIns();
        newProcess();
        DbPersonalPrerogativeBg bg = new DbPersonalPrerogativeBg();
        bg.setPrerogativeId(9);
        bg.setEmotionName("Stars");
        bg.setNewEmotionPath("/data/bg/stars.png");
        bg.setUseStatus(1);
        // The row is written straight through the DAO, so the provider is read with no server or
        // screen involved.
        new app.modules.personal.center.dao.PersonalPrerogativeBgDao(RuntimeEnvironment.getApplication()).insertOrUpdate(bg);
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse(PrerogativeProviderContract.CONTENT_URI), null, null, new String[]{"9"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("/data/bg/stars.png", cursor.getString(cursor.getColumnIndex("newEmotionPath")));
            assertEquals(1, cursor.getInt(cursor.getColumnIndex("useStatus")));
        }
    }
}
