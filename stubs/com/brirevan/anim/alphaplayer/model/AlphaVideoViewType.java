// Stand-in for the alpha video player library (not on Maven Central): plays a video file with MediaPlayer.
package com.brirevan.anim.alphaplayer.model;

public enum AlphaVideoViewType {
    GL_SURFACE_VIEW, GL_TEXTURE_VIEW
}
