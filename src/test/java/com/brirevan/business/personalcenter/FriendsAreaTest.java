/*
 * Robolectric tests for the friends area and nearby screens, run against StubServer data. They
 * cover authorized apps and their scopes, privacy switches, gift records, medal details and the
 * medal card provider, the friend list and a friend's profile, like records, the step ranking, the
 * web page starter and IM pushes. ClickThrottle's lastTapTime is zeroed before taps that follow
 * closely so they are not dropped. tearDown clears the plugin state that the friend detail page
 * sets, so the tests do not depend on each other's order.
 */
package com.brirevan.business.personalcenter;

import app.util3.ClickThrottle;
import static com.brirevan.plugin.personal.module.CardTestBase.drawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;

import com.brirevan.business.personalcenter.keepalive.KeepAliveService;
import com.brirevan.business.personalcenter.module.home.BadPictureReceiver;
import com.brirevan.business.personalcenter.module.authorizeapp.view.AuthorizeAppActivity;
import com.brirevan.business.personalcenter.module.authorizeapp.view.ChoosePermissionActivity;
import com.brirevan.business.personalcenter.module.gift.GiftRecordActivity;
import com.brirevan.business.personalcenter.module.newwatch.NewWatchSignInActivity;
import com.brirevan.business.personalcenter.module.friends.detail.FriendDetailActivity;
import com.brirevan.business.personalcenter.personal_cardwidget.ActivityShowMedalDetail;
import com.brirevan.business.personalcenter.personal_cardwidget.medal.MedalWidgetProvider;
import com.brirevan.business.personalcenter.module.accountinfo.AccountInfoActivity;
import com.brirevan.business.personalcenter.module.friends.list.FriendListActivity;
import com.brirevan.business.personalcenter.module.likerecord.LikeRecordActivity;
import com.brirevan.business.personalcenter.widget.ScrollLayout;
import com.brirevan.plugin.personal.PluginTestSupport;
import com.brirevan.plugin.personal.util.SpUtils;
import com.brirevan.business.personalcenter.edit.BiuFriendActivity;
import com.brirevan.resource.web.WebViewActivity;
import com.brirevan.ui.widget.dialog.DoubleFlatBtnDialog;
import app.personalcenter.view.PraiseLimitDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import android.net.Uri;
import android.os.Bundle;
import app.module.card.view.helper.CardViewHelper;
import org.brirevan.personalcenter.start.AppStart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.brirevan.utils.storage.SharedManager;

import app.shared.personal.center.R;
import app.util3.ShareTool;
import org.brirevan.weichat.ConversationProvider;
import personalcenter.privacy.PrivacyActivity;
import server.StubServer;

/** The friends area's entry points: web pages by type, IM pushes. */
@RunWith(RobolectricTestRunner.class)
public class FriendsAreaTest {

    /**
     * Robolectric's application. Intents started from it, broadcasts and content resolver calls
     * all show up on its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The friend detail page runs the plugin in-app: leave no plugin state to the next test. */
    @After
    public void tearDown() {
        com.brirevan.plugin.plugin.BasePlugin.basePlugin = null;
        com.brirevan.plugin.personal.PersonalLibApp.getInstance().isInit = false;
        // GradeManager.getInstance is reached only when the plugin app holds a context.
        if (com.brirevan.plugin.personal.PersonalLibApp.getContext() != null) {
            com.brirevan.plugin.personal.manager.GradeManager.getInstance().mGradeInfo = null;
        }
    }

    private static WebView webView(WebViewActivity page) {
        // The page adds its WebView as the first child of webContainer. Until then getChildAt
        // returns null, which the web test waits on.
        return (WebView) page.webContainer.getChildAt(0);
    }

    /** Opens the first app's scopes, switches them off and goes back. */
    private static void switchOffTheFirst(AuthorizeAppActivity apps) {
        // Tapping a row starts the scope chooser for a result. The chooser is then built from that
        // intent, its switch is flipped, and its result is handed back to the list by hand.
        apps.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_app_item).performClick();
        Intent choose = Shadows.shadowOf(apps).getNextStartedActivityForResult().intent;
        ChoosePermissionActivity chooser = Robolectric.buildActivity(ChoosePermissionActivity.class, choose).setup().get();
        chooser.permissionSwitch.performClick();
        chooser.onBackPressed();
        // receiveResult passes the chooser's result intent to the list, which is how the list
        // learns that the switch changed.
        Shadows.shadowOf(apps).receiveResult(choose, Activity.RESULT_OK, Shadows.shadowOf(chooser).getResultIntent());
    }

    @Test
    public void authorizedAppSwitchedOffIsDeauthorizedAndItsRowRemoved() throws Exception {
        // the list is the account's: home stores its auth id first
        Screens.start(com.brirevan.business.personalcenter.module.home.PersonalMainActivity.class, new Intent());
        // Home stores auth id 7, the key under which the server keeps the authorized apps read
        // below.
        Screens.await(() -> SharedManager.getInstance(app).getInt("sp_auth_id", 0) == 7);
        // (same process: its store stays the one home wrote to)
        final AuthorizeAppActivity apps = Robolectric.buildActivity(AuthorizeAppActivity.class, new Intent(app, AuthorizeAppActivity.class)).setup().get();
        // Two rows plus a non-empty stored scope list mean that both the apps and their scope
        // names have arrived.
        Screens.await(() -> apps.recyclerView.getAdapter() != null && apps.recyclerView.getChildCount() == 2
                && !SharedManager.getInstance(app).getString("sp_scope_list", "").isEmpty());
        apps.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_app_item).performClick();
        // The second row is opened only to check its details, then closed without changes.
        Intent choose = Shadows.shadowOf(apps).getNextStartedActivityForResult().intent;

        ChoosePermissionActivity chooser = Robolectric.buildActivity(ChoosePermissionActivity.class, choose).setup().get();
        assertEquals("Story Time", chooser.appNameText.getText().toString());
        // The scope names appear joined with no separator, as the expected text shows.
        assertTrue(chooser.markText.getText().toString().contains("Name and head pictureStep count"));
        assertTrue("an authorized app's switch shows on", chooser.permissionSwitch.getSwitchButton().isChecked());
        chooser.onBackPressed();
        Shadows.shadowOf(apps).receiveResult(choose, Activity.RESULT_OK, Shadows.shadowOf(chooser).getResultIntent());

        switchOffTheFirst(apps);
        // Switching off the first app removes its row, leaving one, and the server's list under id
        // 7 also drops to one.
        Screens.await(() -> apps.appInfos.size() == 1);
        assertEquals("Story Time", apps.appInfos.get(0).getAppName());
        JsonArray authorized = StubServer.get().global.getAsJsonObject("authorizedApps").getAsJsonArray("7");
        assertEquals(1, authorized.size());

        // revoked elsewhere meanwhile: switching it off here fails thrice, then says so
        authorized.remove(0);
        rx.schedulers.TestScheduler time = new rx.schedulers.TestScheduler();
        // The computation scheduler is replaced by a TestScheduler, so retry delays pass only when
        // the test advances its clock.
        rx.plugins.RxJavaHooks.setOnComputationScheduler(scheduler -> time);
        try {
            Screens.await(() -> {
                // Laying the list out by hand makes it create a holder for row 0 after the earlier
                // removal.
                apps.recyclerView.layout(0, 0, 320, 360);
                return apps.recyclerView.findViewHolderForAdapterPosition(0) != null;
            });
            switchOffTheFirst(apps);
            Screens.await(() -> {
                // the retry timers fire on a thread without a looper, as the computation scheduler's do
                Thread timers = new Thread(() -> time.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS));
                timers.start();
                // join lets each one-second advance finish before the toast is checked. The loop
                // keeps advancing until the failure toast appears.
                timers.join();
                return ShadowToast.getTextOfLatestToast() != null;
            });
        } finally {
            // The reset runs even if the test fails, so later tests get the real computation
            // scheduler back.
            rx.plugins.RxJavaHooks.reset();
        }
        assertEquals("Update failed", ShadowToast.getTextOfLatestToast());
        // The failed switch-off leaves the row in the list.
        assertEquals(1, apps.appInfos.size());
    }

    @Test
    public void privacySwitchTappedIsStoredOnTheServer() throws Exception {
        final PrivacyActivity privacy = Screens.start(PrivacyActivity.class, new Intent(app, PrivacyActivity.class));
        // One child is one privacy group, and its grid holds three switches.
        Screens.await(() -> privacy.recyclerView.getChildCount() == 1);
        ViewGroup grid = privacy.recyclerView.getChildAt(0).findViewById(R.id.gl_privacy_grid);
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.iv_pensonal_like).performClick();
        JsonObject first = StubServer.get().watch("1001").getAsJsonObject("privacySwitch").getAsJsonArray("biuSwitchStatusDetail")
                .get(0).getAsJsonObject().getAsJsonArray("biuSwitchDetailList").get(0).getAsJsonObject();
        // The server stores the tap as status 1 on the first switch of the first group. The wait
        // covers the request's round trip.
        Screens.await(() -> first.get("switchStatus").getAsInt() == 1);
    }

    @Test
    public void giftRecordsAndNewWatchTextsAreListed() throws Exception {
        final GiftRecordActivity gifts = Screens.start(GiftRecordActivity.class, new Intent(app, GiftRecordActivity.class));
        // The row must have bound its views, not just exist, before its texts are read.
        Screens.await(() -> gifts.recyclerView.getChildCount() == 1
                && gifts.recyclerView.getChildAt(0).findViewById(R.id.tv_gift_name) != null);
        View row = gifts.recyclerView.getChildAt(0);
        assertEquals("Level 3 gift", ((TextView) row.findViewById(R.id.tv_gift_name)).getText().toString());
        RecyclerView details = row.findViewById(R.id.rv_gift_content);
        // Each gift content line is a TextView in the nested list, in the order the server sends
        // them.
        assertEquals("Sticker *3", ((TextView) details.getChildAt(0)).getText().toString());
        assertEquals("Random grade x2", ((TextView) details.getChildAt(1)).getText().toString());

        NewWatchSignInActivity signIn = Robolectric.buildActivity(NewWatchSignInActivity.class).setup().get();
        assertEquals("Add a friend", ((TextView) signIn.recyclerView.getChildAt(1)).getText().toString());
    }

    @Test
    public void medalDetailOpensByItsActionAndFriendDetailHostsThePluginPage() throws Exception {
        // The intent is resolved by its action through the package manager, so this also checks
        // that the manifest declares that action.
        Intent detail = new Intent("org.brirevan.personalcenter.ActivityShowMedalDetail").setPackage(app.getPackageName())
                .putExtra("jsonMedalDetails", "{\"name\":\"Reader\",\"status\":1,\"friendCount\":4,\"accessDesc\":\"Read 10 books\"}");
        ActivityShowMedalDetail medal = Screens.start(ActivityShowMedalDetail.class,
                detail.setComponent(detail.resolveActivity(app.getPackageManager())));
        assertEquals("Reader", medal.badgeNameText.getText().toString());
        assertEquals("Read 10 books", medal.accessDescText.getText().toString());

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // start puts the watch id into an intent, which the list's shadow records.
        FriendDetailActivity.start(list, "2002");
        FriendDetailActivity friend = Screens.start(FriendDetailActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
        assertEquals("2002", friend.pluginView.mWatchId);
        // A friend's page uses plugin view type 2, and the plugin view must be the content
        // layout's first child.
        assertEquals(2, friend.pluginView.mViewType);
        assertEquals(friend.pluginView, friend.contentLayout.getChildAt(0));
        Screens.await(() -> friend.pluginView.mMainPluginAdapter != null
                && !friend.pluginView.mMainPluginAdapter.mPersonaItemList.isEmpty());
        for (com.brirevan.plugin.personal.bean.PersonaItem card : friend.pluginView.mMainPluginAdapter.mPersonaItemList) {
            // Card id 9 is the hot events card, and no card with that id may appear.
            assertFalse("a friend's page has no hot events (no banners are fetched for it)", card.getCardid() == 9);
        }
    }

    @Test
    public void leavingAFriendsPageLeavesTheirInfoOutOfTheHomePagesCache() throws Exception {
        Activity list = Screens.start(Activity.class, new Intent());
        FriendDetailActivity.start(list, "2002");
        ActivityController<FriendDetailActivity> friend = Robolectric.buildActivity(FriendDetailActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup();
        // The cache check below is only meaningful after the friend's info has really loaded.
        Screens.await(() -> friend.get().pluginView.mPersonalInfoAllResp != null);
        assertEquals("Hello from Tom", friend.get().pluginView.mPersonalInfoAllResp.getPersonsignature().getSignature());
        friend.get().onBackPressed();
        // The page is taken through pause, stop and destroy so that whatever runs on leaving has
        // run before the cache is read.
        friend.pause().stop().destroy();
        PluginTestSupport.settle();
        String homeCache = SpUtils.getPersonalInfoCache();
        // The home page's cache must not contain the friend's signature text.
        assertFalse(homeCache, homeCache.contains("Hello from Tom"));
    }

    @Test
    public void medalCardIsFilledOnResumeAndOpensAMedalsDetail() throws Exception {
        AppStart.standIns();
        // The provider is registered under the card's authority, so content resolver calls on the
        // card URI reach it.
        Robolectric.setupContentProvider(MedalWidgetProvider.class, "org.brirevan.cardwidget.medal.provider.persona.medal");
        Uri card = Uri.parse("content://org.brirevan.cardwidget.medal.provider.persona.medal");
        Bundle early = new Bundle();
        early.putInt("medal_num", 1);
        // medal_num names the badge to open. This first call comes before the card has been
        // subscribed.
        app.getContentResolver().call(card, "enter_medal", null, early);
        assertNull("a badge tap before the card is subscribed opens nothing", Shadows.shadowOf(app).peekNextStartedActivity());
        app.getContentResolver().call(card, "subscribed", "medal-1", null);
        // The subscribed call and then the resume call, both with card id medal-1, make the
        // provider fill that card's fields.
        app.getContentResolver().call(card, "resume", "medal-1", null);
        final CardViewHelper view = CardViewHelper.of("medal-1");
        Screens.await(() -> "Lv.3".equals(view.fields.get("tv_level.text")) && view.fields.containsKey("tv_name.text"));
        assertEquals("the wearer's name", "Lily", view.fields.get("tv_name.text"));
        // One icon file is saved under files/medal for each of the three badge slots.
        assertEquals("the medals' icons are saved", 3, new java.io.File(app.getFilesDir(), "medal").list().length);
        for (int i = 1; i <= 3; i++) {
            // Each badge image points to a content URI rather than to a remote address.
            assertTrue(String.valueOf(view.fields.get("iv_badge_" + i + ".image")).startsWith("content://"));
        }
        // the host draws the card afresh on its next resume: the cached medals fill it again
        view.fields.remove("tv_level.text");
        // The level field was removed above, so seeing it again proves this resume refilled the
        // card.
        app.getContentResolver().call(card, "resume", "medal-1", null);
        Screens.await(() -> "Lv.3".equals(view.fields.get("tv_level.text")));

        Bundle medal = new Bundle();
        medal.putInt("medal_num", 2);
        // Medal 2 opens the detail screen by its action, with that medal's JSON in the intent.
        app.getContentResolver().call(card, "enter_medal", null, medal);
        Screens.await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("org.brirevan.personalcenter.ActivityShowMedalDetail", detail.getAction());
        assertTrue(detail.getStringExtra("jsonMedalDetails").contains("Runner"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the head's colours are drawn
    public void friendListOpensAProfileWhoseDeletionLeavesTheList() throws Exception {
        final FriendListActivity friends = Screens.start(FriendListActivity.class, new Intent(app, FriendListActivity.class));
        // There are three children while friends holds two names, so child 0 is not a friend row.
        // The heads are read from children 1 and 2.
        Screens.await(() -> friends.adapter != null && friends.recyclerView.getChildCount() == 3);
        assertEquals("Tom", friends.adapter.friends.get(0).getName());
        assertEquals("Anna", friends.adapter.friends.get(1).getName());
        // their heads, from the contacts, at the row's size
        for (int row = 1; row <= 2; row++) {
            ImageView head = friends.recyclerView.getChildAt(row).findViewById(R.id.iv_icon);
            Screens.await(() -> head.getDrawable() != null && !head.isLayoutRequested());
            // 40 is the head's width in pixels once the row has been laid out.
            assertEquals(40, head.getWidth());
        }
        ClickThrottle.lastTapTime = 0;
        // Child 1 is the first friend's row. Its profile is opened for a result so that a deletion
        // can be reported back.
        friends.recyclerView.getChildAt(1).performClick();
        ShadowActivity.IntentForResult profile = Shadows.shadowOf(friends).getNextStartedActivityForResult();
        assertEquals(AccountInfoActivity.class.getName(), profile.intent.getComponent().getClassName());

        org.robolectric.shadows.ShadowBuild.setModel("ND08"); // a model with the friend's virtual self
        final AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class, profile.intent).setup().get();
        Screens.await(() -> "Hello from Tom".equals(info.signatureView.getText().toString()));
        assertEquals("Tom", info.nickNameView.getText().toString());
        // his head from the contacts (a teal square, kept in 16-bit colour), not the default portrait
        Screens.await(() -> {
            int head = drawn(info.headImage).getPixel(info.headImage.getWidth() / 2, info.headImage.getHeight() / 2);
            // The centre pixel matches when the summed channel differences from (40, 160, 140) are
            // under 8, which allows for colour rounding.
            return Math.abs(Color.red(head) - 40) + Math.abs(Color.green(head) - 160) + Math.abs(Color.blue(head) - 140) < 8;
        });
        // his state's picture is small, with its text beside it
        Screens.await(() -> info.myStateIcon.getDrawable() != null && !info.myStateIcon.isLayoutRequested());
        // The state icon is 32 pixels wide, and its text starts exactly where the icon ends.
        assertEquals(32, info.myStateIcon.getWidth());
        assertEquals(info.myStateIcon.getRight(), info.myStateText.getLeft());
        TextView figure = (TextView) info.belroZaFragment.getView();
        assertEquals("Tom's figure, loaded for his open id", "spine/2/boy.json", figure.getText().toString());
        // The figure view sits at (96, 120).
        assertEquals(96f, figure.getX(), 0f);
        assertEquals(120f, figure.getY(), 0f);
        // the profile slides down off the figure, leaving its top showing; a tap there brings it back
        Screens.await(() -> {
            // Each round advances the main looper by 100 ms until the slide reaches OPENED.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return info.scrollLayout.getCurrentStatus() == ScrollLayout.Status.OPENED;
        });
        int[] profileAt = new int[2];
        info.contentScrollView.getLocationInWindow(profileAt);
        // The profile's top must be at or below the figure's bottom, which is the figure's y plus
        // its text layout's height.
        assertTrue("nothing of the profile over the figure", profileAt[1] >= figure.getY() + figure.getLayout().getHeight());
        // It must also be exactly 10 pixels above the layout's bottom, the strip left showing.
        assertEquals(info.scrollLayout.getHeight() - 10, profileAt[1]);
        info.genderBackground.performClick();
        // Idling for the slow slide duration plus 100 ms lets the closing animation finish.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(ScrollLayout.SLOW_DURATION + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(ScrollLayout.Status.CLOSED, info.scrollLayout.getCurrentStatus());
        Robolectric.setupContentProvider(ConversationProvider.class, "org.brirevan.weichat.conversationContentProvider");
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // the started list is the app's: drop what was started before the chat
        }
        info.findViewById(R.id.lsb_go_to_chat).performClick();
        Screens.await(() -> Shadows.shadowOf(info).peekNextStartedActivity() != null);
        Intent chat = Shadows.shadowOf(info).getNextStartedActivity();
        // The chat screen is opened by its action, with the conversation serialized into
        // dbConversation.
        assertEquals("org.brirevan.weichat.module.view.activity.ChatActivity", chat.getAction());
        assertTrue(chat.getStringExtra("dbConversation").contains("Tom"));
        // Tom has left the list meanwhile: the delete fails and says so
        JsonArray myFriends = StubServer.get().watch("1001").getAsJsonArray("friends");
        // Removing the friend's id from the server's list makes the first delete fail.
        myFriends.remove(new com.google.gson.JsonPrimitive("2002"));
        assertTrue(info.findViewById(R.id.lsb_delete_friend).isShown());
        info.findViewById(R.id.lsb_delete_friend).performClick();
        info.deleteFriendDialog.getBottomBtn().getRightButton().performClick();
        // Right after confirming, the cover shows the in-progress text, before the request
        // returns.
        assertEquals("Deleting friend", info.loadingViewHolder.cover.getText().toString());
        Screens.await(() -> "Friend not deleted".equals(info.loadingViewHolder.cover.getText().toString()));
        // Putting the id back lets the second delete succeed and close the profile.
        myFriends.add("2002");
        info.findViewById(R.id.lsb_delete_friend).performClick();
        info.deleteFriendDialog.getBottomBtn().getRightButton().performClick();
        Screens.await(info::isFinishing);
        assertEquals("Friend deleted", info.loadingViewHolder.cover.getText().toString());
        Intent result = Shadows.shadowOf(info).getResultIntent();
        assertEquals("2002", result.getStringExtra("INTENT_EXTRA_WATCH_ID"));
        // The profile's result carries the deleted watch id. Passing it to the list removes that
        // friend there, leaving one.
        Shadows.shadowOf(friends).receiveResult(profile.intent, Activity.RESULT_OK, result);
        assertEquals(1, friends.adapter.friends.size());
        assertEquals(1, StubServer.get().watch("1001").getAsJsonArray("friends").size());
        // The server's list is restored only after the checks, so the screen's list still holds
        // one friend.
        StubServer.get().watch("1001").getAsJsonArray("friends").add("2002");

        Screens.await(() -> {
            // Laying the list out by hand lets it rebuild its rows after the removal, leaving two
            // children.
            friends.recyclerView.layout(0, 0, 320, 360);
            return friends.recyclerView.getChildCount() == 2;
        });
        ClickThrottle.lastTapTime = 0; // a second tap within 800 ms is dropped as repeated
        // Child 1 now belongs to the remaining friend, whose detail page opens with watch id 2003.
        friends.recyclerView.getChildAt(1).performClick();
        Intent detail = Shadows.shadowOf(friends).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2003", detail.getStringExtra("watch_id"));
    }

    @Test
    public void likeRecordsComeInPagesOfTenAndLoadMoreAppendsTheRest() throws Exception {
        final LikeRecordActivity likes = Screens.start(LikeRecordActivity.class, new Intent(app, LikeRecordActivity.class));
        // the first page is 10; the list may ask for the next by itself when its footer shows
        Screens.await(() -> likes.adapter.getData().size() >= 10);
        // Both totals come from the server: 30 likes overall and 3 today.
        assertEquals("30", likes.totalPraisedView.getText().toString());
        assertEquals("3", likes.praisedTodayView.getText().toString());
        // the like-back button shows whether I liked back: Friend 0 liked back, Friend 1 not yet
        ImageView likedBack = likes.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imagePraiseView);
        ImageView notYet = likes.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imagePraiseView);
        assertTrue(likedBack.isSelected() && !notYet.isSelected());
        // The selected and unselected buttons must draw different colours, not just flip the
        // selected flag.
        assertNotEquals(((android.graphics.drawable.GradientDrawable) likedBack.getDrawable().getCurrent()).getColor().getDefaultColor(),
                ((android.graphics.drawable.GradientDrawable) notYet.getDrawable().getCurrent()).getColor().getDefaultColor());
        // Friend 0 has no likes left today: a tap shows the limit with its rule, which opens the rule page
        ClickThrottle.lastTapTime = 0;
        likes.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imagePraiseView).performClick();
        PraiseLimitDialog limit = (PraiseLimitDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View title = limit.findViewById(android.R.id.title);
        // The dialog shows no platform title band: there is either no title view or a hidden one.
        assertTrue("no title band", title == null || !title.isShown());
        assertEquals("No likes left for this friend today. They come back tomorrow.",
                ((TextView) limit.ruleListView.getChildAt(0)).getText().toString());
        assertEquals("Like rules >", ((TextView) limit.ruleListView.getChildAt(1)).getText().toString());
        limit.ruleListView.performClick();
        Intent rule = Shadows.shadowOf(likes).getNextStartedActivity();
        // The rule link opens the web page with type 239.
        assertEquals(239, rule.getIntExtra(WebViewActivity.EXTRA_REQUEST_WEB_TYPE, -1));
        Screens.start(WebViewActivity.class, rule);
        Screens.await(() -> !ShareTool.isWebRunning(app)); // the rule page is up: a next page may start
        // After loadMore and 600 ms of main looper time the list holds 12, so the second page adds
        // the last two records to the first ten.
        likes.adapter.loadMore();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        Screens.await(() -> likes.adapter.getData().size() == 12);
        assertEquals("Friend 11", likes.adapter.getData().get(11).getName());
    }

    @Test
    public void biuFriendsListsTheRankingAndABiuIsSpent() throws Exception {
        final BiuFriendActivity biu = Screens.start(BiuFriendActivity.class, new Intent(app, BiuFriendActivity.class));
        // Two rows in the ranking list.
        Screens.await(() -> biu.list.getChildCount() == 2);
        biu.list.getChildAt(0).findViewById(R.id.iv_biu_friend).performClick();
        JsonObject steps = StubServer.get().watch("1001").getAsJsonObject("friendSteps");
        // Spending a biu raises the server's operateCount to 2, and the first ranking's upBiu
        // turns false.
        Screens.await(() -> steps.get("operateCount").getAsInt() == 2);
        assertFalse(steps.getAsJsonArray("rankings").get(0).getAsJsonObject().get("upBiu").getAsBoolean());
        // Anna's row opens her profile: her level, signature, state and labels
        Screens.newTap();
        biu.list.getChildAt(1).performClick();
        AccountInfoActivity anna = Robolectric.buildActivity(AccountInfoActivity.class,
                Shadows.shadowOf(biu).getNextStartedActivityForResult().intent).setup().get();
        Screens.await(() -> "Let's read together".equals(anna.signatureView.getText().toString())
                && anna.myStateLayout.isShown() && anna.findViewById(R.id.rl_first_lable_root).isShown());
        assertEquals("Lv.2", anna.levelContentView.getText().toString());
        assertEquals("Doing homework", anna.myStateText.getText().toString());
        assertEquals("Reader", ((TextView) anna.findViewById(R.id.tv_first_small_content)).getText().toString());
    }

    private void push(int type, JSONObject content) throws Exception {
        // The payload nests the type and the content under message, with the content added as a
        // JSON string rather than an object.
        String data = new JSONObject().put("message", new JSONObject().put("type", type)
                .put("content", content.toString())).toString();
        // setPackage keeps the broadcast within this app's receivers.
        app.sendBroadcast(new Intent("org.brirevan.personalcenter.im.data").setPackage(app.getPackageName())
                .putExtra("data", data));
    }

    @Test
    public void webPageAsksForPrivacyThenLoadsTheServersAddressOnceAtATime() throws Exception {
        // Privacy consent is switched off, so the page must ask for it before it loads anything.
        ShareTool.setPermissionPersonal(app, false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.startWithType(caller, 160);
        Intent first = Shadows.shadowOf(caller).getNextStartedActivity();
        WebViewActivity.startWithType(caller, 239);
        // While the first page is pending, a second start is held back.
        assertNull("a second start waits for the first page", Shadows.shadowOf(caller).getNextStartedActivity());

        final WebViewActivity page = Screens.start(WebViewActivity.class, first);
        assertTrue("the page waits for the privacy agreement", page.privacyDialog.isShowing());
        assertTrue("names the H5 domain the route service gave this watch", ((DoubleFlatBtnDialog) page.privacyDialog)
                .getTvTitle().getText().toString().contains("privacy policy (h5.local.watch.example)"));
        ((DoubleFlatBtnDialog) page.privacyDialog).getBottomBtn().getRightArea().performClick();
        Screens.await(() -> webView(page) != null && Shadows.shadowOf(webView(page)).getLastLoadedUrl() != null);
        assertTrue(Shadows.shadowOf(webView(page)).getLastLoadedUrl().endsWith("/h5/medal-wall.html"));
        assertFalse("resumed page lets the next start through", ShareTool.isWebRunning(app));
    }

    @Test
    public void pushesOfBadgeAndBadPictureReachTheirTargets() throws Exception {
        push(28001, new JSONObject().put("status", 1).put("title", "New medal").put("msgContent", "Reader"));
        // Type 30 carries an inner message of type 9 whose data holds the icon, with each level
        // packed as a JSON string.
        push(30, new JSONObject().put("data", new JSONObject().put("type", 9)
                .put("data", new JSONObject().put("icon", "a.png").toString()).toString()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        NotificationManager nm = (NotificationManager) app.getSystemService(app.NOTIFICATION_SERVICE);
        Notification n = Shadows.shadowOf(nm).getNotification(1234223);
        assertEquals("New medal", Shadows.shadowOf(n).getContentTitle());
        // The notification opens the web page with type 160, the same type the privacy test starts
        // with.
        Intent target = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(160, target.getIntExtra(WebViewActivity.EXTRA_REQUEST_WEB_TYPE, -1));
        boolean badPicture = false;
        for (Intent sent : Shadows.shadowOf(app).getBroadcastIntents()) {
            // |= keeps the flag true once any broadcast matches both the action and the icon.
            badPicture |= BadPictureReceiver.ACTION_BAD_PICTURE.equals(sent.getAction())
                    && "a.png".equals(sent.getStringExtra(BadPictureReceiver.EXTRA_ICON));
        }
        assertTrue(badPicture);
        assertEquals("the push keeps the process alive", KeepAliveService.class.getName(),
                Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
