/*
 * Resolves a user's static avatar image to a single URL string through RxJava Observables.
 * loadStaticBelroZaById first fetches the user's record by open id. When that record is null or
 * its dynamic flag is 0, it queries a second endpoint for a list of images. Otherwise it passes
 * the custom thumbnail key to loadStaticBelroZa, which requests a download token and emits the
 * first returned string. Failures in the by-id chain are logged and replaced by an empty string,
 * so subscribers get "" instead of an error.
 */
package com.brirevan.plugin.personal.module.belroza.model;

import android.content.Context;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.serve.bean.req.OpenIdReq;
import com.brirevan.plugin.personal.serve.bean.req.VirtualUserBean;
import com.brirevan.plugin.personal.serve.bean.resp.StaticBelroZaBean;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.qiniu.bean.NetDownloadTokenParam;

import app.upload.net.UploadTokenApi;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class VirtualModel {

    public static final String TAG = "VirtualModel";
    public Context mContext;

    public VirtualModel(Context context) {
        // Holding the application context keeps this model from referencing a shorter-lived caller
        // context.
        mContext = context.getApplicationContext();
    }

    /**
     * 加载静态虚拟形象
     * */
    public Observable<String> loadStaticBelroZa(final String customSetThumbnailUrl){
        NetDownloadTokenParam tokenParam = new NetDownloadTokenParam();
        tokenParam.setFileType(1);
        tokenParam.setKeys(Collections.singletonList(customSetThumbnailUrl));
        tokenParam.setLongEdge(0);
        tokenParam.setShortEdge(0);
        // One key is sent, so only the first returned string is emitted; an empty list makes
        // get(0) throw and the stream error.
        return new UploadTokenApi(mContext).requestDownloadToken(tokenParam).map(new Func1<List<String>, String>() {
            @Override
            public String call(List<String> strings) {
                return strings.get(0);
            }
        });
    }

    /**
     * 根据open id 加载静态虚拟形象
     * */
    public Observable<String> loadStaticBelroZaById(final String openId){
        return PersonalPluginHttpProx.getUserStock(new OpenIdReq(openId))
                .flatMap(new Func1<VirtualUserBean, Observable<String>>() {
            @Override
            public Observable<String> call(VirtualUserBean virtualUserBean) {
                if(virtualUserBean == null || virtualUserBean.getUseDynamic() == 0){//表明用户使用的是默认形象,此时从库中查询
                    return PersonalPluginHttpProx.getsourceTalent2(new OpenIdReq(openId)).map(new Func1<List<StaticBelroZaBean>, String>() {
                        @Override
                        public String call(List<StaticBelroZaBean> staticBelroZaBeans) {
                            // The first entry of type 0 wins; an empty list or one with no type-0
                            // entry yields "".
                            for (StaticBelroZaBean bean : staticBelroZaBeans){
                                if(bean.getType() == 0){
                                    return bean.getUrl();
                                }
                            }

                            return "";
                        }
                    });
                }else {
                    // If the custom dress object is null, the exception raised here reaches
                    // onErrorReturn below and becomes "".
                    return loadStaticBelroZa(virtualUserBean.getTalentCustomDress().getCustomSetThumbnailUrl());
                }
            }
        }).onErrorReturn(new Func1<Throwable, String>() {
            @Override
            public String call(Throwable throwable) {
                LogUtil.e(TAG, "loadStaticBelroZaById()", throwable);
                return "";
            }
        });
    }
}
