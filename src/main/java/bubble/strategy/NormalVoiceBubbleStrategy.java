/*
 * Applies a static voice bubble. It requests the side's bubble drawable and checks that the
 * content view's bubble tag still equals the bubble's source path. If so, it sets that drawable as
 * the background, or the built-in voice-bar resource when the drawable is null. Unlike
 * NormalBubbleStrategy it leaves the text color alone, and it ignores skipPlay.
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

import java.util.Objects;

/**
 * 静态语音泡泡策略
 *
 */

public class NormalVoiceBubbleStrategy implements BubbleStrategy {

    public static final String TAG = DressSourceUtil.buildTag("NormalVoiceBubbleStrategy");

    /**
     * 设置静态语音气泡
     *
     * @param dbBubble 主题包泡泡
     * @param viewHolder viewHolder
     */
    @Override
    public void applyBubble(@NonNull Context context, @NonNull DbBubble dbBubble,
            @NonNull BubbleViewHolder viewHolder, boolean isLeft, boolean skipPlay) {
        // The side flag is 1 for left and 0 for right. Nothing is tagged here, so the source-path
        // tag must already be on the content view.
        BubbleDressManager.createBubbleDrawable(context, isLeft ? 1 : 0, dbBubble.getSourcePath())
                .subscribe(new Observer<Drawable>() {

                    @Override
                    public void onNext(Drawable drawable) {
                        Object flag = viewHolder.getContentView().getTag(DressIds.DressKeys.bubble_key);
                        // Objects.equals tolerates a null path or tag. A mismatch means the view
                        // was rebound to another bubble, so the result is discarded.
                        if(!Objects.equals(dbBubble.getSourcePath(), flag)){
                            LogUtil.w(getStrategyTag(), "setVoiceRecordBubble 当前view持有的TAG值与需加载的值不一致，不做加载 "
                                    + " loadFlag value：" + flag
                                    + "  load value:" + DressSourceUtil.stripRootPath(dbBubble.getSourcePath()));
                            return;
                        }
                        if(drawable != null){
                            viewHolder.getContentView().setBackground(drawable);
                        }else {
                            // Fallback on a null drawable: the left side uses bg_right_voice_bar
                            // and the right side bg_left_voice_bar.
                            if(isLeft){
                                viewHolder.getContentView().setBackgroundResource(DressIds.VoiceBarResIds.bg_right_voice_bar);
                            }else{
                                viewHolder.getContentView().setBackgroundResource(DressIds.VoiceBarResIds.bg_left_voice_bar);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the background keeps its previous value.
                        LogUtil.e(getStrategyTag(), "setBubbleToViewHolder onError:", e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                });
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
