/*
 * Contract that every bubble strategy implements: applyBubble draws a bubble into a
 * BubbleViewHolder for one side.
 */
package bubble.strategy;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brirevan.dress.bean.DbBubble;

public interface BubbleStrategy {

    /**
     * Fallback loop count when a bubble's carousel number is not positive.
     */
    int DEFAULT_LOOP_COUNT = 2;

    int SINGLE_LOOP_COUNT = 1;

    /**
     * 泡泡填充方法
     *
     * @param dressBubble     主题包泡泡
     * @param viewHolder      泡泡容器holder
     */
    void applyBubble(@NonNull Context context, @NonNull DbBubble dressBubble,
            @NonNull BubbleViewHolder viewHolder, boolean isLeft, boolean skipPlay);


}
