// Stand-in for the alpha video player library (not on Maven Central): plays a video file with MediaPlayer.
package com.brirevan.anim.alphaplayer.model;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

public class Configuration {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public AlphaVideoViewType alphaVideoViewType = AlphaVideoViewType.GL_TEXTURE_VIEW;

    public Configuration(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setAlphaVideoViewType(AlphaVideoViewType type) {
        alphaVideoViewType = type;
    }
}
