package app.personalcenter.like;

import com.brirevan.business.personalcenter.more.bean.PrivacySwitchBean;

import com.brirevan.architecture.mvp.core.BaseView;

/**
 * 个人喜欢开关页面 view
 *
 */
public interface PersonalLikeView extends BaseView {

    /**
     * 显示个人喜欢开关
     *
     * @param bean switch 开关
     */
    void showSwitch(PrivacySwitchBean bean);

    /**
     * 请求开关数据失败
     */
    void onLoadError();

    /**
     * 重置开关状态
     *
     * @param switchId       switch id
     * @param nowSwitchState now switch状态
     */
    void revertSwitch(int switchId, boolean nowSwitchState);
}
