/*
 * Registers other apps in Robolectric's package manager so that the app under test can find them
 * and bind to them. dataService starts a DataService, installs a package for it and gives that
 * service one intent filter per action. It then maps each action's intent to the binder the
 * service returns for that intent. cardHost installs a package whose only content is a single
 * provider entry. Both methods add to the package-manager state of the current test application,
 * so they run during setup, before the app looks these apps up.
 */
package org.brirevan.personalcenter.start;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;

import com.brirevan.dataservice.service.DataService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Installs the stand-ins of other apps' services in Robolectric's package manager and binds their
 * actions to them.
 */
public final class StandIns {

    private StandIns() {
    }

    /** The data-service app: its three actions resolve to the stand-in and bind to its binders. */
    public static DataService dataService() {
        Application app = RuntimeEnvironment.getApplication();
        DataService service = Robolectric.setupService(DataService.class);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.brirevan.dataservice";
        pm.installPackage(info);
        ComponentName name = new ComponentName(info.packageName, DataService.class.getName());
        pm.addServiceIfNotPresent(name);
        ShadowApplication shadowApp = shadowOf(app);
        // Every action gets both a filter, so that the action resolves to the service, and a bind
        // mapping, so that binding yields the service's binder.
        for (String action : new String[]{DataService.SESSION_ACTION, DataService.PROVIDE_ACTION, DataService.SENSOR_ACTION}) {
            pm.addIntentFilterForService(name, new IntentFilter(action));
            // The intent carries the component as well as the action, and it is this intent that
            // the bind mapping is keyed on.
            Intent intent = new Intent(action).setComponent(name);
            shadowApp.setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
        }
        return service;
    }

    /** The card host app: its card server provider is installed. */
    public static void cardHost() {
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = "org.brirevan.bridge";
        provider.name = org.brirevan.bridge.card.service.CardServerProvider.class.getName();
        // The authority is set to the class name, so a lookup by that authority finds this entry.
        provider.authority = provider.name;
        PackageInfo info = new PackageInfo();
        info.packageName = provider.packageName;
        // This provider array is what ShadowProviderQuery collects when the app queries content
        // providers.
        info.providers = new ProviderInfo[]{provider};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
