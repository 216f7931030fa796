/*
 * View contract that receives an AchievementBean to display, or a notice that requests are too
 * frequent.
 */
package achievement.presenter;

import com.brirevan.business.personalcenter.edit.bean.AchievementBean;

import com.brirevan.architecture.mvp.core.BaseView;

public interface AchievementView extends BaseView{

    void showAchievement(AchievementBean achievementBean);

    void showRequestTooFrequent();
}
