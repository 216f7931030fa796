/*
 * Plays an FM stream from a URL through a single MediaPlayer, keeps a play/pause icon and an
 * optional callback in step with it, and tallies daily listening minutes for reporting.
 * startPlayFM resets the player and prepares it synchronously on an io thread. The prepared
 * listener then requests audio focus and seeks to zero, and the seek-complete listener starts
 * playback through startPlay. playOrPause pauses, resumes the URL already loaded, or loads a new
 * one, and a pending load counts as playing. Pausing and completion feed countTotalPlayTime, which
 * adds the time since the last start and reports each whole-minute total once per day.
 */
package com.brirevan.plugin.personal.module.fm;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.util.DateUtil;
import com.brirevan.plugin.personal.widget.theme.ThemeSvgImageView;

import java.util.HashMap;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FmMediaHelper {
    public Context mContext;
    public AudioManager mAudioManager;
    public MediaPlayer mediaPlayer;
    /**
     * Set true only in onPrepared, and cleared on error, on destroy and at the start of each load,
     * so startPlay knows whether to start the player or reload mUrl.
     */
    public boolean mIsInitialized;
    public FmPlayCallBack mFmPlayCallBack;
    public final String TAG = "per_plugin_FmMediaHelper";
    public boolean isLoading = false; // 是否正在加载
    /**
     * Assigned in onNext after a load, so playOrPause can tell whether a requested URL is already
     * loaded.
     */
    public String mUrl; // 播放url
    public ThemeSvgImageView mIvStatue;
    // 播放总时长
    public String mCurrentDate = "";
    /**
     * Milliseconds of playback summed for the current day, measured with elapsedRealtime so
     * wall-clock changes do not affect it.
     */
    public long mPlayTotalTime;
    public long mStartPlayTime;
    /**
     * Whole-minute totals already reported today, so each minute value is sent at most once;
     * cleared when the day changes.
     */
    public HashMap<Integer, Boolean> mBehaviorHashMap;

    public FmMediaHelper(Context context, AudioManager audioManager, ThemeSvgImageView themeImageView) {
        // Keeps the application context rather than the caller's; it is used for the wake mode and
        // the data source.
        this.mContext = context.getApplicationContext();
        this.mIvStatue = themeImageView;
        this.mAudioManager = audioManager;
        mBehaviorHashMap = new HashMap<>();
        initMedia();
    }

    /**
     * Adds the span since mStartPlayTime, then moves the start to now so a later call does not
     * count it twice. For example, a total of 150000 ms gives 150000/1000/60 = 2, which is
     * reported only if 2 is not already in the map. Only totals reached when this runs are
     * reported, so minute values passed between calls are never sent.
     */
    private void countTotalPlayTime() {
        long current = SystemClock.elapsedRealtime();
        mPlayTotalTime = mPlayTotalTime + (current - mStartPlayTime);
        mStartPlayTime = current;
        LogUtil.d(TAG, "countTotalPlayTime : mPlayTotalTime = " + mPlayTotalTime);
        int minutes = (int) (mPlayTotalTime / 1000 / 60);
        if(!mBehaviorHashMap.containsKey(minutes)){
            mBehaviorHashMap.put(minutes, true);
            PerShowBehavior.qchInfoFmPlayDuration(minutes);
        }
    }

    private void initMedia() {
        mediaPlayer = new MediaPlayer();
        // Keeps the CPU awake while playing, for example with the screen off.
        mediaPlayer.setWakeMode(mContext, PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        initMediaEvent();
    }

    private void initMediaEvent() {
        LogUtil.i(TAG, "initMediaEvent");
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtil.d(TAG, "mediaPlayer onPrepared");
                // Ignores callbacks from a player other than the current one.
                if (mp != mediaPlayer) {
                    LogUtil.e(TAG, "mediaPlayer onPrepared error");
                    return;
                }
                mIsInitialized = true;
                // Seeking to zero routes the actual start through onSeekComplete, which asks for
                // focus again before calling startPlay.
                if (requestAudioFocusSuccessful()) {
                    mediaPlayer.seekTo(0);
                }
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                LogUtil.d(TAG, "mediaPlayer onSeekComplete");
                if (requestAudioFocusSuccessful()) {
                    startPlay();
                } else {
                    LogUtil.e(TAG, "requestAudioFocusFail");
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtil.i(TAG, "mediaPlayer play is over");
                if (mFmPlayCallBack != null) {
                    mFmPlayCallBack.onPlayComplete();
                    // When no callback is set, the other branch's pause finds the player already
                    // stopped, so that run is not added to the total.
                    countTotalPlayTime();
                } else {
                    pauseMediaAndReleaseFocus();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e(TAG, "mediaPlayer onError what = " + what + ",extra = " + extra);
                mIsInitialized = false;
                pauseMediaAndReleaseFocus();
                if (mFmPlayCallBack != null) {
                    mFmPlayCallBack.onPlayError();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }


    private boolean isInitialed() {
        return mIsInitialized;
    }

    private boolean requestAudioFocusSuccessful() {
        // Asks for transient focus on the music stream; any result other than granted counts as a
        // failure.
        return mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void startPlay() {
        // Cleared first; the reload branch below sets it again through startPlayFM.
        isLoading = false;
        if (isInitialed()) {
            mStartPlayTime = SystemClock.elapsedRealtime();
            String today = DateUtil.getTodayDate();
            // A change of day, as given by DateUtil, restarts the total and the reported minutes,
            // so the per-minute reports count per day.
            if( !Objects.equals(today, mCurrentDate)) {
                LogUtil.d(TAG, "new day" );
                mCurrentDate = today;
                mPlayTotalTime = 0;
                mBehaviorHashMap.clear();
            }
            LogUtil.d(TAG, "startPlay is ready");
            mIvStatue.setSvgImageResource(R.drawable.ic_fm_start);
            mediaPlayer.start();
            if (mFmPlayCallBack != null) {
                mFmPlayCallBack.onPlayStart();
            }
        } else {
            LogUtil.d(TAG, "mediaPlayer is not Initialized");
            // Not prepared yet, so the last loaded URL is loaded again; with no URL stored,
            // startPlayFM returns at its empty check.
            startPlayFM(mUrl);
        }

    }

    public AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.d(TAG, "onAudioFocusChange focusChange = " + focusChange);
            // Each loss case, including the duckable one, pauses and gives up focus; gains fall to
            // default and do not resume playback.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    pauseMediaAndReleaseFocus();
                    break;
                default:
                    break;
            }
        }
    };

    public interface FmPlayCallBack {
        void onPlayComplete(); // 播放结束

        void onPlayError(); // 播放出错

        void onPlayPrePare(); // 加载中

        void onPlayStart(); // 开始播放

        void onPlayPause(); // 暂停播放
    }

    public boolean isPlaying() {
        // A pending load counts as playing, so playOrPause during loading takes the pause branch.
        return mediaPlayer != null && (mediaPlayer.isPlaying() || isLoading);
    }

    /**
     * Releases and nulls the player and drops the callback; a later startPlayFM builds a fresh
     * player through initMedia.
     */
    public void onDestroy() {
        mFmPlayCallBack = null;
        isLoading = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        mIsInitialized = false;
        mIvStatue.setSvgImageResource(R.drawable.ic_fm_pause_new);
    }

    public void pause() {
        // The icon and loading flag change even when nothing plays; only a real pause adds play
        // time and notifies the callback.
        mIvStatue.setSvgImageResource(R.drawable.ic_fm_pause_new);
        isLoading = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            countTotalPlayTime();
            if (mFmPlayCallBack != null) {
                mFmPlayCallBack.onPlayPause();
            }
        }
    }

    public void pauseMediaAndReleaseFocus() {
        pause();
        mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
    }


    /**
     * The same URL as the loaded one resumes from the player's current position through startPlay;
     * a different URL triggers a full reload.
     */
    public void playOrPause(final String url) {
        if (isPlaying()) {
            pauseMediaAndReleaseFocus();
        } else if (Objects.equals(mUrl, url)) {
            if (requestAudioFocusSuccessful()) {
                startPlay();
            } else {
                LogUtil.e(TAG, "requestAudioFocusFail");
            }
        } else {
            startPlayFM(url);
        }
    }

    public FmPlayCallBack getFmPlayCallBack() {
        return mFmPlayCallBack;
    }

    public void setFmPlayCallBack(FmPlayCallBack fmPlayCallBack) {
        this.mFmPlayCallBack = fmPlayCallBack;
    }

    public void startPlayFM(final String url) {
        LogUtil.d(TAG, "startPlayFM : url = [" + url + "]");
        // A null or empty URL does nothing, leaving the loading state and the callback untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        isLoading = true;
        if (mFmPlayCallBack != null) {
            mFmPlayCallBack.onPlayPrePare();
        }
        // Setup runs on an io thread because prepare() blocks until the stream is ready; the
        // results are delivered on the main thread.
        Observable.create((Observable.OnSubscribe<Void>) subscriber -> {
            try {
                // Cleared before the reset, so startPlay will not start a player that is still
                // loading.
                mIsInitialized = false;
                if (mediaPlayer == null) {
                    initMedia();
                }
                LogUtil.d(TAG, "setMediaPlayerDataSource mediaPlayer = " + mediaPlayer);
                // A player that is still playing is paused first, which adds its play time to the
                // total before stopping.
                if (mediaPlayer.isPlaying()) {
                    pause();
                    mediaPlayer.stop();
                }
                // reset returns the player to the idle state, which setDataSource requires.
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(mContext, Uri.parse(url));
                // Once prepare returns, the prepared listener goes on to the seek and the start.
                mediaPlayer.prepare();
            } catch (Exception e) {
                subscriber.onError(e);
                LogUtil.e(TAG, "e = " + e);
                isLoading = false;
            }
            subscriber.onNext(null);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.i(TAG, "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "setMediaPlayerDataSource failure = " + Log.getStackTraceString(e));
                        // With mIsInitialized false, a later start on the same URL goes through
                        // startPlay's reload branch.
                        mIsInitialized = false;
                        isLoading = false;
                        if (mFmPlayCallBack != null) {
                            mFmPlayCallBack.onPlayError();
                        }
                    }

                    @Override
                    public void onNext(Void shortVideo) {
                        LogUtil.i(TAG, "onNext");
                        // Set on the main thread after the load, so a later playOrPause with the
                        // same URL resumes instead of reloading.
                        mUrl = url;
                    }
                });
    }
}
