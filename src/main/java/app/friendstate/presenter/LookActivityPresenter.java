/*
 * Backs a screen showing one watch's state: it plays a state animation from a locally stored video
 * resource, shows the owner's name and photo, sends like actions and passes like counts to the
 * view. Video resources are fetched again from the network when their stored timestamp is a day
 * old or the store is not initialized, and loadVideo starts at most three such loads per
 * presenter. The name and photo of another watch come from ContactManager; if the contact is not
 * cached yet, onContactsLoaded retries once. EventBus events of type 4 replay the animation for
 * the last requested type, and a failed like posts an event of type 6.
 */
package app.friendstate.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brirevan.contactapi.contact.bean.ContactBean;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.resource.serve.bean.CyveTix;
import com.brirevan.state.dao.DbStateVideoRes;
import com.brirevan.state.net.CyveTixHttpProxy;
import com.brirevan.state.net.bean.FriendBean;
import com.brirevan.state.net.param.LikeParam;
import com.brirevan.state.net.param.WatchIdParam;
import com.brirevan.plugin.personal.util.ToastUtil;

import com.brirevan.architecture.mvp.core.BasePresenter;
import personal.app.PersonalAppHolder;
import app.permission.StateChangeEvent;
import app.util3.FileUtils;
import app.util3.ShareTool;
import app.util3.ToastUtil2;
import app.watch.contact.data.listener.ContactListener;
import com.brirevan.data.contact.manager.ContactManager;
import app.watch.state.R;
import app.cyvetix.impl.DbResServeImpl;
import app.cyvetix.impl.StateResServeImpl;
import app.cyvetix.impl.StateServeImpl;
import app.state.sync.ResCountCallback;
import com.brirevan.bigdata.collector.utils.CollectionUtil;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LookActivityPresenter extends BasePresenter<LookView> implements ContactListener {

    public final String tag = "LookActivityPresenter";

    public Context context;
    public DbResServeImpl videoResManager;
    public StateResServeImpl stateResManager;
    public ContactManager contactManager;
    public CyveTixHttpProxy stateHttpProxy;
    public ResCountCallback stateRefresher;
    /**
     * Set once contact info has been shown or onContactsLoaded has taken its retry. It is volatile
     * so a write on one thread is seen on others.
     */
    public volatile boolean contactLoaded = false;

    public String targetWatchId;
    /**
     * Counts network loads started by loadVideo. Nothing here resets it, so after three loads
     * loadVideo only plays what is stored.
     */
    public int retryCount = 0;
    /**
     * Last type passed to loadVideo, reused when a type 4 event replays the animation.
     */
    public int videoType;

    public LookActivityPresenter(Context context) {
        this.context = context;
        videoResManager = DbResServeImpl.getInstance(context);
        stateResManager = StateResServeImpl.getInstance(context);
        //获取联系人的信息
        contactManager = ContactManager.getInstance(context);
        // Registers this presenter for the ContactListener callbacks below.
        contactManager.addContactListener(this, 2);
        stateRefresher = StateServeImpl.getInstance(context);
        stateHttpProxy = new CyveTixHttpProxy(context);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEvent(StateChangeEvent event) {
        LogUtil.d(tag, "onEvent: state eventType = [" + event + "]");
        if (event == null) {
            return;
        }
        // Only type 4 with an attached view plays, and a missing resource for videoType does
        // nothing.
        if (event.getEventType() == 4
                && getView() != null) {
            DbStateVideoRes stateVideoRes = getVideoRes(videoType);
            if (stateVideoRes != null) {
                getView().playAnim(stateVideoRes.getNewPath(), stateVideoRes.getName());
            }
        }
    }

    public void loadVideo(final int type) {
        videoType = type;
        Observable.fromCallable((Callable<Boolean>) new Func0<Boolean>() {
            @Override
            public Boolean call() {
                long lastTime = ShareTool.getNumberedLong(context, "state_video_res");
                // 86400000 ms is 24 hours: a last refresh 25 hours ago, or an uninitialized store,
                // asks for a network load.
                return (System.currentTimeMillis() - lastTime) >= 86400000L || !stateResManager.checkInitialized();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean needResRefresh) {
                // A load only starts the download and plays nothing in this call; e.g. with
                // retryCount 0 it becomes 1. Once retryCount is 3, a stale store is no longer
                // refreshed and whatever is stored is played.
                if (needResRefresh && retryCount < 3) {
                    stateResManager.loadResFromNet();
                    retryCount++;
                } else if (getView() != null){
                    DbStateVideoRes stateVideoRes = getVideoRes(type);
                    if (stateVideoRes != null) {
                        getView().playAnim(stateVideoRes.getNewPath(), stateVideoRes.getName());
                    } else if (retryCount < 3){
                        stateResManager.loadResFromNet();
                        retryCount++;
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(tag, "getVideo error: ", throwable);
                // The network error toast appears only once three loads have been used.
                if (retryCount >= 3) {
                    ToastUtil2.showToastText(context, context.getResources().getString(R.string.string_adb_net_error));
                }
            }
        });
    }

    public void updateTargetWatchId(String targetWatchId) {
        this.targetWatchId = targetWatchId;
        // The own watch needs no contact lookup: the name is empty and the photo is the path from
        // FileUtils.getHeadPath.
        boolean isMyState = targetWatchId.equals(PersonalAppHolder.getWatchId());
        if (isMyState) {
            if (getView() != null) showContactInfo("", FileUtils.getHeadPath(context), isMyState);
        } else {
            loadContactInfo(isMyState);
        }
    }

    private void loadContactInfo(final boolean myState) {
        // If the contact is not cached yet, contactLoaded stays false so onContactsLoaded can try
        // again.
        ContactBean target = contactManager.getContact(targetWatchId);
        if (target != null) {
            contactLoaded = true;
            showContactInfo(target.getName(), target.getPhotoPath(), myState);
        }
    }

    private void showContactInfo(final String name, final String photoPath, final boolean myState) {
        // Posted to the UI thread so this works from any calling thread. The view is checked
        // inside the Runnable because it may detach before the Runnable runs.
        HandlerUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().setContactInfo(name, photoPath, myState);
                }
            }
        });
    }

    public void refreshLikeState() {
        stateRefresher.onCountChanged(0, 0);
    }

    public DbStateVideoRes getVideoRes(int type) {
        return videoResManager.findVideoRes(type);
    }

    public void sendLikeAction(CyveTix cyveTix, int action) {
        LikeParam likeParam = new LikeParam();
        likeParam.setStatusId(cyveTix.getStatusId());
        likeParam.setAction(action);
        likeParam.setSocialId(cyveTix.getSocialId());
        // The liker is the own watch (exwatchId) and the target is the watch that owns cyveTix;
        // action is passed through unchanged.
        likeParam.setExwatchId(PersonalAppHolder.getWatchId());
        likeParam.setWatchId(cyveTix.getWatchID());
        stateHttpProxy.SetLike(likeParam)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    // Success is only logged; the view is not refreshed here.
                    @Override
                    public void onCompleted() {
                        LogUtil.d(tag, "set likes onCompleted()");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // 错误的上报事件
                        EventBus.getDefault().post(new StateChangeEvent(6));
                        LogUtil.e(tag, "set likes error: ", throwable);
                    }

                    @Override
                    public void onNext(Object obj) {
                    }
                });
    }


    /**
     * Unlike LikeDetailsPresenter, only the count and the own-like flag reach the view, not the
     * friends themselves.
     */
    public void loadFriendsLikeMe(WatchIdParam likeParam) {
        stateHttpProxy.getFriendsLikeMe(likeParam)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FriendBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d(tag, "get friends like me error: ", throwable);
                        if (throwable.getMessage() != null && throwable.getMessage().contains("1003")) {
                            ToastUtil.showShortCover(context, context.getResources().getString(R.string.frequent_request));
                        }
                    }

                    @Override
                    public void onNext(List<FriendBean> friendBeen) {
                        // An empty list reports 0 likes with isLike true.
                        if (CollectionUtil.isEmpty(friendBeen)) {
                            if (getView() != null) {
                                getView().refreshLikes(0, true);
                            }
                        } else {
                            // isLike stays true unless the own watch id is among the likers; e.g.
                            // likers [A, own] give refreshLikes(2, false).
                            boolean isLike = true;
                            for (FriendBean friendBean : friendBeen) {
                                String friendId = friendBean.getWatchId();
                                if (!TextUtils.isEmpty(friendId) && friendId.equals(PersonalAppHolder.getWatchId())) {
                                    isLike = false;
                                }
                            }

                            if (getView() != null) {
                                getView().refreshLikes(friendBeen.size(), isLike);
                            }
                        }
                    }
                });
    }

    @Override
    public void onContactsLoaded(List<ContactBean> contacts) {
        // contactLoaded is set before the lookup, so this retry happens at most once even if the
        // contact is still missing.
        if (!TextUtils.isEmpty(targetWatchId) && !contactLoaded) {
            LogUtil.d(tag, "refresh friends' by get contact ");
            contactLoaded = true;
            loadContactInfo(false);
        }
    }

    @Override
    public void onContactAdded(ContactBean contact) {
    }

    @Override
    public void onContactUpdated(ContactBean contact) {

    }

    @Override
    public void onContactRemoved(ContactBean contact) {

    }
}
