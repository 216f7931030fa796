/*
 * Per-image settings with these defaults: memory cache on, disk cache off, RGB_565 and no
 * transformation. DisplayConfigBuilder fills them, and they reach the loader only when
 * applyOptions is true.
 */
package app.display;

import android.graphics.Bitmap;

import app.display.contact.Transformation;

/**
 * image配置
 */
public class ImageOptions {

    /**
     * 内存缓存中缓存图片
     */
    public boolean cacheInMemory = true;
    /**
     * 磁盘中缓存图片cache on disk
     */
    public boolean cacheOnDisk = false;

    /**
     * Bitmap Config
     */
    public Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    /**
     *是否转换图片
     */
    public Transformation transformation = null;


    public ImageOptions() {
    }


}
