package com.brirevan.web.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirevan.log.LogUtil;
import com.brirevan.web.core.loading.LoadingView;
import com.brirevan.web.core.manager.LifecycleDispatcher;

/**
 * One web view in the page's container, with the loading view over it while a page loads.
 */
public class WebManager implements LifecycleDispatcher.Listener {

    public static final String TAG = "WebManager";

    public final WebView webView;
    public final ViewGroup container;
    public LoadingView loadingView;

    private WebManager(Context context, ViewGroup container) {
        this.container = container;
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                showLoading(false);
            }
        });
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LifecycleDispatcher.getInstance().add(this);
    }

    public static WebManager getInstance(Context context, ViewGroup container) {
        return new WebManager(context, container);
    }

    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
        container.addView(loadingView);
        showLoading(true);
    }

    public void loadUrl(String url) {
        LogUtil.d(TAG, "loadUrl " + url);
        webView.loadUrl(url);
    }

    private void showLoading(boolean show) {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(show ? ViewGroup.VISIBLE : ViewGroup.GONE);
        if (show) {
            loadingView.startLoading();
        } else {
            loadingView.stopLoading();
        }
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onStop() {
        webView.onPause();
    }

    public void release() {
        LifecycleDispatcher.getInstance().remove(this);
        container.removeView(webView);
        webView.destroy();
    }
}
