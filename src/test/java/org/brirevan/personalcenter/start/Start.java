package org.brirevan.personalcenter.start;

import android.app.Activity;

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

    @Test
    public void start() throws Exception {
        AppStart.standIns();
        DressStandIns.install(true);
        String start = Boolean.getBoolean("plugin") ? "com.brirevan.host.launcher.PluginHostActivity" : System.getProperty("start");
        Activity activity = AppStart.launch(AppStart.intent(start, System.getProperty("extras")));
        assertNotNull(activity);
        // let the screen's background loads (server, providers) come back before it is shown
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        for (String text : AppStart.texts(activity.getWindow().getDecorView())) {
            System.out.println("[screen] " + text);
        }
        for (String dressed : AppStart.dressed(activity.getWindow().getDecorView())) {
            System.out.println("[dress] " + dressed);
        }
        File png = new File(System.getProperty("png", "target/start.png"));
        AppStart.savePng(activity.getWindow().getDecorView(), png);
        System.out.println("[start] screen saved to " + png.getAbsolutePath());
    }
}
