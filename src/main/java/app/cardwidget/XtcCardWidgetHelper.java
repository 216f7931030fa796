/*
 * Detects whether the device hosts the card service by searching the installed content providers
 * for the fixed authority. The helper holds no state and is exposed as a singleton.
 */
package app.cardwidget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.brirevan.log.CWLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class XtcCardWidgetHelper {

    @NotNull
    public static final XtcCardWidgetHelper INSTANCE = new XtcCardWidgetHelper();

    @NotNull
    public static final String PROVIDER_AUTHORITY = "org.brirevan.bridge.card.service.CardServerProvider";

    @NotNull
    public static final String TAG = "XtcCardWidgetHelper";

    public final boolean isSupportCardWidget(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            PackageManager packageManager = context.getPackageManager();
            // With no PackageManager, support cannot be checked, so the method reports false.
            if (packageManager == null) {
                return false;
            }
            // Scans the returned providers; a null list or no matching authority falls through to
            // false.
            List<ProviderInfo> providers = packageManager.queryContentProviders(null, 128, 0);
            if (providers != null) {
                for (ProviderInfo providerInfo : providers) {
                    if (Intrinsics.areEqual((Object) PROVIDER_AUTHORITY, (Object) providerInfo.authority)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            CWLog.INSTANCE.e(TAG, Intrinsics.stringPlus("isSupportCardWidget error: ", (Object) e.getMessage()));
        }
        return false;
    }

}
