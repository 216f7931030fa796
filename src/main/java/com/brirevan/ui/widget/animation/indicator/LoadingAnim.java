/*
 * Builds a looping AnimationDrawable of DOT_COUNT frames. Each frame is a Frame drawable that
 * paints the same ring of dots with a different bright head. createAnim resolves the color once
 * and adds the frames with heads 0 to 7 in order. Since dot 0 is at the top and the angle grows
 * clockwise, playback moves the bright dot one step clockwise per frame.
 */
package com.brirevan.ui.widget.animation.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.brirevan.ui.widget.R;
import com.brirevan.ui.widget.util.UiCommonUtil;

/**
 * 加载动画：一圈圆点，亮点逐帧转动，其后的点渐淡
 */
public class LoadingAnim {

    public static final int DOT_COUNT = 8;

    public Context mContext;

    public LoadingAnim(Context context) {
        mContext = context;
    }

    public AnimationDrawable createAnim() {
        // Defaults: the loading color, the faintest dot at 20% of full alpha, and 100 ms per
        // frame, so one full turn takes 800 ms.
        return createAnim(R.color.color_loading_anim, 0.2f, 100);
    }

    /**
     * @param colorId       圆点颜色资源id
     * @param minAlpha      最淡圆点的透明度(0~1)
     * @param frameDuration 每帧时长(ms)
     */
    public AnimationDrawable createAnim(int colorId, float minAlpha, int frameDuration) {
        int color = UiCommonUtil.getColor(mContext, colorId);
        AnimationDrawable anim = new AnimationDrawable();
        for (int i = 0; i < DOT_COUNT; i++) {
            anim.addFrame(new Frame(color, minAlpha, i), frameDuration);
        }
        anim.setOneShot(false);
        return anim;
    }

    static class Frame extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final int color;
        final float minAlpha;
        final int head;

        Frame(int color, float minAlpha, int head) {
            this.color = color;
            this.minAlpha = minAlpha;
            this.head = head;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float size = Math.min(b.width(), b.height());
            // The dot radius is a tenth of the shorter side, and the ring radius leaves one dot
            // radius of margin, so every dot stays inside the bounds. Example: size 100 gives dot
            // 10 and ring 40.
            float dot = size / 10;
            float ring = size / 2 - dot;
            for (int i = 0; i < DOT_COUNT; i++) {
                // Counts how many steps a dot is behind the head, wrapped into 0..7. Example: head
                // 2 and i 5 give (2-5+8)%8 = 5.
                int behind = (head - i + DOT_COUNT) % DOT_COUNT;
                // Alpha falls linearly from 1 at the head to minAlpha at seven steps behind.
                // Example: with minAlpha 0.2, behind 5 gives 1 - 0.8*5/7, about 0.43.
                float alpha = 1f - (1f - minAlpha) * behind / (DOT_COUNT - 1);
                paint.setColor(color);
                // The result is scaled by the color's own alpha, so a translucent color stays
                // translucent.
                paint.setAlpha(Math.round(alpha * android.graphics.Color.alpha(color)));
                double angle = 2 * Math.PI * i / DOT_COUNT;
                canvas.drawCircle(b.exactCenterX() + (float) (ring * Math.sin(angle)),
                        b.exactCenterY() - (float) (ring * Math.cos(angle)), dot, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
