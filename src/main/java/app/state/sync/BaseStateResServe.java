/*
 * Fetches the state video resource list for the current watch and, for each entry, decides whether
 * the local zip can be reused or must be downloaded, then unzips it, stores the parsed entries and
 * calls the subclass's onResReady. Control runs from loadResFromNet to updateResPackage, then to
 * unzipAndLoad either directly or after downloadResPackage finishes. Shared state includes the map
 * of in-flight URLs, the video resource version saved in ShareTool, and the StateResStore from
 * DbResServeImpl that holds the records.
 */
package app.state.sync;

import android.content.Context;
import android.text.TextUtils;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.state.bean.ResBean;
import com.brirevan.state.dao.DbStateVideoRes;
import com.brirevan.state.net.CyveTixHttpProxy;
import com.brirevan.state.net.bean.StateResBean;
import com.brirevan.state.net.param.StateResParam;

import personal.app.PersonalAppHolder;
import app.cyvetix.impl.DbResServeImpl;
import app.state.resutil.ResUtil;
import app.storage.FileUtils2;
import app.upload.FileUploader;
import app.core.transfer.listener.DownloadListener;
import app.util3.PersonalFileManager;
import app.util3.ShareTool;
import app.util3.StateBehavior;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 手表状态视频资源下载 & 解压 & 初始化
 *
 */
public abstract class BaseStateResServe {

    public static final String TAG = "BaseStateResServe";

    /**
     * Set and cleared only in loadResFromNet, so another call made during that method's
     * synchronous part returns at once.
     */
    public volatile boolean requesting = false;

    public volatile boolean initialized = false;

    public StateResStore resStore;

    /**
     * Keys are download URLs in flight; only their presence matters, and each is removed on
     * success or failure.
     */
    public ConcurrentHashMap<String, Boolean> downloadingUrls;

    public Context context;

    public CyveTixHttpProxy httpProxy;

    public String videoResName = "state_video_res";

    public String zipName = "state_video_res.zip";

    public abstract void onResReady();

    public BaseStateResServe(Context context) {
        // The stored context is the application context, but the constructor passes the caller's
        // context to DbResServeImpl and CyveTixHttpProxy.
        this.context = context.getApplicationContext();
        resStore = DbResServeImpl.getInstance(context);
        downloadingUrls = new ConcurrentHashMap<>();
        httpProxy = new CyveTixHttpProxy(context);
    }

    public boolean checkInitialized() {
        // Each call asks the store again and caches its answer in initialized.
        initialized = resStore.hasInitData();
        return initialized;
    }

    public void loadResFromNet(){
        if (requesting){
            return;
        }
        // subscribe returns once the work is handed to the io scheduler, so requesting is cleared
        // then, not when onNext or onError runs.
        requesting = true;
        String watchId = PersonalAppHolder.getWatchId();
        StateResParam stateResParam = new StateResParam();
        stateResParam.setWatchId(watchId);
        httpProxy.loadStateRes(stateResParam)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<StateResBean>>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.i(TAG, "getResFromNet succeed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG,"getResFromNet: ",e);
                    }

                    @Override
                    public void onNext(List<StateResBean> stateResBeans) {
                        if (CollectionUtil.isEmpty(stateResBeans)){
                            LogUtil.e(TAG,"stateRes is null");
                            return;
                        }
                        for (StateResBean stateResBean : stateResBeans){
                            if (stateResBean == null){
                                continue;
                            }
                            // Every entry is given the same package name and zip name, each with
                            // its own version, resource count and URL.
                            updateResPackage(videoResName,
                                    zipName,
                                    stateResBean.getPackageversion(),
                                    stateResBean.getVideoResNum(),
                                    stateResBean.getResourceUrl()
                            );
                        }
                    }
                });
        requesting = false;
    }

    public void updateResPackage(String pkgName, String pkgFileName, String packageVersion, int resNum, String downloadUrl) {
        // Reuse requires both the saved version and a zip on disk; Objects.equals also matches two
        // nulls. With saved "3", response "3" and the zip present, local checks run; with saved
        // "2", the package is downloaded.
        if (Objects.equals(ShareTool.getVideoResVersion(context), packageVersion) && hasResFile(pkgFileName)) {
            // An uninitialized store and an incomplete folder both trigger a fresh unzip of the
            // existing zip; otherwise only the refresh time is stamped.
            if (!checkInitialized()) {
                LogUtil.d(TAG, "还没有初始化 : pkgName = " + pkgName + ", fileName = " + pkgFileName);
                unzipAndLoad(pkgFileName, pkgName);
                onResReady();
            }
            else if(!ResUtil.hasCompleteResFiles(pkgName, resNum)) {
                LogUtil.d(TAG, "视频资源数量不对，没有初始化完成 pkgName = " + pkgName  + " ，pkgFileName = " + pkgFileName);
                unzipAndLoad(pkgFileName, pkgName);
                onResReady();
            }
            else {
                LogUtil.d(TAG, "视频资源已经最新 pkgName = " + pkgName + " ，pkgFileName = " + pkgFileName);
                ShareTool.setNumberedLong(context, pkgName, System.currentTimeMillis());
                onResReady();
            }
        } else {
            downloadResPackage(pkgFileName, pkgName, downloadUrl, packageVersion);
        }
    }

    private boolean hasResFile(String pkgFileName) {
        File file = new File(PersonalFileManager.getStateDir(), pkgFileName);
        return file.exists();
    }

    public void downloadResPackage(String pkgFileName, String pkgName, String downloadUrl, String packageVersion) {
        String stateDir = PersonalFileManager.getStateDir();
        // The directory is created before the inputs are checked, so it exists even when the
        // method returns early.
        FileUtils2.createDir(stateDir);
        LogUtil.d(TAG, "downLoadResPkg: fileName = " + pkgFileName + ", filePath = " + stateDir + ", downloadUrl = " + downloadUrl + ", version = " + packageVersion);
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(pkgFileName)
                || TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(packageVersion)) {
            LogUtil.d(TAG, "data invalid");
            return;
        }
        // A second request for a URL that is already downloading is dropped rather than queued.
        if (downloadingUrls.containsKey(downloadUrl)) {
            LogUtil.d(TAG, "resPkg is downloading now");
            return;
        }
        downloadingUrls.put(downloadUrl, true);
        long downStartTime = System.currentTimeMillis();

        FileUploader.download(context, downloadUrl, stateDir, pkgFileName, new DownloadListener() {
            @Override
            public void onProgress(long cur, long all) {
            }

            @Override
            public void onFail(int error, String errorMsg) {
                LogUtil.d(TAG, "download error:" + error + "," + errorMsg);
                downloadingUrls.remove(downloadUrl);
                StateBehavior.reportDownloadFailure(context);
            }

            @Override
            public void onSuccess(byte[] bytes) {
                downloadingUrls.remove(downloadUrl);
                // Measured from just before the download call to its success callback.
                long cost = System.currentTimeMillis() - downStartTime;
                StateBehavior.reportDownloadCost(context, cost);
                // Unzipped only once the whole file is written, before onResReady.
                LogUtil.d(TAG, "res package download success");
                unzipAndLoad(pkgFileName, pkgName);
                onResReady();
                // The version is saved only after unzipping and onResReady, so if this step is not
                // reached, the next sync sees a mismatch and downloads again.
                ShareTool.setVideoResVersion(context, packageVersion);
            }
        });
     }

    private void unzipAndLoad(String pkgFileName, String pkgName) {
        Long startTime = System.currentTimeMillis();
        List<ResBean> resBeans = ResUtil.uncompressRes(pkgFileName, pkgName);
        // A null or empty descriptor list reports an unzip failure, and nothing is written to the
        // store.
        if (CollectionUtil.isEmpty(resBeans)) {
            //Report Log
            LogUtil.d(TAG, "uncompress error: data is null ");
            StateBehavior.reportUnPressFailure(context);
            return;
        }
        StateBehavior.reportUnPressCost(context, System.currentTimeMillis() - startTime);
        LogUtil.d(TAG, "uncompress: resBeans = " + resBeans);
        List<DbStateVideoRes> dbVideoRes = new ArrayList<>();
        for (ResBean resBean : resBeans) {
            // Each entry gets the package folder path without a trailing separator, for example
            // the state directory plus "state_video_res".
            DbStateVideoRes dbRes = resStore.buildVideoRes(resBean, PersonalFileManager.getStateDir() + pkgName);
            dbVideoRes.add(dbRes);
        }
        if (CollectionUtil.isEmpty(dbVideoRes)) {
            return;
        }
        if (resStore.saveVideoRes(dbVideoRes)) {
            LogUtil.d(TAG, "init video success:" + dbVideoRes.size());
            // The refresh time for this package is recorded only when the store accepts the
            // records.
            ShareTool.setNumberedLong(context, pkgName, System.currentTimeMillis());
        } else {
            resStore.getVideoCount();
        }
    }
}
