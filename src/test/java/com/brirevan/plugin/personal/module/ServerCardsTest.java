package com.brirevan.plugin.personal.module;

import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brirevan.plugin.personal.module.fm.InfoFmHolder;
import com.brirevan.plugin.personal.util.ClickUtils;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.serve.prox.TcxPersonalPluginHttpProx;
import com.brirevan.ultraframework.app.ActivityManagerEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cards that show what the servers' stand-in answers, and where their taps lead. */
@RunWith(RobolectricTestRunner.class)
public class ServerCardsTest extends CardTestBase {

    @Test
    public void timeMemoryShowsTheLatestMemoryAndOpensTheApp() {
        install("com.brirevan.timememory");
        BaseViewHolder card = card(8, "com.brirevan.timememory", 0);
        await(() -> text(card, R.id.tv_time_memory_name).equals("Mum"));
        ClickUtils.lastClickTime = 0;
        card.itemView.performClick();
        assertEquals("com.brirevan.timememory.module.splash.view.SplashActivity", launched());
    }

    @Test
    public void hotNewsShowsTodaysNewsAndRefusesTapsWhileTheAppIsSwitchedOff() {
        install("com.ximalayaos.wearkid");
        BaseViewHolder card = card(13, "com.ximalayaos.wearkid", 0);
        await(() -> text(card, R.id.tv_news_title).equals("Pandas born at the zoo"));
        click(card, R.id.ll_news);
        await(() -> host.getString(R.string.function_forbid_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(launched());
    }

    @Test
    public void goldenSentenceShowsTenADayAndSharesTheOneShown() {
        BaseViewHolder card = card(15, "", 0);
        await(() -> text(card, R.id.tv_sentence).equals("Well begun is half done."));
        click(card, R.id.btn_next_page);
        assertEquals("Little by little, one travels far.", text(card, R.id.tv_sentence));
        click(card, R.id.btn_share);
        await(() -> "com.brirevan.business.personalcenter.module.splash.SplashActivity".equals(launched()));
    }

    @Test
    public void integralShowsPointsAndOpensTheBoxOncePerDay() throws Exception {
        BaseViewHolder card = card(4, "org.brirevan.grade", 0);
        assertEquals("240", text(card, R.id.tv_my_integral));
        // the grade app is not on the self-start whitelist: the tap opens its grade screen
        await(() -> card.itemView.findViewById(R.id.iv_box).hasOnClickListeners());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(card, R.id.iv_box);
        assertEquals("org.brirevan.grade.module.grade.view.GradeActivity", launched());
        // whitelisted, with today's box already opened on the server: code 108003
        ActivityManagerEx.getInstance(host).setSelfstartPackage("org.brirevan.grade", true, host);
        StubServer.get().watch("1001").addProperty("signDay", System.currentTimeMillis() / 1000 / 86400);
        click(card, R.id.iv_box);
        await(() -> host.getString(R.string.can_not_open).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sportShowsEnergyAndRankAndTheFriendsLead() {
        install("org.brirevan.sport");
        BaseViewHolder own = card(7, "org.brirevan.sport", 0);
        await(() -> text(own, R.id.tv_ranking).equals("2"));
        assertEquals("320", text(own, R.id.tv_energy));
        click(own, R.id.btn_sport);
        assertEquals("org.brirevan.sport.LaunchActivity", launched());
        BaseViewHolder friend = card(7, "org.brirevan.sport", 2, "2002", info("2002"));
        await(() -> text(friend, R.id.tv_energy).equals("410"));
        assertTrue(text(friend, R.id.tv_energy_hint).contains("90g"));
    }

    @Test
    public void vlogShowsFriendsWhoPublishedOrTheUnregisteredState() {
        install("com.brirevan.vlog");
        BaseViewHolder card = card(6, "com.brirevan.vlog", 0);
        await(() -> text(card, R.id.tv_friend_have_publish).equals(host.getString(R.string.friend_has_publish, 1)));
        BaseViewHolder unknown = card(6, "com.brirevan.vlog", 0, "2003", info("1001"));
        await(() -> unknown.itemView.findViewById(R.id.lsb_want_to_see).hasOnClickListeners());
        assertEquals(View.GONE, unknown.itemView.findViewById(R.id.rl_vlog_register).getVisibility());
        click(unknown, R.id.lsb_want_to_see);
        assertEquals("com.brirevan.vlog.module.view.activity.HomeActivity", launched());
    }

    @Test
    public void activeStarShowsTheBannersAndOpensTheTappedOnesPage() {
        PersonalInfoAllResp info = info("1001");
        info.setActiveBannerRespList(TcxPersonalPluginHttpProx.getOsBanner("1001").toBlocking().first());
        BaseViewHolder card = card(9, "", 0, "1001", info);
        ViewGroup pager = (ViewGroup) ((ViewGroup) card.itemView.findViewById(R.id.hb_star)).getChildAt(0);
        assertEquals(1, pager.getChildCount());
        pager.getChildAt(0).performClick();
        assertEquals("com.brirevan.resource.web.WebViewActivity", launched());
    }

    @Test
    public void fmListsTheProgrammesAndFollowsTheNotificationControls() {
        BaseViewHolder card = card(14, "com.renben.watch", 0);
        await(() -> text(card, R.id.tv_fm_title).equals("Morning story"));
        host.sendBroadcast(new Intent("action_notification_next"));
        await(() -> text(card, R.id.tv_fm_title).equals("Science minute"));
        // the stream can't be prepared here: the title comes back instead of staying on "loading"
        click(card, R.id.iv_fm_start_or_pause);
        await(() -> text(card, R.id.tv_fm_title).equals("Science minute") && !((InfoFmHolder) card).mFmMediaHelper.isLoading);
    }
}
