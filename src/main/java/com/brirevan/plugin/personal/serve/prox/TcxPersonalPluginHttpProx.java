/*
 * Fetches the OS banner list from the Tcx gateway and drops entries that cannot be shown. A
 * singleton, created on first use, holds one ITcxPersonalPluginHttp client. getOsBanner sends the
 * watch id, unwraps the envelope, then filters the list in place. It applies no scheduler of its
 * own, so the caller picks the thread.
 */
package com.brirevan.plugin.personal.serve.prox;

import android.content.Context;
import android.text.TextUtils;

import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.net.HttpRxJavaCallback;
import com.brirevan.httplib.net.HttpServiceProxy;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.PersonalLibApp;
import com.brirevan.plugin.personal.serve.bean.req.BaseRequest;
import com.brirevan.plugin.personal.serve.bean.resp.ActiveBannerResp;
import com.brirevan.plugin.personal.serve.http.ITcxPersonalPluginHttp;

import com.brirevan.bigdata.collector.utils.CollectionUtil;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * TcxPersonalPlugin Http请求代理
 */
public class TcxPersonalPluginHttpProx extends HttpServiceProxy {

    public static final String TAG = "per_plugin_TcxPersonalPluginHttpProx";

    public static TcxPersonalPluginHttpProx getInstance() {
        return SingleInstance.INSTANCE;
    }

    public static class SingleInstance {
        public static final TcxPersonalPluginHttpProx INSTANCE =
                new TcxPersonalPluginHttpProx(PersonalLibApp.getContext());
    }

    public final ITcxPersonalPluginHttp mPersonalPluginHttp;

    public TcxPersonalPluginHttpProx(Context context) {
        super(context);
        String url = BaseUrlManager.getTcxGatewayUrl(context);
        mPersonalPluginHttp = httpClient.requestSync(url, ITcxPersonalPluginHttp.class);
    }

    /**
     * 获取banner，并过滤无效和过期的活动
     */
    public static Observable<List<ActiveBannerResp>> getOsBanner(String watchId) {
        BaseRequest request = new BaseRequest(watchId);
        // Steps run in order: the envelope is unwrapped first, so the filter below receives the
        // bare list, or null.
        return getInstance().getPersonalPluginHttp().getOsBanner(request)
                .map(new HttpRxJavaCallback())
                .map(new Func1<List<ActiveBannerResp>, List<ActiveBannerResp>>() {
                    @Override
                    public List<ActiveBannerResp> call(List<ActiveBannerResp> activeBannerResps) {
                        // A null or empty list from the server is emitted as null, which RxJava 1
                        // passes on as an item. Subscribers must therefore handle a null value as
                        // well as an empty list.
                        if (CollectionUtil.isEmpty(activeBannerResps)) {
                            return null;
                        }
                        Iterator<ActiveBannerResp> iterator = activeBannerResps.iterator();
                        while (iterator.hasNext()) {
                            ActiveBannerResp activeBannerResp = iterator.next();
                            // Entries with no banner text are removed through the iterator, which
                            // changes the list the server returned. That list must support remove
                            // for this step to work.
                            if (activeBannerResp == null ||
                                    TextUtils.isEmpty(activeBannerResp.getOsBanner())) {
                                iterator.remove();
                                continue;
                            }
                            // getExpireTime() is compared to epoch milliseconds, so a value in
                            // seconds would count as already expired. Example: an expireTime of
                            // 1000 is less than now, so the entry is removed. No expiry keeps it.
                            if (activeBannerResp.getExpireTime() != null
                                    && activeBannerResp.getExpireTime() < System.currentTimeMillis()) {
                                LogUtil.d(TAG, "过滤过期的活动 : activeBannerResp = [" + activeBannerResp + "]");
                                iterator.remove();
                            }
                        }
                        // The list is returned even when filtering leaves it empty. For example,
                        // [null, a banner with an empty osBanner] yields an empty list here, not
                        // the null returned above.
                        return activeBannerResps;
                    }
                });
    }

    public ITcxPersonalPluginHttp getPersonalPluginHttp() {
        return mPersonalPluginHttp;
    }

}
