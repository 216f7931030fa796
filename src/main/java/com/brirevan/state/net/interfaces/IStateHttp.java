/*
 * Declares the six social-service endpoints as Retrofit POST methods. Each one sends its parameter
 * object as the request body and returns an Observable of NetBaseResult that wraps the payload
 * type, which CyveTixHttpProxy then unwraps.
 */
package com.brirevan.state.net.interfaces;

import com.brirevan.httplib.bean.NetBaseResult;
import com.brirevan.state.net.bean.FriendBean;
import com.brirevan.state.net.bean.FriendState;
import com.brirevan.state.net.bean.ImgInfo;
import com.brirevan.state.net.bean.StateResBean;
import com.brirevan.state.net.param.LikeParam;
import com.brirevan.state.net.param.SetStateParam;
import com.brirevan.state.net.param.StateResParam;
import com.brirevan.state.net.param.WatchIdParam;

import java.util.List;
import java.util.Map;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root of the base URL and
 * drops any path on that base URL; the trailing slash on initResource is sent as written.
 */
public interface IStateHttp {

    /**
     * 获取状态信息列表
     */
    @POST("/social-service/personalInfo/initsocialize")
    Observable<NetBaseResult<List<ImgInfo>>> initSocialize(@Body WatchIdParam param);

    /**
     * 获取朋友状态
     */
    @POST("/social-service/personalInfo/friendsSocilize")
    Observable<NetBaseResult<Map<Integer, List<FriendState>>>> getFriendState(@Body WatchIdParam param);

    /**
     * 获取赞过我的朋友
     */
    @POST("/social-service/personalInfo/socializelike")
    Observable<NetBaseResult<List<FriendBean>>> getFriendsLikeMe(@Body WatchIdParam param);

    /**
     * 对某个好友点赞
     */
    @POST("/social-service/personalInfo/lizelikes")
    Observable<NetBaseResult<Object>> setLikes(@Body LikeParam param);

    /**
     * 改变自己的状态
     */
    @POST("/social-service/personalInfo/updateSocialize")
    Observable<NetBaseResult<Object>> setState(@Body SetStateParam param);

    /**
     * 加载状态资源包的url
     */
    @POST("/social-service/personalInfo/initResource/")
    Observable<NetBaseResult<List<StateResBean>>> loadStateRes(@Body StateResParam param);

}
