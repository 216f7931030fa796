/*
 * Wraps IPersonalPluginHttp in static helpers that the plugin calls to fetch its home-page data. A
 * singleton, created on first use from PersonalLibApp's context, holds two clients of the same
 * interface. One uses the gateway base URL for the interface calls, and the other uses the points
 * base URL and serves only uploadOpenBoxTask. Each helper builds or forwards a request and maps
 * the NetBaseResult envelope to its payload with HttpRxJavaCallback. The first group of helpers
 * also subscribes on Schedulers.io(). loadStaticBelroZa works differently: it turns a storage key
 * into a download URL through UploadTokenApi, or passes an http address through unchanged.
 */
package com.brirevan.plugin.personal.serve.prox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.net.HttpRxJavaCallback;
import com.brirevan.httplib.net.HttpServiceProxy;
import com.brirevan.plugin.personal.PersonalLibApp;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.serve.bean.DateWatchIdDto;
import com.brirevan.plugin.personal.serve.bean.FocusBean;
import com.brirevan.plugin.personal.serve.bean.OverviewBean;
import com.brirevan.plugin.personal.serve.bean.req.BaseRequest;
import com.brirevan.plugin.personal.serve.bean.req.DisplayTagReq;
import com.brirevan.plugin.personal.serve.bean.req.OpenIdReq;
import com.brirevan.plugin.personal.serve.bean.req.ReqGetFriendsIcon;
import com.brirevan.plugin.personal.serve.bean.req.ReqGetPersonBullet;
import com.brirevan.plugin.personal.serve.bean.req.ReqInfoFm;
import com.brirevan.plugin.personal.serve.bean.req.SportReq;
import com.brirevan.plugin.personal.serve.bean.req.UploadOpenBoxResultBean;
import com.brirevan.plugin.personal.serve.bean.req.VirtualUserBean;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.serve.bean.resp.RespBubble;
import com.brirevan.plugin.personal.serve.bean.resp.RespGoldenSentence;
import com.brirevan.plugin.personal.serve.bean.resp.RespInfoFm;
import com.brirevan.plugin.personal.serve.bean.resp.RespTodayNew;
import com.brirevan.plugin.personal.serve.bean.resp.SportDataBean;
import com.brirevan.plugin.personal.serve.bean.resp.StaticBelroZaBean;
import com.brirevan.plugin.personal.serve.bean.resp.VlogPersonBulletResp;
import com.brirevan.plugin.personal.serve.http.IPersonalPluginHttp;
import com.brirevan.plugin.personal.util.WatchUtil;
import com.brirevan.qiniu.bean.NetDownloadTokenParam;

import app.upload.net.UploadTokenApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * PersonalPlugin Http请求代理
 */
public class PersonalPluginHttpProx extends HttpServiceProxy {

    public static final String TAG = "per_plugin_PersonalPluginHttpProx";

    public static PersonalPluginHttpProx getInstance() {
        return PersonalPluginHttpProx.SingleInstance.INSTANCE;
    }

    public static class SingleInstance {
        /**
         * The static field keeps this proxy alive for the whole process. Lint's static-field-leak
         * warning for it is silenced here rather than resolved.
         */
        @SuppressLint("StaticFieldLeak")
        public static final PersonalPluginHttpProx INSTANCE =
                new PersonalPluginHttpProx(PersonalLibApp.getContext());
    }

    /**
     * Client on the gateway base URL; every helper except uploadOpenBoxTask and loadStaticBelroZa
     * goes through it.
     */
    public IPersonalPluginHttp mPersonalPluginHttp;
    /**
     * Same interface bound to the points base URL. Calling a method through the wrong one of the
     * two fields sends the request to the other host.
     */
    public IPersonalPluginHttp mPointHttp;

    /**
     * Both clients come from httpClient, which the superclass provides. The local url is read once
     * for the gateway and then reused for the points address.
     */
    public PersonalPluginHttpProx(Context context) {
        super(context);
        String url = BaseUrlManager.getGatewayUrl(context);
        mPersonalPluginHttp = httpClient.requestSync(url, IPersonalPluginHttp.class);

        url = BaseUrlManager.getPointsUrl(context);
        mPointHttp = httpClient.requestSync(url, IPersonalPluginHttp.class);

    }

    /**
     * 获取个人主页冒泡信息
     *
     * @return RespBubble
     */
    public static Observable<RespBubble> refreshNewBubble(String watchId) {
        // The request object is built when this method is called, not when the Observable is
        // subscribed. Resubscribing therefore reuses the same watch id.
        BaseRequest bubbleRequest = new BaseRequest(watchId);
        return getInstance().getPersonalPluginHttp().bubbles(bubbleRequest)
                .map(new HttpRxJavaCallback())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 设置勋章标签取消提醒
     */
    public static Observable<String> displayBadgeTag(DisplayTagReq displayTagReq) {
        return getInstance().getPersonalPluginHttp().displayTag(displayTagReq)
                .map(new HttpRxJavaCallback())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取个人主页信息
     *
     * @return PersonalInfoAllResp
     */
    public static Observable<PersonalInfoAllResp> getPersonalInfo(String watchId) {
        BaseRequest request = new BaseRequest(watchId);
        return getInstance().getPersonalPluginHttp().infos(request)
                .map(new HttpRxJavaCallback())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The watch id comes from WatchUtil at call time instead of from the caller.
     * getClassicSentence, getTodayNews and getPersonalItems build their requests the same way.
     */
    public static Observable<FocusBean> getFocusTime() {
        BaseRequest request = new BaseRequest(WatchUtil.getWatchId());
        return getInstance().getPersonalPluginHttp().getFocsTime(request)
                .map(new HttpRxJavaCallback())
                .subscribeOn(Schedulers.io());
    }

    public static Observable<RespGoldenSentence> getClassicSentence() {
        BaseRequest request = new BaseRequest(WatchUtil.getWatchId());
        return getInstance().getPersonalPluginHttp().getClassicSentence(request)
                .map(new HttpRxJavaCallback())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取FM信息
     */
    public static Observable<RespInfoFm> getFmInformation(ReqInfoFm reqInfoFm) {
        // The caller builds the whole request here. This helper adds only unwrapping and the IO
        // scheduler, as do displayBadgeTag and queryWatchSportProfile.
        return getInstance().getPersonalPluginHttp().getFmInformation(reqInfoFm)
                .map(new HttpRxJavaCallback())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取今日新闻信息
     */
    public static Observable<List<RespTodayNew>> getTodayNews() {
        BaseRequest request = new BaseRequest(WatchUtil.getWatchId());
        return getInstance().getPersonalPluginHttp().getTodayNews(request)
                .map(new HttpRxJavaCallback())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取虚拟形象运动数据
     */
    public static Observable<OverviewBean> queryWatchSportProfile(DateWatchIdDto dateWatchIdDto) {
        return getInstance().getPersonalPluginHttp().queryWatchSportProfile(dateWatchIdDto)
                .map(new HttpRxJavaCallback())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取可展示的奖牌
     */
    public static Observable<List<PersonaItem>> getPersonalItems() {
        BaseRequest baseRequest = new BaseRequest(WatchUtil.getWatchId());
        return getInstance().getPersonalPluginHttp().getPersonalItems(baseRequest)
                .map(new HttpRxJavaCallback())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取家人图片
     */
    public static Observable<ArrayList<String>> getFriendsIcon(ReqGetFriendsIcon request) {
        // No Schedulers.io() is applied here or in the calls below, so the caller chooses the scheduler.
        return getInstance().getPersonalPluginHttp().getFriendsIcon(request)
                .map(new HttpRxJavaCallback());
    }

    public static Observable<List<StaticBelroZaBean>> getsourceTalent2(OpenIdReq req) {
        return getInstance().getPersonalPluginHttp().getsourceTalent2(req).map(new HttpRxJavaCallback());
    }

    /**
     * 获取虚拟形象组装信息，如果是http地址直接就返回即可,否则就需要获取
     */
    public static Observable<String> loadStaticBelroZa(Context context, String source) {
        if (TextUtils.isEmpty(source) || !source.toLowerCase().contains("http")) {
            NetDownloadTokenParam param = new NetDownloadTokenParam();
            param.setFileType(1);
            param.setKeys(Collections.singletonList(source));
            param.setLongEdge(0);
            param.setShortEdge(0);
            // Exactly one key is sent, so only the first URL of the reply is used. An empty reply
            // makes get(0) throw, which RxJava delivers to the subscriber as an error.
            return new UploadTokenApi(context).requestDownloadToken(param).map(new Func1<List<String>, String>() {
                @Override
                public String call(List<String> strings) {
                    return strings.get(0);
                }
            });
        } else {
            // Already a full address, so it is emitted once on subscription with no network call.
            return Observable.just(source);
        }
    }

    public static Observable<VirtualUserBean> getUserStock(OpenIdReq openIdReq) {
        return getInstance().getPersonalPluginHttp().getUserStock(openIdReq).map(new HttpRxJavaCallback());
    }

    public static Observable<SportDataBean> getSportHome(SportReq req) {
        return getInstance().getPersonalPluginHttp().home(req).map(new HttpRxJavaCallback());
    }

    public static Observable<VlogPersonBulletResp> getVlogPersonBullet(ReqGetPersonBullet bulletReq) {
        return getInstance().getPersonalPluginHttp().getVlogPersonBullet(bulletReq).map(new HttpRxJavaCallback());
    }

    /**
     * 手表魔法盒上传完成次数
     */
    public static Observable<UploadOpenBoxResultBean> uploadOpenBoxTask(long timestamp) {
        // The watch id is read when this method is called, and the header value is the fixed
        // string "1". This is the only call routed through the points client.
        return getInstance().getPointHttp().uploadOpenBoxTask(WatchUtil.getWatchId(), timestamp, "1")
                .map(new HttpRxJavaCallback());
    }

    /**
     * Returns the gateway client; getPointHttp below returns the points client for the same
     * interface.
     */
    public IPersonalPluginHttp getPersonalPluginHttp() {
        return mPersonalPluginHttp;
    }

    public IPersonalPluginHttp getPointHttp() {
        return mPointHttp;
    }

}
