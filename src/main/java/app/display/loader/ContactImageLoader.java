/*
 * Decodes a contact's photo file, down-sampled toward the requested size, then optionally
 * transforms and memory-caches it. The result goes as a drawable to the config's portrait
 * strategy; loadContactPortrait only forwards to loadPortrait. When no bitmap results and
 * showError is set, the default portrait resource is shown untransformed and uncached. Otherwise
 * the strategy is not called.
 */
package app.display.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;
import android.widget.ImageView;

import com.brirevan.contactapi.contact.bean.ContactBean;

import org.brirevan.personalcenter.R;

import app.display.DisplayConfig;
import app.display.ImageOptions;

/**
 * Loads a contact's portrait file at the asked size, applies the configured transformation and
 * hands it to the config's portrait strategy; with no readable file the default portrait is
 * handed over instead (when showError is set).
 */
public class ContactImageLoader {

    /**
     * Static, so shared by every loader; LruCache counts entries by default, so it holds at most
     * 32 bitmaps.
     */
    private static final LruCache<String, Bitmap> MEMORY_CACHE = new LruCache<>(32);

    public final DisplayConfig config;

    public ContactImageLoader(DisplayConfig config) {
        this.config = config;
    }

    public void loadPortrait(Context context, ContactBean contact, ImageView view, int width, int height) {
        ImageOptions options = config.options != null ? config.options : new ImageOptions();
        // The key carries the size, so one photo used at two sizes takes two entries, and the
        // cached bitmap is the transformed one.
        String key = contact.getPhotoPath() + "@" + width + "x" + height;
        Bitmap bitmap = options.cacheInMemory ? MEMORY_CACHE.get(key) : null;
        if (bitmap == null) {
            bitmap = decode(contact.getPhotoPath(), width, height, options.bitmapConfig);
            if (bitmap != null && options.transformation != null) {
                bitmap = options.transformation.transform(bitmap);
            }
            if (bitmap != null && options.cacheInMemory) {
                MEMORY_CACHE.put(key, bitmap);
            }
        }
        if (bitmap == null && config.showError) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_portrait_default_v113);
        }
        if (bitmap != null) {
            config.portraitStrategy.showContactPortrait(context, this, contact, view,
                    new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    public void loadContactPortrait(Context context, ContactBean contact, ImageView view, int width, int height) {
        loadPortrait(context, contact, view, width, height);
    }

    private static Bitmap decode(String path, int width, int height, Bitmap.Config bitmapConfig) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = bitmapConfig;
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more still stays at or above both requested
        // sides. A 1000x800 file asked at 200x200 goes 1, 2, 4 and stops, because 1000/8 = 125 is
        // below 200, so it decodes at about 250x200. A width or height of 0 or less skips
        // down-sampling.
        while (width > 0 && height > 0 && bounds.outWidth / (options.inSampleSize * 2) >= width
                && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
