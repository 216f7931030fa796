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

import k.e_2;

/**
 * Description : 个人信息接口
 */
public class PersonalHttpProx extends HttpServiceProxy {
    /**
     * Log tag; the "PC_TAG_" prefix groups this class's logs with the other personal center tags.
     */
    public static final String TAG = "PC_TAG_" + PersonalHttpProx.class.getSimpleName();
    public IPersonalInfoHttp mPersonalInfoHttp, mAuthHttp;
    public String mModel, mFirmware;
    public String mWatchId;

    /**
     * Reads the device model, firmware and watch id once, when the proxy is built. Requests made
     * later reuse these values, so a watch id that changes afterwards is not picked up by this
     * instance.
     */
    public PersonalHttpProx(Context context) {
        super(context);
        mModel = SystemProperties.get("ro.product.innermodel", "");
        mFirmware = SystemProperties.get("ro.product.current.softversion", "");
        mWatchId = PersonalAppHolder.getWatchId();
        // Two cached service clients are built up front: one on the default URL for personal info
        // and name/info updates, and one on the gateway URL for app authorization. Most other
        // methods build a fresh client per call with httpClient.request instead.
        mPersonalInfoHttp = httpClient.requestSync(BaseUrlManager.getDefaultUrl(context), IPersonalInfoHttp.class);
        mAuthHttp = httpClient.requestSync(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class);
    }

    public e_2<GetBadgeResponse> getBadge() {
        return getBadge(mWatchId);
    }

    public e_2<GetBadgeResponse> getBadge(String watchId) {
        PersonalInfoRequest request = new PersonalInfoRequest(watchId);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getBadge(request)
                .s(new HttpRxJavaCallback<>());
    }

    public e_2<PersonalResponse> getPersonalInfo() {
        return getPersonalInfo(mWatchId);
    }

    public e_2<PersonalResponse> getPersonalInfo(String watchId) {
        PersonalInfoRequest request = new PersonalInfoRequest(watchId);
        return mPersonalInfoHttp.getPersonalInfo(request)
                .s(new HttpRxJavaCallback<>());
    }


    public e_2<NetMotionResponse> uploadMotionRecord(NetMotionRequest request) {
        return httpClient.request(BaseUrlManager.getSportUrl(context), IPersonalInfoHttp.class)
                .uploadMotionRecord(request)
                .s(new HttpRxJavaCallback<>());
    }


    public e_2<RespPersonalInfoUnite> getPersonalInfoUnite() {
        return getPersonalInfoUnite(mWatchId);
    }

    /**
     * The watchId argument is the profile being viewed, while exwatchId is always this device's
     * own id. Both are sent so the server can tell whose data is asked for and who is asking.
     */
    public e_2<RespPersonalInfoUnite> getPersonalInfoUnite(String watchId) {
        NewPersonalInfoRes request = new NewPersonalInfoRes(watchId);
        request.setNewFunction(true);
        request.setExwatchId(mWatchId);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getPersonalInfoUnite(request)
                .s(new HttpRxJavaCallback<>());
    }

    /**
     * The server may put its user-facing message in desc and leave watchTips empty. The mapping
     * step copies desc into watchTips only when watchTips is empty, so callers can read watchTips
     * alone. A null response passes through as null before the shared callback runs.
     */
    public e_2<NameResponse> updatePersonalName(String name) {
        NameRequest request = new NameRequest(mWatchId, name);
        return mPersonalInfoHttp.updatePersonalName(request)
                .s(nameResponse -> {
                    if (nameResponse == null) {
                        return null;
                    }
                    if (!TextUtils.isEmpty(nameResponse.getDesc()) && TextUtils.isEmpty(nameResponse.getWatchTips())) {
                        nameResponse.setWatchTips(nameResponse.getDesc());
                    }
                    return nameResponse;
                }).s(new HttpRxJavaCallback<>());
    }

    /**
     * Overwrites any watchId the caller set on the request with this device's id, so updates only
     * ever target the local account. The same applies to like, publishMoment and reportMoment.
     */
    public e_2<String> updatePersonalInfo(UpdatePersonalRequest request) {
        request.setWatchId(mWatchId);
        return mPersonalInfoHttp.updatePersonalInfo(request)
                .s(new HttpRxJavaCallback<>());
    }

    /**
     * Both time fields are set to the current time and the numeric fields are set to 0, 0, 0 and
     * 1, so a search starts from "now". The search is scoped to this watch.
     */
    public e_2<SearchMomentResponse> searchMoment(String keyword) {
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
                .s(new HttpRxJavaCallback<>());
    }

    /**
     * needPayTime is passed through unchanged in ReqRuleConfig and sent to the gateway.
     */
    public e_2<RespRuleConfig> getRulesConfig(int needPayTime) {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getRulesConfig(new ReqRuleConfig(needPayTime))
                .s(new HttpRxJavaCallback<>());
    }

    public e_2<String> like(LikeRequest likeRequest) {
        likeRequest.setWatchId(mWatchId);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .like(likeRequest)
                .s(new HttpRxJavaCallback<>());
    }

    public e_2<Moment> publishMoment(PublishMomentBody publishMomentBody) {
        publishMomentBody.setWatchId(mWatchId);
        return httpClient.request(BaseUrlManager.getMomentUrl(context), IPersonalInfoHttp.class)
                .publishMoment(publishMomentBody)
                .s(new HttpRxJavaCallback<>());
    }


    public e_2<String> reportMoment(String momentId) {
        ReportMomentReq request = new ReportMomentReq();
        request.setWatchId(mWatchId);
        request.setMomentId(momentId);
        return httpClient.request(BaseUrlManager.getMomentUrl(context), IPersonalInfoHttp.class)
                .reportMoment(request)
                .s(new HttpRxJavaCallback<>());
    }
    public e_2<List<RespFriends>> getfriends() {
        BaseRequest request = new BaseRequest(mWatchId);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getfriends(request)
                .s(new HttpRxJavaCallback<>());
    }
    public e_2<String> deleteFriend(String friendWatchId) {
        DeleteFriendParam param = new DeleteFriendParam(mWatchId, friendWatchId);
        return httpClient.request(BaseUrlManager.getChatUrl(context),IPersonalInfoHttp.class)
                .deleteFriend(param)
                .s(new HttpRxJavaCallback<>());
    }
    /**
     * The request bean is sent exactly as the caller built it, with no watchId filled in. The
     * caller must set every field.
     */
    public e_2<BiuFriendsBean> biuFriends(BiuFriendsBean biuFriendsReq) {

        return httpClient.request(BaseUrlManager.getGatewayUrl(context),IPersonalInfoHttp.class)
                .biuFriends(biuFriendsReq)
                .s(new HttpRxJavaCallback<>());
    }


    /**
     * Convenience overload for the local watch; payWay is forwarded as given.
     */
    public e_2<PersonalInfoAndLikeRuleResponse> getSignatureAndLikeRule(int payWay) {
        return getSignatureAndLikeRule(mWatchId, payWay);
    }

    public e_2<PersonalInfoAndLikeRuleResponse> getSignatureAndLikeRule(String watchId, int payWay) {
        PersonalInfoAndLikeRuleRequest request = new PersonalInfoAndLikeRuleRequest(watchId, payWay);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getSignatureAndLikeRule(request)
                .s(new HttpRxJavaCallback<>());
    }

    public e_2<String> updateSignature(String signature) {
        UpdateSignatureRequest request = new UpdateSignatureRequest(mWatchId, signature);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .updateSignature(request)
                .s(new HttpRxJavaCallback<>());
    }

    /**
     * Takes an explicit watchId instead of mWatchId, so callers can ask about any account.
     * getFriendSteps and getPersonalAchievementsInfo follow the same rule.
     */
    public e_2<UpgradePromptBean> getFirstUseOfNewVersion(String watchId) {
        BaseRequest request = new BaseRequest(watchId);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getFirstUseOfNewVersion(request)
                .s(new HttpRxJavaCallback<>());
    }

    public e_2<FriendSteps> getFriendSteps(String watchId) {
        BaseRequest request = new BaseRequest(watchId);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getFriendSteps(request)
                .s(new HttpRxJavaCallback<>());
    }

    /**
     * Sent to the theme service, not the gateway. The watch id is passed as a bare argument rather
     * than wrapped in a request bean.
     */
    public e_2<List<RespGiftRecord>> getGiftRecordByWatchId(String wathcId){
        return httpClient.request(BaseUrlManager.getThemeUrl(context), IPersonalInfoHttp.class)
              .getGiftRecordByWatchId(wathcId)
              .s(new HttpRxJavaCallback<>());
    }
    public e_2<LikeInfo> getLikeDetailPage(LikeInfoRequest likeInfoRequest) {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context),IPersonalInfoHttp.class)
                .getLikeDetailPage(likeInfoRequest)
                .s(new HttpRxJavaCallback<>());
    }


    /**
     * classId goes to the chat service; the response carries the class account info.
     */
    public e_2<ClassAccountInfoBean> getClassInfo(String classId) {
        return httpClient.request(BaseUrlManager.getChatUrl(context),IPersonalInfoHttp.class)
                .getAccountInfo(classId)
                .s(new HttpRxJavaCallback<>());
    }


    /**
     * authId comes from shared preferences under "sp_auth_id". When nothing is stored it is 0, and
     * that 0 is sent as is.
     */
    public e_2<List<AppInfo>> getAuthorizeInfo() {
        int authId = SharedManager.getInstance(context).getInt("sp_auth_id", 0);
        AuthAppRequest authAppRequest = new AuthAppRequest(authId);
        return mAuthHttp.getAuthorizeInfo(authAppRequest)
                .s(new HttpRxJavaCallback<>());

    }

    /**
     * Uses the cached gateway client built in the constructor, like the other authorization calls.
     */
    public e_2<Object> releaseAuthorize(ReleaseAppRequest authAppRequest) {
        return mAuthHttp.releaseAuthorize(authAppRequest)
                .s(new HttpRxJavaCallback<>());
    }

    public e_2<List<AuthScopeInfo>> getAllScopeInfo() {
        return mAuthHttp.getAllScopeInfo()
                .s(new HttpRxJavaCallback<>());
    }



    public e_2<AchievementBean> getPersonalAchievementsInfo(String watchId) {
        BaseRequest baseRequest = new BaseRequest(watchId);
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .getPersonalAchievementsInfo(baseRequest)
                .s(new HttpRxJavaCallback<>());
    }


    /**
     * The labels bean is sent unchanged; the raw NetBaseResult is returned so callers can inspect
     * the result code themselves.
     */
    public e_2<NetBaseResult> saveAchievementsInfo(ConfirmLablesBean confirmLablesBean) {
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalInfoHttp.class)
                .saveAchievementsInfo(confirmLablesBean)
                .s(new HttpRxJavaCallback<>());
    }


}
