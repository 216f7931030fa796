// Stand-in for the alpha video player library (not on Maven Central): plays a video file with MediaPlayer.
package com.brirevan.anim.alphaplayer.player;

import java.io.FileDescriptor;

public abstract class AbsPlayer {
    public interface Listener {
        void onPrepared(int width, int height);

        void onCompletion();

        void onError(String what);
    }

    public abstract void setDataSource(String path) throws Exception;

    public abstract void setDataSource(FileDescriptor fd) throws Exception;

    public abstract void prepareAsync(Listener listener);

    public abstract void start();

    public abstract void seekTo(int ms);

    public abstract int getCurrentPosition();

    public abstract void stop();

    public abstract void reset();

    public abstract void release();
}
