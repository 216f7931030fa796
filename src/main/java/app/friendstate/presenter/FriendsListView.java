/*
 * Receives the friends list, with icons already set from local contacts where found.
 */
package app.friendstate.presenter;

import com.brirevan.state.net.bean.FriendBean;

import java.util.List;

import com.brirevan.architecture.mvp.core.BaseView;

public interface FriendsListView extends BaseView {
    void setFriendsList(List<FriendBean> friends);
}
