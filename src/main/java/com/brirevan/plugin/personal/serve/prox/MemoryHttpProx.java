/*
 * Gives the rest of the plugin one shared client for the memory endpoint. A singleton built on
 * first use creates an IMemoryHttp client against the gateway base URL. The static
 * getLatestTimeMemory wraps a watch id in a BaseRequest, unwraps the envelope and subscribes on
 * the IO scheduler.
 */
package com.brirevan.plugin.personal.serve.prox;

import android.content.Context;

import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.net.HttpRxJavaCallback;
import com.brirevan.httplib.net.HttpServiceProxy;
import com.brirevan.plugin.personal.PersonalLibApp;
import com.brirevan.plugin.personal.serve.bean.req.BaseRequest;
import com.brirevan.plugin.personal.serve.bean.resp.RespMemory;
import com.brirevan.plugin.personal.serve.http.IMemoryHttp;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * desc 回忆岁月入口
 */
public class MemoryHttpProx extends HttpServiceProxy {

    public static final String TAG = "per_plugin_PersonalPluginHttpProx";

    public IMemoryHttp memoryHttp;

    public static MemoryHttpProx getInstance() {
        return SingleInstance.INSTANCE;
    }

    public static class SingleInstance {
        /**
         * The JVM initialises this holder class once, on first access, so every getInstance call
         * returns the same proxy, built with PersonalLibApp's context. The constructor stays
         * public, so other instances can still be made directly.
         */
        public static final MemoryHttpProx INSTANCE =
                new MemoryHttpProx(PersonalLibApp.getContext());
    }

    public MemoryHttpProx(Context context) {
        super(context);
        String url = BaseUrlManager.getGatewayUrl(context);
        memoryHttp = httpClient.requestSync(url, IMemoryHttp.class);
    }

    /**
     * Unwraps the envelope with HttpRxJavaCallback and then applies the Schedulers.io() scheduler, the
     * same chain most calls in PersonalPluginHttpProx use.
     */
    public static Observable<List<RespMemory>> getLatestTimeMemory(String watchid) {
        BaseRequest request = new BaseRequest(watchid);
        return getInstance().getMemoryHttp().getLatestTimeMemory(request)
                .map(new HttpRxJavaCallback())
                .subscribeOn(Schedulers.io());
    }

    public IMemoryHttp getMemoryHttp() {
        return memoryHttp;
    }
}
