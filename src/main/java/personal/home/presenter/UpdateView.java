/*
 * Callbacks through which an update check reports to a view: a numeric state, whether an update
 * exists along with its details, and a text message.
 */
package personal.home.presenter;

import com.brirevan.business.personalcenter.module.home.baen.UpdateInfo;

import com.brirevan.architecture.mvp.core.BaseView;

public interface UpdateView extends BaseView {
    /**
     * 显示应用更新状态
     */
    void showUpdateState(int state);

    /**
     * 显示升级信息
     *
     * @param hasUpdate  是否需要升级
     * @param updateInfo 升级信息
     */
    void showUpdateInfo(boolean hasUpdate, UpdateInfo updateInfo);

    void showUpdateMessage(String message);
}
