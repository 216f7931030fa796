/*
 * Share result callback: success, or failure with an error code and message.
 */
package com.brirevan.plugin.personal.listenter;

/**
 * 分享回调
 */
public interface OnShareCallBack {

    void onShareSuccess();

    void onShareFail(int errorCode, String message);

}
