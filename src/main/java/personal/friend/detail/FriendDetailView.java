/*
 * View interface for the friend detail screen that adds nothing to BaseView.
 */
package personal.friend.detail;

import com.brirevan.architecture.mvp.core.BaseView;

public interface FriendDetailView extends BaseView {
}
