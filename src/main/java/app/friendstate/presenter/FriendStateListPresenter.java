/*
 * Fetches friend states for the user's watch off the main thread and regroups them on the main
 * thread for FriendStateListView. The answer maps an integer key to a list of states.
 * handleFriendStates takes the own state from key -1, drops keys -1 and 0, and fills friend
 * avatars from ContactManager. It then puts the own state at the front of the group whose first
 * entry shares its social status, or in a group of its own, and that group goes first in the list
 * handed to resetView.
 */
package app.friendstate.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brirevan.contactapi.contact.bean.ContactBean;
import com.brirevan.log.LogUtil;
import com.brirevan.state.net.CyveTixHttpProxy;
import com.brirevan.state.net.bean.FriendState;
import com.brirevan.state.net.param.WatchIdParam;
import com.brirevan.plugin.personal.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.brirevan.architecture.mvp.core.BasePresenter;
import personal.app.PersonalAppHolder;
import app.util3.FileUtils;
import com.brirevan.data.contact.manager.ContactManager;
import app.watch.state.R;
import com.brirevan.bigdata.collector.utils.CollectionUtil;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendStateListPresenter extends BasePresenter<FriendStateListView> {

    public final String tag = "FriendStateListPresenter";

    public Context context;
    public CyveTixHttpProxy stateHttpProxy;
    public ContactManager contactManager;

    public FriendStateListPresenter(Context context) {
        this.context = context;
        contactManager = ContactManager.getInstance(context);
        stateHttpProxy = new CyveTixHttpProxy(context);
    }

    public void loadFriendState() {
        WatchIdParam watchIdParam = new WatchIdParam();
        watchIdParam.setWatchId(PersonalAppHolder.getWatchId());
        stateHttpProxy.getFriendState(watchIdParam)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<Integer, List<FriendState>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(tag, "error: ", e);
                        // Only a message containing 1003 shows the frequent_request toast; other
                        // errors, or a null message, are only logged.
                        if (e.getMessage() != null && e.getMessage().contains("1003")) {
                            ToastUtil.showShortCover(context, context.getResources().getString(R.string.frequent_request));
                        }
                    }

                    @Override
                    public void onNext(Map<Integer, List<FriendState>> stateMap) {
                        if (stateMap == null) {
                            return;
                        }
                        handleFriendStates(stateMap);
                    }
                });
    }

    private void handleFriendStates(Map<Integer, List<FriendState>> stateMap) {
        // myState starts as a fresh object, not null, and changes only when key -1 has entries.
        FriendState myState = new FriendState();
        // 键-1为自己的状态
        if (!CollectionUtil.isEmpty(stateMap.get(-1))) {
            myState = stateMap.get(-1).get(0);
            if (myState != null) {
                myState.setIcon(FileUtils.getHeadPath(context));
                myState.setFriendName(PersonalAppHolder.getName());
            }
            // Status 0 drops the own state, so it is neither shown alone nor merged into a group.
            if (myState.getSocialStatus() == 0) myState = null;
        }
        LogUtil.d(tag, "我的状态：" + myState);

        // The map is changed in place: removing keys 0 and -1 leaves only friend groups for
        // resultList.
        stateMap.remove(0);
        stateMap.remove(-1);
        List<List<FriendState>> resultList = new ArrayList<>(stateMap.values());

        // With no friend groups the view gets either an empty list or one group containing just
        // the own state.
        if (CollectionUtil.isEmpty(resultList)) {
            if (getView() == null) {
                return;
            }
            if (myState == null) {
                // 好友没有，自己也没有
                getView().resetView(resultList);
                return;
            }
            // 无好友设置状态更新UI
            List<FriendState> self = new ArrayList<>();
            self.add(myState);
            resultList.add(self);
            LogUtil.d(tag, "无好友设置状态" + resultList);
            getView().resetView(resultList);
            return;
        }

        boolean isContained = false;
        List<FriendState> containedList = new ArrayList<>();
        for (List<FriendState> friendStates : resultList) {
            // 更新好友头像
            if (CollectionUtil.isEmpty(friendStates)) continue;
            for (FriendState friendState : friendStates) {
                // Entries with an empty id or the own watch id get no avatar lookup, and friends
                // without a local contact keep their icon.
                if (!TextUtils.isEmpty(friendState.getFriendId())
                        && !friendState.getFriendId().equals(PersonalAppHolder.getWatchId())) {
                    ContactBean contact = contactManager.getContact(friendState.getFriendId());
                    if (contact != null) {
                        friendState.setIcon(contact.getPhotoPath());
                    }
                } else {
                    LogUtil.d(tag, "状态异常跳出！");
                }
            }

            // 如果有，需要将friendState加入
            if (myState != null) {
                // Only the first entry of a group is compared; e.g. own status 2 against groups
                // [A(1)] and [B(2)] gives [me, B] and makes it containedList.
                if (myState.getSocialStatus() == friendStates.get(0).getSocialStatus()) {
                    isContained = true;
                    // 将myState添加到同一类别
                    friendStates.add(0, myState);
                    containedList = friendStates;
                }
            }
        }

        // A matched group is removed so it can be reinserted first. With no match, containedList
        // is still empty, and since List.equals compares contents, the first empty group, if any,
        // is removed instead.
        resultList.remove(containedList);
        if (!isContained && myState != null) {
            containedList.add(myState);
        }
        // Continuing the example, [[A], [me, B]] becomes [[me, B], [A]]; with no match the own
        // state forms its own group at index 0.
        if (!CollectionUtil.isEmpty(containedList)) {
            resultList.add(0, containedList);
        }

        LogUtil.d(tag, "当前的好友列表" + resultList);
        if (getView() == null) {
            return;
        }
        getView().resetView(resultList);
    }
}
