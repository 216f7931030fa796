/*
 * A share target: argument check with code 1 meaning valid, type, intent action, package and app
 * name.
 */
package com.brirevan.shareapi.share.interfaces;

import com.brirevan.shareapi.share.communication.BaseResponse;

/**
 * 分享场景：接收分享的应用（包名、入口）和它的参数
 */
public interface Scene extends IBundleSerialize {
    BaseResponse checkArgs();

    int getType();

    String getTargetClassName();

    String getPackageName();

    String getAppName();
}
