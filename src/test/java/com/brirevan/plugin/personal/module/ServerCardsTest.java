/*
 * Robolectric tests that build personal-center cards with the base class's card(...) helper, wait
 * until each card shows data from StubServer, then tap its views and check the text, toasts,
 * notifications or the activity the tap started. Some tests change StubServer records for watch
 * "1001" partway through and set the old values back afterwards, because later tests read those
 * same records. Some direct performClick calls first set ClickUtils.lastClickTime to 0, which
 * clears the time of the last recorded click before the next tap.
 */
package com.brirevan.plugin.personal.module;

import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevan.plugin.personal.module.badge.BadgeHolder;
import com.brirevan.plugin.personal.module.belroza.BelroZaHolder;
import com.brirevan.plugin.personal.manager.GradeManager;
import com.brirevan.plugin.personal.module.fm.InfoFmHolder;
import com.brirevan.plugin.personal.util.ClickUtils;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.serve.prox.TcxPersonalPluginHttpProx;
import com.brirevan.ultraframework.app.ActivityManagerEx;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.StubServer;
import settings.funswitch.util.FunSwitchChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cards that show what the servers' stand-in answers, and where their taps lead. */
@RunWith(RobolectricTestRunner.class)
public class ServerCardsTest extends CardTestBase {

    @Test
    public void timeMemoryShowsTheLatestMemoryAndOpensTheApp() {
        install("com.brirevan.timememory");
        BaseViewHolder card = card(8, "com.brirevan.timememory", 0);
        // The card fills asynchronously, so the tap waits until the expected name is shown.
        await(() -> text(card, R.id.tv_time_memory_name).equals("Mum"));
        // Clears the last recorded click time so this direct performClick is not measured against
        // an earlier click.
        ClickUtils.lastClickTime = 0;
        card.itemView.performClick();
        assertEquals("com.brirevan.timememory.module.splash.view.SplashActivity", launched());
    }

    @Test
    public void hotNewsPagesAndOpensTodaysNewsAndRefusesTapsWhileTheAppIsSwitchedOff() {
        install("com.ximalayaos.wearkid");
        BaseViewHolder card = card(13, "com.ximalayaos.wearkid", 0);
        await(() -> text(card, R.id.tv_news_title).equals("Pandas born at the zoo"));
        click(card, R.id.btn_next);
        await(() -> text(card, R.id.tv_news_title).equals("Rain tomorrow in the north"));
        // After paging, a tap on the news body is expected to open the app's main screen, which is
        // checked after a wait.
        click(card, R.id.ll_news);
        await(() -> "com.ximalayaos.wearkid.MainActivity".equals(launched()));
        // the watch turns the player's function off
        ContentValues off = new ContentValues();
        // Writing "0" to switchStatus through the function-switch URI turns the app's function
        // off, so the next page tap should raise the forbid toast.
        off.put("switchStatus", "0");
        host.getContentResolver().update(FunSwitchChecker.uri("com.ximalayaos.wearkid"), off, null, null);
        click(card, R.id.btn_next);
        await(() -> host.getString(R.string.function_forbid_toast).equals(ShadowToast.getTextOfLatestToast()));
        // The title stays on the second item, which shows that the refused tap did not page.
        assertEquals("Rain tomorrow in the north", text(card, R.id.tv_news_title));
    }

    @Test
    public void goldenSentenceShowsTenADayAndSharesTheOneShown() {
        BaseViewHolder card = card(15, "", 0);
        await(() -> text(card, R.id.tv_sentence).equals("Well begun is half done."));
        // The next-page tap changes the sentence synchronously, so it is checked without a wait.
        click(card, R.id.btn_next_page);
        assertEquals("Little by little, one travels far.", text(card, R.id.tv_sentence));
        click(card, R.id.btn_share);
        await(() -> "com.brirevan.business.personalcenter.module.splash.SplashActivity".equals(launched()));
    }

    @Test
    public void integralShowsPointsAndOpensTheBoxOncePerDay() throws Exception {
        BaseViewHolder card = card(4, "org.brirevan.grade", 0);
        // The points are checked at once, while the box and the description backgrounds arrive
        // later and are waited for.
        assertEquals("240", text(card, R.id.tv_my_integral));
        // The readability checks need the description's background to be drawn first.
        await(() -> card.itemView.findViewById(R.id.tv_integral_dec2).getBackground() != null);
        assertReadable(card, R.id.tv_integral_dec1);
        assertReadable(card, R.id.tv_integral_dec2);
        // the card's tile lies under all of it
        assertEquals(card.itemView.getHeight(), card.mVSubItem.getHeight());
        assertTrue(card.mVSubItem.getBottom() >= card.itemView.findViewById(R.id.tv_integral_dec2).getBottom());
        // the grade app is not on the self-start whitelist: the tap opens its grade screen
        await(() -> card.itemView.findViewById(R.id.iv_box).hasOnClickListeners());
        // Runs a second of main-looper time so that delayed work on the card finishes before the
        // box is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(card, R.id.iv_box);
        assertEquals("org.brirevan.grade.module.grade.view.GradeActivity", launched());
        // whitelisted, with today's box already opened on the server: code 108003
        ActivityManagerEx.getInstance(host).setSelfstartPackage("org.brirevan.grade", true, host);
        // currentTimeMillis / 1000 / 86400 is the whole number of UTC days since the epoch. For
        // example, 172,800,000 ms gives day 2.
        StubServer.get().watch("1001").addProperty("signDay", System.currentTimeMillis() / 1000 / 86400);
        click(card, R.id.iv_box);
        await(() -> host.getString(R.string.can_not_open).equals(ShadowToast.getTextOfLatestToast()));
        // not yet opened today: it opens at the server and the grade app, and stays open on the next refresh
        StubServer.get().watch("1001").remove("signDay");
        click(card, R.id.iv_box);
        // The grade app's stored info must then carry today's day of the year as lastSignDate. For
        // example, 1 February gives 32.
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR);
        await(() -> {
            // try-with-resources closes the cursor on every poll. The JSON text in column 0 is
            // searched for the exact field and value.
            try (android.database.Cursor grade = host.getContentResolver().query(
                    Uri.parse(GradeManager.URI_LOAD_PERSONAL_INFO), null, null, null, null)) {
                return grade.moveToFirst() && grade.getString(0).contains("\"lastSignDate\":" + today);
            }
        });
        // Keeps the integral as the card counted it after opening, so it can be compared with what
        // a freshly built card loads.
        int counted = card.mPersonalInfoAllResp.getAccountIntegral().getIntegral();
        // A newly built card reads the server again, and its box must come back selected, that is,
        // still open.
        BaseViewHolder refreshed = card(4, "org.brirevan.grade", 0);
        await(() -> refreshed.itemView.findViewById(R.id.iv_box).isSelected());
        // the server credited the box's points as the card counted them
        assertEquals(String.valueOf(counted), text(refreshed, R.id.tv_my_integral));
        // Sets the server's integral back to 240 for later tests. A second tap on the open box
        // must then only show the already-open tip.
        StubServer.get().watch("1001").getAsJsonObject("infos").getAsJsonObject("accountIntegral").addProperty("integral", 240);
        click(refreshed, R.id.iv_box);
        await(() -> host.getString(R.string.box_already_open_tip).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sportShowsEnergyAndRankAndTheFriendsLead() {
        install("org.brirevan.sport");
        BaseViewHolder own = card(7, "org.brirevan.sport", 0);
        await(() -> text(own, R.id.tv_ranking).equals("2"));
        assertEquals("320", text(own, R.id.tv_energy));
        click(own, R.id.btn_sport);
        assertEquals("org.brirevan.sport.LaunchActivity", launched());
        // A second card is built for watch 2002 with that watch's info, so the energy and hint
        // shown are the friend's.
        BaseViewHolder friend = card(7, "org.brirevan.sport", 2, "2002", info("2002"));
        await(() -> text(friend, R.id.tv_energy).equals("410"));
        assertTrue(text(friend, R.id.tv_energy_hint).contains("90g"));
        // the highlight ("200g to go") reads on the card's tile
        await(() -> own.mVSubItem.getBackground() != null);
        android.graphics.Bitmap tile = drawn(own.mVSubItem);
        // The highlight colour against the tile's centre pixel must reach a contrast ratio of at
        // least 4.5 to 1.
        assertTrue(contrast(luminance(host.getColor(R.color.color_12940f), 1),
                luminance(tile.getPixel(tile.getWidth() / 2, tile.getHeight() / 2), 1)) >= 4.5);
    }

    @Test
    public void vlogShowsFriendsWhoPublishedOrTheUnregisteredState() {
        install("com.brirevan.vlog");
        BaseViewHolder card = card(6, "com.brirevan.vlog", 0);
        // On the own card, one friend has published, and only the want-to-publish button shows.
        await(() -> text(card, R.id.tv_friend_have_publish).equals(host.getString(R.string.friend_has_publish, 1)));
        assertTrue(card.itemView.findViewById(R.id.lsb_want_to_publish).isShown());
        assertFalse(card.itemView.findViewById(R.id.lsb_want_to_see).isShown());
        assertFalse(card.itemView.findViewById(R.id.tv_today_like).isShown());
        // This card is for 2003 but uses 1001's info. The click listener on want-to-see signals
        // that it has loaded, and then only that button shows, with the register row gone.
        BaseViewHolder unknown = card(6, "com.brirevan.vlog", 0, "2003", info("1001"));
        await(() -> unknown.itemView.findViewById(R.id.lsb_want_to_see).hasOnClickListeners());
        assertEquals(View.GONE, unknown.itemView.findViewById(R.id.rl_vlog_register).getVisibility());
        assertTrue(unknown.itemView.findViewById(R.id.lsb_want_to_see).isShown());
        assertFalse(unknown.itemView.findViewById(R.id.tv_friend_have_publish).isShown());
        click(unknown, R.id.lsb_want_to_see);
        assertEquals("com.brirevan.vlog.module.view.activity.HomeActivity", launched());
    }

    @Test
    public void activeStarShowsTheBannersAndOpensTheTappedOnesPage() {
        PersonalInfoAllResp info = info("1001");
        // The banner list is fetched synchronously with toBlocking().first() and set on the info
        // before the card is built, so no wait is needed.
        info.setActiveBannerRespList(TcxPersonalPluginHttpProx.getOsBanner("1001").toBlocking().first());
        BaseViewHolder card = card(9, "", 0, "1001", info);
        // The first child of the banner view holds one page per banner, and exactly one banner is
        // expected.
        ViewGroup pager = (ViewGroup) ((ViewGroup) card.itemView.findViewById(R.id.hb_star)).getChildAt(0);
        assertEquals(1, pager.getChildCount());
        pager.getChildAt(0).performClick();
        assertEquals("com.brirevan.resource.web.WebViewActivity", launched());
    }

    @Test
    public void fmListsTheProgrammesAndFollowsTheNotificationControls() {
        BaseViewHolder card = card(14, "com.renben.watch", 0);
        await(() -> text(card, R.id.tv_fm_title).equals("Morning story"));
        // The notification's next action, sent as a broadcast, moves the card on to the next
        // programme.
        host.sendBroadcast(new Intent("action_notification_next"));
        await(() -> text(card, R.id.tv_fm_title).equals("Science minute"));
        // the stream can't be prepared here: the title comes back instead of staying on "loading"
        click(card, R.id.iv_fm_start_or_pause);
        // The restored title together with isLoading being false shows that the failed prepare was
        // handled.
        await(() -> text(card, R.id.tv_fm_title).equals("Science minute") && !((InfoFmHolder) card).mFmMediaHelper.isLoading);
    }

    @Test
    public void fmPlaysTheStreamWithItsNotificationUntilClosed() {
        // Registering this URL with a 60 000 ms duration lets the shadow player prepare it, so
        // play starts and posts one notification.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host, Uri.parse("http://localhost/fm/1.mp3")),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        BaseViewHolder card = card(14, "com.renben.watch", 0);
        await(() -> text(card, R.id.tv_fm_title).equals("Morning story"));
        click(card, R.id.iv_fm_start_or_pause);
        NotificationManager nm = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(nm).size() == 1);
        // The cancel broadcast must remove the notification again.
        host.sendBroadcast(new Intent("action_cancel_notification"));
        await(() -> shadowOf(nm).size() == 0);
    }

    /**
     * Searches depth first for the direct child of group whose own text, or the text of any of its
     * descendants, equals text. It returns that direct child rather than the inner text view, so a
     * tap lands on the whole item. It returns null when nothing matches.
     */
    private static View childWithText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup && childWithText((ViewGroup) child, text) != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void belroZaShowsTheSignatureAndHangsTheChosenBadgeInTheSecondSlot() {
        BelroZaHolder card = (BelroZaHolder) card(3, "", 0);
        assertEquals("I like drawing", text(card, R.id.tv_signature));
        // The readability check needs the signature's background to be drawn.
        await(() -> card.itemView.findViewById(R.id.tv_signature).getBackground() != null);
        assertReadable(card, R.id.tv_signature);
        // the wearer changes it from the card; back on the page, the card shows the new one
        while (shadowOf(host.getApplication()).getNextStartedActivity() != null) {
            // the started list is the app's: drop what was started before
        }
        // The tap on the signature starts the edit screen. AppStart.launch then builds that screen
        // from the intent that was recorded next.
        click(card, R.id.tv_signature);
        com.brirevan.business.personalcenter.module.signature.UpdateSignatureActivity edit =
                (com.brirevan.business.personalcenter.module.signature.UpdateSignatureActivity) AppStart.launch(
                        shadowOf(host.getApplication()).getNextStartedActivity());
        // Saving the new text should reach the server and come back to this card.
        edit.signatureEdit.setText("I like painting");
        edit.findViewById(personalcenter.R.id.btn_signature_save).performClick();
        // The finally block sets the server's signature back even if the wait fails, so other
        // tests still read the original.
        try {
            await(() -> text(card, R.id.tv_signature).equals("I like painting"));
        } finally {
            StubServer.get().watch("1001").getAsJsonObject("infos").getAsJsonObject("personsignature")
                    .addProperty("signature", "I like drawing");
        }
        // the server's like bubble: collected by a tap, it goes with its count
        await(() -> card.itemView.findViewById(R.id.tv_like_count).isShown() && text(card, R.id.tv_like_count).equals("3"));
        // the wearer swipes away and back (the page passes the host's message 16 on): the bubbles fly
        // into the figure, the server's come again and stay
        card.onFlingSwitch(false);
        // After switching away and back, the wait needs the bubble enabled again with its count of
        // 3.
        card.onFlingSwitch(true);
        await(() -> card.itemView.findViewById(R.id.fl_like_bubble).isEnabled() && text(card, R.id.tv_like_count).equals("3"));
        // Three seconds of main-looper time let the bubble's animation run, and the count must
        // still be visible afterwards.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(card.itemView.findViewById(R.id.tv_like_count).isShown());
        // Collecting the bubble and letting its animation finish hides the bubble and its count.
        click(card, R.id.fl_like_bubble);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.fl_like_bubble).getVisibility());
        assertFalse(card.itemView.findViewById(R.id.tv_like_count).isShown());
        // Tapping the second badge slot opens the dialog for choosing a badge.
        click(card, R.id.bhv2);
        ShadowLooper.idleMainLooper();
        ClickUtils.lastClickTime = 0;
        // Picks the item whose text is Runner and confirms. The new medal order must then appear
        // both on the card and in the server's info.
        childWithText((ViewGroup) card.mBadgeSelectDialog.findViewById(R.id.appRecyclerView), "Runner").performClick();
        ClickUtils.lastClickTime = 0;
        card.mBadgeSelectDialog.findViewById(R.id.tv_select).performClick();
        await(() -> "[1,2]".equals(card.mPersonalInfoAllResp.getMedal().getMedalsort()));
        assertEquals("[1,2]", info("1001").getMedal().getMedalsort());
        // a pull brings the hung medals: they keep their size, and the card stays on the screen
        BelroZaHolder pulled = (BelroZaHolder) card(3, "", 0);
        android.widget.ImageView hung = pulled.itemView.findViewById(R.id.bhv2);
        // Waits for the image and for a finished layout, so the width read below is a measured
        // value and not a pending one.
        await(() -> hung.getDrawable() != null && !hung.isLayoutRequested());
        // The hung medal keeps a width of 32 px, and the whole card stays within 360 px of height.
        assertEquals(32, hung.getWidth());
        assertTrue(pulled.itemView.getHeight() <= 360);
        // The visitor icon is expected to open the splash screen.
        click(card, R.id.iv_visitor);
        assertEquals("com.brirevan.business.personalcenter.module.splash.SplashActivity", launched());
    }

    @Test
    public void badgeShowsTheNameAndMedalsAndOpensAMedalsDetail() {
        BadgeHolder card = (BadgeHolder) card(5, "", 0);
        await(() -> text(card, R.id.tv_name).equals("Lily"));
        ViewGroup grid = card.itemView.findViewById(R.id.rv_badge);
        // The grid is expected to fill with three medals from the server's record.
        await(() -> grid.getChildCount() == 3);
        ClickUtils.lastClickTime = 0;
        // Tapping the first medal shows its detail dialog with the medal's name.
        grid.getChildAt(0).findViewById(R.id.iv_badge).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Early bird", String.valueOf(((TextView) card.mBadgeDetailDialog.findViewById(R.id.tv_badge_name)).getText()));
        // The level text opens the grade app's grade screen.
        click(card, R.id.tv_level);
        assertEquals("org.brirevan.grade.module.grade.view.GradeActivity", launched());
    }
}
