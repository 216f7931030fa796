package com.brirevan.ui.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 高斯模糊（三次盒式模糊近似）
 */
public class GaussBlurUtils {

    public static final float DEFAULT_RADIUS = 25f;

    /**
     * 模糊view当前画面，view未测量或出错时返回null
     */
    public static Bitmap blur(View view, Context context) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return blur(context, bitmap, DEFAULT_RADIUS);
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 返回模糊后的新图，原图不变
     */
    public static Bitmap blur(Context context, Bitmap source, float radius) {
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, Math.round(radius / 3));
        for (int pass = 0; pass < 3; pass++) {
            // 每次先横向再纵向（转置写出）
            boxBlur(pixels, temp, w, h, r);
            boxBlur(temp, pixels, h, w, r);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * 按行求滑动窗口均值，结果转置写入out
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(w - 1, Math.max(0, i))];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                int p1 = in[row + Math.min(w - 1, x + r + 1)];
                int p0 = in[row + Math.max(0, x - r)];
                a += (p1 >>> 24) - (p0 >>> 24);
                red += ((p1 >> 16) & 0xff) - ((p0 >> 16) & 0xff);
                g += ((p1 >> 8) & 0xff) - ((p0 >> 8) & 0xff);
                b += (p1 & 0xff) - (p0 & 0xff);
            }
        }
    }
}
