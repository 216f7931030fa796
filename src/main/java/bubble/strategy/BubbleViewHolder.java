/*
 * Plain holder for the views one bubble is drawn into. It has four corner SVGAImageViews for the
 * animated decorations, a content view whose background and bubble tag the strategies set, and a
 * text view that some strategies recolor. Fields are public but the strategies read them through
 * the getters.
 */
package bubble.strategy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * 泡泡容器holder
 */

public class BubbleViewHolder {

    public Context context;

    public SVGAImageView leftTopView;

    public SVGAImageView leftBottomView;

    public SVGAImageView rightBottomView;

    public SVGAImageView rightTopView;

    public View contentView;

    public TextView textView;

    /**
     * Argument order is left-top, left-bottom, right-top, right-bottom, unlike the field order.
     * contentView and textView stay null, and each strategy here calls getContentView(), so
     * setContentView is needed before applyBubble.
     */
    public BubbleViewHolder(Context context,
            SVGAImageView leftTopView,
            SVGAImageView leftBottomView,
            SVGAImageView rightTopView,
            SVGAImageView rightBottomView) {
        this.context = context;
        this.leftTopView = leftTopView;
        this.leftBottomView = leftBottomView;
        this.rightTopView = rightTopView;
        this.rightBottomView = rightBottomView;
    }

    /**
     * Needed when textView is used: DynamicBubbleStrategy and NormalBubbleStrategy call
     * getTextView() whenever a base drawable loads.
     */
    public BubbleViewHolder(Context context, SVGAImageView leftTopView,
            SVGAImageView leftBottomView, SVGAImageView rightTopView,
            SVGAImageView rightBottomView, View contentView, TextView textView) {
        this.context = context;
        this.leftTopView = leftTopView;
        this.leftBottomView = leftBottomView;
        this.rightTopView = rightTopView;
        this.rightBottomView = rightBottomView;
        this.contentView = contentView;
        this.textView = textView;
    }

    public Context getContext() {
        return context;
    }

    public SVGAImageView getLeftTopView() {
        return leftTopView;
    }

    public SVGAImageView getRightBottomView() {
        return rightBottomView;
    }

    public SVGAImageView getRightTopView() {
        return rightTopView;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLeftTopView(SVGAImageView leftTopView) {
        this.leftTopView = leftTopView;
    }

    public void setRightBottomView(SVGAImageView rightBottomView) {
        this.rightBottomView = rightBottomView;
    }

    public void setRightTopView(SVGAImageView rightTopView) {
        this.rightTopView = rightTopView;
    }

    public SVGAImageView getLeftBottomView() {
        return leftBottomView;
    }

    public void setLeftBottomView(SVGAImageView leftBottomView) {
        this.leftBottomView = leftBottomView;
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
