/*
 * Describes one share destination as a Scene with fixed values: type code 2, a target activity, a
 * package and a display name. Serializing writes only the type code into the Bundle, and
 * deserializing reads nothing and returns the same instance.
 */
package com.brirevan.shareapi.share.sharescene;

import android.os.Bundle;

import com.brirevan.shareapi.share.communication.BaseResponse;
import com.brirevan.shareapi.share.communication.SendMessageToXTC;
import com.brirevan.shareapi.share.interfaces.IBundleSerialize;
import com.brirevan.shareapi.share.interfaces.Scene;

/**
 * <p>Description : 好友圈<p>
 */
public class Moment implements Scene {

    /**
     * 检查参数是否合法
     *
     * @return 检查结果
     */
    @Override
    public BaseResponse checkArgs(){
        BaseResponse response = new SendMessageToXTC.Response();
        // Code 1 is set unconditionally, as the class holds no fields to validate.
        response.setCode(1);
        return response;
    }

    @Override
    public void toBundle(Bundle data) {
        data.putInt("_xtc_api_chat_share_type",getType());
    }

    @Override
    public IBundleSerialize fromBundle(Bundle data) {
        // Nothing is read from the Bundle.
        return this;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getTargetClassName() {
        return "com.brirevan.open.share.moment.activity";
    }

    @Override
    public String getPackageName() {
        return "org.brirevan.moment";
    }

    @Override
    public String getAppName() {
        return "\u597d\u53cb\u5708";
    }
}
