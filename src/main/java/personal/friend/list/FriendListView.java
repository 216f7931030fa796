/*
 * Callbacks FriendListPresenter makes on the main thread: the filtered friend list on success, or
 * the failure state after its error toast.
 */
package personal.friend.list;

import com.brirevan.business.personalcenter.serve.bean.RespFriends;

import com.brirevan.architecture.mvp.core.BaseView;

import java.util.List;

public interface FriendListView extends BaseView {
    /**
     * 显示好友列表
     */
    void showFriends(List<RespFriends> friends);

    /**
     * 显示加载失败的UI
     */
    void showLoadFailed();

}
