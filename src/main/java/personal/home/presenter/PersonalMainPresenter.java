/*
 * Loads the wearer's profile page and pushes each part to a PersonalHomeView. loadData reads two
 * feature flags, the watch id and a cached PersonalResponse on an IO thread. It shows the cached
 * copy, then calls loadPersonalInfoUnite and connects the dress service. loadPersonalInfoUnite
 * fetches one combined response and hands each section to its own handler; a null response or any
 * error sends null to most handlers instead. Separate entry points read the step count and upload
 * it when it has risen enough, toggle like switches, check for an upgrade prompt, download the
 * head image and upload a new one with token refresh and retry.
 */
package personal.home.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brirevan.business.personalcenter.edit.bean.PersonalLable;
import com.brirevan.business.personalcenter.module.home.baen.UpdateInfo;
import com.brirevan.business.personalcenter.serve.NetMotionResponse;
import com.brirevan.business.personalcenter.serve.bean.GetBadgeResponse;
import com.brirevan.business.personalcenter.serve.bean.MultiStageSportLog;
import com.brirevan.business.personalcenter.serve.bean.NetMotionRequest;
import com.brirevan.business.personalcenter.serve.bean.PersonalInfoAndLikeRuleResponse;
import com.brirevan.business.personalcenter.serve.bean.RespPersonalInfoUnite;
import com.brirevan.business.personalcenter.serve.bean.UpgradePromptBean;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.business.personalcenter.server.bean.UpdateLikeBean;
import com.brirevan.dress.bean.DbHead;
import com.brirevan.dress.bean.DbNickname;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.util.LongLog;
import com.brirevan.resource.serve.bean.InfoConfig;
import com.brirevan.resource.serve.bean.PersonalResponse;
import com.brirevan.resource.serve.bean.CyveTix;
import com.brirevan.resource.serve.bean.PlaneSwitchStatus;
import com.brirevan.resource.serve.bean.PlanetInfoVo;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.utils.storage.SharedManager;

import app.info.AccountInfoUtil;
import app.common.business.center.R;
import app.personalcenter.privacy.model.SwitchRepository;
import personal.headicon.HeadDownloadManager;
import personal.callback.ResultCallback;
import personalcenter.prerogative.bg.contract.ErrorMessageCallback;
import personal.prerogative.serve.impl.PersonalPrerogativeServeImpl;
import personalcenter.update.PersonalInfoUpdateHelper;
import app.info.TimeUtil;
import com.brirevan.data.contact.manager.ContactManager;
import app.dress.load.DressLoadCallback;
import app.dress.load.HeadLoadManager;
import app.dress.load.NickNameLoadManager;
import dress.client.DressServe;
import dress.client.DressServeImpl;
import com.brirevan.architecture.mvp.core.BasePresenter;
import app.device.util.SystemPropertyUtils;
import app.upload.FileUploader;
import app.upload.TokenRefresher;
import app.common.upload.listener.UploadListener;
import personal.app.PersonalAppHolder;
import app.util3.ShareTool;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds state shared by the loading paths: level, the feature flags and the watch id, written by
 * loadData and the network callbacks, plus the updateInfo object it shares with
 * personalInfoUpdateHelper.
 */
public class PersonalMainPresenter extends BasePresenter<PersonalHomeView> {
    public static final String TAG = "PC_TAG_MainPresenter";

    /**
     * Step gain that must be exceeded before a re-upload while today's total is still under the
     * standard target; see shouldUploadSteps.
     */
    public static final int SMALL_STEP_DELTA = 300;
    /**
     * Step gain that must be exceeded once both the last uploaded total and the current total are
     * at or over the standard target.
     */
    public static final int LARGE_STEP_DELTA = 1000;

    /**
     * When nonzero, queryCurrentStep returns this value instead of querying the step provider, so
     * a value of 0 forces a fresh query.
     */
    public int cachedStepCount = 0;

    public final Context context;
    /**
     * Set on an IO thread in loadData from PersonalAppHolder. The dress service listener loads
     * nothing while it is empty or null, and uploadMotionRecord puts it into the request.
     */
    public String accountWatchId;
    public ContentResolver contentResolver;
    public DressServe dressService;
    /**
     * 昵称挂件加载类
     */
    public NickNameLoadManager nicknameDressLoader;
    /**
     * 头像挂件加载类
     */
    public HeadLoadManager headDressLoader;
    public boolean initialized;
    /**
     * 是否支持勋章
     */
    public volatile boolean supportBadge;
    /**
     * Written on an IO thread in loadData and read on the main thread by isSupportRealName; being
     * volatile, like supportBadge, lets the main thread see that write.
     */
    public volatile boolean realNameEnabled;
    /**
     * Last known level, taken from the cached record or the network response; left unchanged when
     * the record is null.
     */
    public int level;
    /**
     * The same instance is handed to personalInfoUpdateHelper in the constructor, so the name,
     * gender and birthday written by applyPersonalInfo are what the helper sees.
     */
    public UpdateInfo updateInfo;
    /**
     * Read once from the system property with an empty default. It keys the head downloader, the
     * update helper's watch id and the names of uploaded head images.
     */
    public final String bindNumber;
    public HeadDownloadManager headDownloader;
    public PersonalInfoUpdateHelper personalInfoUpdateHelper;
    public PersonalHttpProx httpProxy;
    public ContactManager watchManager;
    public SwitchRepository switchRepository;

    /**
     * Builds every collaborator eagerly, so dressService and both dress loaders are non-null after
     * construction. getView() is given to the update helper here and again in loadData, which may
     * run once a view is attached. When the helper reports an update finished, the combined
     * profile is fetched again.
     */
    public PersonalMainPresenter(Context context) {
        this.context = context;
        this.watchManager = ContactManager.getInstance(context);
        this.updateInfo = new UpdateInfo();
        bindNumber = SystemPropertyUtils.getProperty("ro.boot.bindnumber","");
        headDownloader = new HeadDownloadManager(context, bindNumber);
        initDressLoaders(context.getApplicationContext());
        httpProxy = new PersonalHttpProx(context.getApplicationContext());
        switchRepository = new SwitchRepository(context.getApplicationContext());
        contentResolver = context.getContentResolver();
        personalInfoUpdateHelper =
                new PersonalInfoUpdateHelper(context).setListener(getView())
                        .setWatchId(bindNumber)
                        .setUpdateInfo(updateInfo)
                        .setHttpProxy(httpProxy)
                        .setResolver(contentResolver)
                        .setCallback(new PersonalInfoUpdateHelper.UpdateCallback() {
                            @Override
                            public void onUpdateStart() {

                            }

                            @Override
                            public void onUpdateFinish() {
                                loadPersonalInfoUnite();
                            }
                        });
    }

    private void registerInitListener() {
        // Whatever path the prerogative service reports through onError is shown as the signature;
        // each loadData call sets this callback on the singleton again.
        PersonalPrerogativeServeImpl.getInstance(context).setMessageCallback(new ErrorMessageCallback() {
            @Override
            public void onError(String path) {
                LogUtil.d(TAG, "initSuccess: path = " + path);
                if (getView() != null) {
                    getView().showSignature(path);
                }
            }
        });
    }

    private void loadLastRecord() {
        // Gson returns null for the empty default string, so a missing cache takes the null branch
        // below, as does a stored JSON null.
        PersonalResponse response = new Gson().fromJson(
                SharedManager.getInstance(context).getString("sp_personal_info", ""),
                PersonalResponse.class);
        if (response == null) {
            LogUtil.d(TAG, "get last record fail");
            if (getView() != null) {
                // The false flag marks the data as cached; loadPersonalInfo passes true for
                // network data.
                getView().showPersonalInfo(false, (PersonalResponse) null);
            }
            return;
        }
        level = response.getLevel();
        if (getView() != null) {
            getView().showPersonalInfo(false, response);
        }
    }

    public void loadData() {
        // Entry point for the screen: on every call the signature listener is registered again and
        // the current view is bound to the update helper again.
        registerInitListener();
        personalInfoUpdateHelper.setListener(getView());
        // The callable runs off the main thread, and its result reaches applyPersonalResponse on
        // the main thread. A failure also reaches it, with null, so the network fetch and the
        // dress connection still start.
        Observable.fromCallable(new Func0<PersonalResponse>() {
            @Override
            public PersonalResponse call() {
                accountWatchId = PersonalAppHolder.getWatchId();
                supportBadge = AccountInfoUtil.isFeatureSupported(context, 2791, false);
                realNameEnabled = AccountInfoUtil.isFeatureSupported(context, 2567, false);
                PersonalResponse response = new Gson().fromJson(
                        SharedManager.getInstance(context).getString("sp_personal_info", ""),
                        PersonalResponse.class);
                return response;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalResponse>() {
                    @Override
                    public void onNext(PersonalResponse response) {
                        LogUtil.d(TAG, "loadData onNext:response=" + response);
                        applyPersonalResponse(response);
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.d(TAG, "loadData Completed ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "loadData onError:", e);
                        applyPersonalResponse(null);
                    }
                });
    }

    /**
     * Static accessor that lets code outside the class reach the context through an instance.
     */
    public static Context getContext(PersonalMainPresenter presenter) {
        return presenter.context;
    }

    /**
     * Shows the cached record first, then starts the network fetch and the dress service
     * connection, so the view has something to draw while the combined response is pending. A null
     * record keeps the previous level and is still passed to the view.
     */
    private void applyPersonalResponse(PersonalResponse personalResponse) {
        if (personalResponse != null) {
            level = personalResponse.getLevel();
        }
        if (getView() != null) {
            getView().showPersonalInfo(false, personalResponse);
        }
        loadPersonalInfoUnite();
        registerServiceListener();
    }

    public void loadPersonalInfoUnite() {
        // One request returns every section of the page. A null body or any error goes to
        // clearAllData, which resets most sections instead of leaving stale ones.
        httpProxy.getPersonalInfoUnite()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RespPersonalInfoUnite>() {
                    @Override
                    public void onNext(RespPersonalInfoUnite respPersonalInfoUnite) {
                        LongLog.d(TAG, "getPersonalInfoUnite: respPersonalInfoUnite = " + respPersonalInfoUnite);
                        if (respPersonalInfoUnite == null) {
                            clearAllData();
                            return;
                        }
                        LogUtil.i(TAG, "personalLabels = " + respPersonalInfoUnite.getPersonalLabels());
                        LogUtil.i(TAG, "getInfoConfig = " + respPersonalInfoUnite.getInfoConfig());
                        LogUtil.i(TAG, "SwitchStatus = " + respPersonalInfoUnite.getPlanetSwitchStatus());
                        // A null section inside a non-null response is handled the same way
                        // clearAllData handles it, section by section. For example, a response
                        // without an account falls back to the cached record.
                        loadPersonalInfo(respPersonalInfoUnite.getGeniusAccount());
                        updateSignatureAndLike(respPersonalInfoUnite.getPersonalInfo());
                        initBadge(respPersonalInfoUnite.getSimpleMedal());
                        loadCyveTix(respPersonalInfoUnite.getSocializeUser());
                        initPersonalLabels(respPersonalInfoUnite.getPersonalLabels());
                        initBiuPart(respPersonalInfoUnite.getInfoConfig(), respPersonalInfoUnite.getPlanetInfoVo(), respPersonalInfoUnite.getPlanetSwitchStatus());
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.d(TAG, "loadPersonalInfo Completed ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an error whose message contains 1003 shows the frequent-request
                        // toast; every error still clears the sections below.
                        if (context != null && e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("1003")) {
                            ToastUtil.showShortCover(context, context.getString(R.string.frequent_request));
                        }
                        LogUtil.e(TAG, "getPersonalInfoUnite onError:", e);
                        clearAllData();
                    }
                });
    }

    /**
     * Sends null to each handler. The profile falls back to the cached record, the CyveTix becomes
     * an empty one tagged with the watch id, the badge area refreshes, and the like rule and
     * planet config receive null. Labels are not touched, so labels already shown stay.
     */
    private void clearAllData() {
        loadCyveTix(null);
        loadPersonalInfo(null);
        updateSignatureAndLike(null);
        initBadge(null);
        initBiuPart(null, null, null);
    }

    /**
     * Passes the three planet values straight through, nulls included; queryCurrentStep is the
     * separate path that adds the step count.
     */
    private void initBiuPart(final InfoConfig infoConfig, PlanetInfoVo planetInfoVo, PlaneSwitchStatus planetSwitchStatus) {
        LogUtil.i(TAG, "initBiuPart, " + infoConfig + ", " + planetInfoVo + " planetSwitchStatus = " + planetSwitchStatus);
        if (getView() == null) return;
        getView().showPlanetConfig(infoConfig, planetInfoVo, planetSwitchStatus);
    }

    /**
     * 点赞配置
     */
    private void updateSignatureAndLike(PersonalInfoAndLikeRuleResponse personalInfoRuleResult) {
        // Unlike most handlers this also requires isViewAttached, so even a null rule reaches only
        // an attached view.
        LogUtil.d(TAG, "updateSignatureAndLike");
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLikeRule(personalInfoRuleResult);
    }

    public boolean isSupportBadge() {
        LogUtil.d(TAG, "isSupportBadge: supportBadge = " + supportBadge);
        return supportBadge;
    }

    /**
     * 是否支持实名认证
     *
     * @return true:已开放实名认证  false:未开放实名认证
     */
    public boolean isSupportRealName() {
        LogUtil.d(TAG, "isSupportRealName: realNameEnabled = " + realNameEnabled);
        return realNameEnabled;
    }

    private void initBadge(GetBadgeResponse getBadgeResponse) {
        LogUtil.d(TAG, "initBadge");
        // The feature check comes first, so with badges off even a null response does not trigger
        // a page refresh.
        if (!isSupportBadge()) {
            // 不支持，不处理
            return;
        }
        PersonalHomeView view = getView();
        if (view == null || !isViewAttached()) {
            return;// ui对象空或者viewAttached之后再设置
        }
        // A missing badge response refreshes the page instead of showing an empty badge list; only
        // the medal list of a real response reaches the view.
        if (getBadgeResponse == null) {
            view.refreshPage();
            return;
        }
        view.showBadges(getBadgeResponse.getMedals());
    }

    public int getLevel() {
        return level;
    }

    /**
     * Reads today's step count from the sport summary provider off the main thread, shows it with
     * the planet values, then hands it to uploadMotionRecord, which decides whether to upload.
     */
    public void queryCurrentStep(final InfoConfig infoConfig, final PlanetInfoVo planetInfoVo, final PlaneSwitchStatus planetSwitchStatus) {
        LogUtil.i(TAG, "queryCurrentStep");
        Observable.just(Boolean.TRUE)
                .map(new Func1<Boolean, Integer>() {
                    @Override
                    public Integer call(Boolean aBoolean) {
                        String[] projection = {"stepRecord"};
                        int stepRecord = 0;
                        if (cachedStepCount != 0) {
                            return cachedStepCount;
                        }
                        // try-with-resources closes the cursor. If the column is missing,
                        // getColumnIndex gives -1, getInt throws and the catch leaves the count at
                        // 0. A null cursor or an empty result also gives 0.
                        try (Cursor cursor = context.getContentResolver()
                                .query(Uri.parse("content://org.brirevan.sportsummary/item/1"),
                                        projection, null, null, null)) {
                            if (cursor == null) {
                                return stepRecord;
                            }
                            if (cursor.moveToFirst()) {
                                stepRecord = cursor.getInt(cursor.getColumnIndex(projection[0]));
                                LogUtil.i(TAG, "queryCurrentStep: stepRecord = " + stepRecord);
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, "queryCurrentStep:", e);
                        }
                        return stepRecord;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (getView() != null) {
                            getView().showPlanetInfo(integer, infoConfig, planetInfoVo, planetSwitchStatus);
                        }
                        // Runs for every count, including 0; a count of 0 never passes the first
                        // test in shouldUploadSteps, and a delta from 0 passes only if it is above
                        // the threshold.
                        uploadMotionRecord(integer, infoConfig);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(TAG, "queryCurrentStep, error = ", throwable);
                    }
                });
    }

    /**
     * Returns true when there is no view, so callers can use it as a null guard before calling
     * getView(); otherwise it returns the view's isPlanetOpen state.
     */
    public boolean isViewFinishing() {
        PersonalHomeView view = getView();
        if (view == null) {
            return true;
        } else {
            return view.isPlanetOpen();
        }
    }

    public void registerServiceListener() {
        // dressService is created in the constructor, so it is non-null here; the listener loads
        // dresses once the service connects.
        dressService.connectService(serviceListener);
    }

    public DressServeImpl.ServiceListener serviceListener = new DressServeImpl.ServiceListener() {
        @Override
        public void onServiceConnected() {
            // Nothing loads while the watch id from loadData is empty or null.
            if (TextUtils.isEmpty(getWatchId())) {
                LogUtil.d(TAG, "accountWatchId is empty");
                return;
            }
            if (nicknameDressLoader != null) {
                // Each loader fetches the dress for this watch id; its callback from
                // initDressLoaders then refreshes the nickname or head area.
                nicknameDressLoader.loadSingleDressByWatchId(getWatchId());
            }
            if (headDressLoader != null) {
                headDressLoader.loadSingleDressByWatchId(getWatchId());
            }
        }

        @Override
        public void onServiceDisconnected() {

        }
    };

    public String getWatchId() {
        return accountWatchId;
    }

    private void initPersonalLabels(List<PersonalLable> personalLables) {
        LogUtil.i(TAG, "initPersonalLabels, " + personalLables);
        // A null list leaves the labels already shown unchanged.
        if (personalLables == null) return;
        if (getView() != null) {
            getView().showLabels(personalLables);
        }
    }

    public String getWatchName(){
        return watchManager.getWatchName(context);
    }

    /**
     * The status sent is the opposite of isChecked: checked sends 0, unchecked sends 1. On success
     * the view is shown isChecked; on failure it is shown isLike instead, so the caller's other
     * value is restored.
     */
    public void updatePersonalSwitchStatus(boolean isLike, final boolean isChecked, final int switchID) {
        UpdateLikeBean updateLikeBean = new UpdateLikeBean();
        updateLikeBean.setSwitchId(switchID);
        updateLikeBean.setWatchId(PersonalAppHolder.getWatchId());
        updateLikeBean.setSwitchStatus(!isChecked ? 1 : 0);
        switchRepository.updateLikeSwitch(updateLikeBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        LogUtil.i(TAG, "updatePersonalSwitchStatus success, s = " + s);
                        if (isViewAttached() && getView() != null) {
                            getView().showPraiseCount(isChecked, switchID);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(TAG, "updatePersonal switch error", throwable);
                        if (getView() != null) {
                            getView().showPraiseCount(isLike, switchID);
                        }
                    }
                });
    }


    public void release() {
        // Undoes registerServiceListener and clears both loaders' callbacks; a later loadData
        // connects again through applyPersonalResponse.
        if (dressService != null) {
            dressService.disconnectService();
        }
        if (nicknameDressLoader != null) {
            nicknameDressLoader.clearCallback();
        }
        if (headDressLoader != null) {
            headDressLoader.clearCallback();
        }
    }

    public void downloadMyHead(final String icon) {
        LogUtil.d(TAG, "downloadMyHead : icon = [" + icon + "]");
        // An empty icon returns without any view update. Otherwise the view receives the icon with
        // true on success or false on failure.
        if (TextUtils.isEmpty(icon)) return;
        headDownloader.loadHeadImage(icon, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                PersonalHomeView view = getView();
                if (view == null) return;
                view.showTextUpdate(icon, true);
            }

            @Override
            public void onFail(String error) {
                PersonalHomeView view = getView();
                if (view == null) return;
                view.showTextUpdate(icon, false);
            }
        });
    }

    public void uploadMotionRecord(final int totleSteps, InfoConfig infoConfig) {
        LogUtil.i(TAG, "uploadMotionRecord");
        // Returns early unless shouldUploadSteps allows it. The request carries a single sport log
        // with the total and the current time, which is also used as the record time.
        if (!shouldUploadSteps(totleSteps, infoConfig)) return;
        NetMotionRequest motionRequest = new NetMotionRequest();
        Date date = new Date();
        motionRequest.setWatchId(accountWatchId);
        List<MultiStageSportLog> sportLogList = new ArrayList<>();
        MultiStageSportLog sportLog = new MultiStageSportLog();
        sportLog.setS(totleSteps);
        sportLog.setT(date.getTime());
        sportLogList.add(sportLog);
        motionRequest.setSportLogs(sportLogList);
        motionRequest.setRecordTime(date.getTime());
        motionRequest.setTotalSteps(totleSteps);
        LogUtil.d(TAG, "uploadStepRecord todayRequest: " + motionRequest);
        httpProxy.uploadMotionRecord(motionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetMotionResponse>() {
                    @Override
                    public void call(NetMotionResponse netMotionResponse) {
                        LogUtil.i(TAG, "uploadMotionRecord success, netMotionResponse = " + netMotionResponse);
                        Calendar tomorrow = Calendar.getInstance();
                        tomorrow.add(5, 1);
                        tomorrow.set(11, 0);
                        tomorrow.set(12, 0);
                        tomorrow.set(13, 0);
                        tomorrow.set(14, 0);
                        LogUtil.i(TAG, "uploadMotionRecord timeInMillis = " + tomorrow.getTimeInMillis());
                        // On success the uploaded total and the next day's start are stored, and
                        // shouldUploadSteps compares against both. The next upload therefore waits
                        // for enough new steps or a new day. A failure stores nothing, so a later
                        // query can try again.
                        ShareTool.setUploadMotionStep(context, totleSteps);
                        ShareTool.setTodayUploadMotion(context, TimeUtil.getNextDayStartMillis());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    // 超过上次记录的时间点时直接上传，否则按与上次上传步数的差值判断
    private boolean shouldUploadSteps(int totleSteps, InfoConfig infoConfig) {
        // Past the stored next-day time, any positive total uploads. Otherwise, with the standard
        // of 2000 used when infoConfig is null: last 1500 and now 1900 gives a delta of 400, over
        // 300, so true. Last 1900 and now 2100 crosses the standard, so true. Last 2100 and now
        // 2800 gives 700, not over 1000, so false. A total below the last upload gives a negative
        // delta, so false.
        long todayUploadMotion = ShareTool.getTodayUploadMotion(context);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis > todayUploadMotion && totleSteps > 0) {
            return true;
        }
        int uploadMotionStep = ShareTool.getUploadMotionStep(context);
        int deltaSteps = totleSteps - uploadMotionStep;

        int standardSteps = infoConfig == null ? 2000 : infoConfig.getStandardSteps();
        if (totleSteps < standardSteps) {
            return deltaSteps > SMALL_STEP_DELTA;
        } else if (uploadMotionStep < standardSteps) {
            return true;
        }
        return deltaSteps > LARGE_STEP_DELTA;
    }

    public void dealIntent(Intent intent) {
        // Forwards the intent to the update helper built in the constructor; the null check
        // matters only if the field was cleared.
        if (personalInfoUpdateHelper == null) {
            LogUtil.d(TAG, "dealIntent() called with: mPersonalInfoUpdateHelper is null");
            return;
        }
        personalInfoUpdateHelper.handleIntent(intent);
    }

    /**
     * Both callbacks ignore a null or empty map and results where animationFirst is false.
     * isViewFinishing serves as the null check before getView().
     */
    private void initDressLoaders(Context context) {
        nicknameDressLoader = new NickNameLoadManager(new DressLoadCallback<DbNickname>() {
            @Override
            public void onLoadDressSuccess(HashMap<String, DbNickname> dbNicknameHashMap, boolean animationFirst) {
                //昵称挂件获取成功 刷新昵称区域
                if (dbNicknameHashMap == null || dbNicknameHashMap.isEmpty() || !animationFirst) {
                    return;
                }
                if (isViewFinishing()) {
                    return;
                }
                getView().setNickName();
            }
        });

        headDressLoader = new HeadLoadManager(new DressLoadCallback<DbHead>() {
            @Override
            public void onLoadDressSuccess(HashMap<String, DbHead> dbHeadHashMap, boolean animationFirst) {
                //头像挂件获取成功 刷新头像区域
                if (dbHeadHashMap == null || dbHeadHashMap.isEmpty() || !animationFirst) {
                    return;
                }
                if (isViewFinishing()) {
                    return;
                }
                getView().setMyHeadDress();
            }
        });
        // Obtained from the application context the constructor passes in; registerServiceListener
        // and release use it.
        dressService = DressServeImpl.getInstance(context);
    }

    /**
     * Nothing happens without a view. A null state becomes a new CyveTix, so the view always
     * receives an object tagged with the current watch id. A non-null state is changed in place.
     */
    public void loadCyveTix(CyveTix state) {
        LogUtil.i(TAG, "loadMyCyveTix: " + state);
        if (getView() != null) {
            state = state == null ? new CyveTix() : state;
            state.setWatchID(PersonalAppHolder.getWatchId());
            LogUtil.i(TAG, "loadMyCyveTix: " + state);
            getView().showCyveTix(state);
        }
    }

    public void loadPersonalInfo(PersonalResponse personalResponse) {
        LogUtil.d(TAG, "loadPersonalInfo");
        // Without fresh data the cached record is shown instead, marked false.
        if (personalResponse == null) {
            loadLastRecord();
            return;
        }
        // Fresh data updates level, updateInfo and the stored name, gender and birthday before the
        // view receives it marked true.
        this.level = personalResponse.getLevel();
        applyPersonalInfo(personalResponse);
        if (getView() != null) {
            getView().showPersonalInfo(true, personalResponse);
        }
    }

    private void applyPersonalInfo(PersonalResponse personalResponse) {
        if (personalResponse == null) {
            LogUtil.d(TAG, "current load a null PersonalResponse data ");
            return;
        }
        updateInfo.setName(personalResponse.getName());
        updateInfo.setGender(personalResponse.getGender());
        updateInfo.setBirthday(personalResponse.getBirthday());
        // These keys sit beside sp_personal_info; only the three fields are written here, not the
        // whole record.
        SharedManager.getInstance(context).put("sp_birth_path", personalResponse.getBirthday());
        SharedManager.getInstance(context).putString("sp_name_path", personalResponse.getName());
        SharedManager.getInstance(context).put("sp_sex_path", personalResponse.getGender());
    }

    public void checkUpgradeInfo() {
        LogUtil.i(TAG, "checkUpgradeInfo");
        // A null body or an error reaches the view as false with no bean; only a non-null body is
        // shown as true.
        httpProxy.getFirstUseOfNewVersion(PersonalAppHolder.getWatchId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpgradePromptBean>() {
                    @Override
                    public void onNext(UpgradePromptBean upgradePromptBean) {
                        LongLog.d(TAG, "checkUpgradeInfo: upgradePromptBean = " + upgradePromptBean);
                        if (null == upgradePromptBean) {
                            showUpgradePrompt(false, null);
                            return;
                        }
                        showUpgradePrompt(true, upgradePromptBean);
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.d(TAG, "checkUpgradeInfo Completed ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "checkUpgradeInfo onError:", e);
                        showUpgradePrompt(false, null);
                    }
                });
    }

    private void showUpgradePrompt(boolean isShowDialog, UpgradePromptBean upgradePromptBean) {
        if (getView() == null) {
            LogUtil.i(TAG, "onCheckFinished, but getView is null");
            return;
        }
        getView().showUpgradePrompt(isShowDialog, upgradePromptBean);
    }


    /**
     * These static helpers forward to private methods and fields so code outside the class can
     * drive the same paths; the setters return the value they stored.
     */
    public static void dispatchPersonalResponse(PersonalMainPresenter personalMainPresenter, PersonalResponse personalResponse) {
        personalMainPresenter.applyPersonalResponse(personalResponse);
    }

    public static void dispatchUpgradePrompt(PersonalMainPresenter personalMainPresenter, boolean isShowDialog, UpgradePromptBean upgradePromptBean) {
        personalMainPresenter.showUpgradePrompt(isShowDialog, upgradePromptBean);
    }

    public static void dispatchBadge(PersonalMainPresenter personalMainPresenter, GetBadgeResponse getBadgeResponse) {
        personalMainPresenter.initBadge(getBadgeResponse);
    }

    public static void dispatchSignatureAndLike(PersonalMainPresenter personalMainPresenter, PersonalInfoAndLikeRuleResponse personalInfoRuleResult) {
        personalMainPresenter.updateSignatureAndLike(personalInfoRuleResult);
    }

    public static void dispatchPersonalLabels(PersonalMainPresenter personalMainPresenter, List<PersonalLable> personalLables) {
        personalMainPresenter.initPersonalLabels(personalLables);
    }

    public static void dispatchBiuPart(PersonalMainPresenter personalMainPresenter, InfoConfig infoConfig, PlanetInfoVo planetInfoVo, PlaneSwitchStatus planetSwitchStatus) {
        personalMainPresenter.initBiuPart(infoConfig, planetInfoVo, planetSwitchStatus);
    }

    public static void clearAllData(PersonalMainPresenter personalMainPresenter) {
        personalMainPresenter.clearAllData();
    }

    public static String getAccountWatchId(PersonalMainPresenter personalMainPresenter) {
        return personalMainPresenter.accountWatchId;
    }

    public static NickNameLoadManager getNicknameDressLoader(PersonalMainPresenter personalMainPresenter) {
        return personalMainPresenter.nicknameDressLoader;
    }

    public static HeadLoadManager getHeadDressLoader(PersonalMainPresenter personalMainPresenter) {
        return personalMainPresenter.headDressLoader;
    }

    public static int getCachedStepCount(PersonalMainPresenter presenter) {
        return presenter.cachedStepCount;
    }

    public static boolean setSupportBadge(PersonalMainPresenter presenter, boolean supportBadge) {
        presenter.supportBadge = supportBadge;
        return supportBadge;
    }

    public static boolean setRealNameEnabled(PersonalMainPresenter presenter, boolean realNameEnabled) {
        presenter.realNameEnabled = realNameEnabled;
        return realNameEnabled;
    }

    public static String setAccountWatchId(PersonalMainPresenter personalMainPresenter, String watchId) {
        personalMainPresenter.accountWatchId = watchId;
        return watchId;
    }

    /**
     * Entry points of the head image upload loop: a token refresh followed by a retry, or a plain
     * retry. Each one carries the repetition count, which decides when the callback gets an error.
     */
    public static void fetchUploadToken(PersonalMainPresenter presenter, String photoPath, int repetitionTime,
                                        app.callback.ResultCallback callback) {
        presenter.requestUploadToken(photoPath, repetitionTime, callback);
    }

    public static void retryUpload(PersonalMainPresenter presenter, String photoPath, int repetitionTime,
                                   app.callback.ResultCallback callback) {
        presenter.uploadHeadImage(photoPath, repetitionTime, callback);
    }

    /**
     * Retry limit shared by the 401 branch and the other failure branch; it is compared with the
     * repetition count after each failed attempt.
     */
    private static final int MAX_UPLOAD_RETRY_TIMES = 2;

    /**
     * A successful refresh retries the upload with the count raised by one. A failed refresh
     * reports its message to the callback and ends the loop.
     */
    private void requestUploadToken(final String photoPath, final int repetitionTimes,
                                    final app.callback.ResultCallback callback) {
        TokenRefresher.refreshToken(context, 1,
                new TokenRefresher.UploadTokenCallback() {
                    @Override
                    public void onSuccess(String body) {
                        // The count is raised here and not in the 401 branch of onFail, so each
                        // refresh-and-retry cycle counts once.
                        retryUpload(PersonalMainPresenter.this, photoPath, repetitionTimes + 1, callback);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onError(msg);
                    }
                });
    }

    private void uploadHeadImage(final String path, final int repetitionTime, final app.callback.ResultCallback callback) {
        // An empty path or a missing file returns quietly, without calling the callback.
        if (TextUtils.isEmpty(path)) {
            LogUtil.d(TAG, "current path is null ,so do not upload");
            return;
        }
        File file = new File(path);
        if (!file.isFile() || !file.exists()) {
            LogUtil.d(TAG, "current upload img does not exits ,so do not upload");
            return;
        }
        final long currentTime = System.currentTimeMillis();
        // Each attempt builds a new key from the bind number and its own start time, so retries
        // upload under different keys.
        String key = "babyicon_" + bindNumber + "_" + currentTime;
        LogUtil.d(TAG, "current path upload ==" + " " + path);
        FileUploader.upload(context, 2, key,
                new File(path), new UploadListener() {
                    @Override
                    public void onProgress(String key, double percent) {
                    }

                    @Override
                    public void onSuccess(String responses) {
                        // The uploader's response string goes to the callback unchanged.
                        callback.onSuccess(responses);
                    }

                    @Override
                    public void onFail(String key, int errorCode, String error) {
                        // A 401 refreshes the token before retrying. Starting from 0, attempts run
                        // at counts 0, 1 and 2 with a refresh before each retry, and a third 401
                        // reports the error.
                        if (errorCode == 401) {
                            LogUtil.w(TAG, "upload file fail 401:" + errorCode + ",error:" + error);
                            if (repetitionTime >= MAX_UPLOAD_RETRY_TIMES) {
                                callback.onError(error);
                            } else {
                                fetchUploadToken(PersonalMainPresenter.this, path, repetitionTime, callback);
                            }
                        } else {
                            LogUtil.e(TAG, "upload file fail:" + errorCode + ",error:" + error);
                            // Other failures retry with the count increased and report to the
                            // callback only when the count reaches MAX_UPLOAD_RETRY_TIMES. Starting
                            // at 0 gives three upload attempts in total.
                            if (repetitionTime >= MAX_UPLOAD_RETRY_TIMES) {
                                callback.onError(error);
                            } else {
                                retryUpload(PersonalMainPresenter.this, path, repetitionTime + 1, callback);
                            }
                        }
                    }
                });
    }
}
