/*
 * Loads a friends' step ranking, first from a cached JSON string and otherwise from the server,
 * and sends friend biu requests, reporting each outcome to a BiuFriendView. Cache and network work
 * runs on the RxJava io scheduler, and results are delivered on the Android main thread. View
 * calls there are mostly wrapped in getView() null checks, so a detached view is skipped. The
 * friendSteps field holds the last server response, and biuFriends reads it to refuse a request
 * when no operations remain. A server load with rankings rewrites the shared cache that the next
 * cache load reads.
 */
package achievement.presenter;

import android.content.Context;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.business.personalcenter.edit.bean.BiuFriendsBean;
import com.brirevan.business.personalcenter.edit.bean.FriendSteps;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.log.LogUtil;
import com.brirevan.log.util.TextUtils;
import com.brirevan.plugin.personal.util.LongLog;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.utils.encode.JSONUtil;

import com.brirevan.architecture.mvp.core.BasePresenter2;
import personal.app.PersonalAppHolder;
import app.util3.ShareTool;
import personal.AppResource;
import personal.event.BiuDoneEvent;
import com.brirevan.business.personalcenter.statistics.BiuStatistics;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BiuFriendPresenter extends BasePresenter2<BiuFriendView> {

    public static final String TAG = "BiuFriendPresenter";

    /**
     * Last ranking received from the server. It is set only in requestFriendSteps, not by the
     * cache load, which uses a local variable of the same name. Until a network load finishes it
     * stays null, and the operate-count check in biuFriends is skipped.
     */
    public FriendSteps friendSteps;

    public PersonalHttpProx personalHttpProx;

    public Context context;

    public static final int REQUEST_LOAD = 0x01;
    public static final int REQUEST_BIU = 0x02;
    public static final int REQUEST_REFRESH = 0x03;


    /**
     * The same context is later used for cache access, toasts and string resources.
     */
    public BiuFriendPresenter(Context context) {
        this.context = context;
        personalHttpProx = new PersonalHttpProx(context);
    }

    /**
     * 读取本地步数
     */
    public void loadFriendStepsFromCache() {
        // Observable.just(true) only triggers the chain so that the cache read and JSON parse run
        // on the io thread; the emitted Boolean is ignored.
        Observable.just(true)
                .map(new Func1<Boolean, FriendSteps>() {
                    @Override
                    public FriendSteps call(Boolean aBoolean) {
                        String friendStepsJson = ShareTool.getFriendStepsCache(context);
                        FriendSteps friendSteps = JSONUtil.fromJson(friendStepsJson, FriendSteps.class);
                        return friendSteps;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FriendSteps>() {
                    @Override
                    public void call(FriendSteps friendSteps) {
                        // A cache that is missing, parses to null or has no rankings falls through
                        // to a server request; only a non-empty cached ranking is shown directly,
                        // with error=false.
                        if (friendSteps == null || CollectionUtil.isEmpty(friendSteps.getRankings())) {
                            requestFriendSteps();
                            return;
                        }
                        if (getView() != null) {
                            getView().showFriendSteps(friendSteps, false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception while reading or parsing the cache also falls back to a
                        // server request, not only empty data.
                        LogUtil.i(TAG, "loadDataByCache error", throwable);

                        requestFriendSteps();
                    }
                });
    }

    /**
     * 从服务器获取好友步数
     */
    public void requestFriendSteps() {
        LogUtil.i(TAG, "getFriendSteps");
        // The request is keyed by the current watch id, and its response is observed on the main
        // thread so the view can be updated directly.
        personalHttpProx.getFriendSteps(PersonalAppHolder.getWatchId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FriendSteps>() {
                    @Override
                    public void onNext(FriendSteps friendSteps) {
                        LongLog.d(TAG, "getFriendSteps: friendSteps = " + friendSteps);
                        // Stored even when null or empty, so biuFriends always checks the latest
                        // server state.
                        BiuFriendPresenter.this.friendSteps = friendSteps;
                        // Empty rankings are not cached, so an earlier good cache survives; the
                        // save time is written alongside the JSON.
                        if (friendSteps != null && !CollectionUtil.isEmpty(friendSteps.getRankings())) {
                            //有排行数据时才刷新缓存
                            ShareTool.setFriendStepsCache(context, JSONUtil.toJson(friendSteps));
                            ShareTool.saveFriendStepsTime(context, System.currentTimeMillis());
                        }
                        if (getView() != null) {
                            // The view gets the response even when it is null or has no rankings,
                            // always with error=false; only onError passes error=true.
                            getView().showFriendSteps(friendSteps, false);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.d(TAG, "getFriendSteps Completed ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error whose message contains "1003" is handled as a too-frequent
                        // request: a toast plus showRequestTooFrequent, and showFriendSteps is not
                        // called. Any other error, including one with a null message, reports
                        // showFriendSteps(null, true).
                        LogUtil.e(TAG, "getFriendSteps onError:", e);
                        //请求过于频繁
                        if (e.getMessage() != null && e.getMessage().contains("1003")) {
                            ToastUtil.showShort(context, context.getResources().getString(AppResource
                                    .StringRes2.frequent_request));
                            if (getView() != null) {
                                getView().showRequestTooFrequent();
                            }
                            return;
                        }
                        if (getView() != null) {
                            getView().showFriendSteps(null, true);
                        }
                    }
                });
    }

    /**
     * Takes the same request path as biuFriends, but with wholeBiu=true, which suppresses the
     * showBiuSuccess call on the done path.
     */
    public void onClickWholeBiu(BiuFriendsBean biuFriendsBean) {
        LogUtil.i(TAG, "onClickWholeBiu");
        biuFriends(biuFriendsBean, true);
    }


    /**
     * biu好友
     *
     * @param wholeBiu 是否为整体biu
     */
    public void biuFriends(final BiuFriendsBean biuFriendsBean, final boolean wholeBiu) {
        LogUtil.i(TAG, "operateCount = " + (friendSteps != null ? friendSteps.getOperateCount() : null) + " biuPromptToast = " + (friendSteps != null ? friendSteps.getBiuPromptToast() : null) + " onBiuFriend, biuFriendsBean =" +
                " " + biuFriendsBean);
        // The server is not called when the last loaded ranking reports operateCount <= 0. In that
        // case the server's prompt text is toasted, or a local fallback string when the prompt is
        // empty. While friendSteps is still null, the request is sent without this check.
        if (null != friendSteps && friendSteps.getOperateCount() <= 0) {
            ToastUtil.showShort(context, TextUtils.isEmpty(friendSteps.getBiuPromptToast()) ?
                    context.getString(AppResource.StringRes2.string_biu_friend_fail) : friendSteps.getBiuPromptToast());
            return;
        }
        personalHttpProx.biuFriends(biuFriendsBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BiuFriendsBean>() {
                    @Override
                    public void onNext(BiuFriendsBean result) {
                        LongLog.d(TAG, "biuFriends: result = " + result);
                        if (result != null) {
                            int resultCode = result.getResultCode();
                            // A non-null result with any code other than 2 takes the done path:
                            // statistics, a BiuDoneEvent broadcast and, for a single biu only,
                            // showBiuSuccess. Code 2 or a null result goes to showBiuResult
                            // instead.
                            if (resultCode != 2) {
                                if (!CollectionUtil.isEmpty(biuFriendsBean.getFriendWatchIds())) {
                                    // The statistics type depends on how many friend watch ids
                                    // were sent: one id reports statisticsBiu(2, 1), and three ids
                                    // report statisticsBiu(3, 3). No statistics are sent when the
                                    // list is empty.
                                    int biuCount = biuFriendsBean.getFriendWatchIds().size();
                                    //上报,统计意义为请求biu的好友数
                                    BiuStatistics.statisticsBiu(biuCount > 1 ? 3 : 2,
                                            biuCount);
                                }
                                // Posted whether or not wholeBiu is set, so every EventBus
                                // subscriber learns that a biu finished.
                                EventBus.getDefault().post(new BiuDoneEvent());
                                if (!wholeBiu) {
                                    if (getView() != null)
                                        getView().showBiuSuccess();
                                }
                                return;
                            }
                        }
                        if (getView() != null) {
                            if (result != null) {
                                // Copies the request's friend positions onto the result so the
                                // view can map it back to its rows; a null result reaches the view
                                // as null.
                                result.setFriendPosition(biuFriendsBean.getFriendPosition());
                            }
                            getView().showBiuResult(result);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.d(TAG, "biuFriends Completed ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the original request bean is handed back as the
                        // result, so the view still has its friend positions.
                        LogUtil.e(TAG, "biuFriends onError:", e);
                        if (getView() != null) {
                            getView().showBiuResult(biuFriendsBean);
                        }
                    }
                });
    }

    /**
     * biu 后刷新缓存buiu状态
     */
    private void refreshCache(BiuFriendsBean biuFriendsBean, BiuFriendsBean errorIds) {

        LogUtil.i(TAG, "refreshCache, biuFriendsBean = " + biuFriendsBean);
        // Without a loaded ranking there is nothing to update, and this returns without notifying
        // the view.
        if (null == friendSteps || CollectionUtil.isEmpty(friendSteps.getRankings())) {
            LogUtil.i(TAG, "refreshCache  friendDatas is empty");
            return;
        }
        // Without friend positions the view is told that no refresh is needed.
        if (null == biuFriendsBean || CollectionUtil.isEmpty(biuFriendsBean.getFriendPosition())) {
            LogUtil.i(TAG, "refreshCache  biuFriendsBean is empty");
            getView().showBiuRefreshResult(false);
            return;
        }
        // A null errorIds, or one with no error watch ids, counts as full success: the in-memory
        // ranking is written back to the cache unchanged and the view is told that no refresh is
        // needed.
        boolean isFail = null != errorIds && !CollectionUtil.isEmpty(errorIds.getErrorWatchIds());
        if (!isFail) {
            LogUtil.i(TAG, "biu friend succes");
            //成功则更新步数缓存
            ShareTool.setFriendStepsCache(context, JSONUtil.toJson(friendSteps));
            getView().showBiuRefreshResult(false);
            return;
        }
        List<FriendSteps.Rank> rankingList = friendSteps.getRankings();
        List<Integer> rankDataPositionList = biuFriendsBean.getFriendPosition();
        // Each requested position indexes into the ranking list. One out-of-range position or null
        // rank ends the method, so the cache is not saved and the view is not notified. For
        // example, positions [0, 5] against 3 rankings process row 0 and then return at 5.
        for (int i = 0; i < rankDataPositionList.size(); i++) {
            int rankDataPosition = rankDataPositionList.get(i);
            if (rankDataPosition >= rankingList.size()) {
                LogUtil.i(TAG, "refreshCache  rankDataPosition unvalid");
                return;
            }
            FriendSteps.Rank rank = rankingList.get(rankDataPosition);
            if (null == rank) {
                LogUtil.i(TAG, "refreshCache  rank is null");
                return;
            }
            // Only ranks whose friend id appears in the error list change, with upBiu set to true;
            // the other ranks keep their state.
            if (errorIds.getErrorWatchIds().contains(rank.getFriendId())) {
                //手表ID出错更新数据
                rank.setUpBiu(true);
            }
        }
        // Saves the updated ranking and asks the view to refresh.
        ShareTool.setFriendStepsCache(context, JSONUtil.toJson(friendSteps));
        if (null != getView()) {
            getView().showBiuRefreshResult(true);
        }
    }
}
