/*
 * Callbacks a personal home screen implements so its presenter can push signature, labels, badges,
 * personal info, praise count, like rules, upgrade prompts and planet state to it. Update
 * callbacks are inherited from UpdateView and BaseView. Every method returns void except
 * isPlanetOpen.
 */
package personal.home.presenter;

import com.brirevan.business.personalcenter.edit.bean.PersonalLable;
import com.brirevan.business.personalcenter.serve.bean.BadgeBean;
import com.brirevan.business.personalcenter.serve.bean.PersonalInfoAndLikeRuleResponse;
import com.brirevan.business.personalcenter.serve.bean.UpgradePromptBean;
import com.brirevan.resource.serve.bean.InfoConfig;
import com.brirevan.resource.serve.bean.PersonalResponse;
import com.brirevan.resource.serve.bean.CyveTix;
import com.brirevan.resource.serve.bean.PlaneSwitchStatus;
import com.brirevan.resource.serve.bean.PlanetInfoVo;

import java.util.List;

public interface PersonalHomeView extends UpdateView {
    // 显示个性签名
    void showSignature(String signature);

    void showLabels(List<PersonalLable> labels);

    //  显示勋章
    void showBadges(List<BadgeBean> badges);

    // 显示提示信息
    void showErrorMessage(String msg);

    // 显示最新的个人信息
    void showPersonalInfo(boolean saveSuccess, PersonalResponse personalInfo);

    // 设置手表昵称
    void setNickName();

    // 加载头像挂件
    void setMyHeadDress();

    // 设置文本信息
    void showTextUpdate(String txt, boolean flag);

    // 显示升级提醒
    void showUpgradePrompt(boolean isOpenPrompt, UpgradePromptBean upgradePromptBean);

    // 点赞数
    void showPraiseCount(boolean allowModify, int count);

    // 显示点赞规则
    void showLikeRule(PersonalInfoAndLikeRuleResponse response);

    // 星球模式
    void showPlanetInfo(int state, InfoConfig info, PlanetInfoVo vo, PlaneSwitchStatus s);

    void showCyveTix(CyveTix ps);

    // 显示星球配置
    void showPlanetConfig(InfoConfig config, PlanetInfoVo planetInfoVo, PlaneSwitchStatus switchStatus);

    void refreshPage();

    /**
     * The only query in this contract, letting the caller read the screen's planet state instead
     * of pushing data to it.
     */
    boolean isPlanetOpen();
}
