/*
 * Loads the list of friends returned by getFriendsLikeMe for the user's own watch id and hands it
 * to FriendsListView. The request runs on the io scheduler and its callbacks on the main thread.
 * There, applyFriendsList first replaces each friend's icon with the photo path of the matching
 * local contact. Errors are logged, with a frequent_request toast when the message contains 1003.
 */
package app.friendstate.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brirevan.contactapi.contact.bean.ContactBean;
import com.brirevan.log.LogUtil;
import com.brirevan.state.net.CyveTixHttpProxy;
import com.brirevan.state.net.bean.FriendBean;
import com.brirevan.state.net.param.WatchIdParam;
import com.brirevan.plugin.personal.util.ToastUtil;

import java.util.List;

import com.brirevan.architecture.mvp.core.BasePresenter;
import personal.app.PersonalAppHolder;
import com.brirevan.data.contact.manager.ContactManager;
import app.watch.state.R;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LikeDetailsPresenter extends BasePresenter<FriendsListView> {

    public final String tag = "LikeDetailsPresenter";

    public Context context;
    public CyveTixHttpProxy stateHttpProxy;
    public ContactManager contactManager;

    public LikeDetailsPresenter(Context context) {
        this.context = context;
        stateHttpProxy = new CyveTixHttpProxy(context);
        contactManager = ContactManager.getInstance(context);
    }

    public void loadLikeMeFriends() {
        WatchIdParam likeParam = new WatchIdParam();
        likeParam.setWatchId(PersonalAppHolder.getWatchId());
        stateHttpProxy.getFriendsLikeMe(likeParam)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FriendBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d(tag, "get friends like me error: ", throwable);
                        // Other errors, or a null message, are only logged.
                        if (throwable.getMessage() != null && throwable.getMessage().contains("1003")) {
                            ToastUtil.showShortCover(context, context.getResources().getString(R.string.frequent_request));
                        }
                    }

                    @Override
                    public void onNext(List<FriendBean> friendBeen) {
                        LogUtil.d(tag, "目前的好友信息：" + friendBeen);
                        // Icons are set on the same FriendBean objects before the view receives
                        // the list, so it sees the updated icons. The view check comes after, so a
                        // detached view only skips the display.
                        applyFriendsList(friendBeen);
                        if (getView() == null) {
                            return;
                        }
                        getView().setFriendsList(friendBeen);
                    }
                });
    }

    private void applyFriendsList(List<FriendBean> friendBeen) {
        for (FriendBean friendBean : friendBeen) {
            // Friends with an empty watch id, or with no matching contact, keep the icon they came
            // with.
            if (!TextUtils.isEmpty(friendBean.getWatchId())) {
                ContactBean contact = contactManager.getContact(friendBean.getWatchId());
                if (contact != null) {
                    friendBean.setIcon(contact.getPhotoPath());
                }
            }
        }
    }
}
