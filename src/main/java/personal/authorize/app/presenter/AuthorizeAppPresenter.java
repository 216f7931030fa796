/*
 * Loads the list of authorized apps and the full scope catalogue, and revokes one scope of an app.
 * init() must run first, because it creates the PersonalHttpProx that every request uses; it then
 * starts both loads, which finish independently. App results and errors go to the view. The scope
 * list is not shown; it is only cached as JSON in SharedManager. A revocation retries with growing
 * delays, then reports success or failure with the row position the caller passed.
 */
package personal.authorize.app.presenter;

import android.content.Context;

import com.brirevan.business.personalcenter.module.authorizeapp.bean.AppInfo;
import com.brirevan.business.personalcenter.serve.bean.ReleaseAppRequest;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.log.LogUtil;
import com.brirevan.resource.serve.bean.AuthScopeInfo;
import com.brirevan.utils.encode.JSONUtil;
import com.brirevan.utils.storage.SharedManager;

import com.brirevan.architecture.mvp.core.BasePresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class AuthorizeAppPresenter extends BasePresenter<AuthorizeAppView> {

    public static final String TAG = "PC_TAG_" + AuthorizeAppPresenter.class.getSimpleName();

    public final Context context;

    /**
     * Null until init() runs, and every request method uses it, so init() must come before loading
     * or releaseAuthorize.
     */
    public PersonalHttpProx httpProx;

    public AuthorizeAppPresenter(Context context) {
        this.context = context;
    }

    /**
     * 加载授权信息
     */
    private void loadAuthorizeApps() {
        // Subscribes on Schedulers.io() and delivers on AndroidSchedulers.mainThread(), so view
        // callbacks are read again after the request finishes, when the view may already be gone.
        httpProx.getAuthorizeInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<List<AppInfo>>() {

                @Override
                public void onCompleted() {
                    LogUtil.d(TAG, "loadAuthorizeAppInfo Completed ");
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.d(TAG, "loadAuthorizeAppInfo error = " + e.getMessage());
                    // Only the message text reaches the view, and Throwable.getMessage() can be
                    // null for an exception built without one.
                    if (getView() != null) {
                        getView().showLoadError(e.getMessage());
                    }
                }

                @Override
                public void onNext(List<AppInfo> appInfos) {
                    LogUtil.d(TAG, "loadAuthorizeAppInfo onNext ");
                    if (getView() != null) {
                        // The list goes to the view as delivered; an empty or null list is not
                        // filtered here.
                        getView().showAuthorizeApps(appInfos);
                    }
                }
            });
    }


    /**
     * 加载应用范围
     */
    private void loadScopeList() {
        // The result is not shown; it is stored as JSON under "sp_scope_list" so it can be read
        // later from SharedManager.
        httpProx.getAllScopeInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<List<AuthScopeInfo>>() {

                @Override
                public void onCompleted() {
                    LogUtil.d(TAG, "loadScopeList Completed ");
                }

                @Override
                public void onError(Throwable e) {
                    // Failure is only logged. The view is not told, and any scope list stored by
                    // an earlier run stays in place.
                    LogUtil.e(TAG, "loadScopeList error = " + e.getMessage());
                }

                @Override
                public void onNext(List<AuthScopeInfo> authScopeInfos) {
                    LogUtil.d(TAG, "loadScopeList " + authScopeInfos);
                    // A null result is skipped, so the stored value is only replaced by a real
                    // list, which may be empty.
                    if (authScopeInfos != null) {
                        SharedManager.getInstance(context)
                            .putString("sp_scope_list", JSONUtil.toJson(authScopeInfos));
                    }
                }
            });
    }

    /**
     * Call once before anything else. It builds the HTTP proxy from the context, then starts both
     * requests, whose results may arrive in either order.
     */
    public void init() {
        httpProx = new PersonalHttpProx(context);
        loadAuthorizeApps();
        loadScopeList();
    }

    /**
     * 解除授权
     */
    public synchronized void releaseAuthorize(String appId, String scope, final int position) {
        // The position is not used by the request; it is passed back unchanged in
        // onAuthorizeReleased so the view can update that row.
        ReleaseAppRequest releaseAppRequest = new ReleaseAppRequest(appId, scope);
        // retryWhen resubscribes to the release request each time the handler stream below emits,
        // and ends with whatever error that stream throws. The request therefore runs at most
        // three times in total: the first try plus two retries.
        httpProx.releaseAuthorize(releaseAppRequest).retryWhen(
                new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {

                        // Each error from the request is zipped with the next number from 1 to 3,
                        // pairing them in order: the first error with 1, the second with 2, the
                        // third with 3.
                        return observable
                            .zipWith(Observable.range(1, 3), new Func2<Throwable, Integer, Integer>() {
                                @Override
                                public Integer call(Throwable throwable, Integer i) {
                                    LogUtil.i(TAG, "syncInitData 重试次数：" + i);
                                    // Only the third failure ends the stream, reported to the view on
                                    // the main thread, so the user sees a single failure message.
                                    if (i == 3) {
                                        // 3 次都失败了，就不继续操作
                                        throw Exceptions.propagate(throwable);
                                    }
                                    // Returning attempt 1 or 2 lets flatMap turn it into a timer;
                                    // when the timer fires, the release request is sent again.
                                    return i;
                                }
                            }).flatMap(new Func1<Integer, Observable<? extends Long>>() {
                                @Override
                                public Observable<? extends Long> call(Integer integer) {
                                    // The delay before each retry is 2^attempt seconds: 2 s, then
                                    // 4 s.
                                    return Observable
                                        .timer((long) Math.pow(2, integer), TimeUnit.SECONDS);
                                }
                            });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    LogUtil.d(TAG, "releaseAuthorize Completed ");
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.d(TAG, "releaseAuthorize error =  " + e.getMessage());
                    if (getView() != null) {
                        // This is reached after the third failure, with the same position the
                        // caller gave.
                        getView().onAuthorizeReleased(false, position);
                    }
                }

                @Override
                public void onNext(Object o) {
                    LogUtil.d(TAG, "releaseAuthorize onNext  ");
                    if (getView() != null) {
                        // Called once for each item the release request emits; the item itself is
                        // ignored.
                        getView().onAuthorizeReleased(true, position);
                    }
                }
            });
    }

}
