package com.brirevan.plugin.personal.serve.http;

import com.brirevan.httplib.bean.NetBaseResult;
import com.brirevan.plugin.personal.serve.bean.req.BaseRequest;
import com.brirevan.plugin.personal.serve.bean.resp.ActiveBannerResp;

import java.util.List;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取OS banner接口类
 */
public interface ITcxPersonalPluginHttp {
    /**
     * 获取OS的banner
     *
     * @param request 基础的请求类
     */
    @POST("operation-service/osBanner/getOsBanner")
    Observable<NetBaseResult<List<ActiveBannerResp>>> getOsBanner(
            @Body BaseRequest request);
}
