package com.brirevan.httplib.okhttp;

import com.brirevan.httplib.bean.AppInfo;

/**
 * Supplies the app details for each request.
 */
public interface OnGetAppInfoListener {
    /**
     * Called for every request on OkHttp's thread; returning null sends no app headers.
     */
    AppInfo getAppInfo();
}
