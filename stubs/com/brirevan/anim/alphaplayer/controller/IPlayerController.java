// Stand-in for the alpha video player library (not on Maven Central): plays a video file with MediaPlayer.
package com.brirevan.anim.alphaplayer.controller;

import android.view.View;
import android.view.ViewGroup;

import com.brirevan.anim.alphaplayer.IMonitor;
import com.brirevan.anim.alphaplayer.IPlayerAction;
import com.brirevan.anim.alphaplayer.model.DataSource;

public interface IPlayerController {
    void setPlayerAction(IPlayerAction action);

    void setMonitor(IMonitor monitor);

    void attachAlphaView(ViewGroup parent);

    void detachAlphaView(ViewGroup parent);

    void start(DataSource dataSource);

    void setLooperCount(int count);

    void showFirstFrameAtEnd(boolean show);

    void setViewDefaultWidthAndHeight(int width, int height);

    void seekTo(int index);

    int getCurrentPosition();

    View getView();

    void stop();

    void reset();

    void release();
}
