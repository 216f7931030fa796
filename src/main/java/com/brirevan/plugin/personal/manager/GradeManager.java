/*
 * Talks to a grade content provider through three query URIs: initData, whose cursor is closed
 * unread; loadPersonalInfo, which returns a JSON GradeInfo; and openBox, which receives a
 * RandomScoreBean. startInitGrade queries initData on a background thread and then caches the
 * loaded GradeInfo. getGradInfo hands that cached value out once and queries afresh on later
 * calls. openBox is fire-and-forget on the io scheduler.
 */
package com.brirevan.plugin.personal.manager;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.PersonalLibApp;
import com.brirevan.plugin.personal.bean.GradeInfo;
import com.brirevan.plugin.personal.bean.RandomScoreBean;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.utils.encode.JSONUtil;

import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GradeManager {

    public static final String PROVIDER_URI = "content://org.brirevan.grade.provider";

    public static final String URI_INIT_DATA = PROVIDER_URI + "/initData";

    public static final String URI_LOAD_PERSONAL_INFO = PROVIDER_URI + "/loadPersonalInfo";

    public static final String URI_OPEN_BOX = PROVIDER_URI + "/openBox";

    public static final String TAG = "per_plugin_GradeResolver";

    public Context mContext;

    /**
     * Taken from the application context once, in the constructor.
     */
    public ContentResolver mContentResolver;

    /**
     * Filled by startInitGrade and cleared by the first getGradInfo that reads it.
     */
    public GradeInfo mGradeInfo;

    public GradeManager(){
        mContext = PersonalLibApp.getContext();
        mContentResolver = PersonalLibApp.getContext().getContentResolver();
    }

    public static GradeManager getInstance(){
        return SingleInstance.INSTANCE;
    }

    public static class SingleInstance{
        @SuppressLint("StaticFieldLeak")
        public static final GradeManager INSTANCE = new GradeManager();
    }

    /**
     * Cold Observable: nothing runs until subscription, then the lookup happens on an io thread,
     * and the single result, which can be null, is delivered on the main thread.
     */
    public Observable<GradeInfo> getGradInfo(){
        return Observable.just((Object) null)
                .map(new Func1<Object, GradeInfo>() {
                    @Override
                    public GradeInfo call(Object o) {
                        if (null != mGradeInfo){
                            GradeInfo result = mGradeInfo;
                            // Cleared so each cached value is used once; the next call queries the
                            // provider.
                            mGradeInfo = null;
                            return result;
                        }else {
                            return getGradeInfo();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void openBox(final RandomScoreBean randomScoreBean) {

        Completable.fromAction(new Action0() {
            @Override
            public void call() {
                LogUtil.d(TAG, "openBox");
                // The bean travels as JSON in the selection argument, with no projection or sort
                // order.
                Cursor cursor = mContentResolver.query(Uri.parse(URI_OPEN_BOX), null, JSONUtil.toJson(randomScoreBean), null, null);
                if (cursor == null) {
                    LogUtil.e(TAG, "whenClickBox, cursor == null");
                    return;
                }
                if (cursor.moveToNext()) {
                    int result = cursor.getInt(0);
                    // Only 1 is logged as success; any other value, or no row at all, passes
                    // silently, and nothing is reported to the caller.
                    if (1 == result) {
                        LogUtil.i(TAG, "whenClickBox 通知等级处理开宝箱逻辑成功");
                    }
                }
                cursor.close();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action0() {
                            @Override
                            public void call() {

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Query errors reach here and are only logged.
                                LogUtil.e(TAG, "openBox error: ", throwable);
                            }
                        }
                );
    }

    public void startInitGrade() {
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Only whether the query returns a cursor is used; its rows are never read.
                Cursor cursor = mContentResolver.query(Uri.parse(URI_INIT_DATA), null, null, null, null);
                LogUtil.d(TAG, "startInitGrade() called ： cursor = " + cursor);
                if (cursor == null) {

                    LogUtil.e(TAG, "queryGradePersonalInfo, cursor == null");
                    return;
                }
                cursor.close();
                // Runs on the background thread, so a getGradInfo subscribed before this line
                // finishes queries the provider itself.
                mGradeInfo = getGradeInfo();

            }
        });
    }


    /**
     * Reads column 0 of the first row as JSON. Returns null for a null cursor or an empty string,
     * and a new empty GradeInfo when the cursor has no rows.
     */
    private GradeInfo getGradeInfo() {
        String gradeInfoString;
        Cursor cursor = mContentResolver.query(Uri.parse(URI_LOAD_PERSONAL_INFO), null, null, null, null);
        if (cursor == null) {
            LogUtil.e(TAG, "queryGradePersonalInfo, cursor == null");
            return null;
        }
        GradeInfo gradeInfo = new GradeInfo();
        if (cursor.moveToNext()) {
            gradeInfoString = cursor.getString(0);
            if (TextUtils.isEmpty(gradeInfoString)) {
                LogUtil.e(TAG, "queryGradePersonalInfo, gradeInfoString == null");
                cursor.close();
                return null;
            }
            gradeInfo = JSONUtil.fromJson(gradeInfoString, GradeInfo.class);
        }
        cursor.close();
        return gradeInfo;
    }

}
