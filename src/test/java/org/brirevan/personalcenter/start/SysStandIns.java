package org.brirevan.personalcenter.start;

import android.app.AntiAddiction.AntiAddictionService;
import android.app.AntiAddiction.IAntiAddictionManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.brirevan.health.IXtcHealthManager;
import com.brirevan.health.XtcHealthService;
import com.brirevan.utils.IXTCUtilsManager;
import com.brirevan.utils.XtcUtilsService;

import org.brirevan.bridge.HttpDnsProvider;
import org.brirevan.keystore.AndroidKeyStoreStandIn;
import org.brirevan.theme.dialstore.DialStoreProvider;
import org.brirevan.themelib.server.ThemeServerProvider;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.security.Security;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The watch's vendor services and the other apps the system part talks to, as stand-ins: the
 * vendor binders as system services, the bridge app (its prefs and HttpDNS domain store), the
 * theme server and dial store providers, the AndroidKeyStore provider.
 */
public final class SysStandIns {

    private SysStandIns() {
    }

    public static void install(Application app) {
        ShadowServiceManager.addBinderService("XTCUtilsService", IXTCUtilsManager.class, new XtcUtilsService());
        // ServiceManager.getService("anti_addiction") then returns this object, and
        // IAntiAddictionManager.Stub.asInterface hands back the same object; it reports each play
        // period to its callbacks under this app's package name.
        ShadowServiceManager.addBinderService("anti_addiction", IAntiAddictionManager.class,
                new AntiAddictionService(app.getPackageName()));
        ShadowServiceManager.addBinderService("xtc_health", IXtcHealthManager.class,
                new XtcHealthService(Arrays.asList("MODULE_SPH", "MODULE_SMT", "MODULE_UTI")));
        PackageInfo bridge = new PackageInfo();
        bridge.packageName = "org.brirevan.bridge";
        bridge.applicationInfo = new ApplicationInfo();
        bridge.applicationInfo.packageName = bridge.packageName;
        bridge.applicationInfo.targetSdkVersion = 25;
        // Sits beside the app's own data directory, as <parent>/org.brirevan.bridge, so files
        // written for the bridge land there.
        File dataDir = new File(app.getDataDir().getParentFile(), bridge.packageName);
        dataDir.mkdirs();
        bridge.applicationInfo.dataDir = dataDir.getPath();
        // Both fields name one directory, so code reading either one finds the same files.
        bridge.applicationInfo.credentialProtectedDataDir = dataDir.getPath();
        shadowOf(app.getPackageManager()).installPackage(bridge);
        // Robolectric creates the provider and registers it under this authority, so content
        // resolver calls to that authority reach it.
        Robolectric.setupContentProvider(HttpDnsProvider.class, "org.brirevan.bridge.httpdns");
        Robolectric.setupContentProvider(ThemeServerProvider.class, "org.brirevan.themelib.server.current_theme");
        Robolectric.setupContentProvider(DialStoreProvider.class, "org.brirevan.theme.dialstore.provider");
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }
}
