// Stand-in for the SVGA player library (com.opensource.svgaplayer, served by no registry): an ImageView that steps its
// SVGADrawable through the movie's frames, `loops` times (0 = endlessly).
package com.opensource.svgaplayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private int loops;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    /**
     * The attributes go to ImageView only, so the library's own attributes, such as loopCount or
     * autoPlay, are not read here.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation() {
        stopAnimation();
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        SVGADrawable drawable = (SVGADrawable) getDrawable();
        SVGAVideoEntity movie = drawable.getVideoItem();
        int frames = Math.max(movie.getFrames(), 1);
        animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setDuration(frames * 1000L / Math.max(movie.getFPS(), 1));
        animator.setRepeatCount(loops > 0 ? loops - 1 : ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> drawable.setCurrentFrame((Integer) a.getAnimatedValue()));
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
