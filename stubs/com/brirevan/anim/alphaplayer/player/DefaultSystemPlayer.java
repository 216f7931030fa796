// Stand-in for the alpha video player library (not on Maven Central): plays a video file with MediaPlayer.
package com.brirevan.anim.alphaplayer.player;

import android.media.MediaPlayer;

import java.io.FileDescriptor;

public class DefaultSystemPlayer extends AbsPlayer {
    private final MediaPlayer player = new MediaPlayer();

    @Override
    public void setDataSource(String path) throws Exception {
        player.setDataSource(path);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws Exception {
        player.setDataSource(fd);
    }

    @Override
    public void prepareAsync(final Listener listener) {
        player.setOnPreparedListener(mp -> listener.onPrepared(mp.getVideoWidth(), mp.getVideoHeight()));
        player.setOnCompletionListener(mp -> listener.onCompletion());
        player.setOnErrorListener((mp, what, extra) -> {
            listener.onError("what=" + what + ",extra=" + extra);
            return true;
        });
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void seekTo(int ms) {
        player.seekTo(ms);
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void release() {
        player.release();
    }
}
