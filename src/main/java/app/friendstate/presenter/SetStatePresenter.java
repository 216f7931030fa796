/*
 * Loads the state image list for StateImgView, from the network when a refresh is due and
 * otherwise from the local resource store. A refresh is due when forced, when the state_img_res
 * timestamp is at least a day old, or when hasVideoRes reports false. Fetched ImgInfo entries are
 * mapped through findImgRes, sorted by type and saved. The timestamp moves forward only after a
 * successful save, so a failed save means the next call fetches again. The check runs on the io
 * scheduler, and the view is updated on the main thread only for a non-empty list.
 */
package app.friendstate.presenter;

import android.content.Context;

import com.brirevan.log.LogUtil;
import com.brirevan.state.dao.DbStateImgRes;
import com.brirevan.state.net.CyveTixHttpProxy;
import com.brirevan.state.net.bean.ImgInfo;
import com.brirevan.state.net.param.WatchIdParam;

import com.brirevan.architecture.mvp.core.BasePresenter;
import personal.app.PersonalAppHolder;
import app.util3.ShareTool;
import app.cyvetix.impl.DbResServeImpl;
import app.cyvetix.impl.StateResServeImpl;
import app.state.sync.StateResStore;
import com.brirevan.bigdata.collector.utils.CollectionUtil;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

public class SetStatePresenter extends BasePresenter<StateImgView> {
    public final String tag = "SetStatePresenter";

    public Context context;
    /**
     * Holds the DbResServeImpl instance, used through StateResStore for lookups, for saving and
     * for reading the list.
     */
    public StateResStore stateImgManager;
    public StateResServeImpl stateResManager;

    public final String selfWatchId;

    public CyveTixHttpProxy stateHttpProxy;

    public SetStatePresenter(Context context) {
        this.context = context;
        stateImgManager = DbResServeImpl.getInstance(context);
        stateResManager = StateResServeImpl.getInstance(context);

        selfWatchId = PersonalAppHolder.getWatchId();
        stateHttpProxy = new CyveTixHttpProxy(context);
    }

    public void loadStateImgs(final boolean forceRefresh) {
        Observable.fromCallable((Callable<Boolean>) new Func0<Boolean>() {
            @Override
            public Boolean call() {
                long lastTime = ShareTool.getNumberedLong(context, "state_img_res");
                // e.g. forceRefresh false, a last save 2 hours ago and video resources present
                // give false, so the stored list is read.
                return forceRefresh || (System.currentTimeMillis() - lastTime) >= 86400000L || !stateImgManager.hasVideoRes();
            }
        }).flatMap(new Func1<Boolean, Observable<List<DbStateImgRes>>>() {
            @Override
            public Observable<List<DbStateImgRes>> call(Boolean needMapJson) {
                if (needMapJson) {
                    return fetchImgInfos();
                }
                return Observable.<List<DbStateImgRes>>just(getImgList());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DbStateImgRes>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.e(tag, "init Img error: ", throwable);
            }

            @Override
            public void onNext(List<DbStateImgRes> dbStateImgRes) {
                // An empty result leaves the view unchanged.
                if (!CollectionUtil.isEmpty(dbStateImgRes)) {
                    // Like the other presenters, this checks getView for null, since a result
                    // may arrive after the view is detached.
                    StateImgView view = getView();
                    if (view != null) {
                        view.resetView(dbStateImgRes);
                    }
                }
            }
        });
    }

    private Observable<List<DbStateImgRes>> fetchImgInfos() {
        WatchIdParam param = new WatchIdParam();
        param.setWatchId(PersonalAppHolder.getWatchId());
        return stateHttpProxy.initState(param)
                .flatMap(new Func1<List<ImgInfo>, Observable<List<DbStateImgRes>>>() {
                    @Override
                    public Observable<List<DbStateImgRes>> call(List<ImgInfo> imgList) {
                        // saveImgResList sorts imgResList in place before it is emitted, so the
                        // view gets the same type order that was saved.
                        List<DbStateImgRes> imgResList = toImgResList(imgList);
                        saveImgResList(imgResList);
                        return Observable.<List<DbStateImgRes>>just(imgResList);
                    }
                });
    }

    private List<DbStateImgRes> toImgResList(List<ImgInfo> infoList) {
        // An empty server answer yields null, which saveImgResList skips, leaving the timestamp as
        // it was.
        if (CollectionUtil.isEmpty(infoList)) {
            return null;
        }
        List<DbStateImgRes> imgList = new ArrayList<>();
        for (ImgInfo info : infoList) {
            // Each ImgInfo maps to whatever findImgRes returns, one entry per info, in server
            // order.
            DbStateImgRes img = stateImgManager.findImgRes(info);
            imgList.add(img);
        }
        return imgList;
    }

    private void saveImgResList(List<DbStateImgRes> imgList) {
        if (CollectionUtil.isEmpty(imgList)) {
            return;
        }
        Collections.sort(imgList, new Comparator<DbStateImgRes>() {
            @Override
            public int compare(DbStateImgRes lhs, DbStateImgRes rhs) {
                // Sorts ascending by type: types 3, 1, 2 become 1, 2, 3.
                return lhs.getType() - rhs.getType();
            }
        });
        // Only a successful save updates the timestamp that loadStateImgs checks.
        if (stateImgManager.saveImgRes(imgList)) {
            ShareTool.setNumberedLong(context, "state_img_res", System.currentTimeMillis());
        }
    }

    /**
     * Returns the stored list as it is, without sorting.
     */
    public List<DbStateImgRes> getImgList() {
        List<DbStateImgRes> imgList = stateImgManager.getImgResList();
        LogUtil.d(tag, "imgList: " + imgList);
        return imgList;
    }
}
