/*
 * Defines the callbacks a presenter in an MVP setup uses to drive a personal profile screen. It
 * pushes profile data, media, labels, moments, badges and planet details to the UI, shows toasts
 * and messages, and switches loading and empty states; deciding when each fires stays with the
 * caller.
 */
package app.personalcenter.view;

import com.brirevan.business.personalcenter.edit.bean.PersonalLable;
import com.brirevan.business.personalcenter.serve.bean.BadgeBean;
import com.brirevan.business.personalcenter.serve.bean.Moment;
import com.brirevan.business.personalcenter.serve.bean.PersonalInfoAndLikeRuleResponse;
import com.brirevan.resource.serve.bean.InfoConfig;
import com.brirevan.resource.serve.bean.PersonalResponse;
import com.brirevan.resource.serve.bean.CyveTix;
import com.brirevan.resource.serve.bean.PlaneSwitchStatus;
import com.brirevan.resource.serve.bean.PlanetInfoVo;

import com.brirevan.architecture.mvp.core.BaseView;

import java.util.List;

public interface PersonalView extends BaseView {

    void updatePersonalInfo(PersonalResponse response);

    void showPhoto(String photo);

    void showCover(String cover);

    void showToast(String text);

    void showMessage(String text);

    void showProfileInfo(String name, String age, String number);

    /**
     * The planet panel gets its config, data, switch status and account id in one call, so an
     * implementation can render it from these arguments together.
     */
    void showPlanetInfo(InfoConfig infoConfig, PlanetInfoVo planetInfoVo, PlaneSwitchStatus planeSwitchStatus, String accountId);

    void showLabels(List<PersonalLable> labelList);

    void showMoment(Moment moment);

    void showLikeRule(PersonalInfoAndLikeRuleResponse personalInfo);

    void showBadges(List<BadgeBean> badgeBeen);

    void showCyveTix(CyveTix cyveTix);

    void showLoading();

    void hideLoading();

    void showEmptyView();

    /** The friend was deleted: hand its watch id back to the caller and close. */
    void onLoadingRetry();
}
