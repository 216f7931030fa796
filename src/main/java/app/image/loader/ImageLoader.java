/*
 * Builds Glide's singleton up front from the application context, so later loads reuse it.
 */
package app.image.loader;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 图片加载初始化：用应用 Context 建立 Glide 单例
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void init(Context context) {
        Glide.get(context.getApplicationContext());
    }
}
