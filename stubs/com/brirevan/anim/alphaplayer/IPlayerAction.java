// Stand-in for the alpha video player library (not on Maven Central): plays a video file with MediaPlayer.
package com.brirevan.anim.alphaplayer;

import com.brirevan.anim.alphaplayer.model.ScaleType;

public interface IPlayerAction {
    void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType);

    void startAction(int oldFrameIndex);

    void endAction();

    void onFirstFrameStart();

    void onPlayerReady();

    void onPlayProcess(int frameIndex);
}
