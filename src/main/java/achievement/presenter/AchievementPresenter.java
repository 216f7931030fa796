/*
 * Loads and saves the user's achievement labels for the current watch id and reports the results
 * to the attached AchievementView. Loading reads the JSON cache on an io thread and falls back to
 * a network fetch when the cache is missing, has no labels or fails to parse. Saving joins the
 * selected label ids of each title, posts them through PersonalHttpProx and, on success, writes
 * the same bean back to the cache and posts it on EventBus. Every view callback runs on the main
 * thread and is skipped when no view is attached.
 */
package achievement.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.business.personalcenter.edit.bean.AchievementBean;
import com.brirevan.business.personalcenter.edit.bean.ConfirmLablesBean;
import com.brirevan.business.personalcenter.edit.bean.PersonalLabelDetailVo;
import com.brirevan.business.personalcenter.edit.bean.PersonalLable;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.httplib.bean.NetBaseResult;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.util.LongLog;
import com.brirevan.utils.encode.JSONUtil;

import com.brirevan.architecture.mvp.core.BasePresenter2;
import personalcenter.R;
import app.util3.ShareTool;
import app.util3.ToastUtil2;
import personal.app.PersonalAppHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class AchievementPresenter extends BasePresenter2<AchievementView> {

    public static final String TAG = "AchievementPresenter";
    /**
     * Built in the constructor and used for both the fetch and the save request.
     */
    public PersonalHttpProx httpProxy;

    public Context context;

    public AchievementPresenter(Context context) {
        this.context = context;
        httpProxy = new PersonalHttpProx(context);
    }

    /**
     * A one-item Observable is used only to move the cache read and JSON parse onto an io thread.
     * The result is handled on the main thread.
     */
    public void loadDataByCache() {
        Observable.just(true)
                .map(new Func1<Boolean, AchievementBean>() {
                    @Override
                    public AchievementBean call(Boolean aBoolean) {
                        String cache = ShareTool.getArchievementCache(context);
                        return JSONUtil.fromJson(cache, AchievementBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AchievementBean>() {
                    @Override
                    public void call(AchievementBean achievementBean) {
                        // A cache with no label details counts as missing, so the network is asked
                        // instead of showing an empty screen.
                        if (achievementBean == null || CollectionUtil.isEmpty(achievementBean.getPersonalLabelDetailVo())) {
                            // 没缓存就加载数据
                            fetchAchievementsInfo();
                        } else {
                            if (getView() != null) {
                                getView().showAchievement(achievementBean);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A read or parse failure also falls back to the network, so a corrupt
                        // cache never leaves the screen without data.
                        LogUtil.i(TAG, "loadDataByCache error", throwable);
                        fetchAchievementsInfo();
                    }
                });
    }

    /**
     * Requests the achievements for the current watch id and passes each result straight to the
     * view. Nothing here writes the result to the cache.
     */
    public void fetchAchievementsInfo() {
        LogUtil.i(TAG, "getPersonalAchievementsInfo");
        httpProxy.getPersonalAchievementsInfo(PersonalAppHolder.getWatchId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AchievementBean>() {
                    @Override
                    public void onNext(AchievementBean achievementBean) {
                        LongLog.d(TAG, "checkUpgradeInfo: achievementBean = " + achievementBean);
                        if (getView() != null) {
                            getView().showAchievement(achievementBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.d(TAG, "getPersonalAchievementsInfo Completed ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getPersonalAchievementsInfo onError:", e);
                        // 失败了
                        if (getView() != null) {
                            // On failure the view receives null and has to handle the case where
                            // no data is available.
                            getView().showAchievement(null);
                        }
                    }
                });
    }

    /**
     * Sends the labels the user selected. Nothing is sent when the bean or its label details are
     * null or empty.
     */
    public void confirmAchievement(AchievementBean achievementBean) {
        LogUtil.i(TAG, "comfirmAchievement, " + achievementBean);

        if (achievementBean == null || CollectionUtil.isEmpty(achievementBean.getPersonalLabelDetailVo())) {
            LogUtil.i(TAG, "comfirmAchievement, achievementBean is empty");
            return;
        }
        // 选中的label 拼装成fullString
        Observable.just(true)
                .map(new Func1<Boolean, ConfirmLablesBean>() {
                    @Override
                    public ConfirmLablesBean call(Boolean aBoolean) {
                        // Builds one SelectedData per title from its selected labels. For example,
                        // a title with labels 3 and 7 selected gets the value "3,7" after the
                        // first id is set and the second is appended with a comma.
                        ConfirmLablesBean confirmLablesBean = new ConfirmLablesBean();
                        List<ConfirmLablesBean.SelectedData> data = new ArrayList<>();
                        confirmLablesBean.setWatchId(PersonalAppHolder.getWatchId());
                        for (PersonalLabelDetailVo labelDetailVo: achievementBean.getPersonalLabelDetailVo()) {
                            ConfirmLablesBean.SelectedData selectData = new ConfirmLablesBean.SelectedData();
                            selectData.setTitle(labelDetailVo.getTitle());
                            for (PersonalLable lable: labelDetailVo.getPersonalLabels()) {
                                if (lable.isSelected()) {
                                    if (TextUtils.isEmpty(selectData.getValue())) {
                                        selectData.setValue(lable.getId());
                                    } else {
                                        selectData.setValue(selectData.getValue() + "," + lable.getId());
                                    }
                                }
                            }
                            // Titles with no selected label are left out of the request.
                            if (!TextUtils.isEmpty(selectData.getValue())) {
                                data.add(selectData);
                            }
                        }
                        confirmLablesBean.setData(data);
                        return confirmLablesBean;
                    }
                })
                .map(new Func1<ConfirmLablesBean, Observable<NetBaseResult>>() {
                    @Override
                    public Observable<NetBaseResult> call(ConfirmLablesBean confirmLablesBean) {
                        LogUtil.i(TAG, "saveAchievementsInfo, confirmLablesBean = " + confirmLablesBean);
                        // The save request is only created here as an Observable. The flatMap
                        // below subscribes to it, so the request runs inside this chain on the io
                        // scheduler.
                        return httpProxy.saveAchievementsInfo(confirmLablesBean);
                    }
                })
                .flatMap(new Func1<Observable<NetBaseResult>, Observable<NetBaseResult>>() {
                    // Identity flatMap: it flattens the nested Observable produced by the map
                    // above into its NetBaseResult items.
                    @Override
                    public Observable<NetBaseResult> call(Observable<NetBaseResult> netBaseResultObservable) {
                        return netBaseResultObservable;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetBaseResult>() {
                    @Override
                    public void call(NetBaseResult netBaseResult) {
                        // The submitted bean, with its selected flags, becomes the new cache, so
                        // the next loadDataByCache shows this selection without a fetch.
                        LogUtil.i(TAG, "saveAchievementsInfo success: " + netBaseResult);
                        // 把选好的保存
                        ShareTool.setArchievementCache(context, JSONUtil.toJson(achievementBean));
                        // 通知个人中心更新
                        EventBus.getDefault().post(achievementBean);
                        if (getView() != null) {
                            getView().showRequestTooFrequent();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(TAG, "saveAchievementsInfo error:", throwable);
                        ToastUtil2.showToastText(context,
                                context.getResources().getString(R.string.string_save_lable_error));
                        // Both the success and the error path end with the same view call, and
                        // only the error path shows the save-failed toast first.
                        if (getView() != null) {
                            getView().showRequestTooFrequent();
                        }
                    }
                });
    }
}
