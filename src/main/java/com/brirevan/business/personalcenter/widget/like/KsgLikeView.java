/*
 * Floats a randomly chosen registered image up the full height of the view while fading it out,
 * one image per addFavor call. Started animations are tracked so that onPause can end them all at
 * once. No new animations start until onResume.
 */
package com.brirevan.business.personalcenter.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 点赞飘心动画: each favor floats one of the like images up from the bottom and fades it out;
 * paused while the page is paused.
 */
public class KsgLikeView extends FrameLayout implements IAnimationLayout {

    public static final int DURATION = 1500;

    public final List<Integer> likeImages = new ArrayList<>();
    private final Random random = new Random();
    private final List<Animator> running = new ArrayList<>();
    private boolean paused;

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addFavor() {
        // With no images registered there is nothing to pick from, and nextInt needs a positive
        // bound.
        if (paused || likeImages.isEmpty()) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(likeImages.get(random.nextInt(likeImages.size())));
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
        AnimatorSet set = new AnimatorSet();
        // The rise is measured when the animation starts; with a height of 0 the image only fades
        // in place.
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, -getHeight()),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the animation here also drops the image view, so finished favors do not
                // pile up as children.
                running.remove(animation);
                removeView(heart);
            }
        });
        running.add(set);
        set.start();
    }

    @Override
    public void addLikeImage(int resId) {
        likeImages.add(resId);
    }

    @Override
    public void addLikeImages(Integer... resIds) {
        addLikeImages(Arrays.asList(resIds));
    }

    @Override
    public void addLikeImages(List<Integer> resIds) {
        likeImages.addAll(resIds);
    }

    public void onPause() {
        paused = true;
        // Ending an animator calls onAnimationEnd, which removes it from running. The loop
        // therefore walks a copy, so it never changes the list it is iterating.
        for (Animator animator : new ArrayList<>(running)) {
            animator.end();
        }
    }

    public void onResume() {
        paused = false;
    }
}
