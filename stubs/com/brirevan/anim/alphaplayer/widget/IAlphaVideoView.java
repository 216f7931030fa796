// Stand-in for the alpha video player library (not on Maven Central): plays a video file with MediaPlayer.
package com.brirevan.anim.alphaplayer.widget;

public interface IAlphaVideoView {
    void onFirstFrame();
}
