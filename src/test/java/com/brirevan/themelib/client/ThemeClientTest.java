/*
 * Tests the theme client classes against the content provider at the current_theme server URI.
 * Updates written there must reach BackgroundApi and LauncherThemeApiDecrypt once the main looper
 * is idled. Launcher capabilities and the dial limit come from the installed theme apps. setUp
 * clears the held instances and the guard field so one test's state does not reach the next.
 * Native graphics mode lets the tests compress PNGs and read real pixels back.
 */
package com.brirevan.themelib.client;

import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import com.brirevan.themelib.guard.ThemeResourceDecryptUtils;

import org.brirevan.personalcenter.start.SysStandIns;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeClientTest {

    /**
     * Base URI; each test appends the table it updates, wallpaper or launcherTheme.
     */
    private static final String SERVER = "content://org.brirevan.themelib.server.current_theme/";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SysStandIns.install(app);
        // Resets the held instances so each test starts without objects built in an earlier test.
        BackgroundApi.INSTANCE.set(null);
        LauncherThemeApiDecrypt.INSTANCE.set(null);
        ThemeResourceDecryptUtils.xtcResGuard = null;
    }

    /**
     * Encodes a 4x4 bitmap of one solid colour as PNG bytes, the form the tests put into the
     * picture column; PNG is lossless, so the quality argument has no effect.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @Test
    public void wallpaperFromTheThemeServerIsDecryptedAndDarkened() {
        BackgroundApi api = BackgroundApi.getInstance(app);
        assertNotEquals(null, api.getCurrentBackground());
        AtomicInteger changes = new AtomicInteger();
        api.registerBgListener(changes::incrementAndGet);

        ContentValues wallpaper = new ContentValues();
        wallpaper.put("name", "bg_xtc_50.png");
        wallpaper.put("picture", png(Color.RED));
        // The main looper is idled before checking, and the test expects the update's effects to
        // have been delivered by then.
        app.getContentResolver().update(Uri.parse(SERVER + "wallpaper"), wallpaper, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one listener call is expected for one update.
        assertEquals(1, changes.get());
        int pixel = ((BitmapDrawable) api.getCurrentBackground()).getBitmap().getPixel(1, 1);
        // The source is pure red (255, 0, 0). The result must keep green at 0 and have red
        // strictly between 100 and 150, so the picture was darkened and not shown unchanged.
        assertEquals(0, Color.green(pixel));
        assertTrue(Color.red(pixel) > 100 && Color.red(pixel) < 150);
    }

    @Test
    public void launcherThemeColorsFollowTheServersConfig() {
        // the watch's current launcher theme
        LauncherThemeApiDecrypt api = LauncherThemeApiDecrypt.getInstance(app);
        // Before any update, the text colour is the default #FFFFFF.
        assertEquals("#FFFFFF", api.getTextColor());

        ContentValues theme = new ContentValues();
        // signGg holds a value that is not a colour; the assertion below expects getSignBgColor to
        // fall back to #f0f0f0 instead of returning it.
        theme.put("config", "{\"textColor\":\"#123456\",\"signGg\":\"not a colour\"}");
        theme.put("name", "show_self_item.png");
        theme.put("picture", png(Color.GREEN));
        app.getContentResolver().update(Uri.parse(SERVER + "launcherTheme"), theme, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("#123456", api.getTextColor());
        assertEquals("#f0f0f0", api.getSignBgColor());
        assertEquals(Color.GREEN, ((BitmapDrawable) api.getShowSelfItemBgDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void capabilitiesAndDialLimitComeFromTheThemeApps() {
        // Feature id 3 is expected to be supported by the launcher here, and id 4 not.
        assertTrue(LauncherFunction.checkLauncherSupportFunction(app, 3));
        assertFalse(LauncherFunction.checkLauncherSupportFunction(app, 4));
        assertTrue(ThemeFunction.isThemePackageSupport(app));

        AtomicInteger made = new AtomicInteger();
        ContentValues dial = new ContentValues();
        dial.put("pkg", app.getPackageName());
        // Six attempts are made, and five are expected to run. Each run inserts one dial row for
        // this package. The sixth call is expected to be refused and to start the dial_exceed
        // activity instead.
        for (int i = 0; i < 6; i++) {
            DialUtils.doIfMyDialCountNotExceed(app, () -> {
                made.incrementAndGet();
                app.getContentResolver().insert(Uri.parse("content://org.brirevan.theme.dialstore.provider/dial"), dial);
            }, true);
        }
        assertEquals(5, made.get());
        assertEquals("com.brirevan.theme.action.dial_exceed", shadowOf(app).getNextStartedActivity().getAction());
    }
}
