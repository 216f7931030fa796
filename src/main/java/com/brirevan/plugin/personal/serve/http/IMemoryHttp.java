package com.brirevan.plugin.personal.serve.http;

import com.brirevan.httplib.bean.NetBaseResult;
import com.brirevan.plugin.personal.serve.bean.req.BaseRequest;
import com.brirevan.plugin.personal.serve.bean.resp.RespMemory;

import java.util.List;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @desc 回忆中心
 */
public interface IMemoryHttp {

    /**
     * 根据手表id请求回忆最新数据
     */
    @POST("timememory-service/memory/latestTimeMemory")
    Observable<NetBaseResult<List<RespMemory>>> getLatestTimeMemory(@Body BaseRequest request);
}
