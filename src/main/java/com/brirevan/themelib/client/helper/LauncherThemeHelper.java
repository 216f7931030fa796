/*
 * Turns theme images into Drawables and keeps nine-patch stretching when the bitmap carries a
 * nine-patch chunk. An image arrives either as a local path, decoded through
 * ThemeResourceDecryptUtils.decodeBitmapCompat, or as a bitmap that is already decoded. Both
 * routes choose between NinePatchDrawable and BitmapDrawable in the same way, using the stored
 * Context's resources.
 */
package com.brirevan.themelib.client.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brirevan.log.LogUtil;
import com.brirevan.themelib.guard.ThemeResourceDecryptUtils;

/**
 * description:<将主题图片转换为Drawable，支持点九图><br>
 */
public class LauncherThemeHelper {

    public static final String TAG = "LauncherThemeHelper";

    /**
     * Supplies the Resources that each created drawable uses for its target density.
     */
    public final Context context;

    public LauncherThemeHelper(Context context) {
        this.context = context;
    }

    @Nullable
    public Drawable generateLauncherThemeDrawable(String localUrl) {
        // A null or empty path returns null before any decoding is tried.
        if (TextUtils.isEmpty(localUrl)) {
            return null;
        } else {
            Bitmap bitmap = ThemeResourceDecryptUtils.decodeBitmapCompat(localUrl);
            if (bitmap == null) {
                LogUtil.e(TAG , "generateThemeBorderDrawable() -> file is not bitmap");
                return null;
            }
            // A valid chunk makes the drawable stretch by its nine-patch regions. new Rect() gives
            // zero padding, and the null argument leaves the source name unset.
            if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                return new NinePatchDrawable(context.getResources(), bitmap, bitmap.getNinePatchChunk(),
                    new Rect(), null);
            } else {
                return new BitmapDrawable(context.getResources() , bitmap);
            }
        }
    }

    @Nullable
    public Drawable convertDrawableIfNeed(Bitmap bitmap) {
        // A null bitmap gives null; otherwise the drawable type is chosen just as in
        // generateLauncherThemeDrawable.
        if (bitmap == null) {
            return null;
        }
        if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
            return new NinePatchDrawable(context.getResources(), bitmap, bitmap.getNinePatchChunk(),
                new Rect(), null);
        } else {
            return new BitmapDrawable(context.getResources() , bitmap);
        }
    }
}
