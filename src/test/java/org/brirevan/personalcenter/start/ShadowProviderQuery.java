/*
 * Replaces the package manager's content-provider query under Robolectric, so that it returns the
 * providers declared by every installed package, read through getInstalledPackages with
 * GET_PROVIDERS. The processName, uid and flags arguments are ignored, so every caller gets the
 * same full list.
 */
package org.brirevan.personalcenter.start;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The package manager's provider list, which Robolectric leaves empty (queryContentProviders
 * answers null): the providers of every installed package.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class ShadowProviderQuery extends ShadowApplicationPackageManager {

    @Implementation
    protected List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
        List<ProviderInfo> providers = new ArrayList<>();
        for (PackageInfo info : getInstalledPackages(PackageManager.GET_PROVIDERS)) {
            // A package that declares no providers has a null array and is skipped.
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    providers.add(provider);
                }
            }
        }
        // When no package declares a provider, the result is an empty list, never null.
        return providers;
    }
}
