/*
 * Retrofit service for prerogative features with three calls: a parameterless GET of the resource
 * list, a POST that changes the background from a ChangeBgReq, and a POST that loads personal
 * prerogative data from a LoadPersonalReq. Each returns an Observable of NetBaseResult, so callers
 * still check the wrapped result.
 */
package com.brirevan.business.personalcenter.serve.http;

import com.brirevan.business.personalcenter.serve.bean.prerogative.ChangeBgReq;
import com.brirevan.business.personalcenter.serve.bean.prerogative.LoadPersonalReq;
import com.brirevan.business.personalcenter.serve.bean.prerogative.PrerogativePersonalResponse;
import com.brirevan.business.personalcenter.serve.bean.prerogative.ResourceNetResponse;
import com.brirevan.httplib.bean.NetBaseResult;

import java.util.List;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IPrerogativeHttp {

    /**
     * 获取资源列表
     */
    @GET("/social-service/prerogative/getResource")
    Observable<NetBaseResult<List<ResourceNetResponse>>> getResource();

    /**
     * 更换背景
     */
    @POST("/social-service/prerogative/change/bg")
    Observable<NetBaseResult<String>> changeBg(@Body ChangeBgReq changeBgReq);

    /**
     * 获取限免信息
     */
    @POST("/social-service/prerogative/getpersonal")
    Observable<NetBaseResult<PrerogativePersonalResponse>> getPersonalData(@Body LoadPersonalReq
                                                                                          loadPersonalReq);

}
