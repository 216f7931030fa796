/*
 * Wraps gateway endpoints for changing a background, listing resources and loading personal data,
 * each returning an Observable mapped from the wrapped result to its payload. Every call asks
 * httpClient for a fresh gateway service. The requests use the watch id captured at construction,
 * except the friend lookup, which takes its id from the caller. The resource list call logs
 * failures and emits null instead of an error.
 */
package com.brirevan.business.personalcenter.serve.prox;

import android.content.Context;

import com.brirevan.business.personalcenter.serve.bean.prerogative.ChangeBgReq;
import com.brirevan.business.personalcenter.serve.bean.prerogative.LoadPersonalReq;
import com.brirevan.business.personalcenter.serve.bean.prerogative.PrerogativePersonalResponse;
import com.brirevan.business.personalcenter.serve.bean.prerogative.ResourceNetResponse;
import com.brirevan.business.personalcenter.serve.http.IPrerogativeHttp;
import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.net.HttpRxJavaCallback;
import com.brirevan.httplib.net.HttpServiceProxy;
import com.brirevan.log.LogUtil;

import personal.app.PersonalAppHolder;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PrerogativeHttpProxy extends HttpServiceProxy {
    public static final String TAG = "PrerogativeHttpProxy";
    /**
     * Captured once at construction and final, so it never follows a later change in
     * PersonalAppHolder.
     */
    public final String accountWatchId;

    public PrerogativeHttpProxy(Context context) {
        super(context);
        accountWatchId = PersonalAppHolder.getWatchId();
    }

    /**
     * The id is sent as a decimal string, e.g. 12 becomes "12", and the emotion field is always
     * the string "4".
     */
    public Observable<String> changeBg(int prerogativeId) {
        ChangeBgReq request = new ChangeBgReq();
        request.setWatchId(accountWatchId);
        request.setPrerogativeId(String.valueOf(prerogativeId));
        request.setPrerogativeEmotion(String.valueOf(4));
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPrerogativeHttp.class)
                .changeBg(request)
                .map(new HttpRxJavaCallback<>());
    }

    public Observable<List<ResourceNetResponse>> getPrerogativeResource() {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPrerogativeHttp.class)
                .getResource()
                .map(new HttpRxJavaCallback<>())
                .onErrorReturn(new Func1<Throwable, List<ResourceNetResponse>>() {
                    @Override
                    public List<ResourceNetResponse> call(Throwable throwable) {
                        LogUtil.e(TAG, "getPrerogativeResource onError: ", throwable);
                        return null;
                    }
                });
    }

    public Observable<PrerogativePersonalResponse> getPersonalData() {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPrerogativeHttp.class)
                .getPersonalData(new LoadPersonalReq(accountWatchId))
                .map(new HttpRxJavaCallback<>());
    }

    /**
     * Same endpoint as getPersonalData; the only difference is that the friend's id is sent
     * instead of the own one.
     */
    public Observable<PrerogativePersonalResponse> getPersonalDataByFriendId(String friendWatchId) {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPrerogativeHttp.class)
                .getPersonalData(new LoadPersonalReq(friendWatchId))
                .map(new HttpRxJavaCallback<>());
    }
}
