/*
 * Darkens a bitmap with a translucent black layer whose strength comes from its file name, for
 * example 40 from a name containing _xtc_40. addBlackOverlayIfNeed reads that percent with
 * extractPercentFromPicName and passes it to addBlackOverlay. A null bitmap, or a percent of
 * exactly 100 (the default when the name has no tag), returns the input instance itself; any other
 * percent yields a new ARGB_8888 bitmap.
 */
package com.brirevan.themelib.client.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brirevan.log.LogUtil;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackgroundHelper {

    public final String TAG = "BackgroundHelper";

    public Bitmap addBlackOverlayIfNeed(Bitmap originalBitmap, String imagePath) {
        float percent = extractPercentFromPicName(imagePath); // 默认 100%
        return addBlackOverlay(originalBitmap, percent);
    }

    public Bitmap addBlackOverlay(Bitmap originalBitmap, float percent) {
        if (originalBitmap == null || percent == DEFAULT_BLACK_PERCENT) {
            return originalBitmap;
        }

        // 限制范围 0.0 ~ 100.0，并转换为 0~255 的 alpha 值
        percent = Math.max(0, Math.min(percent, DEFAULT_BLACK_PERCENT));
        // Example: a percent of 50 gives (50 / 100) * 255 = 127.5, truncated to alpha 127.
        int alpha = (int) ((percent / DEFAULT_BLACK_PERCENT) * 255);

        // copy makes a separate mutable bitmap, so the overlay never touches the caller's pixels.
        // When copy returns null, the fallback below draws the original into a blank bitmap of the
        // same size.
        Bitmap mutableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        if (mutableBitmap == null) {
            mutableBitmap = Bitmap.createBitmap(originalBitmap.getWidth(),
                originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mutableBitmap);
            canvas.drawBitmap(originalBitmap, 0, 0, null);
        }

        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();
        paint.setColor(0xFF000000); // 黑色
        paint.setAlpha(alpha);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawRect(0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight(), paint);

        return mutableBitmap;
    }

    public final float DEFAULT_BLACK_PERCENT = 100f;

    public float extractPercentFromPicName(String imagePath) {
        // Only the file name is matched, so a tag in a directory name is ignored. imagePath must
        // not be null, because the File constructor runs outside the try.
        File file = new File(imagePath);
        String fileName = file.getName();
        Pattern pattern = Pattern.compile("_xtc_(\\d+)");
        Matcher matcher = pattern.matcher(fileName);

        float percent = DEFAULT_BLACK_PERCENT;

        try {
            if (matcher.find()) {
                // The first match wins, so bg_xtc_40_xtc_70.png gives 40. A digit run too long for
                // an int throws inside the try, is logged, and leaves the default 100.
                percent = Integer.parseInt(matcher.group(1));
            }
        } catch (Exception e) {
            LogUtil.i(TAG , "extractPercentFromPicName error: " + e.getMessage());
        }
        return percent;
    }


}
