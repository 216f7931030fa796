package com.brirevan.httplib.net;

import android.content.Context;

import com.brirevan.httplib.HttpManager;

/**
 * Base of the areas' HTTP proxies: gives them the context and the shared client.
 */
public class HttpServiceProxy {

    public Context context;
    public HttpClient httpClient;

    public HttpServiceProxy(Context context) {
        this.context = context;
        // Every proxy shares the singleton's client, built with the first context ever passed to
        // getInstance.
        this.httpClient = HttpManager.getInstance(context).getHttpClient();
    }
}
