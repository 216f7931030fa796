/*
 * Exposes the social-status endpoints of IStateHttp to callers as Rx Observables of unwrapped
 * payloads. Each method builds an IStateHttp client from httpClient against the gateway URL, calls
 * one endpoint with the given request body, and maps the NetBaseResult wrapper away with a new
 * HttpRxJavaCallback. The methods share no state beyond the inherited context and httpClient
 * fields, and they need no particular call order.
 */
package com.brirevan.state.net;

import android.content.Context;

import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.net.HttpRxJavaCallback;
import com.brirevan.httplib.net.HttpServiceProxy;
import com.brirevan.state.net.bean.FriendBean;
import com.brirevan.state.net.bean.FriendState;
import com.brirevan.state.net.bean.ImgInfo;
import com.brirevan.state.net.bean.StateResBean;
import com.brirevan.state.net.interfaces.IStateHttp;
import com.brirevan.state.net.param.LikeParam;
import com.brirevan.state.net.param.SetStateParam;
import com.brirevan.state.net.param.StateResParam;
import com.brirevan.state.net.param.WatchIdParam;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Wraps each endpoint of IStateHttp. Every call resolves the gateway base URL from the context at
 * call time and passes the raw result through HttpRxJavaCallback, which turns NetBaseResult<T>
 * into the Observable<T> returned here.
 */
public class CyveTixHttpProxy extends HttpServiceProxy {

    public static final String TAG = "CyveTixHttpProxy";

    /**
     * Sets no fields of its own; each method below reads the inherited context and httpClient.
     */
    public CyveTixHttpProxy(Context context) {
        super(context);
    }

    /**
     * Calls the setLikes endpoint, so the public name differs from the interface name; the payload
     * is an untyped Object.
     */
    public Observable<Object> SetLike(LikeParam param) {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IStateHttp.class)
                .setLikes(param)
                .map(new HttpRxJavaCallback());
    }

    /**
     * Each emitted map groups FriendState lists under Integer keys, just as the endpoint returns
     * them.
     */
    public Observable<Map<Integer, List<FriendState>>> getFriendState(WatchIdParam param) {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IStateHttp.class)
                .getFriendState(param)
                .map(new HttpRxJavaCallback());
    }

    /**
     * Emits the friends from the socializelike endpoint as FriendBean entries.
     */
    public Observable<List<FriendBean>> getFriendsLikeMe(WatchIdParam param) {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IStateHttp.class)
                .getFriendsLikeMe(param)
                .map(new HttpRxJavaCallback());
    }

    /**
     * Calls initSocialize, so the public name differs from the interface method; it emits the list
     * of selectable statuses.
     */
    public Observable<List<ImgInfo>> initState(WatchIdParam param) {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IStateHttp.class)
                .initSocialize(param)
                .map(new HttpRxJavaCallback());
    }

    /**
     * Emits the resource-package entries for the watch id in StateResParam.
     */
    public Observable<List<StateResBean>> loadStateRes(StateResParam param) {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IStateHttp.class)
                .loadStateRes(param)
                .map(new HttpRxJavaCallback());
    }

    /**
     * Calls setState with the watch id, status id and status from SetStateParam; the payload is an
     * untyped Object.
     */
    public Observable<Object> setMyState(SetStateParam param) {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IStateHttp.class)
                .setState(param)
                .map(new HttpRxJavaCallback());
    }

}
