/*
 * Applies an animated voice bubble with the same flow as DynamicBubbleStrategy. It tags the
 * content view with a fresh identity object and requests the non-click base drawable for the side.
 * It then sets the shared loop count from the carousel number, runs the four corner animations and
 * sets the background. It does all this inline in applyBubble and never changes a text color.
 */
package bubble.strategy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import app.dress.DressIds;
import app.dress.manager.BubbleDressManager;
import dress.util.DressSourceUtil;

import com.brirevan.dress.bean.DbBubble;
import com.brirevan.log.LogUtil;

import rx.Observer;

/**
 * 动态语音泡泡策略
 *
 */

public class DynamicVoiceBubbleStrategy extends AbstractBubbleStrategy {

    public static final String TAG = DressSourceUtil.buildTag("DynamicVoiceBubbleStrategy");

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * 设置动态语音气泡
     *
     * @param dbBubble 主题包泡泡
     * @param viewHolder viewHolder
     * @param skipPlay   跳过泡泡播放
     */
    @Override
    public void applyBubble(@NonNull Context context, @NonNull DbBubble dbBubble,
            @NonNull BubbleViewHolder viewHolder, boolean isLeft, boolean skipPlay) {
        // Like the static strategies, this callback checks the content view's bubble tag, so a
        // late result cannot overwrite a recycled view's background.
        final Object bubbleTag = new Object();
        // The tag is set before subscribing, so a drawable emitted synchronously during subscribe
        // still sees its own marker.
        viewHolder.getContentView().setTag(DressIds.DressKeys.bubble_key, bubbleTag);
        BubbleDressManager.createBubbleNotClickDrawable(context, isLeft ? 1 : 0, dbBubble.getSourcePath())
            .subscribe(new Observer<Drawable>() {

            @Override
            public void onNext(Drawable drawable) {
                if (viewHolder.getContentView().getTag(DressIds.DressKeys.bubble_key) != bubbleTag) {
                    return;
                }
                // A positive carousel number becomes loopCount, e.g. 1 plays once; otherwise it is
                // 2. The field belongs to this strategy object, not to the view.
                if (dbBubble.getCarouseNum() > 0) {
                    loopCount = dbBubble.getCarouseNum();
                } else {
                    loopCount = DEFAULT_LOOP_COUNT;
                }
                // A null drawable means no base bubble: the corner setters clear their views and
                // the voice-bar fallback below applies.
                boolean hasBaseBubble = drawable != null;
                LogUtil.d(getStrategyTag(), "createBubbleNotClickDrawable onNext: hasBaseBubble = [" + hasBaseBubble + "]");
                setLeftTopBubble(context, viewHolder.getLeftTopView(), dbBubble, hasBaseBubble, isLeft, skipPlay);
                setLeftBottomBubble(context, viewHolder.getLeftBottomView(), dbBubble, hasBaseBubble, isLeft, skipPlay);
                setRightTopBubble(context, viewHolder.getRightTopView(), dbBubble, hasBaseBubble, isLeft, skipPlay);
                setRightBottomBubble(context, viewHolder.getRightBottomView(), dbBubble, hasBaseBubble, isLeft, skipPlay);

                // No text color is set here, so a holder whose textView is null works with this
                // strategy.
                if(hasBaseBubble){
                    viewHolder.getContentView().setBackground(drawable);
                }else {
                    if(isLeft){
                        viewHolder.getContentView().setBackgroundResource(DressIds.VoiceBarResIds.bg_right_voice_bar);
                    }else{
                        viewHolder.getContentView().setBackgroundResource(DressIds.VoiceBarResIds.bg_left_voice_bar);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the views keep their state.
                LogUtil.e(getStrategyTag(), "setBubbleToViewHolder error: ", e);
            }

            @Override
            public void onCompleted() {
            }

        });
    }
    /**
     * 返回 strategy 名称
     *
     * @return String
     */
    public static String getStrategyTag() {
        return TAG;
    }

}
