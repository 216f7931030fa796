package org.brirevan.personalcenter.start;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.brirevan.theme.dress.ThemeDressService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import static org.robolectric.Shadows.shadowOf;

/** Registers the theme app's dress service (V1 and V2 actions). */
public final class DressStandIns {

    public static final String THEME = "com.brirevan.theme";

    private DressStandIns() {
    }

    /** On a watch model with personality dress. @param withV2 whether the theme app also answers the V2 action (else only V1 resolves) */
    public static ThemeDressService install(boolean withV2) {
        // a watch model whose function list has personality dress (FuncUtil.supportPersonalityDress)
        ShadowBuild.setModel("ND08");
        return register(withV2);
    }

    /** The theme app's dress service, bound by its actions (on models without personality dress nothing binds it). */
    public static ThemeDressService register(boolean withV2) {
        Application app = RuntimeEnvironment.getApplication();
        // One service instance answers both actions.
        ThemeDressService service = Robolectric.setupService(ThemeDressService.class);
        ComponentName name = new ComponentName(THEME, ThemeDressService.class.getName());
        for (String action : new String[]{ThemeDressService.ACTION_V1, ThemeDressService.ACTION_V2}) {
            Intent intent = new Intent(action).setPackage(THEME);
            // Binding by either action reaches the same component and binder, whether or not the
            // action resolves.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
            // Clears earlier entries for this package, so calling register again does not leave
            // duplicate or stale resolve infos.
            shadowOf(app.getPackageManager()).removeResolveInfosForIntent(intent, THEME);
            // Without V2 only the V1 action resolves, which is how the client is made to use the
            // V1 binder.
            if (withV2 || action.equals(ThemeDressService.ACTION_V1)) {
                ResolveInfo info = new ResolveInfo();
                info.serviceInfo = new ServiceInfo();
                info.serviceInfo.packageName = THEME;
                info.serviceInfo.name = name.getClassName();
                shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
            }
        }
        return service;
    }
}
