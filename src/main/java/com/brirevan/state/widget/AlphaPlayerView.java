/*
 * Wraps an alpha-video player controller in a FrameLayout so a screen can play status animations
 * from a directory path or from an encrypted file. A caller first runs an initPlayerController
 * overload, which builds a controller bound to a lifecycle owner and attaches this view; until
 * then no playback starts. load starts a path-based source straight away. loadSafeRes stops the
 * current playback, decrypts on an io thread, and starts an fd-based source on the main thread.
 * mPfd and mSubscription carry the open descriptor and the pending decryption between calls: stop
 * closes the first and cancels the second, and release closes the descriptor and drops the
 * controller.
 */
package com.brirevan.state.widget;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brirevan.anim.alphaplayer.IMonitor;
import com.brirevan.anim.alphaplayer.IPlayerAction;
import com.brirevan.anim.alphaplayer.controller.IPlayerController;
import com.brirevan.anim.alphaplayer.controller.PlayerController;
import com.brirevan.anim.alphaplayer.model.AlphaVideoViewType;
import com.brirevan.anim.alphaplayer.model.Configuration;
import com.brirevan.anim.alphaplayer.model.DataSource;
import com.brirevan.anim.alphaplayer.model.ScaleType;
import com.brirevan.anim.alphaplayer.player.AbsPlayer;
import com.brirevan.anim.alphaplayer.player.DefaultSystemPlayer;
import com.brirevan.anim.alphaplayer.widget.IAlphaVideoView;
import com.brirevan.log.LogUtil;

import app.meldenia.MeldeNiaManager;
import app.res.safe.IoUtil;

import java.io.FileDescriptor;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlphaPlayerView extends FrameLayout {

    public static final String TAG = "AlphaPlayerView";
    /**
     * Null until initPlayerController runs and again after release; every method that calls into
     * it checks for null first.
     */
    public IPlayerController mPlayerController;
    /**
     * Holds the latest decryption started by loadLocalRes; only stop unsubscribes it, and only
     * while a controller exists.
     */
    public Subscription mSubscription;
    /**
     * Holds the descriptor from the last decryption; the player reads its FileDescriptor directly,
     * so it has to stay open until stop or release closes it.
     */
    public ParcelFileDescriptor mPfd;
    /**
     * Kept so that initPlayerController can build its Configuration.
     */
    public Context context;

    public AlphaPlayerView(@NonNull final Context context) {
        this(context, null);
    }

    public AlphaPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Returns 0 when there is no controller, so it can be called before init or after release.
     */
    public int getCurrentPosition() {
        return mPlayerController == null ? 0 : mPlayerController.getCurrentPosition();
    }

    public IPlayerController getPlayerController() {
        return mPlayerController;
    }

    /**
     * The three shorter overloads fill in GL_TEXTURE_VIEW for the view type and a new
     * DefaultSystemPlayer for the player, each filling only what it is not given.
     */
    public void initPlayerController(android.arch.lifecycle.LifecycleOwner lifecycleManager,
                                     IPlayerAction mPlayerAction,
                                     IMonitor monitor) {
        initPlayerController(lifecycleManager, mPlayerAction, monitor, AlphaVideoViewType.GL_TEXTURE_VIEW, new DefaultSystemPlayer());
    }

    public void initPlayerController(android.arch.lifecycle.LifecycleOwner lifecycleManager,
                                     IPlayerAction mPlayerAction,
                                     IMonitor monitor,
                                     AlphaVideoViewType alphaVideoViewType) {
        initPlayerController(lifecycleManager, mPlayerAction, monitor, alphaVideoViewType, new DefaultSystemPlayer());
    }

    public void initPlayerController(android.arch.lifecycle.LifecycleOwner lifecycleManager,
                                     IPlayerAction mPlayerAction,
                                     IMonitor monitor,
                                     AbsPlayer absPlayer) {
        initPlayerController(lifecycleManager, mPlayerAction, monitor, AlphaVideoViewType.GL_TEXTURE_VIEW, absPlayer);
    }

    /**
     * Calling this again replaces mPlayerController without detaching or releasing the previous
     * one, so call release before re-initialising.
     */
    public void initPlayerController(android.arch.lifecycle.LifecycleOwner lifecycleManager,
                                     IPlayerAction mPlayerAction,
                                     IMonitor monitor,
                                     AlphaVideoViewType alphaVideoViewType,
                                     AbsPlayer absPlayer) {

        // The lifecycle owner reaches the controller only through this Configuration.
        Configuration configuration = new Configuration(context, lifecycleManager);

        // Set before PlayerController.Companion.get builds the controller from this configuration.
        configuration.setAlphaVideoViewType(alphaVideoViewType);

        // 初始化控制器
        mPlayerController = PlayerController.Companion.get(configuration, absPlayer);

        // 设置动画回调
        mPlayerController.setPlayerAction(mPlayerAction);

        mPlayerController.setMonitor(monitor);

        // 依附视图
        mPlayerController.attachAlphaView(this);
    }

    /**
     * 加载目录下的背景视频，竖屏和横屏都使用ScaleAspectFitCenter
     *
     * @param filePath 视频所在目录
     * @param pmp4File 视频文件标识，竖屏和横屏共用
     */
    public void load(String filePath, String pmp4File) {
        load(filePath, pmp4File, ScaleType.ScaleAspectFitCenter.ordinal(),
                ScaleType.ScaleAspectFitCenter.ordinal());
    }

    /**
     * 加载目录下的背景视频
     *
     * @param filePath             视频所在目录
     * @param pmp4File             视频文件标识，竖屏和横屏共用
     * @param portraitRepeatCount  竖屏缩放类型，取ScaleType的ordinal
     * @param landscapeRepeatCount 横屏缩放类型，取ScaleType的ordinal
     */
    public void load(String filePath, String pmp4File, int portraitRepeatCount, int landscapeRepeatCount) {
        // Only the directory is checked; a null or empty pmp4File is passed on to the DataSource
        // unchanged.
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.w(TAG, "startAnimation error, filePath is empty!");
            return;
        }

        LogUtil.d(TAG, "startAnimation: " + filePath + pmp4File);

        final DataSource dataSource = new DataSource();
        // A path source sets baseDir and no fd; loadByFd does the reverse.
        dataSource.baseDir = filePath;

        dataSource.setPortraitPath(pmp4File, portraitRepeatCount);
        dataSource.setLandscapePath(pmp4File, landscapeRepeatCount);
        // Does nothing if initPlayerController has not run, and the DataSource is then discarded.
        startDataSource(dataSource);
    }

    /**
     * 先停止播放，再解密资源并通过fd加载
     */
    public void loadSafeRes(String pmp4File, String name) {
        LogUtil.d(TAG, "loadSafeRes: name = [" + name + "]");
        // Stopping first closes the old descriptor and cancels any pending decryption before a new
        // one starts; without a controller, stop does nothing and the decryption still runs.
        stop();
        loadLocalRes(pmp4File, name);
    }

    /**
     * Both arguments go unchanged to decryptFileForRead, and name also serves as the file key for
     * the fd source.
     */
    private void loadLocalRes(String pmp4File, String name) {
        // Decryption runs on the io scheduler, and the result is handled on the main-thread
        // scheduler before touching the player.
        mSubscription = Observable.fromCallable((Callable<ParcelFileDescriptor>) () ->
                MeldeNiaManager.getInstance().decryptFileForRead(pmp4File, name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pfd -> {
                    // Stored even when null, which replaces the reference to any earlier
                    // descriptor.
                    mPfd = pfd;
                    if (mPfd == null) {
                        LogUtil.w(TAG, "startAnimation error, mPfd is empty!");
                        return;
                    }
                    // The raw FileDescriptor is handed on, so playback depends on mPfd staying
                    // open after this callback returns.
                    loadByFd(mPfd.getFileDescriptor(), name);
                }, throwable -> LogUtil.e(TAG, "decryptFile error: ]", throwable));
    }

    /**
     * Detaches the view before releasing the controller, then nulls it so that later calls become
     * no-ops; mSubscription is not cancelled here, and mPfd is closed but keeps its reference.
     */
    public void release() {
        if (mPlayerController != null) {
            LogUtil.d(TAG, "releasePlayerController");
            mPlayerController.detachAlphaView(this);
            mPlayerController.release();
            mPlayerController = null;
            IoUtil.close(mPfd);
        }
    }

    public void setViewDefaultWidthAndHeight(int width, int height) {
        if (mPlayerController != null) {
            mPlayerController.setViewDefaultWidthAndHeight(width, height);
        }
    }

    public void seekToFrame(int index) {
        if (mPlayerController != null) {
            mPlayerController.seekTo(index);
        }
    }

    public void setFirstFrameAtEnd(boolean showFirstFrameAtEnd) {
        if (mPlayerController != null) {
            mPlayerController.showFirstFrameAtEnd(showFirstFrameAtEnd);
        }
    }

    /**
     * True sets a looper count of -1 and false sets 0; with no controller the flag is dropped
     * rather than kept for a later init.
     */
    public void setLooping(boolean isLooping) {
        if (mPlayerController != null) {
            if (isLooping) {
                mPlayerController.setLooperCount(-1);
            } else {
                mPlayerController.setLooperCount(0);
            }
        }
    }

    /**
     * The controller is stopped and reset before the descriptor it may be reading is closed, and
     * the pending decryption is then cancelled so that a late result cannot start playback.
     */
    public void stop() {
        if (mPlayerController != null) {
            mPlayerController.stop();
            mPlayerController.reset();
            IoUtil.close(mPfd);
            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
        }
    }

    public void seekToFirstFrame() {
        if (mPlayerController == null) {
            return;
        }
        // Acts only when the controller's view is an IAlphaVideoView; any other view type is left
        // as it is.
        if (mPlayerController.getView() instanceof IAlphaVideoView) {
            ((IAlphaVideoView) mPlayerController.getView()).onFirstFrame();
        }
    }

    /**
     * Decrypted sources get ScaleAspectFitCenter for both orientations, with no way for a caller
     * to choose.
     */
    private void loadByFd(FileDescriptor fd, String portraitFileKeyWord) {
        loadByFd(fd, portraitFileKeyWord, ScaleType.ScaleAspectFitCenter.ordinal(),
                ScaleType.ScaleAspectFitCenter.ordinal());
    }

    /**
     * 加载本地路径的资源
     *
     * @param fd                   本地路径的fd
     * @param portraitFileKeyWord  视频文件标识，竖屏和横屏共用
     * @param portraitRepeatCount  竖屏缩放类型，取ScaleType的ordinal
     * @param landscapeRepeatCount 横屏缩放类型，取ScaleType的ordinal
     */
    private void loadByFd(FileDescriptor fd,
                          String portraitFileKeyWord,
                          int portraitRepeatCount,
                          int landscapeRepeatCount) {

        // A null fd only logs; nothing is stopped or started.
        if (null == fd) {
            LogUtil.w(TAG, "startAnimation error, fd is empty!");
            return;
        }

        LogUtil.d(TAG, "startAnimation fd : name = " + portraitFileKeyWord);

        final DataSource dataSource = new DataSource();
        dataSource.setSourceFd(fd);
        // 竖屏
        dataSource.setPortraitPath(portraitFileKeyWord, portraitRepeatCount);

        // 横屏
        dataSource.setLandscapePath(portraitFileKeyWord, landscapeRepeatCount);

        startDataSource(dataSource);
    }

    /**
     * This is the only place a DataSource reaches the controller, and it is dropped silently when
     * there is none.
     */
    private void startDataSource(DataSource dataSource) {
        if (mPlayerController != null) {
            mPlayerController.start(dataSource);
        }
    }

}
