/*
 * Callbacks the presenter uses to push profile data, class names, error text and loading state to
 * the screen, on top of UpdateView.
 */
package personalcenter.info;

import com.brirevan.resource.serve.bean.PersonalResponse;

import personal.home.presenter.UpdateView;

public interface PersonalInfoView extends UpdateView {

    void showPersonalInfo(PersonalResponse info);

    void showClassInfo(String gradeName, String className);

    void updateSettingValue(String failMsg);

    void onUpdateSucceeded();

    void showLoading();

    void dismissLoading();

    void hideLoading();

    void showDefaultState();

}
