/*
 * Presenter typed to ISplashView that only stores the Context it is given; everything else comes
 * from BasePresenter.
 */
package com.brirevan.plugin.personal.module.todaygoldensentence;

import android.content.Context;

import com.brirevan.architecture.mvp.core.BasePresenter;

/**
 * @desc : 分享今日金句界面的分享
 */

public class ShareSentencePresenter extends BasePresenter<ISplashView> {

    public static final String TAG = "SplashPresenter";

    public Context mContext;

    public ShareSentencePresenter(Context context) {
        this.mContext = context;
    }
}
