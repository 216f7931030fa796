/*
 * Glide bitmap transformation that center-crops an image to the target size and then redraws it
 * with rounded corners. Each instance keeps its own corner radius in pixels, while every
 * constructor overwrites the static radius field, which the public two-argument roundCrop uses.
 * The drawing step paints the source through a bitmap shader into a rounded rectangle on an
 * ARGB_8888 bitmap, taken from the pool or newly created.
 */
package com.brirevan.business.personalcenter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.brirevan.common.util.DensityUtil;

import java.security.MessageDigest;

/**
 *     desc : 圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Static, holding the radius set by the most recent constructor call. The two-argument
     * roundCrop reads this shared value; each instance draws with its own radius.
     */
    public static float radius = 0f;

    private final float mRadius;

    public GlideRoundTransform(Context context) {
        // Uses 4 dp as the corner radius.
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        super();
        this.radius = DensityUtil.dpToPx(context, dp);
        mRadius = radius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so the radius applies to the final outWidth by outHeight bitmap
        // and not to the source size.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), mRadius);
    }

    public static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        return roundCrop(pool, source, radius);
    }

    private static Bitmap roundCrop(BitmapPool pool, Bitmap source, float radius) {
        if (source == null) {
            return null;
        }
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP on both axes lets the shader fill the rectangle with the source pixels, so only
        // the corner areas outside the rounded rectangle stay undrawn.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader
                .TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public String getId() {
        // For example, a radius of 7.6 px gives the full class name followed by 8.
        return GlideRoundTransform.class.getName() + Math.round(mRadius);
    }


}
