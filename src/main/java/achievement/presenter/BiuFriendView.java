/*
 * Callbacks that BiuFriendPresenter calls on the main thread: ranking display with an error flag,
 * biu outcomes, a cache-refresh signal and a too-frequent-request notice.
 */
package achievement.presenter;

import com.brirevan.business.personalcenter.edit.bean.BiuFriendsBean;
import com.brirevan.business.personalcenter.edit.bean.FriendSteps;

import com.brirevan.architecture.mvp.core.BaseView;

public interface BiuFriendView extends BaseView {

    void showFriendSteps(FriendSteps friendSteps, boolean error);

    void showBiuResult(BiuFriendsBean result);

    void showBiuSuccess();

    void showBiuRefreshResult(boolean isShouldRefresh);
    
    void showRequestTooFrequent();
}
