package com.brirevan.qiniu.net;

import com.brirevan.httplib.bean.NetBaseResult;
import com.brirevan.qiniu.bean.NetDownloadTokenParam;

import java.util.List;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit interface. Every call returns an Observable around NetBaseResult, and the Path values
 * are placed into the relative URL.
 */
public interface ICloudHttpService {

    /**
     * 获取上传token
     *
     * @param spaceType 七牛云空间
     * @return token
     */
    @GET("token/upload/{spaceType}")
    Observable<NetBaseResult<String>> getUploadToken(@Path("spaceType") int spaceType);

    /**
     * 获取上传token
     *
     * @param spaceType 七牛云空间
     * @param key key
     * @return token
     */
    @GET("token/upload/{spaceType}/{key}")
    Observable<NetBaseResult<String>> getUploadToken(@Path("spaceType") int spaceType, @Path("key") String key);

    /**
     * 获取下载token
     *
     * @param downloadTokenParam 下载参数
     * @return token
     */
    @POST("token/download")
    Observable<NetBaseResult<List<String>>> getDownloadToken(@Body NetDownloadTokenParam downloadTokenParam);


}
