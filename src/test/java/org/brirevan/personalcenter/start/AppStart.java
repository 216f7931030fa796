package org.brirevan.personalcenter.start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevan.httplib.net.BaseUrlManager;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;

import org.brirevan.bridge.RouteSettings;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.route.RouteManager;
import server.StubServer;

/**
 * Starts the app the way the host does: an intent to an Activity, then every Activity that one
 * starts in turn, as long as the manifest declares it. Prints the texts of the screen it ends on
 * and draws it to a PNG.
 */
public final class AppStart {

    private AppStart() {
    }

    /**
     * The stand-ins the app talks to: the servers' stand-in (BaseUrlManager's setting points at it)
     * and the other apps' providers it reads: account, HTTP config, function switches, contacts;
     * the data service, the card host, the theme app's dress service and the bridge app's routes.
     */
    public static void standIns() {
        // Set first, so that every later step, including the route refresh below, talks to the
        // stub server.
        System.setProperty(BaseUrlManager.KEY, StubServer.get().url());
        // the watch has a camera (its app is the camera stand-in in the manifest)
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // One provider class is registered under four authorities, separated by ';'.
        Robolectric.setupContentProvider(org.brirevan.initservice.AccountProvider.class,
                "org.brirevan.initservice;org.brirevan.initservice.watchaccount;org.brirevan.fundata;org.brirevan.contacts");
        StandIns.dataService();
        StandIns.cardHost();
        DressStandIns.register(true);
        // the watch's own properties: bound, its bind number (the account's watch id) and software version
        ShadowSystemProperties.override("persist.sys.bindstatus", "true");
        ShadowSystemProperties.override("ro.boot.bindnumber", "1001");
        ShadowSystemProperties.override("ro.product.current.softversion", "1.0.0");
        SysStandIns.install(RuntimeEnvironment.getApplication());
        // the bridge app's route settings, from the route service for this watch; the app's route
        // manager reads them afresh
        try {
            // A failed refresh stops set-up here, instead of letting the app start with no route
            // settings.
            RouteSettings.refresh(RuntimeEnvironment.getApplication(), BaseUrlManager.getRouteUrl(RuntimeEnvironment.getApplication()));
        } catch (IOException e) {
            throw new IllegalStateException("route service", e);
        }
        // Dropping the cached instance makes the next getInstance build a manager that reads the
        // refreshed settings.
        RouteManager.instance = null;
    }

    /**
     * The launcher Activity of the manifest, or the one named by class or action, with "k=v,k=v"
     * extras (strings; a key written "k:int" gives an int).
     */
    public static Intent intent(String target, String extras) {
        Intent intent;
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Null or empty gives the launch intent, which is null when the manifest has no launcher.
        // A loadable class name gives an explicit intent. Anything else is an action limited to
        // this package.
        if (target == null || target.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        } else if (isClass(target)) {
            intent = new Intent().setClassName(pkg, target);
        } else {
            intent = new Intent(target).setPackage(pkg);
        }
        if (extras != null && !extras.isEmpty()) {
            // Every pair must contain '=', and values cannot contain ','. For example,
            // "id:int=3,name=x" puts the int 3 under "id" and the string "x" under "name".
            for (String pair : extras.split(",")) {
                int eq = pair.indexOf('=');
                String key = pair.substring(0, eq);
                if (key.endsWith(":int")) {
                    intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(pair.substring(eq + 1)));
                } else {
                    intent.putExtra(key, pair.substring(eq + 1));
                }
            }
        }
        return intent;
    }

    /**
     * Class.forName also initializes the class. Any name that loads on the test classpath is taken
     * as a class, never as an action.
     */
    private static boolean isClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Starts the intent's Activity and follows the Activities it starts; returns the last one. */
    public static Activity launch(Intent intent) {
        Activity activity = null;
        // At most 8 hops, so Activities that start each other in a cycle still end. An Activity
        // that starts nothing ends the walk early.
        for (int hops = 0; intent != null && hops < 8; hops++) {
            ComponentName target = resolve(intent);
            if (target == null) {
                System.out.println("[start] nothing in the manifest answers " + intent);
                break;
            }
            intent.setComponent(target);
            ActivityController<Activity> controller = Robolectric.buildActivity(activityClass(target), intent);
            Activity next = controller.setup().get();
            // Runs work the Activity posted while starting, so any Activity it starts from there
            // is seen below.
            ShadowLooper.idleMainLooper();
            System.out.println("[start] " + target.getClassName() + (next.isFinishing() ? " (finished)" : ""));
            activity = next;
            // Takes the first Activity this one started; any others it started are not followed.
            intent = Shadows.shadowOf(next).getNextStartedActivity();
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(ComponentName target) {
        try {
            return (Class<Activity>) Class.forName(target.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An explicit component must be declared in the manifest and loadable. Otherwise null is
     * returned, and launch stops with a message instead of failing in buildActivity.
     */
    private static ComponentName resolve(Intent intent) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        if (intent.getComponent() != null) {
            try {
                pm.getActivityInfo(intent.getComponent(), 0);
                Class.forName(intent.getComponent().getClassName());
                return intent.getComponent();
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                return null;
            }
        }
        android.content.pm.ResolveInfo info = pm.resolveActivity(intent, 0);
        return info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** The visible texts of a view tree, in drawing order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // INVISIBLE and GONE both skip the whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are dropped.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The dressed views shown in a view tree: texts drawn on a nickname background, head frames with a picture. */
    public static List<String> dressed(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // A shader on the text paint marks a nickname background. A head frame counts if it holds
        // an SVGADrawable (reported as moving) or a drawable with a positive intrinsic width.
        if (view instanceof TextView && ((TextView) view).getPaint().getShader() != null) {
            out.add("nickname background: " + ((TextView) view).getText());
        } else if (view instanceof SVGAImageView && ((SVGAImageView) view).getDrawable() != null
                && (((SVGAImageView) view).getDrawable() instanceof SVGADrawable || ((SVGAImageView) view).getDrawable().getIntrinsicWidth() > 0)) {
            // The view must have an id, or the entry-name lookup throws.
            out.add("head frame: " + view.getResources().getResourceEntryName(view.getId())
                    + (((SVGAImageView) view).getDrawable() instanceof SVGADrawable ? " (moving)" : ""));
        }
        // Children are searched even under a matched view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(dressed(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Lays the view out at the watch's screen size and writes it to a PNG. */
    public static void savePng(View root, File file) throws IOException {
        int w = 320;
        int h = 360;
        // EXACTLY forces 320 x 360 whatever the layout params ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file must have a parent directory part, or getParentFile returns null.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
