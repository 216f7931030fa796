/*
 * Declares a Retrofit POST call that sends a BaseRequest as the JSON body to the personal info
 * endpoint and emits the wrapped PersonalInfoAllResp as an RxJava Observable.
 */
package com.brirevan.business.personalcenter.personal_cardwidget.http;

import com.brirevan.httplib.bean.NetBaseResult;
import com.brirevan.plugin.personal.serve.bean.req.BaseRequest;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IPersonalQuickScreenHttp {

    @POST("social-service/personalInfo/infos")
    Observable<NetBaseResult<PersonalInfoAllResp>> infos(
            @Body BaseRequest req);
}
