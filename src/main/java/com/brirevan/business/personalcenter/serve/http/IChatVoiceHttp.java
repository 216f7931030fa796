/*
 * Retrofit service with a single POST that fetches an upload token for voice files;
 * ChatVoiceHttpProxy binds it to the gateway URL and maps the NetBaseResult reply through
 * HttpRxJavaCallback.
 */
package com.brirevan.business.personalcenter.serve.http;

import com.brirevan.business.personalcenter.serve.bean.VoiceTokenParam;
import com.brirevan.business.personalcenter.serve.bean.VoiceTokenVo;
import com.brirevan.httplib.bean.NetBaseResult;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IChatVoiceHttp {
    /**
     * 获取语音文件上传token
     * @param param 请求参数
     */
    @POST("/cloud-storage-api/common/getUploadToken")
    Observable<NetBaseResult<VoiceTokenVo>> getCommonUploadToken(@Body VoiceTokenParam param);
}
