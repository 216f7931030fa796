/*
 * Applies a static bubble with no corner animations. It requests the side's bubble drawable and,
 * on arrival, sets it as the content background and recolors the text. When the drawable is null
 * it uses a built-in voice-bar background instead. It ignores skipPlay and does not extend
 * AbstractBubbleStrategy, so no loop count or SVGA work is involved.
 */
package bubble.strategy;

import android.content.Context;
import android.graphics.Color;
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
 * 静态泡泡策略
 */
public class NormalBubbleStrategy implements BubbleStrategy {

    public static final String TAG = DressSourceUtil.buildTag("NormalBubbleStrategy");

    /**
     * 泡泡填充方法
     *
     * @param dressBubble 主题包泡泡
     * @param viewHolder  泡泡容器holder
     */
    @Override
    public void applyBubble(@NonNull Context context, @NonNull DbBubble dressBubble,
            @NonNull BubbleViewHolder viewHolder, boolean isLeft, boolean skipPlay) {
        loadBubbleDrawable(context, isLeft, dressBubble, viewHolder, skipPlay);
    }

    private void loadBubbleDrawable(Context context, boolean isLeft, DbBubble dressBubble,
            BubbleViewHolder viewHolder, boolean skipPlay) {
        // Uses createBubbleDrawable rather than the non-click variant the dynamic strategies
        // request; the side is 1 for left and 0 for right.
        BubbleDressManager.createBubbleDrawable(context, isLeft ? 1 : 0, dressBubble.getSourcePath())
                .subscribe(new Observer<Drawable>() {

            @Override
            public void onNext(Drawable drawable) {
                applyDrawableToView(viewHolder, drawable, dressBubble, isLeft);
                // Logs true when the fallback background was used.
                LogUtil.d(getStrategyTag(), "setBubble finish: " + (drawable == null));
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(getStrategyTag(), "createBubbleDrawable error: ", e);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * 泡泡应用 Drawable
     *
     * @param viewHolder   viewHolder
     * @param drawable     主题包泡泡静态图片
     * @param dressBubble  泡泡资源，用于获取泡泡状态
     * @param isLeft       isLeft
     */
    private void applyDrawableToView(BubbleViewHolder viewHolder, Drawable drawable,
            DbBubble dressBubble, boolean isLeft) {
        // The view is updated only if its bubble tag equals this bubble's source path, and
        // Objects.equals lets a null path match a null tag. This class never sets the tag, so the
        // caller must store the source path under bubble_key beforehand or every result is
        // dropped.
        Object flag = viewHolder.getContentView().getTag(DressIds.DressKeys.bubble_key);
        if(!Objects.equals(dressBubble.getSourcePath(), flag)){
            LogUtil.w(TAG, "setTextBubble 当前view持有的TAG值与需加载的值不一致，不做加载 "
                    + " loadFlag value：" + flag
                    + "  load value:" + DressSourceUtil.stripRootPath(dressBubble.getSourcePath()));
            return;
        }
        // Color.parseColor throws on an unparseable wave-stop color. On the null branch the text
        // color stays as it was.
        if(drawable != null){
            viewHolder.getContentView().setBackground(drawable);
            viewHolder.getTextView().setTextColor(Color.parseColor(dressBubble.getWaveStopColor())); //波纹点颜色
        }else {
            // A left bubble gets bg_right_voice_bar and a right bubble gets bg_left_voice_bar,
            // matching the dynamic strategies.
            if(isLeft){
                viewHolder.getContentView().setBackgroundResource(DressIds.VoiceBarResIds.bg_right_voice_bar);
            }else{
                viewHolder.getContentView().setBackgroundResource(DressIds.VoiceBarResIds.bg_left_voice_bar);
            }
        }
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
