/*
 * Builds the app's single HTTP client once and sends every request through intercept. The
 * constructor wires an OkHttp client whose interceptor calls back into this object and whose DNS
 * and event listener are the same HttpDnsResolver, then wraps it in HttpClient. For each request,
 * intercept reads the current listener and no-monitor list. Both fields are volatile and the
 * chained setters can replace them at any time, so a change applies to later requests without
 * rebuilding the client.
 */
package com.brirevan.httplib;

import android.content.Context;

import com.brirevan.httplib.bean.AppInfo;
import com.brirevan.httplib.net.HttpClient;
import com.brirevan.httplib.okhttp.OnGetAppInfoListener;
import com.brirevan.log.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.httpdns.resolver.HttpDnsResolver;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the one OkHttp client of the app: hosts are resolved through HttpDNS (HttpDnsResolver, the
 * system resolver for a host it lacks), each request carries the app details the listener gives,
 * and is logged with its time unless its path is on the no-monitor list.
 */
public class HttpManager {

    public static final String TAG = "HttpManager";
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    public static volatile HttpManager instance;

    public final HttpClient httpClient;
    public volatile List<String> noNeedMonitor = new ArrayList<>();
    public volatile OnGetAppInfoListener onGetAppInfoListener;

    public HttpManager(Context context) {
        HttpDnsResolver resolver = new HttpDnsResolver(context);
        // The anonymous interceptor delegates to intercept, so it reads this instance's fields
        // when each request runs, not when the client is built.
        this.httpClient = new HttpClient(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return HttpManager.this.intercept(chain);
            }
        }).dns(resolver).eventListenerFactory(resolver).build());
    }

    public static HttpManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    // The application context is stored, not the caller's. A later call with
                    // another context gets the first instance and its context is ignored.
                    instance = new HttpManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public HttpManager setNoNeedMonitor(List<String> paths) {
        // A null list becomes an empty one, so intercept can call contains without a check. A
        // non-null list is kept as given, so later changes the caller makes to it take effect.
        noNeedMonitor = paths == null ? new ArrayList<String>() : paths;
        return this;
    }

    public HttpManager setOnGetAppInfoListener(OnGetAppInfoListener listener) {
        onGetAppInfoListener = listener;
        return this;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The listener is read once into a local, so a setter call from another thread between the
        // null check and getAppInfo cannot cause a null dereference.
        OnGetAppInfoListener listener = onGetAppInfoListener;
        AppInfo appInfo = listener == null ? null : listener.getAppInfo();
        if (appInfo != null) {
            addHeader(builder, "Version", appInfo.getVersion());
            addHeader(builder, "Grey", appInfo.getGrey());
            addHeader(builder, "EncSwitch", appInfo.getEncSwitch());
        }
        Request request = builder.build();
        // A no-monitor entry must equal the encoded path exactly, with no query. For example,
        // "/api/login" does not match "/api/login/".
        String path = request.url().encodedPath();
        long start = System.currentTimeMillis();
        // The timing covers the rest of the chain and the network call. If proceed throws an
        // IOException, the log line is skipped and the exception propagates.
        Response response = chain.proceed(request);
        if (!noNeedMonitor.contains(path)) {
            LogUtil.d(TAG, path + " -> " + response.code() + " in " + (System.currentTimeMillis() - start) + " ms");
        }
        return response;
    }

    public static void addHeader(Request.Builder builder, String name, String value) {
        // A null value is skipped, so the request goes without that header. header() replaces any
        // header of the same name the request already had.
        if (value != null) {
            builder.header(name, value);
        }
    }
}
