package app.display.contact;

import android.graphics.Bitmap;

/**
 * Turns a loaded portrait into the one shown.
 */
public interface Transformation {

    /**
     * The loader passes only non-null bitmaps, and the result is what gets cached and shown.
     */
    Bitmap transform(Bitmap source);
}
