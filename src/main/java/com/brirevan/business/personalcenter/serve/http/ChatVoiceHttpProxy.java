package com.brirevan.business.personalcenter.serve.http;

import android.content.Context;

import com.brirevan.business.personalcenter.serve.bean.VoiceTokenParam;
import com.brirevan.business.personalcenter.serve.bean.VoiceTokenVo;
import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.net.HttpRxJavaCallback;
import com.brirevan.httplib.net.HttpServiceProxy;

import rx.Observable;

/**
 * Proxy for the voice upload-token call; it inherits the shared HTTP client and context from
 * HttpServiceProxy.
 */
public class ChatVoiceHttpProxy extends HttpServiceProxy{

    public ChatVoiceHttpProxy(Context context) {
        super(context);
    }

    /**
     * 获取上传token
     * @param param 请求参数
     */
    public Observable<VoiceTokenVo> getUploadToken(VoiceTokenParam param) {
        // The base URL is looked up from the context on every call instead of being cached, and
        // the result passes through HttpRxJavaCallback via map() before it is returned.
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IChatVoiceHttp.class)
            .getCommonUploadToken(param)
            .map(new HttpRxJavaCallback());
    }
}
