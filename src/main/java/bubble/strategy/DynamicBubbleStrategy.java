/*
 * Applies an animated bubble. It marks the content view with a fresh tag object and requests the
 * non-click base drawable for the side. In the callback it sets the shared loop count, runs the
 * four corner animations from AbstractBubbleStrategy, then sets the background and text color.
 * Whether the base drawable is null decides two things: whether the corners animate or are
 * cleared, and whether the background is the theme drawable or a built-in voice-bar resource.
 */
package bubble.strategy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import app.dress.DressIds;
import app.dress.manager.BubbleDressManager;
import dress.util.DressSourceUtil;

import com.brirevan.dress.bean.DbBubble;
import com.brirevan.log.LogUtil;

import rx.Observer;

/**
 * 动态泡泡策略
 */
public class DynamicBubbleStrategy extends AbstractBubbleStrategy {

    /**
     * getLogTag and getStrategyTag both return this, so log lines from the shared and subclass
     * code carry the same tag.
     */
    public static final String TAG = DressSourceUtil.buildTag("DynamicBubbleStrategy");

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * 泡泡填充方法
     *
     * @param dressBubble 主题包泡泡
     * @param viewHolder  泡泡容器holder
     * @param skipPlay    跳过播放
     */
    @Override
    public void applyBubble(@NonNull Context context, @NonNull DbBubble dressBubble,
            @NonNull BubbleViewHolder viewHolder, boolean isLeft, boolean skipPlay) {
        loadBubbleDrawable(context, isLeft, dressBubble, viewHolder, skipPlay);
    }

    private void loadBubbleDrawable(Context context, boolean isLeft, DbBubble dressBubble,
            BubbleViewHolder viewHolder, boolean skipPlay) {
        // The content view's bubble tag is checked, so a late result cannot overwrite a recycled
        // view's background.
        final Object bubbleTag = new Object();
        // A new Object per call makes each request's marker unique, even when the same bubble is
        // applied twice; onNext compares by identity.
        viewHolder.getContentView().setTag(DressIds.DressKeys.bubble_key, bubbleTag);
        // Side is passed as 1 for left and 0 for right.
        BubbleDressManager.createBubbleNotClickDrawable(context, isLeft ? 1 : 0, dressBubble.getSourcePath())
                .subscribe(new Observer<Drawable>() {

                    @Override
                    public void onNext(Drawable drawable) {
                        if (viewHolder.getContentView().getTag(DressIds.DressKeys.bubble_key) != bubbleTag) {
                            return;
                        }
                        long time1 = SystemClock.elapsedRealtime();
                        // A positive carousel number becomes the loop count, e.g. 3, which playSvg
                        // later caps to 2; 0 or less falls back to DEFAULT_LOOP_COUNT.
                        if (dressBubble.getCarouseNum() > 0) {
                            loopCount = dressBubble.getCarouseNum();
                        } else {
                            loopCount = DEFAULT_LOOP_COUNT;
                        }
                        // A null drawable still arrives through onNext and means no base bubble:
                        // the corner setters clear their views and applyDrawable uses the
                        // voice-bar fallback.
                        boolean hasBaseBubble = drawable != null;
                        setLeftTopBubble(context, viewHolder.getLeftTopView(), dressBubble, hasBaseBubble, isLeft, skipPlay);
                        setLeftBottomBubble(context, viewHolder.getLeftBottomView(), dressBubble, hasBaseBubble, isLeft, skipPlay);
                        setRightTopBubble(context, viewHolder.getRightTopView(), dressBubble, hasBaseBubble, isLeft, skipPlay);
                        setRightBottomBubble(context, viewHolder.getRightBottomView(), dressBubble, hasBaseBubble, isLeft, skipPlay);
                        // The corner animations load asynchronously, so they may appear after this
                        // background is set.
                        applyDrawable(viewHolder, hasBaseBubble, drawable, dressBubble, isLeft);
                        LogUtil.d(getStrategyTag(), "setDynamicBubble finish: time = [" + (SystemClock.elapsedRealtime() - time1) + "]");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the background and corners keep their previous
                        // state.
                        LogUtil.e(getStrategyTag(), "createBubbleNotClickDrawable error: ", e);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 应用静态气泡 Drawable
     *
     * @param viewHolder   viewHolder
     * @param hasDrawable   是否存在基础包资源 true 设置基础包，false 使用本地资源
     * @param drawable     基础包中气泡资源
     * @param dressBubble  dressBubble
     * @param isLeft       isLeft
     */
    private void applyDrawable(BubbleViewHolder viewHolder, boolean hasDrawable, Drawable drawable,
            DbBubble dressBubble, boolean isLeft) {
        // The text color comes from getWaveStopColor only on this branch, and Color.parseColor
        // throws IllegalArgumentException on an unparseable string.
        if(hasDrawable){
            viewHolder.getContentView().setBackground(drawable);
            viewHolder.getTextView().setTextColor(Color.parseColor(dressBubble.getWaveStopColor())); //波纹点颜色
        }else {
            // A left bubble gets bg_right_voice_bar and a right bubble gets bg_left_voice_bar; the
            // text color is left unchanged.
            if(isLeft){
                viewHolder.getContentView().setBackgroundResource(DressIds.VoiceBarResIds.bg_right_voice_bar);
            }else{
                viewHolder.getContentView().setBackgroundResource(DressIds.VoiceBarResIds.bg_left_voice_bar);
            }
        }
    }

    /**
     * 获取 strategy 的类名 tag
     *
     * @return String
     */
    public static String getStrategyTag() {
        return TAG;
    }

}
