/*
 * Drives a card that plays a paged list of FM items: it fetches up to three pages of 20 entries
 * from the server, collects them in one list, and steps through that list with previous, next and
 * play controls that a media notification mirrors. On-screen clicks pass a debounce and a
 * feature-switch lookup on an io thread before dealOnClick dispatches them, while notification
 * buttons arrive as broadcasts routed to the same handlers. mCurrentPosition indexes
 * mInfoFmDetails; when it passes the loaded items, showItemDetail requests the next page, and the
 * response appends it and calls showItemDetail again. A volume broadcast keeps the seek bar in
 * step with the music stream, and the seek bar writes back to that stream. initView must run
 * first, since it creates the list, map, audio helper, notification and receivers that every other
 * path uses.
 */
package com.brirevan.plugin.personal.module.fm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.module.fm.notification.MusicNotification;
import com.brirevan.plugin.personal.module.fm.notification.MusicNotificationConstants;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.serve.bean.req.ReqInfoFm;
import com.brirevan.plugin.personal.serve.bean.resp.InfoFmDetail;
import com.brirevan.plugin.personal.serve.bean.resp.RespInfoFm;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.ClickUtils;
import com.brirevan.plugin.personal.util.LongLog;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.plugin.personal.util.WatchUtil;
import com.brirevan.plugin.personal.widget.MySeekBar;
import com.brirevan.plugin.personal.widget.theme.ThemeLongSolidSNButton;
import com.brirevan.plugin.personal.widget.theme.ThemeSvgImageView;
import com.brirevan.system.account.bean.FunSwitch;
import com.brirevan.utils.system.NetworkUtils;

import com.brirevan.plugin.personal.util.PersonalUtil;
import app.info.AccountInfoUtil;
import app.info.SwitchUtil;
import app.util3.BroadcastReceiverHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Description : FM 电台 ViewHolder
 */
public class InfoFmHolder extends BaseViewHolder implements View.OnClickListener,
        MusicNotificationConstants {

    /**
     * Used as the log tag and returned by getTag.
     */
    public final String TAG = "per_plugin_InfoFmHolder";

    /**
     * System broadcast action for stream volume changes; only VolChangeReceiver listens for it, to
     * refresh the seek bar.
     */
    public static final String ACTION_VOL_CHANGE = "android.media.VOLUME_CHANGED_ACTION";

    /**
     * 请求每页个数
     */
    public static final int COUNT = 20;
    /**
     * 请求最大页数
     */
    public static final int MAX_PAGE = 3;
    /**
     * 最大个数
     */
    public static final int MAX_COUNT = 60;
    /**
     * 音量进度条最大值
     */
    public static final int MAX_PROGRESS = 100;

    //下一首 or 上一首  或切换 fm 20 条数据逻辑
    // 类型 :  下一首 or 上一首
    public static final int TYPE_OTHER = 0;
    //  类型 : 切换 fm
    public static final int TYPE_REFRESH = 1;
    //  类型 : 局部刷新数据
    public static final int TYPE_RELOAD = 2;
    /**
     * 歌曲标题
     */
    public TextView mTvFmTitle;

    /**
     * 上一首 按钮
     */
    public ThemeSvgImageView mIvFmLast;

    /**
     * 播放/暂停 按钮
     */
    public ThemeSvgImageView mIvStatue;

    /**
     * 下一首 按钮
     */
    public ThemeSvgImageView mIvFmNext;

    /**
     * 音量 seekBar
     */
    public MySeekBar mSbVolume;
    /**
     * 切换fm
     */
    public ThemeLongSolidSNButton mBtnChangeFm;

    /**
     * Obtained in initData; every volume read and write here targets STREAM_MUSIC through it.
     */
    public AudioManager mAudioManager;

    /**
     * Created once in registerVolChangeReceiver and unregistered in onDestroy.
     */
    public BroadcastReceiver mVolChangeReceiver;

    /**
     * Plays the file path of the current item; its callbacks drive the title text and the
     * notification state.
     */
    public FmMediaHelper mFmMediaHelper;

    /**
     * Set when a track change or a finished track should start the next item on its own;
     * showItemDetail consumes it by calling playOrPause and then clears it.
     */
    public boolean isNeedPlay;

    /**
     * Item at mCurrentPosition last shown; null until the first successful load, and playOrPause
     * reads its file path.
     */
    public InfoFmDetail mInfoFmDetail;

    /**
     * Besides being shown while the player prepares, onClick compares the title against this text
     * to decide whether the card is busy.
     */
    public String mLoadingTip;

    /**
     * 是否为正在切屏
     */
    public boolean isOnFlingSwitch;

    /**
     * Sent in every request; nothing in this class changes it from empty.
     */
    public String versionId = "";

    /**
     * Created once in registerNotificationFmReceiver and unregistered in onDestroy.
     */
    public NotificationFmReceiver mNotificationFmReceiver;

    /**
     * 最大的系统音量
     */
    public int maxVolume;

    /**
     * 请求第几页
     */
    public int nowPage = 1;

    /**
     * 是否正在处理点击事件
     */
    public boolean isDealClick;

    /**
     * True once playback has started and the notification was sent; while true, showItemDetail
     * pushes each new title to the notification too.
     */
    public boolean isNotificationShow;

    /**
     * Built in initFmNotification; onPlayStart, onPlayPause, showItemDetail and the close action
     * all reuse this one instance.
     */
    public MusicNotification musicNotification;

    /**
     * Index into mInfoFmDetails; showItemDetail clamps it at 0 and disables next at 59, the last
     * index of three pages of 20.
     */
    public int mCurrentPosition = 0;

    /**
     * 正在请求数据的页数 的最后一次刷新时间的 hashmap
     */
    public HashMap<Integer, Long> mLastGetRemoteDataTimeMap;

    /**
     * Ten minutes, i.e. 600000 ms; a page loaded more recently is not reloaded.
     */
    public long mMinReloadInterval = TimeUnit.MINUTES.toMillis(10);

    /**
     * 资讯的list
     */
    public List<InfoFmDetail> mInfoFmDetails;

    public InfoFmHolder(Context context, ViewGroup itemRoot) {
        super(context, R.layout.item_info_fm, itemRoot, 0);
    }

    @Override
    public void refreshData() {

    }

    /**
     * Restarts from page 1 with TYPE_REFRESH, which on success clears the list and timestamp map
     * and puts the position back at 0.
     */
    @Override
    public void requestDataInterval() {
        nowPage = 1;
        getFmInformation(TYPE_REFRESH);
    }

    /**
     * The notification is built before listeners and data because the receivers and the player
     * callbacks registered afterwards call into it.
     */
    @Override
    public void initView() {
        mTvFmTitle = (TextView) itemView.findViewById(R.id.tv_fm_title);
        mIvFmLast = (ThemeSvgImageView) itemView.findViewById(R.id.iv_fm_last);
        mIvStatue = (ThemeSvgImageView) itemView.findViewById(R.id.iv_fm_start_or_pause);
        mIvFmNext = (ThemeSvgImageView) itemView.findViewById(R.id.iv_fm_next);
        mSbVolume = (MySeekBar) itemView.findViewById(R.id.sb_volume);
        mBtnChangeFm = (ThemeLongSolidSNButton) itemView.findViewById(R.id.btn_change_fm);
        mBtnChangeFm.getTv().setTextSize(10);
        mBtnChangeFm.getTv().setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        mBtnChangeFm.getTv().setText(R.string.change_fm);
        initFmNotification();
        initListener();
        initData();
    }

    private void initData() {
        mLoadingTip = mContext.getString(R.string.str_loading);
        mLastGetRemoteDataTimeMap = new HashMap<>();
        mInfoFmDetails = new ArrayList<>();
        // Sets the inherited request interval to two hours, i.e. 7200000 ms.
        mMinRequestInterval = TimeUnit.HOURS.toMillis(2);
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Read before setCurrentVolProgress, which divides by it to turn the stream volume into a
        // percentage.
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        setCurrentVolProgress();
        mFmMediaHelper = new FmMediaHelper(mContext, mAudioManager, mIvStatue);
        mFmMediaHelper.setFmPlayCallBack(new FmMediaHelper.FmPlayCallBack() {
            @Override
            public void onPlayPrePare() {
                // While preparing, the title holds the loading text, which makes onClick refuse
                // clicks until start or error replaces it.
                mTvFmTitle.setText(mLoadingTip);
            }

            @Override
            public void onPlayError() {
                // Restores the item title so the card leaves the loading state after a failed
                // play.
                if (mInfoFmDetail == null) {
                    return;
                }
                mTvFmTitle.setText(mInfoFmDetail.getTitle());
            }

            @Override
            public void onPlayComplete() {
                // 59 is the last index of three pages of 20; at the end playback pauses instead of
                // advancing, and the position is pinned to the last loaded index, e.g. 59 when all
                // 60 items loaded.
                if (mCurrentPosition >= (MAX_PAGE * COUNT - 1)) {
                    //播放的是最后一首
                    LogUtil.d(TAG, "最后一首了");
                    mCurrentPosition = mInfoFmDetails.size() - 1;
                    mFmMediaHelper.pauseMediaAndReleaseFocus();
                    return;
                }
                LogUtil.d(TAG, "onPlayComplete");
                // Makes showItemDetail start the next item once it is shown.
                isNeedPlay = true;
                onNextClick();
            }

            @Override
            public void onPlayStart() {
                if (mInfoFmDetail == null) {
                    return;
                }
                String title = mInfoFmDetail.getTitle();
                // The notification is first shown here, only after playback really starts.
                musicNotification.showSongName(title).showPlay().send();
                isNotificationShow = true;
                mTvFmTitle.setText(title);
            }

            @Override
            public void onPlayPause() {
                // Pausing only switches the notification icon; the title and visibility stay as
                // they are.
                musicNotification.showPause().send();
            }
        });
    }

    private void initListener() {
        mIvFmLast.setOnClickListener(this);
        mIvFmNext.setOnClickListener(this);
        mIvStatue.setOnClickListener(this);
        mBtnChangeFm.setOnClickListener(this);
        mSbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps 0..100 back to stream steps with integer division, e.g. progress 50 with
                // maxVolume 15 gives 50*15/100 = 7; applied only when the drag ends.
                int progress = seekBar.getProgress();
                //计算当前具体音量
                int currentVolume = progress * maxVolume / 100;
                LogUtil.d(TAG, "onStopTrackingTouch: currentVolume = " + currentVolume + ", progress = " + progress);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }
        });
        // Both receivers are unregistered in onDestroy.
        registerVolChangeReceiver();
        registerNotificationFmReceiver();
    }

    private void initFmNotification() {
        // Each control gets a broadcast PendingIntent whose action matches one registered in
        // registerNotificationFmReceiver, so taps reach NotificationFmReceiver.
        musicNotification = new MusicNotification.Builder()
                .context(mContext)
                .layout(R.layout.layout_fm_notification)
                .tvSongName(R.id.tv_fm_title_notify,
                        PendingIntent.getBroadcast(mContext, 1,
                                new Intent("action_notification_click_title"),
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .ivPrevious(R.id.iv_fm_last_notify,
                        PendingIntent.getBroadcast(mContext, 2,
                                new Intent("action_notification_previous"),
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .ivNext(R.id.iv_fm_next_notify,
                        PendingIntent.getBroadcast(mContext, 3,
                                new Intent("action_notification_next"),
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .playPause(R.id.iv_fm_start_or_pause_notify,
                        PendingIntent.getBroadcast(mContext, 4,
                                new Intent("action_notification_play_pause"),
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .playPauseRes(R.drawable.selector_action_pause_song,
                        R.drawable.selector_action_play_song)
                .contentIntent(
                        PendingIntent.getBroadcast(mContext, 4,
                                new Intent("action_notification_click_content"),
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        // The close button is attached on the remote views after building; its broadcast makes the
        // receiver cancel the notification.
        musicNotification.getRemoteMusicViews()
                .setOnClickPendingIntent(R.id.tv_close,
                        PendingIntent.getBroadcast(mContext, 5,
                                new Intent("action_cancel_notification"),
                                PendingIntent.FLAG_CANCEL_CURRENT));
    }

    @Override
    public void onClick(final View v) {
        // isDealClick stays true while one switch lookup is in flight, so a second click cannot
        // start another.
        if (ClickUtils.isFastClickShort() || isDealClick) {
            LogUtil.d(TAG, "click too fast");
            return;
        }
        // While the title shows the loading text the player is preparing, so the click only gets a
        // toast.
        if (!Objects.equals(mTvFmTitle.getText().toString(), mLoadingTip)) {
            isDealClick = true;
            Observable.fromCallable(new Func0<Boolean>() {
                @Override
                public Boolean call() {
                    // The switch is read on an io thread; the result comes back on the main
                    // thread, where dealOnClick touches views.
                    FunSwitch funSwitch = AccountInfoUtil.getFunSwitch(mContext, "com.renben.watch", true);
                    // 取不到开关信息时视为已打开
                    if (funSwitch == null) {
                        return true;
                    }
                    return SwitchUtil.isSwitchOn(funSwitch.getSwitchStatus());
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isOn) {
                            // Cleared in both the success and error callbacks so a failed lookup
                            // does not block later clicks.
                            isDealClick = false;
                            if (isOn) {
                                dealOnClick(v);
                            } else {
                                LogUtil.i(TAG, "功能开关未打开");
                                ToastUtil.showShort(mContext, R.string.function_forbid_toast);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            isDealClick = false;
                            LogUtil.e(TAG, "onClick #error: ", e);
                        }
                    });
            return;
        }
        ToastUtil.showShort(mContext, R.string.str_loading);
    }

    public void dealOnClick(View view) {
        // Checked before the list, so offline users see the network toast even when items are
        // loaded.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.showShort(mContext, R.string.net_work_exception);
            return;
        }
        if (CollectionUtil.isEmpty(mInfoFmDetails)) {
            ToastUtil.showShort(mContext, R.string.no_data_tip);
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_fm_next) {
            onNextClick();
            return;
        }
        if (id == R.id.iv_fm_last) {
            onLastClick();
            return;
        }
        if (id == R.id.iv_fm_start_or_pause) {
            onPlayOrPauseClick();
            return;
        }
        if (id == R.id.btn_change_fm) {
            // The change button opens the external app's splash activity, or shows an install
            // dialog when that package is missing; only after a launch is a reload of the current
            // page considered and the event recorded.
            if (!PersonalUtil.isAppInstalled(mContext, "com.renben.watch")) {
                StartUtil.showNoInstallDialog(mContext, "com.renben.watch", R.string.str_fh_fm);
                return;
            }
            StartUtil.startActivity(mContext, "com.renben.watch", "com.renben.watch.activities.SplashActivity",
                    R.string.str_fh_fm);
            checkIfNeedReload();
            PerShowBehavior.qchInfoFmChangeChannel();
        }
    }

    /**
     * 检查是否需要去刷新数据
     */
    private void checkIfNeedReload() {
        // Skips when a request is already running, so reloads never overlap.
        if (isRequesting) {
            return;
        }
        // A page with no timestamp keeps time 0, making the interval huge and forcing a reload.
        long time = 0L;
        if (mLastGetRemoteDataTimeMap.containsKey(nowPage)) {
            time = mLastGetRemoteDataTimeMap.get(nowPage);
        }
        long interval = System.currentTimeMillis() - time;
        // Example: page loaded 4 minutes ago gives about 240000 ms, below 600000, so nothing is
        // requested.
        if (interval < mMinReloadInterval) {
            return;
        }
        LogUtil.d(getTag(), "checkIfNeedReload() called : 时间间隔 = " + interval);
        int type = TYPE_RELOAD;
        mLastRequestTime = System.currentTimeMillis();
        isRequesting = true;
        // TYPE_RELOAD overwrites the current page's items in place and leaves mCurrentPosition
        // alone.
        getFmInformation(type);
    }

    private void onPlayOrPauseClick() {
        // The play event is recorded only when playback is about to start, not on pause.
        if (!mFmMediaHelper.isPlaying()) {
            PerShowBehavior.qchInfoFmPlay();
        }
        playOrPause();
        checkIfNeedReload();
    }

    private void onLastClick() {
        LogUtil.d(TAG, "上一首");
        // May go to -1; showItemDetail clamps it back to 0.
        mCurrentPosition--;
        dealNextOrLast();
        checkIfNeedReload();
    }

    private void onNextClick() {
        LogUtil.d(TAG, "下一首");
        mCurrentPosition++;
        dealNextOrLast();
        checkIfNeedReload();
    }

    /**
     * 上一首 or 下一首 的逻辑
     */
    private void dealNextOrLast() {
        // Pausing here and setting isNeedPlay carries a playing state over to the new item, while
        // a paused player stays paused.
        if (mFmMediaHelper.isPlaying()) {
            mFmMediaHelper.pause();
            isNeedPlay = true;
        }
        showItemDetail();
    }

    /**
     * 展示 第 position 条数据
     */
    private void showItemDetail() {
        LogUtil.d(TAG, "showItemDetail : mCurrentPosition = " + mCurrentPosition);
        // Clamping keeps the index valid and disables previous on the first item.
        if (mCurrentPosition <= 0) {
            mCurrentPosition = 0;
            mIvFmLast.setEnabled(false);
        } else {
            mIvFmLast.setEnabled(true);
        }
        // At index 59 next is disabled; past it, nothing is shown or fetched, so no fourth page is
        // ever requested from here.
        if (mCurrentPosition == MAX_PAGE * COUNT - 1) {
            mIvFmNext.setEnabled(false);
        } else {
            if (mCurrentPosition >= MAX_PAGE * COUNT) {
                mIvFmNext.setEnabled(false);
                return;
            }
            mIvFmNext.setEnabled(true);
        }
        // An index inside the list shows that item; otherwise the next page is fetched and its
        // response calls this method again.
        if (mCurrentPosition < mInfoFmDetails.size()) {
            mInfoFmDetail = mInfoFmDetails.get(mCurrentPosition);
            // A null entry is skipped by moving forward and recursing, so several nulls in a row
            // are all passed over.
            if (mInfoFmDetail == null) {
                mCurrentPosition ++;
                showItemDetail();
                return;
            }
            mTvFmTitle.setText(mInfoFmDetail.getTitle());
            if (isNotificationShow) {
                musicNotification.showSongName(mInfoFmDetail.getTitle()).send();
            }
            // The old item was paused in dealNextOrLast, so this toggle starts the new item.
            if (isNeedPlay) {
                playOrPause();
                isNeedPlay = false;
            }
        } else {
            // Example: position 20 with 20 items loaded moves to page 2, whose items are appended
            // at indexes 20 to 39.
            nowPage++;
            getFmInformation(TYPE_OTHER);
        }
    }

    private void playOrPause() {
        // Needs mInfoFmDetail to be set; the helper plays or pauses by file path.
        mFmMediaHelper.playOrPause(mInfoFmDetail.getFilePath());
    }

    private void setCurrentVolProgress() {
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        LogUtil.d(TAG, "setCurrentVolProgress: maxVolume = " + maxVolume + ", currentVolume = " + currentVolume);
        // Inverse of the seek bar mapping, e.g. volume 7 of 15 gives 7*100/15 = 46.
        mSbVolume.setProgress(currentVolume * 100 / maxVolume);
    }

    private void registerVolChangeReceiver() {
        LogUtil.d(TAG, "registerVolChangeReceiver");
        if (mVolChangeReceiver == null) {
            mVolChangeReceiver = new VolChangeReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_VOL_CHANGE);
        BroadcastReceiverHelper.registerReceiver(mContext, mVolChangeReceiver, filter);
    }

    private void unregisterVolChangeReceiver() {
        LogUtil.d(TAG, "unregisterVolChangeReceiver");
        BroadcastReceiverHelper.unregisterReceiver(mContext,
                mVolChangeReceiver);
    }

    private void registerNotificationFmReceiver() {
        LogUtil.d(TAG, "registerNotificationFmReceiver");
        if (mNotificationFmReceiver == null) {
            mNotificationFmReceiver = new NotificationFmReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_notification_click_title");
        filter.addAction("action_notification_click_content");
        filter.addAction("action_cancel_notification");
        filter.addAction("action_notification_previous");
        filter.addAction("action_notification_next");
        filter.addAction("action_notification_play_pause");
        BroadcastReceiverHelper.registerReceiver(mContext, mNotificationFmReceiver,
                filter);
    }

    private void unregisterNotificationFmReceiver() {
        LogUtil.d(TAG, "unregisterNotificationFmReceiver");
        BroadcastReceiverHelper.unregisterReceiver(mContext, mNotificationFmReceiver);
    }

    @Override
    public void onDestroy() {
        // Releases the player, drops both receivers and removes the notification, so later
        // broadcasts no longer reach this holder.
        super.onDestroy();
        mFmMediaHelper.onDestroy();
        unregisterVolChangeReceiver();
        unregisterNotificationFmReceiver();
        musicNotification.cancel();
        isNotificationShow = false;
    }

    @Override
    public void onFlingSwitch(boolean isSwitch) {
        super.onFlingSwitch(isSwitch);
        // VolChangeReceiver reads this flag to ignore volume changes during a screen switch.
        isOnFlingSwitch = isSwitch;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * 广播接收者 监听系统音量改变
     */
    public class VolChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Volume broadcasts during a screen switch are dropped; the bar updates on the next
            // broadcast.
            if (isOnFlingSwitch) {
                //切屏期间不去处理
                return;
            }
            LogUtil.i(TAG, "VolChangeReceiver onReceive , " + ACTION_VOL_CHANGE);
            String action = intent.getAction();
            if (ACTION_VOL_CHANGE.equals(action)) {
                setCurrentVolProgress();
            }
        }
    }

    /**
     * Turns notification broadcasts into the same handlers as the on-screen buttons, but without
     * the debounce, switch, network and empty-list checks that onClick and dealOnClick apply.
     */
    public class NotificationFmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            LogUtil.d(TAG, "NotificationFmReceiver onReceive : action = [" + action + "]");
            // Title and content taps are received but trigger nothing.
            if ("action_notification_click_title".equals(action)) {

            } else if ("action_notification_previous".equals(action)) {
                onLastClick();
            } else if ("action_notification_next".equals(action)) {
                onNextClick();
            } else if ("action_notification_play_pause".equals(action)) {
                onPlayOrPauseClick();
            } else if ("action_notification_click_content".equals(action)) {

            } else if ("action_cancel_notification".equals(action)) {
                // Clearing the flag stops showItemDetail from re-sending the notification on track
                // changes.
                musicNotification.cancel();
                isNotificationShow = false;
            }
        }
    }

    private void getFmInformation(final int type) {
        isRequesting = true;
        // Caps the page at 3, so a request never goes beyond the 60 items the position limits
        // allow.
        if (nowPage > MAX_PAGE) {
            nowPage = MAX_PAGE;
        }
        ReqInfoFm.Page page = new ReqInfoFm.Page(nowPage, COUNT);
        final ReqInfoFm reqInfoFm = new ReqInfoFm(WatchUtil.getWatchId(), versionId, page);
        PersonalPluginHttpProx.getFmInformation(reqInfoFm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RespInfoFm>() {
                    @Override
                    public void call(RespInfoFm respInfoFm) {
                        LongLog.d(TAG, "call : respInfoFm = [" + respInfoFm + "]");
                        // Cleared first so null and empty responses also end the request.
                        isRequesting = false;
                        if (respInfoFm == null) {
                            return;
                        }
                        List<InfoFmDetail> informationList = respInfoFm.getInformationList();
                        if (CollectionUtil.isEmpty(informationList)) {
                            return;
                        }
                        // On refresh the list restarts from this response; if audio is playing and
                        // the new first item has a different file path than the current item,
                        // playOrPause is called before the new item is shown.
                        if (type == TYPE_REFRESH) {
                            //切换了频道
                            mInfoFmDetails.clear();
                            mLastGetRemoteDataTimeMap.clear();

                            mCurrentPosition = 0;
                            if (mFmMediaHelper.isPlaying()) {
                                if (!checkIsSameDetail(informationList.get(mCurrentPosition), mInfoFmDetail)) {
                                    playOrPause();
                                }
                            }
                        }
                        if(type == TYPE_RELOAD){
                            //进行局部刷新数据
                            int start = (nowPage-1)*COUNT;
                            LogUtil.d(TAG,"call isReLoad : start = ["+start+"]");
                            for(int i=start;i<start+COUNT && i-start<informationList.size() && i<mInfoFmDetails.size();i++){
                                mInfoFmDetails.set(i,informationList.get(i-start));
                            }
                            //不去修改 mCurrentPosition
                        }else{
                            // TYPE_OTHER appends a new page; TYPE_REFRESH appends to the
                            // just-cleared list, so it holds only this page.
                            mInfoFmDetails.addAll(informationList);
                        }
                        // Stamps the page so checkIfNeedReload can age it and the error path knows
                        // it loaded.
                        mLastGetRemoteDataTimeMap.put(nowPage, System.currentTimeMillis());
                        // For TYPE_OTHER the requested index is now loaded, so this shows it and
                        // starts it when isNeedPlay is set.
                        showItemDetail();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PersonalUtil.showRequestErrorToast(mContext, throwable);
                        isRequesting = false;
                        // A failed next-page load undoes the page step only if that page never
                        // loaded, so the next attempt asks for it again.
                        if (type == TYPE_OTHER && !mLastGetRemoteDataTimeMap.containsKey(nowPage)) {
                            nowPage--;
                        }
                        if(!CollectionUtil.isEmpty(mInfoFmDetails)){
                            // Wraps an index past the loaded items, e.g. 20 items and position 20
                            // become 0; the next showItemDetail uses that value.
                            mCurrentPosition = mCurrentPosition % mInfoFmDetails.size();
                        }else{
                            // With nothing loaded, the inherited last request time is reset to 0.
                            mLastRequestTime = 0;
                        }
                        LogUtil.e(TAG, "requestDataInterval #error: ", throwable);
                    }
                });
    }

    /**
     * True only when both items exist and their file paths are equal by Objects.equals, so two
     * null paths also count as the same.
     */
    private boolean checkIsSameDetail(InfoFmDetail first, InfoFmDetail second) {
        if (first == null || second == null) {
            return false;
        }
        return Objects.equals(first.getFilePath(), second.getFilePath());
    }

}
