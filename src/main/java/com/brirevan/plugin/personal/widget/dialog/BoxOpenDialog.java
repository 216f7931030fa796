/*
 * A full-screen dialog that plays a one-shot alpha-channel video when shown and, 900 ms later,
 * reveals a score image with a springy scale-up. show() stretches the window and calls
 * playOpenBoxAnim. That method copies the video file on an io thread and loads it on the main
 * thread, and at the same time posts SHOW_OTHERS to InnerHandler. The handler runs
 * beginShowOthers, which queues CHANGE_SCORE_ALPHA 40 ms later to raise the image from 0.4 to full
 * alpha. When the player reports its end, dismiss() cancels pending messages, releases the player,
 * hides the views and notifies the LifeCycleListener.
 */
package com.brirevan.plugin.personal.widget.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.anim.alphaplayer.IMonitor;
import com.brirevan.anim.alphaplayer.IPlayerAction;
import com.brirevan.anim.alphaplayer.model.ScaleType;
import com.brirevan.log.LogUtil;
import com.brirevan.state.widget.AlphaPlayerView;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.util.AlphaPlayerUtil;
import com.brirevan.plugin.personal.util.PersonalUtil;

import java.io.File;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BoxOpenDialog extends Dialog implements LifecycleOwner {

    public static final String TAG = "BoxOpenDialog";
    /**
     * Message code; the handler raises alphas straight to 1.0 in a single step rather than over
     * several frames.
     */
    public final static int CHANGE_SCORE_ALPHA = 5;        // 分数渐变
    public final static int SHOW_OTHERS = 0;               // 显示分数
    /**
     * Milliseconds between show() and SHOW_OTHERS, counted from when playOpenBoxAnim starts, not
     * from the video's first frame.
     */
    public final static int DELAY_TIME = 900;
    /**
     * The same name is used both to copy the asset and to load it from the copied directory.
     */
    public final String fileName = "sign_in.mp4";
    public TextView tvHint;
    public ImageView ivScore;
    public AlphaPlayerView mAlphaPlayerView;
    /**
     * Starting alpha of the score image; resetAll restores it to 0.4.
     */
    public float alphas = 0.4f;

    public boolean isNoon = false;
    /**
     * Passed to PersonalUtil.getScore to choose the score image resource; defaults to 1 and is
     * reset to 1 by resetAll.
     */
    public int getIntegral = 1;

    /**
     * Marked RESUMED once in initView and not moved afterwards; getLifecycle returns it, so the
     * player controller sees this dialog as a resumed LifecycleOwner.
     */
    public LifecycleRegistry lifecycleRegistry;
    public LifeCycleListener listener;
    /**
     * Built in the constructor before initView, so every path that posts or clears messages finds
     * it non-null.
     */
    public final InnerHandler handler;

    /**
     * Holds the dialog weakly so delayed messages do not keep it reachable; a message that arrives
     * after the dialog is collected is dropped.
     */
    public static class InnerHandler extends Handler {
        public final WeakReference<BoxOpenDialog> mDialog;

        public InnerHandler(BoxOpenDialog dialog) {
            mDialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BoxOpenDialog dialog = mDialog.get();
            if (dialog == null) {
                return;
            }
            // SHOW_OTHERS shares the default branch, so any unknown what value also reveals the
            // score.
            switch (msg.what) {
                case SHOW_OTHERS:
                default:
                    LogUtil.d(TAG, "beginShowOthers");
                    dialog.beginShowOthers();
                    break;
                case CHANGE_SCORE_ALPHA:
                    // The field is updated as well as the view, so the value stays 1.0 until
                    // resetAll.
                    dialog.alphas = 1.0f;
                    dialog.ivScore.setAlpha(dialog.alphas);
                    break;
            }
        }
    }

    // 展示积分图片，并隐藏提示
    private void beginShowOthers() {
        // 显示百变积分
        ivScore.setImageResource(PersonalUtil.getScore(getIntegral));
        ivScore.setAlpha(alphas);
        ivScore.setVisibility(View.VISIBLE);
        // 隐藏积分提示
        tvHint.setVisibility(View.INVISIBLE);

        // 分数缩放动画
        startAnimation(ivScore);
        // Queued right after the scale animation starts, so the image is drawn at 0.4 alpha for
        // about 40 ms before becoming opaque; dismiss removes it if it is still pending.
        Message message = handler.obtainMessage(CHANGE_SCORE_ALPHA);
        handler.sendMessageDelayed(message, 40);
    }

    /**
     * getSign is stored in getIntegral, which beginShowOthers reads. Call this before show(), or
     * at the latest within the 900 ms before SHOW_OTHERS fires.
     */
    public void setInfo(boolean isNoon, int getSign) {
        this.isNoon = isNoon;
        this.getIntegral = getSign;
    }

    // 播完动画，需要隐藏一切内容
    public void resetAll() {
        // Only views and fields are reset here; the player and any pending handler messages are
        // left to dismiss.
        ivScore.setVisibility(View.INVISIBLE);
        tvHint.setVisibility(View.INVISIBLE);

        // 复原
        alphas = 0.4f;
        isNoon = false;
        getIntegral = 1;
    }

    /**
     * Runs once from the constructor; the layout must be set before the three findViewById
     * lookups.
     */
    private void initView() {
        setContentView(R.layout.dialog_grade_open_box);
        tvHint = (TextView) findViewById(R.id.tv_grade_dialog_hint);
        ivScore = (ImageView) findViewById(R.id.iv_grade_diaglog_plus_score);
        mAlphaPlayerView = (AlphaPlayerView) findViewById(R.id.alphaPlayerView);

        // Created before the dialog is handed to initPlayerController as a LifecycleOwner, because
        // getLifecycle returns this field.
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.markState(Lifecycle.State.RESUMED);
        mAlphaPlayerView.initPlayerController(this, new IPlayerAction() {

            @Override
            public void onFirstFrameStart() {
            }

            @Override
            public void onPlayerReady() {
                LogUtil.d(TAG, "onPlayerReady ");
            }

            @Override
            public void onPlayProcess(int frameIndex) {
            }

            @Override
            public void endAction() {
                LogUtil.d(TAG, "endAction");
                // The end of playback is what normally closes the dialog and triggers the
                // listener.
                dismiss();
            }

            @Override
            public void startAction(int oldFrameIndex) {
                LogUtil.d(TAG, "startAction");
            }

            @Override
            public void onVideoSizeChanged(int width_, int height_, @NotNull ScaleType scaleType) {

            }
        }, new IMonitor() {
            @Override
            public void monitor(
                    boolean isReferVersion,
                    @NotNull String version,
                    int renderMode,
                    int decodeMode,
                    @NotNull String deviceInfo) {

            }
        });
        // Looping is turned off so the video plays once and can reach endAction.
        mAlphaPlayerView.setLooping(false);
    }

    private void playOpenBoxAnim() {
        // The initial false is ignored; map replaces it with the copy result.
        Observable<Boolean> observable = Observable.just(false);
        observable
                // 先将mp4文件拷贝出来
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        try {
                            // Runs on the io scheduler; any exception becomes false instead of
                            // reaching the error callback.
                            AlphaPlayerUtil.copyAnimFile(getContext(), fileName);
                        } catch (Exception e) {
                            return false;
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (getContext() == null) {
                            return;
                        }
                        // The copy result is not read here; load gets the copy directory with a
                        // trailing separator, plus the file name.
                        mAlphaPlayerView.load(AlphaPlayerUtil.getAlphaPlayerPath(getContext()) + File.separator, fileName);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 失败的情况下可什么都不做
                    }
                });


        // Posted at once, not after the copy finishes, so the 900 ms reveal timer runs in parallel
        // with the copy and load.
        handler.sendMessageDelayed(handler.obtainMessage(SHOW_OTHERS), DELAY_TIME);
    }

    public BoxOpenDialog(Context context, int themeResId) {
        super(context, themeResId);
        handler = new InnerHandler(this);
        initView();
    }

    @Override
    public void show() {
        super.show();

        // Window attributes are adjusted after super.show(), once the window exists.
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            LogUtil.e(TAG, "error , window = null !");
            // Returning here also skips playOpenBoxAnim, so neither the video nor the score reveal
            // starts.
            return;
        }
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        View decorView = dialogWindow.getDecorView();
        // Clearing the decor padding lets the MATCH_PARENT content reach the screen edges.
        decorView.setPadding(0, 0, 0, 0);

        dialogWindow.setAttributes(layoutParams);

        // 弹框后，开始播放开启百宝箱动画
        playOpenBoxAnim();
    }

    /**
     * Computes f(t) = 2^(-10t)·sin((t − factor/4)·2π/factor) + 1, a damped oscillation around 1
     * with period factor. For t=0: sin(−π/2) = −1, so f = 0. For factor 0.4 and t=1:
     * 2^−10·sin(4.5π) + 1 ≈ 1.001.
     */
    public static class SpringScalingInterpolator implements Interpolator {
        public final float factor;

        public SpringScalingInterpolator(float factor) {
            this.factor = factor;
        }

        @Override
        public float getInterpolation(float input) {
            return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
        }
    }

    /**
     * Scale goes from 0.5 to 1 over 1000 ms. With factor 0.4, at t=0.2 f = 0.25·1 + 1 = 1.25, so
     * the scale overshoots to 0.5 + 0.5·1.25 = 1.125 before settling.
     */
    private void startAnimation(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new SpringScalingInterpolator(0.4f));
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        // Cleared first so neither SHOW_OTHERS nor CHANGE_SCORE_ALPHA can touch the views after
        // dismissal.
        handler.removeCallbacksAndMessages(null);
        mAlphaPlayerView.release();
        ivScore.setVisibility(View.INVISIBLE);
        tvHint.setVisibility(View.INVISIBLE);

        if (listener != null) {
            // Called before super.dismiss(), while the dialog is still showing, for every
            // dismissal, not only the one from endAction.
            listener.whenTimeIsUp(this);
        }
        super.dismiss();
    }
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    public interface LifeCycleListener {
        void whenTimeIsUp(BoxOpenDialog dialog);
    }

    public void setListener(LifeCycleListener listener) {
        this.listener = listener;
    }
}
