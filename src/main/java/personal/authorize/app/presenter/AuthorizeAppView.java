/*
 * Callbacks AuthorizeAppPresenter makes on the main thread: the loaded app list, a load-error
 * message, and the outcome of revoking an app at a row.
 */
package personal.authorize.app.presenter;

import com.brirevan.business.personalcenter.module.authorizeapp.bean.AppInfo;

import com.brirevan.architecture.mvp.core.BaseView;

import java.util.List;

public interface AuthorizeAppView extends BaseView {

    void showAuthorizeApps(List<AppInfo> apps);

    void showLoadError(String msg);

    /**
     * success is false only after all three attempts fail, and position is passed through
     * unchanged from releaseAuthorize.
     */
    void onAuthorizeReleased(boolean success, int position);

}
