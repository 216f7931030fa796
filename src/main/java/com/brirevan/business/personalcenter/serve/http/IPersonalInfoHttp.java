/*
 * Retrofit service for the personal-center screens, covering profile data, signatures and likes,
 * achievements, friends and step rankings, moments, authorized apps and theme gift records. Every
 * method returns an RxJava 1 Observable of NetBaseResult around its payload, and no request is
 * sent until a Retrofit-built implementation is subscribed to. Several calls share BaseRequest,
 * and getPersonalInfo and getBadge share PersonalInfoRequest, so a change to either class changes
 * several request bodies at once. Paths with a leading slash replace any path segment of the base
 * URL, while one without a slash, as on getfriends, is appended to it.
 */
package com.brirevan.business.personalcenter.serve.http;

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
import com.brirevan.httplib.bean.NetBaseResult;
import com.brirevan.plugin.personal.serve.bean.req.BaseRequest;
import com.brirevan.plugin.personal.serve.bean.req.NewPersonalInfoRes;
import com.brirevan.resource.serve.bean.AuthScopeInfo;
import com.brirevan.resource.serve.bean.PersonalInfoRequest;
import com.brirevan.resource.serve.bean.PersonalResponse;

import java.util.List;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 个人中心模块接口
 */
public interface IPersonalInfoHttp {

    /**
     * 获取个人信息
     * @param request 请求参数
     */
    @POST("/smartwatch/geniusAccount/watchGetInfo")
    Observable<NetBaseResult<PersonalResponse>> getPersonalInfo(@Body PersonalInfoRequest request);


    /**
     * 修改个人信息
     * @param request 请求参数
     */
    @POST("/geniusAccount/updateInfo")
    Observable<NetBaseResult<String>> updatePersonalInfo(@Body UpdatePersonalRequest request);


    /**
     * 修改个人姓名
     * @param request 要修改的姓名参数
     */
    @POST("/smartwatch/watchaccount/updateBabyName")
    Observable<NetBaseResult<NameResponse>> updatePersonalName(@Body NameRequest request);

    /**
     * 获取个性签名 和 点赞规则
     * @param request 所需的签名 watchId
     */
    @POST("/social-service/personalInfo/getPersonalInfo")
    Observable<NetBaseResult<PersonalInfoAndLikeRuleResponse>> getSignatureAndLikeRule(@Body PersonalInfoAndLikeRuleRequest request);

    /**
     * 修改个性签名
     * @param request 修改后的个性签名
     */
    @POST("/social-service/personalInfo/updateSignature")
    Observable<NetBaseResult<String>> updateSignature(@Body UpdateSignatureRequest request);

    /**
     * 点赞
     * @param request 点赞请求
     */
    @POST("/social-service/personalInfo/like")
    Observable<NetBaseResult<String>> like(@Body LikeRequest request);

    /**
     * 获取个人成就信息
     * @param request 请求参数
     */
    @POST("/social-service/personalInfo/getPersonalAchievementsInfo")
    Observable<NetBaseResult<AchievementBean>> getPersonalAchievementsInfo(@Body BaseRequest request);

    /**
     * 保存个人成就信息
     * @param request 保存的标签
     */
    @POST("/social-service/personalInfo/saveAchievementsInfo")
    Observable<NetBaseResult<NetBaseResult>> saveAchievementsInfo(@Body ConfirmLablesBean request);

    /**
     * 获取个人好友
     */
    @POST("social-service/personalInfo/getfriends")
    Observable<NetBaseResult<List<RespFriends>>> getfriends(@Body BaseRequest request);

    /**
     * biu一下好友
     */
    @POST("/social-service/personalInfo/biu")
    Observable<NetBaseResult<BiuFriendsBean>> biuFriends(@Body BiuFriendsBean request);

    /**
     * 获取亲情好友运动步数排名信息
     */
    @POST("/social-service/personalInfo/getSportsRanking")
    Observable<NetBaseResult<FriendSteps>> getFriendSteps(@Body BaseRequest request);

    /**
     * 获取点赞记录
     */
    @POST("/social-service/personalInfo/getLikeDetailPage")
    Observable<NetBaseResult<LikeInfo>> getLikeDetailPage(@Body LikeInfoRequest request);

    /**
     * 首次使用新版本接口
     */
    @POST("/social-service/personalInfo/getFirstUseOfNewVersion")
    Observable<NetBaseResult<UpgradePromptBean>> getFirstUseOfNewVersion(@Body BaseRequest request);

    /**
     * 获取新的个人信息
     */
    @POST("/social-service/personalInfo/getPersonalInfoUnite")
    Observable<NetBaseResult<RespPersonalInfoUnite>> getPersonalInfoUnite(@Body NewPersonalInfoRes request);
    /**
     * Overload of the method above that posts to the same endpoint with a BaseRequest body instead
     * of NewPersonalInfoRes. Java picks between the two by the static type of the argument, and
     * either way the reply is a RespPersonalInfoUnite.
     */
    @POST("/social-service/personalInfo/getPersonalInfoUnite")
    Observable<NetBaseResult<RespPersonalInfoUnite>> getPersonalInfoUnite(@Body BaseRequest request);

    /**
     * 获取昵称规则配置
     */
    @POST("/social-service/config/select/nicknameRulesConfig")
    Observable<NetBaseResult<RespRuleConfig>> getRulesConfig(@Body ReqRuleConfig request);

    /**
     * 上报记步
     */
    @POST("/sportweather/sport/i6")
    Observable<NetBaseResult<NetMotionResponse>> uploadMotionRecord(@Body NetMotionRequest request);

    /**
     * Fetches the class-group account info of one watch with a GET that has no body. The watchId
     * is put into the path and URL-encoded by Retrofit, and a null watchId makes Retrofit throw an
     * IllegalArgumentException when the request is built.
     */
    @GET("/classGroup/accountInfo/{watchId}")
    Observable<NetBaseResult<ClassAccountInfoBean>> getAccountInfo(@Path("watchId") String watchId);

    /**
     * 查询勋章
     */
    @POST("/social-service/medal/simple")
    Observable<NetBaseResult<GetBadgeResponse>> getBadge(@Body PersonalInfoRequest request);

    /**
     * 获取已授权应用列表
     */
    @POST("/oauth/client/getAuthorizationApp")
    Observable<NetBaseResult<List<AppInfo>>> getAuthorizeInfo(@Body AuthAppRequest request);

    /**
     * 解除已授权应用
     */
    @POST("/oauth/client/deauthorize")
    Observable<NetBaseResult<Object>> releaseAuthorize(@Body ReleaseAppRequest request);

    /**
     * 获取所有授权列表（带有语义信息）
     */
    @GET("/oauth/client/scope/getAllScopeInfo")
    Observable<NetBaseResult<List<AuthScopeInfo>>> getAllScopeInfo();
    /**
     * 举报动态
     */
    @POST("/moment/refreshos")
    Observable<NetBaseResult<String>> reportMoment(@Body ReportMomentReq reportMomentReq);

    /**
     * 发布动态
     */
    @POST("/moment/public")
    Observable<NetBaseResult<Moment>> publishMoment(@Body PublishMomentBody publishMomentBody);

    /**
     * 获取动态列表
     */
    @POST("/moment/search")
    Observable<NetBaseResult<SearchMomentResponse>> searchMoment(@Body SearchMomentBody searchMomentBody);

    /**
     * 删除好友
     */
    @POST("/watchfriend/delFriendByWatch")
    Observable<NetBaseResult<String>> deleteFriend(@Body DeleteFriendParam param);

    /**
     * 获取好友赠送的主题背景记录
     *
     * @param watchId 手表ID
     */
    @GET("/themestore/gift/receiveRecord/{watchId}")
    Observable<NetBaseResult<List<RespGiftRecord>>> getGiftRecordByWatchId(@Path("watchId") String watchId);
}
