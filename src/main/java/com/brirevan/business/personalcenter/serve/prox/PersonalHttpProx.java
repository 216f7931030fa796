/*
 * Wraps the personal-center HTTP endpoints as RxJava Observables. Each public method builds a
 * request bean and sends it through the IPersonalInfoHttp service. The final HttpRxJavaCallback
 * map turns the server's wrapped result into the payload type the method returns. The constructor
 * captures the device model, firmware and own watch id once, and builds two long-lived service
 * instances, one on the default base URL and one on the gateway URL. Most other methods instead
 * ask httpClient for a service on the gateway, moment, sport, chat or theme base URL on every
 * call. Many methods fill the watch id from mWatchId, and several overwrite it on the caller's own
 * request object.
 */
package com.brirevan.business.personalcenter.serve.prox;

import android.content.Context;
import android.text.TextUtils;

import com.brirevan.business.personalcenter.edit.bean.AchievementBean;
import com.brirevan.business.personalcenter.edit.bean.BiuFriendsBean;
import com.brirevan.business.personalcenter.edit.bean.ConfirmLablesBean;
import com.brirevan.business.personalcenter.edit.bean.FriendSteps;
import com.brirevan.business.personalcenter.module.authorizeapp.bean.AppInfo;
import com.brirevan.business.personalcenter.serve.NetMotionResponse;
import com.brirevan.business.personalcenter.serve.bean.AuthAppRequest;
import com.brirevan.business.personalcenter.serve.bean.ClassAccountInfoBean;
import com.brirevan.business.personalcenter.serve.bean.DeleteFriendParam;
import com.brirevan.business.personalcenter.serve.bean.GetBadgeResponse;
import com.brirevan.business.personalcenter.serve.bean.LikeInfo;
import com.brirevan.business.personalcenter.serve.bean.LikeInfoRequest;
import com.brirevan.business.personalcenter.serve.bean.LikeRequest;
import com.brirevan.business.personalcenter.serve.bean.Moment;
import com.brirevan.business.personalcenter.serve.bean.NameRequest;
import com.brirevan.business.personalcenter.serve.bean.NameResponse;
import com.brirevan.business.personalcenter.serve.bean.NetMotionRequest;
import com.brirevan.business.personalcenter.serve.bean.PersonalInfoAndLikeRuleRequest;
import com.brirevan.business.personalcenter.serve.bean.PersonalInfoAndLikeRuleResponse;
import com.brirevan.business.personalcenter.serve.bean.PublishMomentBody;
import com.brirevan.business.personalcenter.serve.bean.ReleaseAppRequest;
import com.brirevan.business.personalcenter.serve.bean.ReportMomentReq;
import com.brirevan.business.personalcenter.serve.bean.ReqRuleConfig;
import com.brirevan.business.personalcenter.serve.bean.RespFriends;
import com.brirevan.business.personalcenter.serve.bean.RespGiftRecord;
import com.brirevan.business.personalcenter.serve.bean.RespPersonalInfoUnite;
import com.brirevan.business.personalcenter.serve.bean.RespRuleConfig;
import com.brirevan.business.personalcenter.serve.bean.SearchMomentBody;
import com.brirevan.business.personalcenter.serve.bean.SearchMomentResponse;
import com.brirevan.business.personalcenter.serve.bean.UpdatePersonalRequest;
import com.brirevan.business.personalcenter.serve.bean.UpdateSignatureRequest;
import com.brirevan.business.personalcenter.serve.bean.UpgradePromptBean;
import com.brirevan.business.personalcenter.serve.http.IPersonalInfoHttp;
import com.brirevan.httplib.bean.NetBaseResult;
import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.net.HttpRxJavaCallback;
import com.brirevan.httplib.net.HttpServiceProxy;
import com.brirevan.plugin.personal.serve.bean.req.BaseRequest;
import com.brirevan.plugin.personal.serve.bean.req.NewPersonalInfoRes;
import com.brirevan.resource.serve.bean.AuthScopeInfo;
import com.brirevan.resource.serve.bean.PersonalInfoRequest;
import com.brirevan.resource.serve.bean.PersonalResponse;
import com.brirevan.ultraframework.os.SystemProperties;
import com.brirevan.utils.storage.SharedManager;

import personal.app.PersonalAppHolder;

import java.util.List;

import rx.Observable;

/**
 * Description : 个人信息接口
 */
public class PersonalHttpProx extends HttpServiceProxy {
    /**
     * Resolves to "PC_TAG_PersonalHttpProx", since the prefix is joined with the simple class
     * name.
     */
    public static final String TAG = "PC_TAG_" + PersonalHttpProx.class.getSimpleName();
    /**
     * Two instances of the same interface bound to different base URLs. mPersonalInfoHttp (default
     * URL) serves the personal info, name and info-update calls, and mAuthHttp (gateway URL)
     * serves the three authorization calls.
     */
    public IPersonalInfoHttp mPersonalInfoHttp, mAuthHttp;
    /**
     * Read from system properties in the constructor; each is the empty string when its property
     * is unset.
     */
    public String mModel, mFirmware;
    /**
     * Own watch id, read once here, so a later change in PersonalAppHolder is not seen by an
     * existing instance.
     */
    public String mWatchId;

    public PersonalHttpProx(Context context) {
        super(context);
        mModel = SystemProperties.get("ro.product.innermodel", "");
        mFirmware = SystemProperties.get("ro.product.current.softversion", "");
        mWatchId = PersonalAppHolder.getWatchId();
        // Built once with requestSync and reused by every call that goes through these fields,
        // unlike the per-call httpClient.request lookups in the other methods.
        mPersonalInfoHttp = httpClient.requestSync(BaseUrlManager.getDefaultUrl(context), IPersonalInfoHttp.class);
        mAuthHttp = httpClient.requestSync(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class);
    }

    /**
     * The no-argument overloads query the own watch, while the String overloads let a caller query
     * any watch id.
     */
    public Observable<GetBadgeResponse> getBadge() {
        return getBadge(mWatchId);
    }

    public Observable<GetBadgeResponse> getBadge(String watchId) {
        PersonalInfoRequest request = new PersonalInfoRequest(watchId);
        // The gateway service is obtained per call here even though mAuthHttp targets the same
        // gateway URL.
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getBadge(request)
                .map(new HttpRxJavaCallback<>());
    }

    public Observable<PersonalResponse> getPersonalInfo() {
        return getPersonalInfo(mWatchId);
    }

    public Observable<PersonalResponse> getPersonalInfo(String watchId) {
        PersonalInfoRequest request = new PersonalInfoRequest(watchId);
        // Goes through the cached default-URL service, whereas getBadge for the same watch id goes
        // to the gateway.
        return mPersonalInfoHttp.getPersonalInfo(request)
                .map(new HttpRxJavaCallback<>());
    }


    public Observable<NetMotionResponse> uploadMotionRecord(NetMotionRequest request) {
        // Sent to the sport base URL with the caller's request unchanged; no watch id is filled
        // in.
        return httpClient.request(BaseUrlManager.getSportUrl(context), IPersonalInfoHttp.class)
                .uploadMotionRecord(request)
                .map(new HttpRxJavaCallback<>());
    }


    public Observable<RespPersonalInfoUnite> getPersonalInfoUnite() {
        return getPersonalInfoUnite(mWatchId);
    }

    public Observable<RespPersonalInfoUnite> getPersonalInfoUnite(String watchId) {
        // The id passed to the constructor is the watch being queried, while exwatchId is always
        // the caller's own id and the new-function flag is always true. For example, viewing watch
        // "B" from own watch "A" sends B to the constructor and A as exwatchId; the no-argument
        // overload sends A for both.
        NewPersonalInfoRes request = new NewPersonalInfoRes(watchId);
        request.setNewFunction(true);
        request.setExwatchId(mWatchId);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getPersonalInfoUnite(request)
                .map(new HttpRxJavaCallback<>());
    }

    public Observable<NameResponse> updatePersonalName(String name) {
        NameRequest request = new NameRequest(mWatchId, name);
        return mPersonalInfoHttp.updatePersonalName(request)
                .map(result -> {
                    // A null result is passed downstream as null without touching the payload.
                    if (result == null) {
                        return null;
                    }
                    NameResponse nameResponse = result.getData();
                    // Copies desc only when data is present, desc is non-empty and watchTips is
                    // empty, so a tip already set by the server wins. Example: data with empty
                    // watchTips and desc "x" ends with watchTips "x"; the same data with watchTips
                    // "y" keeps "y".
                    if (nameResponse != null && !TextUtils.isEmpty(result.getDesc()) && TextUtils.isEmpty(nameResponse.getWatchTips())) {
                        nameResponse.setWatchTips(result.getDesc());
                    }
                    return result;
                }).map(new HttpRxJavaCallback<>());
    }

    public Observable<String> updatePersonalInfo(UpdatePersonalRequest request) {
        // Overwrites whatever watch id the caller set, so this always updates the own profile and
        // mutates the passed object.
        request.setWatchId(mWatchId);
        return mPersonalInfoHttp.updatePersonalInfo(request)
                .map(new HttpRxJavaCallback<>());
    }

    public Observable<SearchMomentResponse> searchMoment(String keyword) {
        // Arguments are positional; the two timestamps come from separate clock reads and can
        // differ by a few milliseconds, and the keyword and own watch id are passed last.
        SearchMomentBody searchMomentBody = new SearchMomentBody(0,
                System.currentTimeMillis(),
                0,
                0,
                System.currentTimeMillis(),
                1,
                keyword,
                mWatchId);
        return httpClient.request(BaseUrlManager.getMomentUrl(context), IPersonalInfoHttp.class)
                .searchMoment(searchMomentBody)
                .map(new HttpRxJavaCallback<>());
    }

    /**
     * needPayTime is forwarded unchanged inside a ReqRuleConfig.
     */
    public Observable<RespRuleConfig> getRulesConfig(int needPayTime) {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getRulesConfig(new ReqRuleConfig(needPayTime))
                .map(new HttpRxJavaCallback<>());
    }

    public Observable<String> like(LikeRequest likeRequest) {
        // Replaces the caller's watch id with the own id on the passed object before sending.
        likeRequest.setWatchId(mWatchId);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .like(likeRequest)
                .map(new HttpRxJavaCallback<>());
    }

    public Observable<Moment> publishMoment(PublishMomentBody publishMomentBody) {
        // Same as like: the body's watch id is overwritten with the own id, then the body is sent
        // to the moment URL.
        publishMomentBody.setWatchId(mWatchId);
        return httpClient.request(BaseUrlManager.getMomentUrl(context), IPersonalInfoHttp.class)
                .publishMoment(publishMomentBody)
                .map(new HttpRxJavaCallback<>());
    }


    public Observable<String> reportMoment(String momentId) {
        // Only the own watch id and the given moment id are set on a fresh request.
        ReportMomentReq request = new ReportMomentReq();
        request.setWatchId(mWatchId);
        request.setMomentId(momentId);
        return httpClient.request(BaseUrlManager.getMomentUrl(context), IPersonalInfoHttp.class)
                .reportMoment(request)
                .map(new HttpRxJavaCallback<>());
    }
    public Observable<List<RespFriends>> getfriends() {
        // Fetches the own friend list from the gateway.
        BaseRequest request = new BaseRequest(mWatchId);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getfriends(request)
                .map(new HttpRxJavaCallback<>());
    }
    public Observable<String> deleteFriend(String friendWatchId) {
        // Carries the own id first and the friend's id second, and is sent to the chat URL rather
        // than the gateway.
        DeleteFriendParam param = new DeleteFriendParam(mWatchId, friendWatchId);
        return httpClient.request(BaseUrlManager.getChatUrl(context),IPersonalInfoHttp.class)
                .deleteFriend(param)
                .map(new HttpRxJavaCallback<>());
    }
    /**
     * Unlike like or publishMoment, no watch id is filled in here; the request goes out exactly as
     * the caller built it.
     */
    public Observable<BiuFriendsBean> biuFriends(BiuFriendsBean biuFriendsReq) {

        return httpClient.request(BaseUrlManager.getGatewayUrl(context),IPersonalInfoHttp.class)
                .biuFriends(biuFriendsReq)
                .map(new HttpRxJavaCallback<>());
    }


    public Observable<PersonalInfoAndLikeRuleResponse> getSignatureAndLikeRule(int payWay) {
        return getSignatureAndLikeRule(mWatchId, payWay);
    }

    /**
     * Both the watch id and payWay are forwarded unchanged in one request.
     */
    public Observable<PersonalInfoAndLikeRuleResponse> getSignatureAndLikeRule(String watchId, int payWay) {
        PersonalInfoAndLikeRuleRequest request = new PersonalInfoAndLikeRuleRequest(watchId, payWay);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getSignatureAndLikeRule(request)
                .map(new HttpRxJavaCallback<>());
    }

    /**
     * Always updates the own signature, since the id comes from mWatchId.
     */
    public Observable<String> updateSignature(String signature) {
        UpdateSignatureRequest request = new UpdateSignatureRequest(mWatchId, signature);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .updateSignature(request)
                .map(new HttpRxJavaCallback<>());
    }

    /**
     * Uses the caller-supplied watch id, not mWatchId.
     */
    public Observable<UpgradePromptBean> getFirstUseOfNewVersion(String watchId) {
        BaseRequest request = new BaseRequest(watchId);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getFirstUseOfNewVersion(request)
                .map(new HttpRxJavaCallback<>());
    }

    /**
     * Caller-supplied watch id, wrapped in a BaseRequest for the gateway.
     */
    public Observable<FriendSteps> getFriendSteps(String watchId) {
        BaseRequest request = new BaseRequest(watchId);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getFriendSteps(request)
                .map(new HttpRxJavaCallback<>());
    }

    /**
     * The raw id string is passed to the service directly instead of in a request bean, and the
     * call goes to the theme URL.
     */
    public Observable<List<RespGiftRecord>> getGiftRecordByWatchId(String wathcId){
        return httpClient.request(BaseUrlManager.getThemeUrl(context), IPersonalInfoHttp.class)
              .getGiftRecordByWatchId(wathcId)
              .map(new HttpRxJavaCallback<>());
    }
    /**
     * Forwarded as the caller built it to the gateway.
     */
    public Observable<LikeInfo> getLikeDetailPage(LikeInfoRequest likeInfoRequest) {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context),IPersonalInfoHttp.class)
                .getLikeDetailPage(likeInfoRequest)
                .map(new HttpRxJavaCallback<>());
    }


    /**
     * Sent to the chat URL via the service's getAccountInfo with the class id as given.
     */
    public Observable<ClassAccountInfoBean> getClassInfo(String classId) {
        return httpClient.request(BaseUrlManager.getChatUrl(context),IPersonalInfoHttp.class)
                .getAccountInfo(classId)
                .map(new HttpRxJavaCallback<>());
    }


    public Observable<List<AppInfo>> getAuthorizeInfo() {
        // Reads the stored int under "sp_auth_id"; when it was never stored the request carries 0.
        int authId = SharedManager.getInstance(context).getInt("sp_auth_id", 0);
        AuthAppRequest authAppRequest = new AuthAppRequest(authId);
        return mAuthHttp.getAuthorizeInfo(authAppRequest)
                .map(new HttpRxJavaCallback<>());

    }

    /**
     * Forwarded unchanged through the cached gateway service.
     */
    public Observable<Object> releaseAuthorize(ReleaseAppRequest authAppRequest) {
        return mAuthHttp.releaseAuthorize(authAppRequest)
                .map(new HttpRxJavaCallback<>());
    }

    /**
     * Takes no request body and uses the cached gateway service.
     */
    public Observable<List<AuthScopeInfo>> getAllScopeInfo() {
        return mAuthHttp.getAllScopeInfo()
                .map(new HttpRxJavaCallback<>());
    }



    /**
     * Uses the caller-supplied watch id, wrapped in a BaseRequest.
     */
    public Observable<AchievementBean> getPersonalAchievementsInfo(String watchId) {
        BaseRequest baseRequest = new BaseRequest(watchId);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getPersonalAchievementsInfo(baseRequest)
                .map(new HttpRxJavaCallback<>());
    }


    /**
     * The returned payload type is NetBaseResult itself, as declared by the service method.
     */
    public Observable<NetBaseResult> saveAchievementsInfo(ConfirmLablesBean confirmLablesBean) {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .saveAchievementsInfo(confirmLablesBean)
                .map(new HttpRxJavaCallback<>());
    }


}
