/*
 * Loading placeholder for WebViewActivity's WebManager: a black view with a centred white text
 * from the loading_now string. Each constructor calls initLayout, and startLoading and stopLoading
 * are empty, so the view never changes after it is built.
 */
package com.brirevan.resource.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.web.core.loading.LoadingView;

import app.shared.resource.WebResourceIds;

/**
 * loading图
 *
 */
public class WebViewLoadingView extends LoadingView {
    public WebViewLoadingView(Context context) {
        super(context);
        initLayout(context);
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void stopLoading() {
    }

    public WebViewLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public WebViewLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public void initLayout(Context context) {
        setBackgroundColor(Color.BLACK);
        // One MATCH_PARENT params object is given to both this view and the TextView, so the
        // CENTER_IN_PARENT rule added next applies to both.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView textView = new TextView(context);
        // Centres the text inside the full-size TextView.
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(WebResourceIds.WebColorIds.white));
        String loading_now = context.getResources().getString(WebResourceIds.WebStringIds.loading_now);
        textView.setText(loading_now);
        textView.setLayoutParams(layoutParams);
        addView(textView);
    }
}
