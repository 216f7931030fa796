package com.brirevan.plugin.personal.serve.http;

import com.brirevan.httplib.bean.NetBaseResult;
import com.brirevan.plugin.personal.serve.bean.req.BaseRequest;
import com.brirevan.plugin.personal.serve.bean.resp.RespMemory;

import java.util.List;

import k.e_2;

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
    e_2<NetBaseResult<List<RespMemory>>> getLatestTimeMemory(@Body BaseRequest request);
}
