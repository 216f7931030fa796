package org.brirevan.personalcenter.start;

import android.app.Activity;

import app.module.card.view.helper.CardViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertNotNull;

/**
 * The README's start: {@code -Dstart=<Activity class or action>} and {@code -Dextras=k=v,k=v}
 * choose the screen (default: the launcher); its texts are printed and it is saved to
 * {@code -Dpng=...} (default target/start.png). {@code -Dplugin=true} starts the launcher host
 * stand-in, which loads the personal plugin and shows its page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private static final String MEDAL_DETAIL = "org.brirevan.personalcenter.ActivityShowMedalDetail";

    @Test
    public void start() throws Exception {
        AppStart.standIns();
        DressStandIns.install(true);
        String start = Boolean.getBoolean("plugin") ? "com.brirevan.host.launcher.PluginHostActivity" : System.getProperty("start");
        if (Boolean.getBoolean("plugin")) {
            // Runs before the launch so the cards find these apps installed and the readings
            // already stored.
            cardApps();
        }
        android.content.Intent intent = AppStart.intent(start, System.getProperty("extras"));
        // A medal detail opened without its JSON goes the card's way, so the intent carries what
        // the card puts in it.
        if (MEDAL_DETAIL.equals(start) && !intent.hasExtra("jsonMedalDetails")) {
            intent = medalFromCard(intent.getStringExtra("medal_num"));
        }
        Activity activity = AppStart.launch(intent);
        assertNotNull(activity);
        // let the screen's background loads (server, providers) come back before it is shown
        for (int i = 0; i < 40; i++) {
            // 40 rounds of 50 ms give background threads about two seconds, and each round runs
            // what they posted to the main looper.
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        for (String text : AppStart.texts(activity.getWindow().getDecorView())) {
            System.out.println("[screen] " + text);
        }
        for (String dressed : AppStart.dressed(activity.getWindow().getDecorView())) {
            System.out.println("[dress] " + dressed);
        }
        // a dialog over the screen (e.g. the web page's privacy agreement) is what the wearer sees
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so only a showing one counts.
        boolean onTop = dialog != null && dialog.isShowing();
        for (String text : onTop ? AppStart.texts(dialog.getWindow().getDecorView()) : new java.util.ArrayList<String>()) {
            System.out.println("[dialog] " + text);
        }
        File png = new File(System.getProperty("png", "target/start.png"));
        // The picture is of the dialog when one is on top, otherwise of the screen.
        AppStart.savePng((onTop ? dialog.getWindow() : activity.getWindow()).getDecorView(), png);
        System.out.println("[start] screen saved to " + png.getAbsolutePath());
        // Comes after the picture, so the saved screen shows the page before any scrolling.
        if (Boolean.getBoolean("plugin")) {
            cards(activity);
        }
    }

    /**
     * The medal detail as the medal card opens it: the card host subscribes and resumes the card,
     * then the wearer taps a medal (enter_medal with its 1-based number, default 1).
     */
    private static android.content.Intent medalFromCard(String medalNum) throws InterruptedException {
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        String authority = "org.brirevan.cardwidget.medal.provider.persona.medal";
        org.robolectric.Robolectric.setupContentProvider(
                com.brirevan.business.personalcenter.personal_cardwidget.medal.MedalWidgetProvider.class, authority);
        android.net.Uri card = android.net.Uri.parse("content://" + authority);
        // Subscribe comes before resume, both under the widget code "medal-1" that
        // CardViewHelper.of reads below.
        application.getContentResolver().call(card, "subscribed", "medal-1", null);
        application.getContentResolver().call(card, "resume", "medal-1", null);
        CardViewHelper view = CardViewHelper.of("medal-1");
        // Waits at most 200 × 50 ms = 10 s for the first badge. The medal is tapped whether or not
        // it arrived.
        for (int i = 0; i < 200 && !view.fields.containsKey("iv_badge_1.image"); i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        android.os.Bundle medal = new android.os.Bundle();
        // A missing number means medal 1; one that is not an integer throws NumberFormatException.
        medal.putInt("medal_num", medalNum == null ? 1 : Integer.parseInt(medalNum));
        application.getContentResolver().call(card, "enter_medal", null, medal);
        for (int i = 0; i < 200 && org.robolectric.Shadows.shadowOf(application).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // Takes the started activity off the queue; null when the card started none within 10 s.
        return org.robolectric.Shadows.shadowOf(application).getNextStartedActivity();
    }

    /** The watch's apps that the cards open or read, and the health app's last heart rate and temperature. */
    private static void cardApps() {
        for (String pkg : new String[]{"org.brirevan.grade", "org.brirevan.sport", "com.brirevan.vlog", "com.brirevan.timememory",
                "com.brirevan.timemanager", "com.ximalayaos.wearkid", "com.baicizhan.watch", "com.brirevan.healthcheck"}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = pkg;
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        long now = System.currentTimeMillis();
        new app.dataservice.CollectClient(org.robolectric.RuntimeEnvironment.getApplication()).pushDataPoints(java.util.Arrays.asList(
                new com.brirevan.dataservice.api.domain.DataPoint.Builder().setDataType(9).setStartAndEndTime(now).putInt(1, 72).build(),
                new com.brirevan.dataservice.api.domain.DataPoint.Builder().setDataType(20).setStartAndEndTime(now).putFloat(1, 36.5f).build()), false);
    }

    /**
     * The plugin page's list scrolled card by card, so that each card is made; then the wearer swipes
     * away and back (the launcher's message 16), which resumes the cards, and each card's texts are
     * printed once it is in view again and loaded.
     */
    private static void cards(Activity activity) throws InterruptedException {
        android.support.v7.widget.RecyclerView list = activity.findViewById(com.brirevan.plugin.personal.R.id.recyclerView);
        // Without an adapter there are no cards to print.
        if (list.getAdapter() == null) {
            return;
        }
        // Pass 0 only gets each card made (10 × 10 ms per card). Pass 1 reads them after the
        // resume, with 10 × 50 ms each.
        for (int pass = 0; pass < 2; pass++) {
            // Message 16 goes with false, then with true: away first, then back, which resumes the
            // cards.
            if (pass == 1) {
                ((com.brirevan.host.launcher.PluginHostActivity) activity).plugin.sendMessage(16, false);
                ((com.brirevan.host.launcher.PluginHostActivity) activity).plugin.sendMessage(16, true);
            }
            for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
                ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                for (int i = 0; i < 10; i++) {
                    Thread.sleep(pass == 0 ? 10 : 50);
                    org.robolectric.shadows.ShadowLooper.idleMainLooper();
                }
                // Null when the position is not laid out; the instanceof check then skips it.
                android.support.v7.widget.RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(pos);
                if (pass == 1 && card instanceof com.brirevan.plugin.personal.module.holder.BaseViewHolder) {
                    java.util.List<String> texts = AppStart.texts(card.itemView);
                    java.util.List<String> dressed = AppStart.dressed(card.itemView);
                    System.out.println("[card " + list.getAdapter().getItemViewType(pos) + "] "
                            + (texts.isEmpty() ? "(no text; pictures: " + pictures(card.itemView) + ")" : String.join(" | ", texts))
                            + (dressed.isEmpty() ? "" : " [dress] " + dressed));
                }
            }
        }
    }

    private static int pictures(android.view.View view) {
        // A hidden view hides its whole subtree, so none of its pictures count.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return 0;
        }
        int n = view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null ? 1 : 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            n += pictures(((android.view.ViewGroup) view).getChildAt(i));
        }
        return n;
    }
}
