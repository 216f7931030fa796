/*
 * Loads the like records one page at a time and sends each result or failure to the attached
 * LikeRecordView. start must run first: it stores the level and creates the HTTP proxy that
 * loadPage uses to fetch pages. Each page request carries the watch id, the level, the page number
 * and a page size of 10. A response or error arriving after the view detaches is dropped.
 */
package com.brirevan.business.personalcenter.module.likerecord.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brirevan.business.personalcenter.serve.bean.LikeInfo;
import com.brirevan.business.personalcenter.serve.bean.LikeInfoRequest;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.log.LogUtil;

import personal.app.PersonalAppHolder;
import com.brirevan.architecture.mvp.core.BasePresenter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LikeRecordPresenter extends BasePresenter<LikeRecordView> {
    private static final String LOG_TAG = "LikeRecordPresenter";

    private Context context;
    private String watchId;
    /**
     * Sent with every page request; start replaces the default of 1.
     */
    private int level = 1;
    private PersonalHttpProx httpProxy;

    public LikeRecordPresenter(Context context) {
        this.context = context;
    }

    /**
     * Creates the HTTP proxy used inside loadPage and asks for page 1; before this call, httpProxy
     * is null.
     */
    public void start(int level) {
        this.level = level;
        httpProxy = new PersonalHttpProx(context);
        loadPage(1);
    }

    public void loadPage(int pageIndex) {
        // Builds the request and runs the network call on the io scheduler, then delivers
        // results on the main thread.
        Observable.just(pageIndex)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Integer, Observable<LikeInfo>>() {
                    @Override
                    public Observable<LikeInfo> call(Integer pageIndex) {
                        // The watch id is read once from PersonalAppHolder and then reused by
                        // later pages.
                        if (TextUtils.isEmpty(watchId)) {
                            watchId = PersonalAppHolder.getWatchId();
                        }
                        LikeInfoRequest request = new LikeInfoRequest();
                        request.setPageNum(pageIndex);
                        request.setWatchId(watchId);
                        request.setLevel(level);
                        // Every request asks for 10 records per page.
                        request.setPageSize(10);
                        Observable<LikeInfo> likeInfo = httpProxy.getLikeDetailPage(request);
                        return likeInfo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LikeInfo>() {
                    @Override
                    public void onNext(LikeInfo likeInfo) {
                        // A null page is logged and not passed to the view.
                        if (likeInfo == null) {
                            LogUtil.d(LOG_TAG, "likeInfo is null");
                            return;
                        }

                        if (isViewAttached()) {
                            getView().showLikeInfo(likeInfo);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        isViewAttached();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.e(LOG_TAG, throwable);
                        if (isViewAttached()) {
                            // The view is told whether the error message contains "1003"; a null
                            // throwable or message gives false.
                            boolean is1003Error = throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("1003");
                            getView().showLoadError(is1003Error);
                        }
                    }
                });
    }
}
