/*
 * Presenter for the friend detail screen that only stores the context it was built with and calls
 * nothing on its view.
 */
package personal.friend.detail;

import android.content.Context;

import com.brirevan.architecture.mvp.core.BasePresenter;

public class FriendDetailPresenter extends BasePresenter<FriendDetailView> {
    public static final String TAG = "FriendDetailPresenter";

    public Context context;

    public FriendDetailPresenter(Context context) {
        this.context = context;
    }

}
