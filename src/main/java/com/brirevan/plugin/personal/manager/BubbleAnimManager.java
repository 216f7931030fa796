/*
 * Runs three bubble animations on views: an entry pop-in per bubble, an up-and-down shake across
 * the list, and a click animation that flies one bubble onto a target view and fades it out.
 * startBubbleListAnim chains the first two, starting the shake 200 ms after the last pop-in ends.
 * The shake animator and the in-flight click sets are kept in fields so cancelAllAnim can stop
 * them.
 */
package com.brirevan.plugin.personal.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.PersonalLibApp;

import com.brirevan.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BubbleAnimManager {

    public static final String TAG = "per_plugin_BubbleUtil";

    /**
     * Holds only the latest shake; a second showBubbleActionAnim call replaces the reference, so
     * cancelAllAnim stops just the newest one.
     */
    public ValueAnimator mValueAnimator = null;
    /**
     * The click animation in flight for each view.
     */
    public HashMap<View, AnimatorSet> mAnimatorSetHashMap = new HashMap<>();

    /**
     * 停止所有动画
     */
    public void cancelAllAnim() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        // Copies the values first because cancelling a set ends it, and its end listener removes
        // it from the map while the loop would still be iterating.
        for (AnimatorSet animatorSet : new ArrayList<>(mAnimatorSetHashMap.values())) {
            animatorSet.cancel();
        }
    }

    /**
     * 气泡上下抖动动画
     */
    public void showBubbleActionAnim(final List<View> bubbleViewList) {
        if (CollectionUtil.isEmpty(bubbleViewList)) {
            return;
        }
        final float multipleValue = DensityUtil.dpToPx(PersonalLibApp.getContext(), 2.0F);
        // One pass goes 0, +2dp, 0, -2dp, 0 over 1600 ms; with three repeats it runs four passes,
        // 6400 ms in all.
        mValueAnimator = ValueAnimator.ofFloat(0F, multipleValue, 0F, -multipleValue, 0F);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curValue = (float) animation.getAnimatedValue();

                for (int i = 0; i < bubbleViewList.size(); i++) {
                    View view = bubbleViewList.get(i);
                    // Null or disabled bubbles keep whatever translation they already had.
                    if (view == null || !view.isEnabled()) {
                        continue;
                    }
                    //相邻气泡反向抖动
                    if (i % 2 == 0) {
                        view.setTranslationY(curValue);
                    } else {
                        view.setTranslationY(-curValue);
                    }
                }

            }
        });
        mValueAnimator.setDuration(1600);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setRepeatCount(3);
        mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtil.d(TAG, "showBubbleViewAnim onAnimationEnd");
            }
        });
        mValueAnimator.start();
    }

    /**
     * Moves clickView so its center lands on dstView's center, taking getX plus pivot as each
     * center; a click center of (100, 400) and a target center of (300, 100) give translations of
     * 0 to 200 and 0 to -300. Does nothing if either view is null or this view's click animation
     * is still running.
     */
    public void showBubbleClickAnim(final View clickView, View dstView) {
        if (clickView == null || dstView == null) {
            return;
        }
        //防止快速点击连续点击多次
        if (mAnimatorSetHashMap.containsKey(clickView)) {
            return;
        }
        /* 点击View X坐标的原始值，动画结束后用于恢复View原来的位置 */
        final float startX = clickView.getX();
        /* 点击View Y坐标的原始值，动画结束后用于恢复View原来的位置 */
        final float startY = clickView.getY();

        /* 获取点击View中心X坐标 */
        float clickCenterX = clickView.getX() + clickView.getPivotX();
        /* 获取点击View中心Y坐标 */
        float clickCenterY = clickView.getY() + clickView.getPivotY();

        /* 获取目标View中心X坐标 */
        float dstCenterX = dstView.getX() + dstView.getPivotX();
        /* 获取目标View中心Y坐标 */
        float dstCenterY = dstView.getY() + dstView.getPivotY();

        /* 从点击View到目标View的水平移动动画 */
        ObjectAnimator moveObjXAnim = ObjectAnimator
                .ofFloat(clickView, "translationX", 0f, dstCenterX - clickCenterX);
        /* 从点击View到目标View的垂直移动动画 */
        ObjectAnimator moveObjYAnim = ObjectAnimator
                .ofFloat(clickView, "translationY", 0f, dstCenterY - clickCenterY);
        /* 透明度为1到0的透明度（淡出）动画 */
        ObjectAnimator alphaObjAnim = ObjectAnimator.ofFloat(clickView, "alpha", 1f, 0f);

        final long SYN_ALPHA_ANIM_DELAY_TIME = 600;
        final long SYN_MOV_OBJ_Y_ANIM_TIMES = 1200;
        final long SYN_MOV_OBJ_X_ANIM_TIMES = 1200;

        moveObjYAnim.setDuration(SYN_MOV_OBJ_Y_ANIM_TIMES);
        moveObjXAnim.setDuration(SYN_MOV_OBJ_X_ANIM_TIMES);
        alphaObjAnim.setDuration(SYN_ALPHA_ANIM_DELAY_TIME);
        // Because the set plays sequentially, the fade starts 600 ms after the 1200 ms move ends
        // and lasts 600 ms, so the whole click animation takes about 2400 ms.
        alphaObjAnim.setStartDelay(SYN_ALPHA_ANIM_DELAY_TIME);

        AnimatorSet moveXAndYAnimSet = new AnimatorSet();
        // PathInterpolator needs API 21; below that the vertical move keeps the default
        // interpolator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            moveObjYAnim.setInterpolator(new PathInterpolator(0.34f, 0, 0.66f, 1));
        }
        moveXAndYAnimSet.playTogether(moveObjXAnim, moveObjYAnim);

        /* 将上述所有动画按顺序加入到动画集 */
        final AnimatorSet popAnimationSet = new AnimatorSet();
        // Removed only in onAnimationEnd (a cancel ends it too); if the set never ends the view
        // stays blocked from further clicks.
        mAnimatorSetHashMap.put(clickView, popAnimationSet);
        popAnimationSet.playSequentially(moveXAndYAnimSet, alphaObjAnim);
        popAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                /* 因为此时View已经不可见，所以就紧接着复位其位置以供日后使用 */
                clickView.setX(startX);
                clickView.setY(startY);
                // Alpha is left at 0 here; showBubbleMeetAnim is one path that sets it back to 1.
                clickView.setVisibility(View.GONE);
                mAnimatorSetHashMap.remove(clickView);
                LogUtil.d(TAG, "onAnimationEnd");
            }
        });
        popAnimationSet.start();
    }

    /**
     * Pops a view in from half size and transparent to full size and opaque over 400 ms after
     * startDelay; for a null view it does nothing and returns null.
     */
    public ViewPropertyAnimator showBubbleMeetAnim(final View view, long startDelay) {
        if (view == null || view.getContext() == null) {
            return null;
        }
        view.setScaleX(0.5F);
        view.setScaleY(0.5F);
        view.setAlpha(0F);

        ViewPropertyAnimator viewPropertyAnimator = view.animate().scaleX(1F).scaleY(1F)
                .alpha(1F).setStartDelay(startDelay).setDuration(400);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewPropertyAnimator.setInterpolator(new PathInterpolator(0, 0, 0.58f, 1));
        }
        viewPropertyAnimator.start();
        return viewPropertyAnimator;
    }

    /**
     * 气泡依次出现时动画和抖动动画
     *
     * @param bubbleViewList 气泡view 列表
     */
    public void startBubbleListAnim(final List<View> bubbleViewList) {
        if (CollectionUtil.isEmpty(bubbleViewList)) {
            return;
        }
        ViewPropertyAnimator finalViewPropertyAnimator = null;
        for (int i = 0; i < bubbleViewList.size(); i++) {
            // Odd-indexed bubbles start 80 ms later than even ones, so neighbours appear
            // staggered.
            long delayTime = (i % 2 == 0) ? 0 : 80;
            ViewPropertyAnimator viewPropertyAnimator = showBubbleMeetAnim(bubbleViewList.get(i), delayTime);
            if (viewPropertyAnimator != null) {
                finalViewPropertyAnimator = viewPropertyAnimator;
            }
        }
        if (finalViewPropertyAnimator == null){
            return;
        }
        // The listener goes on the last non-null bubble's animator; for three bubbles with delays
        // 0, 80 and 0, it fires about 400 ms in, and the shake starts 200 ms after that.
        finalViewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                HandlerUtil.runOnUIThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(TAG, "showBubbleMeetAnim onAnimationEnd");
                        showBubbleActionAnim(bubbleViewList);
                    }
                },200);


            }
        });
    }

}
