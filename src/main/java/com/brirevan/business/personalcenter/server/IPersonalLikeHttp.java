package com.brirevan.business.personalcenter.server;

import com.brirevan.business.personalcenter.more.bean.PrivacySwitchBean;
import com.brirevan.business.personalcenter.server.bean.LikeSwitchStatusBean;
import com.brirevan.business.personalcenter.server.bean.QueryLikeBean;
import com.brirevan.business.personalcenter.server.bean.UpdateLikeBean;
import com.brirevan.httplib.bean.NetBaseResult;

import java.util.List;

import reactive.RequestObservable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 点赞效果开关信息
 *
 */
public interface IPersonalLikeHttp {

    /**
     * 获取卡上点赞效果开关信息
     * @param queryLikeBean 查询点赞开关参数接口请求体
     * @return List<LikeSwitchStatusBean>
     */
    @POST("/social-service/personalInfo/likeSwitch")
    RequestObservable<NetBaseResult<List<LikeSwitchStatusBean>>> getPersonalLikeSwitchStatus(
            @Body QueryLikeBean queryLikeBean);



    /**
     * 修改点赞状态
     * @param updateLikeBean 参数实体
     */
    @POST("/watchswitch-service/watchswitch/updateLinkSwitchStatus")
    RequestObservable<NetBaseResult<String>> updatePersonalLike(
            @Body UpdateLikeBean updateLikeBean);



    /**
     * 查询云端状态
     */
    @POST("/social-service/personalInfo/biuSwitch")
    RequestObservable<NetBaseResult<PrivacySwitchBean>> queryPrivacySwitchList(
            @Body UpdateLikeBean updateLikeBean);

}
