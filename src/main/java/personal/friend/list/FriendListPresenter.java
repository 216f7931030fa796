/*
 * Loads the friend list from the server, keeps only friends that have a matching local contact,
 * and fills each one's display name, photo and watch id from that contact. The result goes to the
 * view on the main thread. On failure it shows a toast and the view's failure state. The HTTP
 * proxy and the ContactManager instance are created in the constructor, so loadFriends can be
 * called right away and more than once.
 */
package personal.friend.list;

import android.content.Context;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.business.personalcenter.serve.bean.RespFriends;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.contactapi.contact.bean.ContactBean;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.util.PersonalUtil;

import com.brirevan.data.contact.manager.ContactManager;
import com.brirevan.architecture.mvp.core.BasePresenter;

import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FriendListPresenter extends BasePresenter<FriendListView> {
    public static final String TAG = "FriendListPresenter";

    public PersonalHttpProx httpProx;
    public ContactManager contactManager;
    public Context context;

    public FriendListPresenter(Context context) {
        this.httpProx = new PersonalHttpProx(context);
        this.contactManager = ContactManager.getInstance(context);
        this.context = context;
    }

    /**
     * 获取好友列表
     */
    public void loadFriends() {
        // filterFriends runs in map, upstream of observeOn(mainThread), so the contact lookups for
        // each friend finish before anything reaches the main thread.
        httpProx.getfriends()
                .map(new Func1<List<RespFriends>, List<RespFriends>>() {
                    @Override
                    public List<RespFriends> call(List<RespFriends> respFriends) {
                        return filterFriends(respFriends);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<RespFriends>>() {
                    @Override
                    public void call(List<RespFriends> friendInfo) {
                        LogUtil.d(TAG, "getfriends call() called with: friendInfo = [" + friendInfo + "]");
                        // A view that was detached while the request ran gets nothing.
                        if (getView() == null) {
                            return;
                        }
                        getView().showFriends(friendInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        LogUtil.d(TAG, "get friend error = " + throwable);
                        // With no view attached, the toast is skipped too and only the log
                        // remains.
                        if (getView() == null) {
                            return;
                        }
                        PersonalUtil.showRequestErrorToast(context, throwable);
                        getView().showLoadFailed();
                    }
                });
    }

    /**
     * Edits the given list in place and returns it; a list that CollectionUtil.isEmpty accepts is
     * returned unchanged. Example: [A, null, B], where only A has a contact, becomes [A], with A's
     * icon, name and watch id replaced by the contact's values.
     */
    private List<RespFriends> filterFriends(List<RespFriends> list) {
        if (CollectionUtil.isEmpty(list)) {
            return list;
        }
        // The iterator's own remove is used, so entries can be dropped during the walk without a
        // ConcurrentModificationException.
        Iterator<RespFriends> it = list.iterator();
        while (it.hasNext()) {
            RespFriends respFriends = it.next();
            if (respFriends == null) {
                it.remove();
                continue;
            }
            // Friends are matched to contacts by friend id. The watch id copied below is the value
            // FriendListAdapter.removeFriend later matches on.
            ContactBean contactBean = contactManager.findContactByFriendId(respFriends.getFriendId());
            LogUtil.d(TAG, "setNameAndHead call() called with: contactBean = [" + contactBean + "]");
            if (contactBean == null) {
                LogUtil.d(TAG, "找不到联系人的数据: respFriends = [" + respFriends + "]");
                it.remove();
            } else {
                respFriends.setIcon(contactBean.getPhotoPath());
                respFriends.setName(contactBean.getName());
                respFriends.setWatchId(contactBean.getFriendWatchId());
            }
        }
        return list;
    }
}
