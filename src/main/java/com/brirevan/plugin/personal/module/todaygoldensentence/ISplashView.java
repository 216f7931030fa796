package com.brirevan.plugin.personal.module.todaygoldensentence;

import com.brirevan.architecture.mvp.core.BaseView;

/**
 * 分享今日金句界面的视图
 */
public interface ISplashView extends BaseView {
}
