package personal.friend.detail;

import base.mvp.BaseView;

/**
 * View contract for the friend detail screen; it adds no methods to BaseView.
 */
public interface FriendDetailView extends BaseView {
}
