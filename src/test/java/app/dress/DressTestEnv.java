/*
 * Brings the dress SDKs up in a Robolectric test the same way the app's own start does, and hands
 * tests the DressServeImpl to drive. start clears singletons, caches and RxJava hooks, makes io
 * work run immediately, installs the theme service, then initialises the resource and dress SDKs.
 * connect also connects the service and pumps the loopers. idle reads the handler of the theme
 * saved by the latest start, so start must run before idle.
 */
package app.dress;

import android.app.Application;
import android.os.Looper;

import com.brirevan.theme.dress.ThemeDressService;

import org.brirevan.personalcenter.start.AppStart;
import org.brirevan.personalcenter.start.DressStandIns;
import org.robolectric.RuntimeEnvironment;

import app.dress.manager.DressCacheManager;
import app.meldenia.MeldeNiaInitApi;
import app.meldenia.MeldeNiaManager;
import app.util3.PersonalFileManager;
import dress.client.DressCache;
import dress.client.DressServeImpl;
import dress.util.DressHandlerUtil;
import res.dbcache.DbResInfoCache;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/** The dress part as PersonalLibApp.initRes starts it (there behind FuncUtil.supportPersonalityDress), on fresh process state, with the theme app stand-in. */
public final class DressTestEnv {

    /**
     * Set by each start and read by idle, so it holds the theme service from the most recent
     * start.
     */
    public static ThemeDressService theme;

    private DressTestEnv() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Drops the process-wide dress state a test left (singletons over its app, caches, RxJava hooks); the app's start sets up the SDKs anew. */
    public static void reset() {
        DressServeImpl.instance = null;
        MeldeNiaManager.instance = null;
        DbResInfoCache.instance = null;
        DressCacheManager.instance = null;
        // The three caches are static maps that outlive a test, so they are emptied here along
        // with the singletons above.
        DressCache.getDressCache().clear();
        DressCache.getNicknameCache().clear();
        DressCache.getShaderCache().clear();
        RxJavaHooks.reset();
    }

    public static DressServeImpl start(boolean themeHasV2) {
        reset();
        // Work sent to the io scheduler now runs on the calling thread. This hook must be set
        // after reset, because reset clears every RxJava hook.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        AppStart.standIns();
        theme = DressStandIns.install(themeHasV2);
        MeldeNiaInitApi.builder(app()).setLogTag("OS_Per_Res_")
                .setCallback(() -> PersonalFileManager.initResPath(app())).start();
        // The callback returns true, so the dress part starts whatever the device's support check
        // would say.
        DressInitApi.builder(app()).setLogTag("OS_Per_Dress_").setCallback(() -> true).build();
        // initResPath is also called directly, in addition to being passed as the resource SDK's
        // callback.
        PersonalFileManager.initResPath(app());
        return DressServeImpl.getInstance(app());
    }

    public static DressServeImpl connect(boolean themeHasV2) {
        DressServeImpl serve = start(themeHasV2);
        serve.connectService(null);
        idle();
        return serve;
    }

    /** Runs what the main and the dress background thread have queued, until both are idle. */
    public static void idle() {
        // Six rounds let work that one looper posts to another settle. A chain of hand-offs longer
        // than six rounds would still be queued when idle returns.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(theme.handler.getLooper()).idle();
            // The dress background handler exists only once something has created it, so it is
            // skipped while it is null.
            if (DressHandlerUtil.backgroundHandler != null) {
                shadowOf(DressHandlerUtil.backgroundHandler.getLooper()).idle();
            }
        }
    }
}
