package com.brirevan.plugin.personal.module;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirevan.host.launcher.PluginHostActivity;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.PluginUtils;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The plugin loaded by the launcher host stand-in; cards made and bound as the page's adapter does. */
public abstract class CardTestBase {
    public Activity host;
    public FrameLayout parent;

    @Before
    public void startHost() {
        AppStart.standIns();
        // Watch 1001 is the one that card() and the stub server use by default.
        host = Robolectric.buildActivity(PluginHostActivity.class, new Intent()
                .putExtra("watch_id", "1001").putExtra("bound", "true")).setup().get();
        parent = new FrameLayout(host);
        // A fixed 320 by 360 box gives cards a real size, so heights and bottoms measured in tests
        // are not zero. The belro card's height is checked against 360.
        host.addContentView(parent, new FrameLayout.LayoutParams(320, 360));
    }

    /** A new launcher process for the next test: the plugin, its first context, the last tap and the server's sign-in forgotten. */
    @After
    public void forgetPlugin() {
        // Watch state on the stub server persists between tests. Only signDay is removed here, so
        // tests that change other fields restore them themselves.
        com.brirevan.plugin.personal.PluginTestSupport.reset();
        StubServer.get().watch("1001").remove("signDay");
        // Zeroed, as before every tap in click(), so a tap time from the previous test does not
        // carry into the next.
        com.brirevan.plugin.personal.util.ClickUtils.lastClickTime = 0;
    }

    /** The card's holder as PluginUtils makes it for the page, bound with the watch's personal info. */
    public BaseViewHolder card(int cardId, String pkg, int viewType) {
        return card(cardId, pkg, viewType, "1001", info("1001"));
    }

    public BaseViewHolder card(int cardId, String pkg, int viewType, String watchId, PersonalInfoAllResp info) {
        // The steps follow the page's order: build from the factory, bind, attach, then run posted
        // work. Checking a view before the idle can see unbound state.
        BaseViewHolder holder = PluginUtils.getPersonalItemData(host, cardId, parent, viewType).getBaseViewHolder();
        holder.setData(new PersonaItem(cardId, pkg, watchId, 1, 1), info, false);
        // The box holds only the latest card, and earlier cards are detached.
        parent.removeAllViews();
        parent.addView(holder.itemView);
        ShadowLooper.idleMainLooper();
        return holder;
    }

    public static PersonalInfoAllResp info(String watchId) {
        // This blocks until the proxy's first answer. RxJava's first() throws if the stream ends
        // empty.
        return PersonalPluginHttpProx.getPersonalInfo(watchId).toBlocking().first();
    }

    public static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The package manager then reports the package as installed. The health card, for example,
        // shows its empty state without this.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper until the condition holds (HTTP and providers answer on other threads). */
    public static void await(BooleanSupplier condition) {
        // At most 300 rounds of 20 ms, about 6 seconds, before the test fails.
        for (int i = 0; i < 300; i++) {
            // The looper is idled before checking, so results posted from other threads are
            // applied first.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met");
    }

    public static String text(BaseViewHolder holder, int id) {
        return String.valueOf(((TextView) holder.itemView.findViewById(id)).getText());
    }

    public static void click(BaseViewHolder holder, int id) {
        View v = holder.itemView.findViewById(id);
        // Zeroed before every tap, so two taps in a row within one test are both handled.
        com.brirevan.plugin.personal.util.ClickUtils.lastClickTime = 0;
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** White text on its label reads at 4.5:1 or better: the label's colour laid over the page's black. */
    public static void assertReadable(BaseViewHolder holder, int id) {
        TextView text = holder.itemView.findViewById(id);
        // The label's background must be a GradientDrawable, or the cast fails.
        int label = ((android.graphics.drawable.GradientDrawable) text.getBackground()).getColor().getDefaultColor();
        double alpha = android.graphics.Color.alpha(label) / 255.0;
        org.junit.Assert.assertTrue(text.getText() + ": " + Integer.toHexString(label),
                contrast(luminance(text.getCurrentTextColor(), 1), luminance(label, alpha)) >= 4.5);
    }

    /** The view as it draws itself (pixels under native graphics). */
    public static android.graphics.Bitmap drawn(View view) {
        // The view must already be laid out. A zero width or height makes createBitmap throw.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** The contrast ratio of two colours' relative luminances (WCAG): 4.5 reads for body text. */
    public static double contrast(double fore, double back) {
        // White on black gives (1 + 0.05) / (0 + 0.05) = 21, the largest ratio.
        return (Math.max(fore, back) + 0.05) / (Math.min(fore, back) + 0.05);
    }

    /** A colour's relative luminance, laid with the given opacity over black. */
    public static double luminance(int color, double alpha) {
        double[] c = {android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            // Laying a colour over black scales each channel by the alpha. For example, 255 at
            // alpha 0.5 gives 0.5.
            double v = c[i] * alpha / 255;
            // This is the sRGB channel linearisation.
            c[i] = v <= 0.03928 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4);
        }
        // These are the sRGB weights for red, green and blue.
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /** The class the last launch asked the bridge (com.brirevan.launcher.startapp) to start. */
    public static String launched() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The list is searched from newest to oldest, so the last launch wins. It returns null if
        // nothing was launched.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.brirevan.launcher.startapp".equals(sent.get(i).getAction())) {
                return sent.get(i).getStringExtra("className");
            }
        }
        return null;
    }
}
