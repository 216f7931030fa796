/*
 * A static entry point that hands each call straight to the matching Glide static method and
 * narrows the returned request manager to ImageManager. Callers obtain an ImageManager scoped to
 * an activity, fragment, view or context, then use it to start ImageRequest chains. The init and
 * tearDown pair replaces and clears Glide's global instance, so tests can swap it between cases.
 */
package app.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;

public final class ImageLoader {

    @Nullable
    public static File getPhotoCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(Context context, String subdirectoryName) {
        return Glide.getPhotoCacheDir(context, subdirectoryName);
    }

    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    /**
     * Lint's visible-for-tests warning is suppressed here because the wrapper itself is marked for
     * tests and only forwards to Glide's test hook.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    public static ImageManager with(FragmentActivity activity) {
        // The cast succeeds only if Glide's request manager for this scope is an ImageManager.
        // Otherwise it throws ClassCastException at the call site. The same holds for every with
        // overload below.
        return (ImageManager) Glide.with(activity);
    }

    public static ImageManager with(Fragment fragment) {
        return (ImageManager) Glide.with(fragment);
    }

    public static ImageManager with(android.support.v4.app.Fragment fragment) {
        return (ImageManager) Glide.with(fragment);
    }

    public static ImageManager with(Activity activity) {
        return (ImageManager) Glide.with(activity);
    }

    public static ImageManager with(Context context) {
        return (ImageManager) Glide.with(context);
    }

    public static ImageManager with(View view) {
        return (ImageManager) Glide.with(view);
    }
}
