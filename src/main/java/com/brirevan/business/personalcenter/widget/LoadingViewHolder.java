/*
 * Puts a full-screen black text cover over the activity's content root and changes its text
 * through the loading, failed and success stages. showLoading must come first to attach the cover.
 * loadFailed and loadSuccess only change the text and schedule removal, and dismissLoading
 * detaches the cover. The three texts must be set beforehand, or the cover shows no text.
 */
package com.brirevan.business.personalcenter.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import personalcenter.R;

/**
 * A full-screen loading cover over a page: "loading", then "failed" or "success" (which runs the
 * success action and, if set, goes away by itself).
 */
public class LoadingViewHolder {
    public static final long AUTO_DISMISS_MILLIS = 1000L;

    public final Activity activity;
    public final TextView cover;
    public String helperStr;
    public String failedStr;
    public String successStr;
    public Runnable onSuccessAction;
    public boolean successAutoDismiss = true;
    public View contentView;

    public LoadingViewHolder(Activity activity) {
        this.activity = activity;
        cover = new TextView(activity);
        cover.setGravity(Gravity.CENTER);
        cover.setBackgroundColor(activity.getResources().getColor(R.color.black));
        cover.setTextColor(activity.getResources().getColor(R.color.white));
        // Clickable, so taps land on the cover instead of the page beneath it.
        cover.setClickable(true);
    }

    public void setHelperStr(String helperStr, String failedStr, String successStr) {
        this.helperStr = helperStr;
        this.failedStr = failedStr;
        this.successStr = successStr;
    }

    public void setFailedStr(String failedStr) {
        this.failedStr = failedStr;
    }

    public void setOnSuccessAction(Runnable onSuccessAction) {
        this.onSuccessAction = onSuccessAction;
    }

    public void setSuccessAutoDismiss(boolean successAutoDismiss) {
        this.successAutoDismiss = successAutoDismiss;
    }

    public void showLoading(View contentView) {
        this.contentView = contentView;
        cover.setText(helperStr);
        // The cover is attached only once, so calling showLoading again just resets the text.
        if (cover.getParent() == null) {
            ViewGroup root = activity.findViewById(android.R.id.content);
            root.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void loadFailed() {
        cover.setText(failedStr);
        // A failure always removes the cover after one second, whatever successAutoDismiss says.
        cover.postDelayed(this::dismissLoading, AUTO_DISMISS_MILLIS);
    }

    public void loadSuccess() {
        cover.setText(successStr);
        if (onSuccessAction != null) {
            // The action runs at once, while the success text is showing and before any delayed
            // removal.
            onSuccessAction.run();
        }
        if (successAutoDismiss) {
            cover.postDelayed(this::dismissLoading, AUTO_DISMISS_MILLIS);
        }
    }

    public void dismissLoading() {
        // Detaching is skipped when the cover is already gone, so a delayed call after a manual
        // dismiss does nothing.
        if (cover.getParent() != null) {
            ((ViewGroup) cover.getParent()).removeView(cover);
        }
    }
}
