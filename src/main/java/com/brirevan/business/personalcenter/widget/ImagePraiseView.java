/*
 * A like button that spends a per-record budget of likes locally and reports them to the server in
 * batches. A tap or each 500 ms tick of a held long press moves one like from mRestLikes into
 * mNeedReportCount and plays the like animation. After the finger lifts, a message delayed by
 * DELAY_TIME reaches mHandler, and likeFriend sends the pending count through PersonalHttpProx.
 * setData must be called first: likeFriend does nothing until both the record and the proxy are
 * set.
 */
package com.brirevan.business.personalcenter.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brirevan.business.personalcenter.serve.bean.LikeRecordInfo;
import com.brirevan.business.personalcenter.serve.bean.LikeRequest;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.business.personalcenter.widget.like.KsgLikeView;
import com.brirevan.log.LogUtil;
import com.brirevan.ui.widget.util.PressAnimHelper;

import com.brirevan.business.personalcenter.statistics.BiuStatistics;

import app.util3.ClickThrottle;

import rx.android.schedulers.AndroidSchedulers;

import java.util.Objects;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description : 点赞按钮，点击添加点赞，长按持续添加点赞。
 */
public class ImagePraiseView extends AppCompatImageView implements View.OnClickListener,
        View.OnLongClickListener {
    public static final String TAG = "ImagePraiseView";

    public static final long DELAY_TIME = 800L;            // 延迟上报时长
    public static final int LIKE_FRIEND_CODE = 1;          // 加点赞Message标识

    /**
     * Local budget still available to tap: reduced per tap, reloaded by setData, and zeroed when a
     * report would exceed the record's remaining likes.
     */
    public int mRestLikes = 0;                             // 剩余点赞数
    public int mLevel;
    public boolean isRequesting = false;                   // 请求中状态
    public boolean isPraising = false;                     // 加点赞状态
    /**
     * Likes tapped but not yet confirmed by a successful request. It grows per tap and shrinks by
     * the sent count on success.
     */
    public int mNeedReportCount = 0;                       // 需要上报点赞数量
    public LikeRecordInfo mLikeRecordInfo;                 // 点赞记录信息
    public OnPraiseClickListener mOnPraiseClickListener;   // 点赞操作回调
    public PersonalHttpProx mPersonalHttpProx;             // Http访问类
    public KsgLikeView mKsgLikeView;                       // 点赞动画
    public LikeRequest mLikeRequest;                       // 点赞数量请求
    public Runnable runnable;
    public Subscription mSubscription;

    public PressAnimHelper pressAnimHelper;

    /**
     * Every LIKE_FRIEND_CODE message ends in likeFriend. The long-press runnable is also posted on
     * this handler, so removeCallbacksAndMessages(null) stops both the loop and any pending
     * report.
     */
    @SuppressLint("XTC_HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            likeFriend();
        }
    };

    public ImagePraiseView(Context context) {
        super(context);
        initView();
    }

    public ImagePraiseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImagePraiseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 设置触摸监听器
     */
    private void initTouchListener() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: // 抬起
                    case MotionEvent.ACTION_CANCEL: // 取消
                        stopPraise();
                        break;
                }
                // 返回false，不消费事件，点击和长按仍可触发
                return false;
            }
        });
    }

    /**
     * 上报好友点赞
     */
    private void likeFriend() {
        if (mLikeRecordInfo == null) {
            LogUtil.d(TAG, "mLikeRecordInfo is null");
            return;
        }

        if (mPersonalHttpProx == null) {
            LogUtil.d(TAG, "mPersonalHttpProx is null");
            return;
        }

        // A report already in flight is not duplicated; likes gathered meanwhile are kept and are
        // sent by a delayed message scheduled again once the request succeeds.
        if (!isRequesting) {
            // When the view is activated, no report is sent and isRequesting stays false.
            if (isActivated()) {
                return;
            }
            isRequesting = true;

            if (mLikeRequest == null) {
                mLikeRequest = new LikeRequest();
            }

            // Clamps the batch to what the record still allows. For example, with 5 remaining on
            // the record and 7 pending, 5 are sent and the local budget drops to 0.
            if (mNeedReportCount >= mLikeRecordInfo.getRestLikes()) {
                mRestLikes = 0;
                mNeedReportCount = mLikeRecordInfo.getRestLikes();
            }
            mLikeRequest.setLikeWatchId(mLikeRecordInfo.getWatchId());
            mLikeRequest.setCount(mNeedReportCount);
            mLikeRequest.setLevel(mLevel);
            mSubscription = mPersonalHttpProx.like(mLikeRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            isRequesting = false;
                            int count = mLikeRequest.getCount();
                            // Subtracts only the sent count, so taps made while the request was
                            // running stay pending. For example, with 3 sent and 5 pending, 2
                            // remain and are sent after another 800 ms delay.
                            mNeedReportCount = mNeedReportCount - count;
                            mLikeRequest.setCount(0);
                            if (mLikeRecordInfo != null) {
                                mLikeRecordInfo.setReverseLikes(mLikeRecordInfo.getReverseLikes() + count);
                                // Updates the record in place: remaining likes drop by the
                                // confirmed count and the given-likes total rises by it. The next
                                // setData on the same object then starts from the confirmed
                                // numbers.
                                mRestLikes = mLikeRecordInfo.getRestLikes()- count;
                                mLikeRecordInfo.setRestLikes(mRestLikes);
                            }
                            BiuStatistics.recordLikeCount(count);
                            if (mNeedReportCount > 0) {
                                mHandler.removeMessages(LIKE_FRIEND_CODE);
                                mHandler.sendEmptyMessageDelayed(LIKE_FRIEND_CODE, DELAY_TIME);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            isRequesting = false;
                            // The pending count is left untouched, so these likes go out with the
                            // next report that performPraise schedules.
                            mLikeRequest.setCount(0);
                            LogUtil.e(TAG, "likeFriend#error: ", throwable);
                        }
                    });
        }
    }

    /**
     * 发送点赞消息
     */
    private void performPraise() {
        // Debounces reporting: each call cancels the queued report and queues a new one. A burst
        // of taps therefore yields one request 800 ms after the last tap.
        mHandler.removeMessages(LIKE_FRIEND_CODE);
        mHandler.sendEmptyMessageDelayed(LIKE_FRIEND_CODE, DELAY_TIME);

        // The tag works as a once-per-view flag, so the praise-click statistic is recorded only on
        // the first praise.
        if (getTag() == null) {
            BiuStatistics.recordPraiseClick(1);
            setTag("");
        }
    }

    /**
     * 点赞动画
     */
    private void performPraiseAnimate() {
        LogUtil.i(TAG, "performPraiseAnimate mRestLikes = " + mRestLikes
                + " mNeedReportCount = " + mNeedReportCount);

        // Once the budget is exhausted, further ticks do nothing, while a long press keeps looping
        // until release.
        if (mRestLikes <= 0) {
            return;
        }
        setSelected(true);
        mRestLikes--;
        mNeedReportCount++;     // 对需要上报的点赞进行自增

        if (mKsgLikeView != null) {
            LogUtil.d(TAG, "增加点赞：addFavor");
            mKsgLikeView.addFavor();
        }
    }

    /**
     * 开始点赞
     */
    private void startPraise() {
        // Guards against starting a second loop while one is running.
        if (isPraising) {
            return;
        }
        isPraising = true;

        // The first tick runs immediately and later ones every 500 ms while isPraising holds. Each
        // tick spends one like.
        runnable = new Runnable() {
            @Override
            public void run() {
                performPraiseAnimate();

                if(isPraising) {
                    mHandler.postDelayed(this, 500);
                }
            }
        };
        mHandler.post(runnable);
    }

    /**
     * 停止点赞
     */
    private void stopPraise() {
        LogUtil.i(TAG, "stopPraise, isPraising = " + isPraising);
        // A plain tap also reaches here on ACTION_UP, but isPraising is false, so only the
        // long-press path schedules a report here.
        if (isPraising) {
            isPraising = false;
            mHandler.removeCallbacks(runnable);
            performPraise();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The press animation runs before normal dispatch, so it plays whether or not the
        // listeners consume the event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressAnimHelper.press();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressAnimHelper.release();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 获取点赞动画View
     */
    public KsgLikeView getKsgLikeView() {
        return mKsgLikeView;
    }

    /**
     * 初始化
     */
    public void initView() {
        // 注册触摸监听器
        initTouchListener();
        setOnClickListener(this);
        setOnLongClickListener(this);
        // Press feedback shrinks the view to 85% scale and 70% alpha.
        pressAnimHelper = new PressAnimHelper(this, true, true);
        pressAnimHelper.setSmallAlpha(0.7f);
        pressAnimHelper.setSmallScale(0.85f);
    }

    @Override
    public void onClick(View v) {
        // With no budget left, the limit prompt is shown, throttled against rapid repeated taps.
        if (mRestLikes <= 0) {
            if (ClickThrottle.isRepeatedTap()) {
                LogUtil.w(TAG, "点击过快");
                return;
            }
            LogUtil.d(TAG, "点赞达到极限");
            if (mOnPraiseClickListener != null) { // 提示用户点赞达到上限
                mOnPraiseClickListener.showPriseLimit();
            }
            return;
        }
        performPraiseAnimate();
        performPraise();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the long-press loop and drops any queued report.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onLongClick(View v) {
        startPraise();
        // Returning true consumes the long press, so Android does not also deliver a click when
        // the finger lifts.
        return true;
    }

    /**
     * 设置点赞数据
     */
    public void setData(LikeRecordInfo likeRecordInfo, PersonalHttpProx personalHttpProx, int level) {
        if (likeRecordInfo == null) {
            LogUtil.d(TAG, "likeRecordInfo is null");
            return;
        }

        if (personalHttpProx == null) {
            LogUtil.d(TAG, "personalHttpProx is null");
            return;
        }

        LogUtil.d(TAG, "setData: likeRecordInfo = " + likeRecordInfo);
        // When the watch ID changes, unsent likes, queued reports and the in-flight request belong
        // to the old target and are discarded.
        if (mLikeRecordInfo != null && !Objects.equals(mLikeRecordInfo.getWatchId(), likeRecordInfo.getWatchId())) {
            // 数据发生变化，取消未完成的消息和请求
            mHandler.removeCallbacksAndMessages(null);
            mNeedReportCount = 0;
            if (mSubscription != null) {
                mSubscription.unsubscribe();
                mSubscription = null;
            }
        }
        mLevel = level;
        mPersonalHttpProx = personalHttpProx;
        mLikeRecordInfo = likeRecordInfo;
        // The busy flag is cleared even if a request for the same watch is still running.
        isRequesting = false;
        // The local budget restarts from the record; mNeedReportCount is only cleared when the watch changes.
        mRestLikes = mLikeRecordInfo.getRestLikes();
        // The selected state shows whether any likes have been given on this record.
        if (mLikeRecordInfo.getReverseLikes() != 0) {
            setSelected(true);
        } else {
            setSelected(false);
        }
    }

    /**
     * 设置点赞动画的View
     * @param ksgLikeView   点赞动画的View
     */
    public void setKsgLikeView(KsgLikeView ksgLikeView) {
        mKsgLikeView = ksgLikeView;
    }

    /**
     * initView registers this view as its own click listener. Passing another listener replaces it
     * and bypasses the budget and reporting logic in onClick.
     */
    @Deprecated
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * 设置点赞操作回调
     */
    public void setOnPraiseClickListener(OnPraiseClickListener onPraiseClickListener) {
        mOnPraiseClickListener = onPraiseClickListener;
    }

    public interface OnPraiseClickListener {
        void showPriseLimit();
    }
}
