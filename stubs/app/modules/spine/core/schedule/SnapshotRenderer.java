package app.modules.spine.core.schedule;

import android.graphics.Bitmap;

/**
 * Stands in for the GL snapshot of a spine skeleton (can't render here): hands back a blank
 * bitmap of the asked size.
 */
public class SnapshotRenderer {
    public interface RenderCallback {
        void onRendered(String animation, Bitmap bitmap);
    }

    public static void render(int index, int fps, int width, int height, boolean transparent,
                              String animation, RenderCallback callback) {
        callback.onRendered(animation, Bitmap.createBitmap(width, height,
                transparent ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565));
    }
}
