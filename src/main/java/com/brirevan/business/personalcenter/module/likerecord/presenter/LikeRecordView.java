/*
 * Callback surface through which the presenter hands a loaded page of likes, or a load failure, to
 * the screen.
 */
package com.brirevan.business.personalcenter.module.likerecord.presenter;

import com.brirevan.business.personalcenter.serve.bean.LikeInfo;

import com.brirevan.architecture.mvp.core.BaseView;

public interface LikeRecordView extends BaseView {
    /**
     * 显示点赞信息
     * @param likeInfo
     */
    void showLikeInfo(LikeInfo likeInfo);

    /**
     * 显示load异常
     */
    void showLoadError(boolean is1003);
}
