/*
 * Wraps the cloud file HTTP service for upload tokens and temporary download URLs. Each method
 * builds an ICloudHttpService client against the default base URL for the proxy's context. It then
 * maps the raw response through a new HttpRxJavaCallback. Results come back as RxJava Observables
 * that the caller subscribes to.
 */
package app.upload.net;

import android.content.Context;

import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.net.HttpRxJavaCallback;
import com.brirevan.httplib.net.HttpServiceProxy;
import com.brirevan.qiniu.bean.NetDownloadTokenParam;
import com.brirevan.qiniu.net.ICloudHttpService;

import java.util.List;

import rx.Observable;

/**
 * description: 文件上传下载相关http api
 */
public class UploadTokenApi extends HttpServiceProxy {

    public UploadTokenApi(Context context) {
        super(context);
    }

    /**
     * 客户端申请新的文件上传Token
     *
     * @param fileType scheme值类型
     */
    public Observable<String> requestUploadToken(int fileType, String beanVar) {
        // Sends both the scheme type and the extra string to the two-argument getUploadToken
        // overload.
        return httpClient.request(BaseUrlManager.getDefaultUrl(context), ICloudHttpService.class)
                .getUploadToken(fileType, beanVar)
                .map(new HttpRxJavaCallback<>());
    }

    /**
     * 客户端申请新的文件上传Token
     *
     * @param fileType scheme值类型
     */
    public Observable<String> requestUploadTokenById(int fileType) {
        // Uses the single-argument overload and sends only the type, with no extra string.
        return httpClient.request(BaseUrlManager.getDefaultUrl(context), ICloudHttpService.class)
                .getUploadToken(fileType)
                .map(new HttpRxJavaCallback<>());
    }

    /**
     * 客户端向七牛申请临时的下载URL
     *
     * @param param 请求参数
     */
    public Observable<List<String>> requestDownloadToken(NetDownloadTokenParam param) {
        // Unlike the token requests, the mapped result is a list of strings rather than a single
        // value.
        return httpClient.request(BaseUrlManager.getDefaultUrl(context), ICloudHttpService.class)
                .getDownloadToken(param)
                .map(new HttpRxJavaCallback<>());
    }
}
