/*
 * Fetches the watch's medal list and account integral from the personal plugin HTTP proxy, caches
 * them with a timestamp, and reports them through a MedalCallback. A fetch starts as soon as an
 * instance is built, and the instance registers on the default EventBus so that certain server
 * push events trigger another fetch; unregister undoes that registration. loadInfo serves the
 * cached data while it is fresh and otherwise fetches again. Each response downloads missing medal
 * icons into a local folder and is reported only when it differs from what is cached.
 */
package app.personalcenter.medal.data;

import android.content.Context;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.business.personalcenter.serve.DownloadServe;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeListResp;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeResp;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.serve.bean.resp.RespAccountIntegral;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.plugin.personal.util.LongLog;
import com.brirevan.resource.serve.bean.PersonalPushEvent;

import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;

import app.storage.FileUtils2;

import personal.app.PersonalAppHolder;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.List;

/**
 * 勋章数据管理类
 * 获取勋章数据并且通过 EventBus 监听服务器 push 改动
 *
 */
public class MedalDataManager {
    public static final String TAG = "DataManager";

    public PersonalPluginHttpProx repository;

    /**
     * 真正的数据，服务器返回的勋章数据
     */
    public PersonalInfoAllResp personalInfo;

    /**
     * Set in setPersonalInfo; zero means nothing has been stored yet.
     */
    public long lastUpdateTime = 0;

    /**
     * Keeps getAllInfo from starting overlapping requests: it is set before subscribing and
     * cleared on completion or error, and it is touched from the EventBus, background and io
     * threads.
     */
    public volatile boolean loading = false;

    public Context context;

    /**
     * Cache age limit in milliseconds as compared in loadInfo; 900000000 ms is about 10.4 days.
     */
    public static long cacheDuration = 900000000L;

    public MedalCallback callback;

    /**
     * Subfolder of the app files directory that holds downloaded medal icons.
     */
    public static String medalDirName = "medal";

    public MedalDataManager(Context context) {
        this.context = context;

        // A new instance has neither field set, so construction always creates the proxy and
        // starts a fetch, before the EventBus registration.
        if (repository == null) {
            repository = new PersonalPluginHttpProx(context);
        }

        if (personalInfo == null) {
            LogUtil.d(TAG, "personalInfoAllResp = NULL");
            getAllInfo(context);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * 取消 EventBus 注册
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置回调
     *
     * @param callback 回调
     */
    public void setCallback(MedalCallback callback) {
        this.callback = callback;
    }

    /**
     * 获取数据
     *
     * @param context context
     */
    public void loadInfo(final Context context) {
        HandlerUtil.runOnBackground(() -> {
            LogUtil.d(TAG, "personalInfoAllResp = NULL ?" + (personalInfo == null));
            // Cached data is delivered straight to the callback while it is younger than
            // cacheDuration.
            if (personalInfo != null && !(System.currentTimeMillis() - lastUpdateTime > cacheDuration)) {
                notifyCallback(personalInfo.getMedal(), personalInfo.getAccountIntegral());
                return;
            }
            getAllInfo(context);
        });
    }

    /**
     * @param infoAllResp 服务器返回的勋章相关数据
     */
    private void processInfo(PersonalInfoAllResp infoAllResp) {
        // A missing response, missing medal list, empty medal list or missing integral drops the
        // whole response without touching the cache.
        if (infoAllResp == null) {
            return;
        }
        BadgeListResp badgeListResp = infoAllResp.getMedal();

        if (badgeListResp == null) {
            return;
        }
        List<BadgeResp> medals = badgeListResp.getMedals();
        if (CollectionUtil.isEmpty(medals)) {
            return;
        }
        RespAccountIntegral respAccountIntegral = infoAllResp.getAccountIntegral();
        if (respAccountIntegral == null) {
            return;
        }
        // Icons are downloaded one by one on the calling thread before the comparison, so each
        // saved medal has its localPath set before the data is cached or reported.
        saveMedals(medals);

        LongLog.d(TAG, "respAccountIntegral: " + respAccountIntegral);
        LongLog.d(TAG, "badgeListResp: " + badgeListResp);

        // Data is replaced and reported when nothing is cached yet or when the integral or medal
        // list differs by equals; an identical response is neither reported nor used to refresh
        // lastUpdateTime.
        if (personalInfo == null || !personalInfo.getAccountIntegral().equals(respAccountIntegral) || !personalInfo.getMedal().equals(badgeListResp)) {
            setPersonalInfo(infoAllResp);
            notifyCallback(badgeListResp, respAccountIntegral);
        }
    }

    /**
     * @param personalInfo 服务器返回的勋章相关数据
     */
    public void setPersonalInfo(PersonalInfoAllResp personalInfo) {
        this.personalInfo = personalInfo;
        // Stamping the time here restarts the cache window checked in loadInfo.
        lastUpdateTime = System.currentTimeMillis();
    }

    public PersonalInfoAllResp getPersonalInfo() {
        return personalInfo;
    }


    /**
     * 存储勋章图标到本地
     *
     * @param medals medal 列表
     */
    private void saveMedals(List<BadgeResp> medals) {
        for (BadgeResp medal : medals) {
            downloadMedalIcon(medal);
        }
    }

    /**
     * 存储勋章图标到本地，图片采用文件夹存储，图片名称以“_”拼接，其中包括
     * 勋章name，勋章的状态，勋章的id，在每次存储的时候对本地数据进行对比
     *
     * @param medal medal
     */
    private void downloadMedalIcon(BadgeResp medal) {
        // Negative ids are skipped. The file name joins name, status and id with underscores; e.g.
        // name Star, status 1, id 7 gives Star_1_7.png.
        if (medal.getMedalId() < 0) {
            return;
        }
        String medalLocalName = medal.getName() + "_" + medal.getStatus().intValue() + "_" + medal.getMedalId().intValue();

        File file = new File(PersonalAppHolder.getAppContext().getFilesDir(), medalDirName);
        if (!FileUtils2.isFileExist(file)) {
            // If the folder cannot be created, no icon is saved and localPath stays unset.
            if (!file.mkdir()) {
                return;
            }
        }
        String filePath = file.getPath() + File.separator + medalLocalName + ".png";

        // An existing file is reused without downloading; otherwise localPath is set only when the
        // download reports success.
        if (FileUtils2.isPathExist(filePath)) {
            LogUtil.d(TAG, "文件已经存在" + filePath);
            medal.setLocalPath(filePath);
        } else {
            LogUtil.d(TAG, "开始下载文件" + filePath);
            boolean success = DownloadServe.getInstance().startDownload(medal.getIcon(), filePath, ".png");
            if (success) {
                medal.setLocalPath(filePath);
            }
        }
    }

    /**
     * 获取勋章列表
     *
     * @return 勋章列表
     */
    public List<BadgeResp> getMedals() {
        // Returns null, not an empty list, when nothing is cached or the medal part is missing.
        if (personalInfo == null) {
            return null;
        }
        BadgeListResp medal = personalInfo.getMedal();
        if (medal == null) {
            return null;
        }
        return medal.getMedals();
    }


    /**
     * 调用外面的接口传回数据
     *
     * @param badgeListResp    勋章列表
     * @param respAccountIntegral  积分
     */
    public void notifyCallback(BadgeListResp badgeListResp, RespAccountIntegral respAccountIntegral) {
        // Called from the io thread via processInfo and from the background runner via loadInfo,
        // so the callback must be set before data arrives and must handle its own thread
        // switching.
        callback.onMedalData(badgeListResp, respAccountIntegral);
    }

    /**
     * 获取所有数据
     *
     * @param context context
     */
    private void getAllInfo(final Context context) {
        // While a request is in flight, later calls return at once and the data comes through the
        // running request.
        if (loading) {
            LogUtil.d(TAG, "getAllInfo ING ");
            return;
        }
        loading = true;
        // No observeOn is applied, so onNext and processInfo run on the io scheduler.
        repository.getPersonalInfo(PersonalAppHolder.getWatchId())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<PersonalInfoAllResp>() {
                    @Override
                    public void onNext(PersonalInfoAllResp allResp) {
                        processInfo(allResp);
                    }

                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, " error ", e);
                        loading = false;
                    }
                });
    }

    /**
     * 监听服务器的 push 事件，对数据进行更新操作
     *
     * @param event push 事件，其中的 type 用于判断是否需要重新获取数据
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPersonalPush(PersonalPushEvent event) {
        LogUtil.d(TAG, "onReceivePersonalPush() called with: event = [" + event + "]");

        if (event == null) {
            return;
        }
        // Only push types 28001 and 52 trigger a refetch; all others are ignored. ASYNC mode runs
        // this on an EventBus background thread, not the poster's.
        if (event.getType() == 28001 || event.getType() == 52) {
            getAllInfo(context);
        }
    }
}
