package com.badlogic.gdx.backends.android.textureview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

/**
 * Stands in for the GL texture view of libGDX's Android backend (no GL here): queued events run
 * on the main looper instead of the GL thread.
 */
public class GLTextureView extends TextureView {
    public GLTextureView(Context context) {
        super(context);
    }

    public void queueEvent(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
