/*
 * Loads the personal profile for the screen, fetches class info, and passes profile edits to
 * PersonalInfoUpdateHelper, reporting results to a PersonalInfoView. initData2 must run first,
 * because it builds the helper and starts the load. The load takes the profile from the launching
 * Intent, or else from a JSON copy in shared preferences, or else from the server. Each loaded
 * profile is cached back to preferences and copied into updateInfo, which the helper also holds.
 * dealIntent2 passes edit results to the helper and shows loading until the helper's finish
 * callback hides it.
 */
package personalcenter.info;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.brirevan.business.personalcenter.module.home.baen.UpdateInfo;
import com.brirevan.business.personalcenter.serve.bean.ClassAccountInfoBean;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.log.LogUtil;
import com.brirevan.resource.serve.bean.PersonalResponse;
import com.brirevan.utils.storage.SharedManager;

import com.brirevan.architecture.mvp.core.BasePresenter;
import personal.AppResource;
import app.client.business.personalcenter.util.ClassNameFormatter;

import app.info.BindNumberHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.functions.Action1;
import rx.functions.Func1;

import personal.callback.ResultCallback;
import personal.headicon.HeadDownloadManager;
import personalcenter.update.PersonalInfoUpdateHelper;

/**
 * 与View打交道的presenter
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {

    public static final String TAG = "PC_TAG_PersonalPresenter";
    public final Context context;
    /**
     * Null until initData2 runs, and dealIntent2 does nothing before then.
     */
    public PersonalInfoUpdateHelper updateHelper;
    /**
     * The helper gets this same instance, so it sees the values written by the load pipeline.
     */
    public UpdateInfo updateInfo;
    public PersonalHttpProx personalHttp;
    public int fromType;
    public HeadDownloadManager personalModel;
    public ContentResolver contentResolver;
    /**
     * Read once in the constructor and used as the watch id for both the head downloader and the
     * update helper.
     */
    public final String bindNumber;

    public PersonalInfoPresenter(Context context) {
        this.context = context;
        personalHttp = new PersonalHttpProx(this.context);
        bindNumber = new BindNumberHelper(context).getBindNumber();
        updateInfo = new UpdateInfo();
        contentResolver = context.getContentResolver();
        personalModel = new HeadDownloadManager(context, bindNumber);
    }

    public void initData2(Intent intent) {
        // If the extra is missing the value is 0, which isFromHomeType treats as not from home.
        fromType = intent.getIntExtra("from_type", 0);
        LogUtil.d(TAG, "initData() called : mFromType = " + fromType);
        //初始化updateHelper
        updateHelper = new PersonalInfoUpdateHelper(context)
                .setListener(getView()) //UI监听
                .setWatchId(bindNumber) //设置watchId
                .setUpdateInfo(updateInfo) //设置updateInfo
                .setHttpProxy(personalHttp) //设置httpProxy
                .setResolver(contentResolver) //设置resolver
                .setCallback(new PersonalInfoUpdateHelper.UpdateCallback() { //更新回调
                    @Override
                    public void onUpdateStart() {
                        LogUtil.d(TAG, "onUpdateStart");
                    }

                    @Override
                    public void onUpdateFinish() {
                        LogUtil.d(TAG, "onUpdateInfoSuccess");
                        // The view may be gone by the time the callback arrives; in that case it
                        // returns without touching the UI.
                        if (getView() == null || context == null) {
                            return;
                        }
                        getView().hideLoading();
                        getView().onUpdateSucceeded();
                    }
                });
        //初始化数据
        Observable.just(intent)
                .flatMap(new Func1<Intent, Observable<PersonalResponse>>() {
                    @Override
                    public Observable<PersonalResponse> call(Intent intent) {
                        PersonalResponse personalInfo = null;
                        if (intent != null) {
                            personalInfo = intent.getParcelableExtra("bundle_personal_info");
                        }
                        // The cached JSON is tried only when the screen was not opened from home.
                        // From home (type 1) with no extra, the load goes straight to the server.
                        if (personalInfo == null && !isFromHomeType()) {
                            LogUtil.d(TAG, "jump PersonalInfoActivity with a null data parameter");
                            Gson gson = new Gson();
                            String info = SharedManager.getInstance(context)
                                    .getString("sp_personal_info", "");
                            personalInfo = gson.fromJson(info, PersonalResponse.class);
                        }
                        // Example: type 0, no extra, and a cache that parses to null leave
                        // personalInfo null, so getPersonalInfo makes the request. A profile found
                        // in the Intent or the cache is emitted without any request.
                        if (personalInfo == null) {
                            return personalHttp.getPersonalInfo();
                        } else {
                            return Observable.just(personalInfo);
                        }
                    }
                })
                .map(new Func1<PersonalResponse, PersonalResponse>() {
                    @Override
                    public PersonalResponse call(PersonalResponse response) {
                        if (response != null) {
                            // Every non-null profile, including one taken from the Intent, is
                            // written back to the preference cache, so a later load that is not
                            // from home can reuse it.
                            SharedManager.getInstance(context)
                                    .saveString("sp_personal_info", new Gson().toJson(response));
                            // The helper writes gender and birthday together from updateInfo, so
                            // it starts from the shown values.
                            updateInfo.setName(response.getName());
                            updateInfo.setGender(response.getGender());
                            updateInfo.setBirthday(response.getBirthday());
                        }
                        return response;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalResponse>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.d(TAG, "loadPersonalInfo Completed ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load only passes the error message to the view.
                        LogUtil.e(TAG, "loadPersonalInfo onError:", e);
                        if (getView() != null) {
                            getView().updateSettingValue(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(PersonalResponse info) {
                        LogUtil.d(TAG, "onNext:info=" + info);
                        if (getView() != null) {
                            getView().showPersonalInfo(info);
                            getView().dismissLoading();
                        }
                    }
                });
    }

    /**
     * Type 1 means the screen was opened from home; in this class it only decides whether the
     * preference cache is read.
     */
    public boolean isFromHomeType() {
        return (1 == fromType);
    }

    public int getFromType() {
        return fromType;
    }

    private void releaseResources() {
    }

    public void loadClassInfo(String watchId) {
        // Errors are only logged, and the view is not told.
        personalHttp.getClassInfo(watchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ClassAccountInfoBean>() {
                    @Override
                    public void call(ClassAccountInfoBean classInfoBean) {
                        dealClassInfo(classInfoBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(TAG, "loadClassInfo#error: ", throwable);
                    }
                });
    }

    /**
     * Shows nothing unless class info, grade and classes are all present and the view is attached.
     * ClassNameFormatter turns the two numbers into display names.
     */
    private void dealClassInfo(ClassAccountInfoBean classInfoBean) {
        ClassAccountInfoBean.ClassInfoBean classInfo = classInfoBean.getClassInfo();
        if (classInfo == null) {
            LogUtil.w(TAG, "dealClassInfo: class info is null");
            return;
        }
        Integer grade = classInfo.getGrade();
        Integer classes = classInfo.getClasses();
        if (grade == null || classes == null) {
            LogUtil.w(TAG, "dealClassInfo: grade or classes is null: " + grade);
            return;
        }
        PersonalInfoView view = getView();
        if (view == null || !isViewAttached()) {
            return;
        }
        String gradeName = ClassNameFormatter.getGradeName(context, grade);
        String className = ClassNameFormatter.getClassName(context, classes);
        view.showClassInfo(gradeName, className);
    }

    /**
     * 使用updateHelper处理Intent
     *
     * @param data 待处理的Intent
     */
    public void dealIntent2(Intent data) {
        // If initData2 has not run, there is no helper, and the Intent is dropped without showing
        // loading.
        if (updateHelper == null) {
            LogUtil.d(TAG, "dealIntent() called with: mPersonalInfoUpdateHelper is null");
            return;
        }
        if (getView() != null) {
            // Paired with hideLoading in the helper's onUpdateFinish callback, which initData2
            // sets up.
            getView().showLoading(); //更新前显示Loading
        }
        updateHelper.handleIntent(data);
    }

    /**
     * 使用headDownloadManager处理，结果被忽略
     */
    public void updateSettingValue(String failMsg) {
        // failMsg is passed as-is to loadHeadImage, and neither outcome reaches the view.
        personalModel.loadHeadImage(failMsg, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                //ignore
            }

            @Override
            public void onFail(String s) {
                //ignore
            }
        });
    }

}
