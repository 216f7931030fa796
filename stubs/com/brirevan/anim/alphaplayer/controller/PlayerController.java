// Stand-in for the alpha video player library (not on Maven Central): plays a video file with MediaPlayer.
package com.brirevan.anim.alphaplayer.controller;

import android.view.View;
import android.view.ViewGroup;

import com.brirevan.anim.alphaplayer.IMonitor;
import com.brirevan.anim.alphaplayer.IPlayerAction;
import com.brirevan.anim.alphaplayer.model.Configuration;
import com.brirevan.anim.alphaplayer.model.DataSource;
import com.brirevan.anim.alphaplayer.model.ScaleType;
import com.brirevan.anim.alphaplayer.player.AbsPlayer;
import com.brirevan.anim.alphaplayer.widget.IAlphaVideoView;

import java.io.File;

public class PlayerController implements IPlayerController, AbsPlayer.Listener {
    public static final Companion Companion = new Companion();

    public static class Companion {
        public IPlayerController get(Configuration configuration, AbsPlayer player) {
            return new PlayerController(configuration, player);
        }
    }

    /** The video surface; a plain view here. */
    public static class AlphaVideoView extends View implements IAlphaVideoView {
        public AlphaVideoView(android.content.Context context) {
            super(context);
        }

        @Override
        public void onFirstFrame() {
        }
    }

    private final AbsPlayer player;
    private final AlphaVideoView view;
    private IPlayerAction action;
    private IMonitor monitor;
    private DataSource source;
    private int looperCount;
    private int played;

    public PlayerController(Configuration configuration, AbsPlayer player) {
        this.player = player;
        this.view = new AlphaVideoView(configuration.context);
    }

    @Override
    public void setPlayerAction(IPlayerAction action) {
        this.action = action;
    }

    @Override
    public void setMonitor(IMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void attachAlphaView(ViewGroup parent) {
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void detachAlphaView(ViewGroup parent) {
        parent.removeView(view);
    }

    @Override
    public void start(DataSource dataSource) {
        source = dataSource;
        played = 0;
        try {
            player.reset();
            if (dataSource.sourceFd != null) {
                player.setDataSource(dataSource.sourceFd);
            } else {
                player.setDataSource(new File(dataSource.baseDir, dataSource.portraitPath).getPath());
            }
            // The player is never given a surface, so nothing shows in the view, unlike the
            // library, which renders the video's frames into its alpha view.
            player.prepareAsync(this);
        } catch (Exception e) {
            onError(String.valueOf(e));
        }
    }

    @Override
    public void onPrepared(int width, int height) {
        if (action != null) {
            action.onVideoSizeChanged(width, height, ScaleType.values()[source.portraitScaleType]);
            action.onPlayerReady();
            action.startAction(0);
            action.onFirstFrameStart();
        }
        player.start();
    }

    @Override
    public void onCompletion() {
        played++;
        if (looperCount < 0 || played <= looperCount) {
            player.seekTo(0);
            player.start();
        } else if (action != null) {
            action.endAction();
        }
    }

    @Override
    public void onError(String what) {
        if (monitor != null) {
            monitor.monitor(false, what, 0, 0, "");
        }
        if (action != null) {
            action.endAction();
        }
    }

    @Override
    public void setLooperCount(int count) {
        looperCount = count;
    }

    @Override
    public void showFirstFrameAtEnd(boolean show) {
    }

    @Override
    public void setViewDefaultWidthAndHeight(int width, int height) {
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
    }

    @Override
    public void seekTo(int index) {
        player.seekTo(index);
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public View getView() {
        return view;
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
