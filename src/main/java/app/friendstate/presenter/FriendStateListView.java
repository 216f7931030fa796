/*
 * Receives friend states as groups, with the user's own group first when present.
 */
package app.friendstate.presenter;

import com.brirevan.state.net.bean.FriendState;

import java.util.List;

import com.brirevan.architecture.mvp.core.BaseView;

public interface FriendStateListView extends BaseView {
    void resetView(List<List<FriendState>> friendStateList);
}
