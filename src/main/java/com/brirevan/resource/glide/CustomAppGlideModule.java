/*
 * Configures Glide for the whole app. When Glide is built, applyOptions replaces its default
 * caches with fixed-size ones and sets default decode options. registerComponents then adds a
 * loader that turns ResPath models into InputStreams through ResModelLoader.Factory. Glide calls
 * both hooks itself, and turning off manifest parsing means modules declared in the manifest are
 * not loaded as well.
 */
package com.brirevan.resource.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import res.safe.load.ResModelLoader;
import res.safe.load.ResPath;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import java.io.InputStream;

/**
 * remark 模块自带的缓存模型，由于缓存位置的问题，以及自己有些场景需要自定义更换缓存大小，重写模块内的缓存策略
 *
 */
@GlideModule
public class CustomAppGlideModule extends AppGlideModule
{
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; the same budget sizes both the resource cache and the bitmap
     * pool in configureCache.
     */
    public static final int MEMORY_CACHE_SIZE_BYTES = 5 * 1024 * 1024;
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, the size cap handed to the on-disk cache.
     */
    public static final int DISK_CACHE_SIZE_BYTES = 20 * 1024 * 1024;

    @Override
    public boolean isManifestParsingEnabled()
    {
        return false;
    }

    @Override
    public void applyOptions(final Context context, final GlideBuilder builder)
    {
        super.applyOptions(context, builder);
        // Cache setup runs before this method returns, so Glide builds with it.
        configureCache(context, builder);

    }

    @Override
    public void registerComponents(Context context, Glide imageLoader, Registry registry)
    {
        super.registerComponents(context, imageLoader, registry);
        registry.append(ResPath.class, InputStream.class, new ResModelLoader.Factory(context));
    }

    private void configureCache(Context context, GlideBuilder builder)
    {
        builder.setMemoryCache(new LruResourceCache(MEMORY_CACHE_SIZE_BYTES));
        builder.setBitmapPool(new LruBitmapPool(MEMORY_CACHE_SIZE_BYTES));
        String downloadDirectoryPath = context.getFilesDir().getPath();
        // The disk cache sits in the app's internal files directory under the personal_glide_cache
        // folder, not in Glide's default cache location.
        builder.setDiskCache(new DiskLruCacheFactory(downloadDirectoryPath, "personal_glide_cache", DISK_CACHE_SIZE_BYTES));
        // Glide prefers 2-byte-per-pixel RGB_565 over 4-byte ARGB_8888 where the image allows,
        // which halves bitmap memory. Disallowing hardware bitmaps keeps the pixels in normal
        // memory, so they can be read and drawn in software.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig());
    }
}
