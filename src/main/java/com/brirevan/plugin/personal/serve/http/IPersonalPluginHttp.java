/*
 * Declares the Retrofit endpoints behind the personal plugin's home page. Each method maps to one
 * POST, or in one case a GET, whose body, path values or header come from its parameters. Each
 * returns an RxJava Observable of the server's NetBaseResult envelope around a typed payload.
 * PersonalPluginHttpProx builds clients from this interface and adds the unwrapping and threading
 * on top. Paths that start with a slash are resolved from the root of the base URL's host, while
 * those without one are appended to the base URL's own path. So a base URL that carries a path
 * segment is kept by only some of these calls. The single GET fills its path placeholders by name,
 * so parameter order need not match path order.
 */
package com.brirevan.plugin.personal.serve.http;

import com.brirevan.httplib.bean.NetBaseResult;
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

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 个人插件网络接口类
 */
public interface IPersonalPluginHttp {

    /**
     * Unlike most endpoints here, this path has no leading slash, so Retrofit appends it to the
     * path part of the base URL instead of replacing that path. The BaseRequest is sent as the
     * request body through whichever converter the client registers. The proxy's refreshNewBubble
     * is the caller shown.
     */
    @POST("social-service/personalInfo/bubbles")
    Observable<NetBaseResult<RespBubble>> bubbles(@Body BaseRequest request);

    /**
     * Resolved relative to the base URL path for the same reason as bubbles. The payload type is
     * PersonalInfoAllResp, which getPersonalInfo in the proxy hands to its subscribers after
     * unwrapping the envelope.
     */
    @POST("social-service/personalInfo/infos")
    Observable<NetBaseResult<PersonalInfoAllResp>> infos(@Body BaseRequest request);

    /**
     * 勋章标签取消提醒
     */
    @POST("/social-service/medal/displayTag")
    Observable<NetBaseResult<String>> displayTag(@Body DisplayTagReq displayTagReq);


    /**
     * 获取专注时长
     */
    @POST("/watch-func/secSystemModule/getTimeMasterStatistics")
    Observable<NetBaseResult<FocusBean>> getFocsTime(@Body BaseRequest request);

    /**
     * 获取经典语句
     */
    @POST("/watch-func/secSystemModule/getClassicSentence")
    Observable<NetBaseResult<RespGoldenSentence>> getClassicSentence(@Body BaseRequest request);

    /**
     * 获取FM的信息
     */
    @POST("/watch-func/secSystemModule/getFmInformation")
    Observable<NetBaseResult<RespInfoFm>> getFmInformation(@Body ReqInfoFm request);

    /**
     * 获取今日新闻信息
     */
    @POST("/watch-func/secSystemModule/getTodayNews")
    Observable<NetBaseResult<List<RespTodayNew>>> getTodayNews(@Body BaseRequest request);

    /**
     * 获取虚拟形象运动数据
     */
    @POST("/sport-service/sport/i25/queryWatchSportProfile")
    Observable<NetBaseResult<OverviewBean>> queryWatchSportProfile(@Body DateWatchIdDto request);

    /**
     * 获取可展示的奖牌
     */
    @POST("/social-service/prerogative/getCardshow")
    Observable<NetBaseResult<List<PersonaItem>>> getPersonalItems(@Body BaseRequest request);

    /**
     * 获取家人头像
     */
    @POST("/watchaccount-service/token/download/new")
    Observable<NetBaseResult<ArrayList<String>>> getFriendsIcon(@Body ReqGetFriendsIcon request);

    /**
     * 虚拟形象地址信息
     *
     * @param req 请求参数
     */
    @POST("watch-game-service/treasureHunt/getsourceTalent2")
    Observable<NetBaseResult<List<StaticBelroZaBean>>> getsourceTalent2(@Body OpenIdReq req);

    /**
     * 获取用户虚拟形象编号
     *
     * @param openIdReq 请求参数
     */
    @POST("watch-game-service/talentshow/getUserStock")
    Observable<NetBaseResult<VirtualUserBean>> getUserStock(@Body OpenIdReq openIdReq);

    /**
     * 运动信息
     *
     * @param req 请求参数
     * @return observable
     */
    @POST("/sport-service/energyRing/energyRingOS")
    Observable<NetBaseResult<SportDataBean>> home(@Body SportReq req);

    /**
     * 获取问答冒泡
     *
     * @param bulletReq 请求参数
     * @return observable
     */
    @POST("/vlog-service/person/bullet")
    Observable<NetBaseResult<VlogPersonBulletResp>> getVlogPersonBullet(@Body ReqGetPersonBullet bulletReq);

    /**
     * 手表魔法盒上传完成次数
     *
     * @param watchIdUrlEncode 手表id
     * @param timestamp        时间戳
     * @param pointsType       版本类型
     * @return observable
     */
    @GET("/operation/sign/thirdVersionWatchSign/{timestamp}/{watchId}")
    Observable<NetBaseResult<UploadOpenBoxResultBean>> uploadOpenBoxTask(
            @Path("watchId") String watchIdUrlEncode, @Path("timestamp") long timestamp,
            @Header("versionType") String pointsType);
}
