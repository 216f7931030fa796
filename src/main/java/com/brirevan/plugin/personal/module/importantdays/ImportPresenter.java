/*
 * Loads important-day rows off the main thread and passes them on to the attached view. getList
 * runs the inherited cursor query on an io thread. onDbList forwards a list to the view only while
 * one is attached. If the query throws, the view gets an empty list instead of the error.
 */
package com.brirevan.plugin.personal.module.importantdays;

import android.content.Context;
import android.net.Uri;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.bean.ImportDb;
import com.brirevan.plugin.personal.manager.BaseCursorPresenter;

import java.util.LinkedList;
import java.util.List;

import rx.Completable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ImportPresenter extends BaseCursorPresenter<ImportDb, IImportView> {

    public static final String TAG = "ImportPresenter";

    @Override
    public void getList(Context context, Class<ImportDb> t, Uri uri) {
        Completable.fromAction(new Action0() {
            @Override
            public void call() {
                // The qualified super call runs the base-class query rather than this override, so
                // it does not recurse, and subscribeOn makes it run on an io thread.
                ImportPresenter.super.getList(context, t, uri);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Action0() {
            @Override
            public void call() {
            }
        }, new Action1<Throwable>() {
            // An empty list still reaches the view, so the holder clears its requesting flag and
            // shows its empty layout.
            @Override
            public void call(Throwable throwable) {
                // 错误返回空集合，避免报错
                onDbList(context, new LinkedList<ImportDb>());
                LogUtil.e(TAG, throwable);
            }
        });
    }

    @Override
    public void onDbList(Context context, List<ImportDb> tList) {
        // This can be called from the io-thread error path, so the view must switch threads
        // itself. Nothing is delivered once the view is detached.
        if (isViewAttached()) {
            getView().onImportPage(tList);
        }
    }
}
