// Stand-in for the alpha video player library (not on Maven Central): plays a video file with MediaPlayer.
package com.brirevan.anim.alphaplayer;

public interface IMonitor {
    void monitor(boolean isReferVersion, String version, int renderMode, int decodeMode, String deviceInfo);
}
