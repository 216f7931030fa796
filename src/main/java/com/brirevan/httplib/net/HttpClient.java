/*
 * Creates service interfaces from Retrofit instances cached per base URL and call mode, all
 * sharing one OkHttp client. Every instance tries WrapperCallAdapterFactory before RxJava and
 * parses bodies with Gson.
 */
package com.brirevan.httplib.net;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services over the shared OkHttp client: request() services run their calls
 * asynchronously on OkHttp's threads, requestSync() services run them on the subscribing thread.
 */
public class HttpClient {

    public final OkHttpClient okHttpClient;
    public final Map<String, Retrofit> retrofits = new HashMap<>();

    public HttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public <T> T request(String baseUrl, Class<T> api) {
        return retrofit(baseUrl, true).create(api);
    }

    public <T> T requestSync(String baseUrl, Class<T> api) {
        return retrofit(baseUrl, false).create(api);
    }

    /**
     * Synchronized, so two threads asking for the same key build only one Retrofit.
     */
    public synchronized Retrofit retrofit(String baseUrl, boolean async) {
        String key = async + baseUrl;
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            // Retrofit rejects a base URL whose path does not end in "/". The wrapper factory is
            // added first, so it sees each return type before the RxJava factory and reaches that
            // factory through nextCallAdapter.
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
                    .addCallAdapterFactory(new WrapperCallAdapterFactory())
                    .addCallAdapterFactory(async ? RxJavaCallAdapterFactory.createAsync()
                            : RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofits.put(key, retrofit);
        }
        return retrofit;
    }
}
