/*
 * Declares one Retrofit POST call, marked @NoNeedToken, that sends a DeviceInfo as the request
 * body and returns a NetBaseResult wrapping a DataCenter through ApiCall.
 */
package com.brirevan.domain.config.http;

import e.k.j.c.model.DataCenter;
import e.k.j.c.model.DeviceInfo;

import com.brirevan.httplib.annotation.NoNeedToken;
import com.brirevan.httplib.bean.NetBaseResult;

import request.ApiCall;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HttpConfigApi {

    @POST("/route-service/route/getRouteInfo")
    @NoNeedToken
    ApiCall<NetBaseResult<DataCenter>> getRouteInfo(@Body DeviceInfo body);
}
