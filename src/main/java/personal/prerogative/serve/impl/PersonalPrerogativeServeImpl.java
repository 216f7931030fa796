/*
 * Keeps a database-backed list of exclusive background entries in step with two server calls and
 * the files on disk, and exposes it through one lazily created instance. setMessageCallback drives
 * the main flow on an io thread. First, loadResource refetches the resource descriptor once three
 * hours have passed since the stored refresh time; when the cached version, the file count or the
 * update flag disagree, it downloads and unzips the package, reads the decrypted desc.json,
 * matches its entries to files and rewrites the table. Next, loadPersonalDataFromNet merges
 * per-user status into the rows when needRefresh is set or any row is overdue. The result is
 * cached in prerogativeBgList, with the in-use id in currentPrerogativeId, and downloadBg later
 * switches the in-use background on the server before updating both the cached list and the table.
 */
package personal.prerogative.serve.impl;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.brirevan.bigdata.common.utils.JSONUtil;
import com.brirevan.business.personalcenter.prerogative.DbPersonalPrerogativeBg;
import com.brirevan.business.personalcenter.serve.DownloadServe;
import com.brirevan.business.personalcenter.serve.bean.prerogative.EmotionsEntity;
import com.brirevan.business.personalcenter.serve.bean.prerogative.LocalBackgroundDescInfoData;
import com.brirevan.business.personalcenter.serve.bean.prerogative.PrerogativePersonalResponse;
import com.brirevan.business.personalcenter.serve.bean.prerogative.ResourceNetResponse;
import com.brirevan.business.personalcenter.serve.prox.PrerogativeHttpProxy;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.util.ToastUtil;

import personal.AppResource;
import personal.headicon.PrerogativeResourceCache;
import app.modules.personal.center.dao.PersonalPrerogativeBgDao;
import personalcenter.prerogative.bg.contract.BgDownloadListener;
import personalcenter.prerogative.bg.contract.ErrorMessageCallback;
import personalcenter.prerogative.bg.contract.PrerogativeBgRepository;
import app.meldenia.MeldeNiaManager;
import res.dbcache.DbResInfoCache;
import app.res.safe.IoUtil;
import app.util3.FileUtils;
import app.util3.PersonalFileManager;
import app.util3.ShareTool;
import app.storage.FileUtils2;
import com.brirevan.bigdata.collector.utils.CollectionUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * des: 个人中心专属特权表情服务
 *
 */
public class PersonalPrerogativeServeImpl implements PrerogativeBgRepository {

    private static final String TAG = "PersonalPrerogativeServeImpl";

    /**
     * Subdirectory of the background root whose files supply each entry's local emotion path,
     * matched by file name.
     */
    private static final String PERSONAL_BACKGROUND_DIR = "personalBackground";

    /**
     * Subdirectory whose files supply the new emotion paths. Its file count is compared with the
     * row count to decide on a download, and its name also forms the downloaded archive name.
     */
    private static final String PERSONAL_BACKGROUND_2_DIR = "personalBackground2";

    /**
     * Minimum age of the stored refresh time before loadResource asks the server again; 3 hours is
     * 10,800,000 ms.
     */
    private static final long CACHE_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(3);

    /**
     * Only the application context is kept, so the long-lived instance does not hold on to a
     * caller's screen.
     */
    private final Context context;

    private final PrerogativeHttpProxy prerogativeHttpProxy;

    private final PersonalPrerogativeBgDao personalPrerogativeBgDao;

    /**
     * Last merged list, written by the setMessageCallback pipeline and read by getBgById,
     * getAllBgList and updateBgById2. It is volatile so a reference published on the io thread is
     * seen by other threads. updateBgById2 replaces entries in place.
     */
    private volatile List<DbPersonalPrerogativeBg> prerogativeBgList;

    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static PersonalPrerogativeServeImpl instance;

    // 专属数据改变标记，初始值为true，第一次查询会进入过滤过期表情，之后就为false
    private boolean needRefresh = true;

    /**
     * Prerogative id of the entry that is in use and not overdue, or 0 when there is none. It is
     * set by the map step in setMessageCallback and by downloadBg, and getBgById treats 0 as no
     * entry.
     */
    private volatile int currentPrerogativeId;

    /**
     * 创建个人中心专属特权表情服务
     *
     * @param context 上下文对象
     */
    public PersonalPrerogativeServeImpl(Context context) {
        this.context = context.getApplicationContext();
        prerogativeHttpProxy = new PrerogativeHttpProxy(this.context);
        personalPrerogativeBgDao = new PersonalPrerogativeBgDao(this.context);
    }

    /**
     * The lock is the interface's class object. Once the instance exists, the context passed on
     * later calls is ignored.
     */
    public static PrerogativeBgRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (PrerogativeBgRepository.class) {
                if (instance == null) {
                    instance = new PersonalPrerogativeServeImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 获取数据回调接口
     *
     * @param messageCallback 回调接口
     */
    @Override
    public void setMessageCallback(final ErrorMessageCallback messageCallback) {
        // Pipeline: resource check and database read, then an optional merge with per-user status,
        // then publishing the list and resolving the in-use path. The work runs on the io
        // scheduler and results are delivered on the main thread.
        loadResource()
            .flatMap(new Func1<List<DbPersonalPrerogativeBg>, Observable<List<DbPersonalPrerogativeBg>>>() {
                @Override
                public Observable<List<DbPersonalPrerogativeBg>> call(List<DbPersonalPrerogativeBg> dbPersonalPrerogativeBgs) {
                    // loadResource yields null when download, desc parsing or the entry list
                    // fails. A null list becomes an empty one so later steps can iterate it.
                    List<DbPersonalPrerogativeBg> restDbPrerogativeBgs = dbPersonalPrerogativeBgs;
                    if (restDbPrerogativeBgs == null) {
                        restDbPrerogativeBgs = new ArrayList<>();
                    }
                    // The status call is skipped only when no refresh is pending and no row is
                    // overdue. Otherwise the flag is cleared before the call, and onError sets it
                    // again so the next run retries.
                    if (!needRefresh && !hasOverdueBg(restDbPrerogativeBgs)) {
                        return Observable.just(restDbPrerogativeBgs);
                    } else {
                        needRefresh = false;
                        return loadPersonalDataFromNet(restDbPrerogativeBgs);
                    }
                }
            })
            .map(new Func1<List<DbPersonalPrerogativeBg>, String>() {
               @Override
               public String call(List<DbPersonalPrerogativeBg> dbPersonalPrerogativeBgs) {
                   // The published list and the id are replaced together. The id is reset to 0
                   // first so that, with no usable entry, it stays 0 and the path stays empty.
                   // When several entries are in use and not overdue, the last one in the list
                   // wins.
                   prerogativeBgList = dbPersonalPrerogativeBgs;
                   currentPrerogativeId = 0;
                   String localEmotionPath = "";
                   for (DbPersonalPrerogativeBg dbPersonalPrerogativeBg : dbPersonalPrerogativeBgs) {
                       LogUtil.d(TAG, "dealUsingPrerogativeData call: dbPersonalPrerogativeBg = ["
                               + dbPersonalPrerogativeBg + "]");
                       if (dbPersonalPrerogativeBg.isUsing() && !dbPersonalPrerogativeBg.isOverdue()) {
                           currentPrerogativeId = dbPersonalPrerogativeBg.getPrerogativeId();
                           localEmotionPath = dbPersonalPrerogativeBg.getNewEmotionPath();
                       }
                   }
                   return localEmotionPath;
               }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Restoring needRefresh makes the next run call the status endpoint again; the
                    // callback receives an empty string.
                    LogUtil.e(TAG, "dealUsingPrerogativeData : ", e);
                    needRefresh = true;
                    if (messageCallback != null) {
                        messageCallback.onError("");
                    }
                }

                @Override
                public void onNext(String dbPersonalPrerogativeBgs) {
                    // The callback receives the resolved path of the in-use background, empty when
                    // none qualifies, through the same method the failure branch uses.
                    if (messageCallback != null) {
                        messageCallback.onError(dbPersonalPrerogativeBgs);
                    }
                }
            });
    }

    /**
     * Returns true as soon as one non-null entry reports overdue; a null or empty list gives
     * false.
     */
    private boolean hasOverdueBg(List<DbPersonalPrerogativeBg> bgList) {
        if (CollectionUtil.isEmpty(bgList)) {
            return false;
        }
        for (DbPersonalPrerogativeBg bg : bgList) {
            if (bg != null && bg.isOverdue()) {
                return true;
            }
        }
        return false;
    }

    private Observable<List<DbPersonalPrerogativeBg>> loadResource() {
        LogUtil.d(TAG, "initResource");
        // Starting from a dummy value defers the time check to subscription, so it runs on the
        // scheduler chosen by the caller rather than when the Observable is built.
        return Observable.just(false).flatMap(new Func1<Boolean, Observable<List<ResourceNetResponse>>>() {
            @Override
            public Observable<List<ResourceNetResponse>> call(Boolean isUpdate) {
                long cacheTimes = PrerogativeResourceCache.getRefreshTimes(context);
                // Example: a refresh time stored 2 hours ago gives 7,200,000 ms, which is below
                // 10,800,000. Null is emitted, and the next step returns the database rows
                // unchanged.
                if ((System.currentTimeMillis() - cacheTimes) >= CACHE_INTERVAL_MILLIS) {
                    return prerogativeHttpProxy.getPrerogativeResource();
                } else {
                    return Observable.just(null);
                }
            }
        }).map(new Func1<List<ResourceNetResponse>, List<DbPersonalPrerogativeBg>>() {
            @Override
            public List<DbPersonalPrerogativeBg> call(List<ResourceNetResponse> netResponseList) {
                // Database rows are always read first. They are the result when the server list is
                // empty or holds no item with id 4.
                List<DbPersonalPrerogativeBg> dbPersonalPrerogativeBgs = queryPrerogativeBgFromDb();
                if (CollectionUtil.isEmpty(netResponseList)) {
                    return dbPersonalPrerogativeBgs;
                }
                for (int i = 0; i < netResponseList.size(); i++) {
                    ResourceNetResponse resourceNetResponse = netResponseList.get(i);
                    // Only the first item with id 4 is processed; any later ones are ignored.
                    if (resourceNetResponse != null && resourceNetResponse.getId() == 4) {
                        return initPrerogativeResource(resourceNetResponse, dbPersonalPrerogativeBgs);
                    }
                }
                return dbPersonalPrerogativeBgs;
            }
        });
    }

    private List<DbPersonalPrerogativeBg> initPrerogativeResource(
        ResourceNetResponse netResponse, List<DbPersonalPrerogativeBg> dbPersonalPrerogativeBgs) {
        LogUtil.d(TAG, "initPrerogativeResource netResponse = " + netResponse);
        String backgroundRootPath = PersonalFileManager.getBackgroundDir();
        LogUtil.i(TAG, "initPrerogativeResource: backgroundRootPath = "
                + backgroundRootPath);

        // 检查目录下的动效文件是否已存在
        ResourceNetResponse cacheResponse = JSONUtil.fromJSON(
                PrerogativeResourceCache.getBackground(context),
                ResourceNetResponse.class);
        // With no cached descriptor, a download is forced. Otherwise one is needed if the new-dir
        // file count and the row count differ or either is zero, if the dynamic version changed,
        // or if ShareTool reports no completed update. Example: 12 rows, 12 files, the same
        // version and the flag set give false.
        boolean needDownload = true;
        if (cacheResponse != null) {
            needDownload = (!checkRes2(backgroundRootPath + PERSONAL_BACKGROUND_2_DIR, dbPersonalPrerogativeBgs) ||
                    !Objects.equals(cacheResponse.getDynamicVersion(),
                            netResponse.getDynamicVersion())
                    || !ShareTool.isAlreadyUpdatedPrerogative(context));
        }

        if (!needDownload) {
            LogUtil.e(TAG, "本地动效文件和数据库条数一致且版本号一致 不做更新下载操作。");
            // 改变更新时间 避免每次都更新
            PrerogativeResourceCache.setRefreshTimes(context, System.currentTimeMillis());
            return dbPersonalPrerogativeBgs;
        }

        // 需要重新下载
        // 下载解压资源
        boolean downResult = downloadResource(netResponse, backgroundRootPath);
        LogUtil.d(TAG, "initLocalNetResourceData call: downResult = " + downResult);
        if (!downResult) {
            return null;
        }

        // 加载目录文件里面的 desc.json 解析成 信息
        LocalBackgroundDescInfoData infoData = readDescInfo(backgroundRootPath);
        if (infoData == null) {
            LogUtil.e(TAG, "infoData is null");
            return null;
        }
        // 获取 表情信息
        List<DbPersonalPrerogativeBg> animations = infoData.getBackgrounds();
        if (CollectionUtil.isEmpty(animations)) {
            LogUtil.e(TAG, "animations isEmpty");
            return null;
        }

        // 新增或者更新数据库
        List<DbPersonalPrerogativeBg> bgList = new ArrayList<>();
        // Files in both subdirectories are indexed by file name, keeping only entries
        // FileUtils2.isFile accepts, so each entry can be matched by the encrypted name of its
        // emotion code.
        String personalBackgroundRootPath = backgroundRootPath + PERSONAL_BACKGROUND_DIR;
        List<File> fileList = FileUtils2.listFiles(personalBackgroundRootPath, false);
        Map<String, String> fileNameMap = new HashMap<>();
        for (File file : fileList) {
            LogUtil.e(TAG, "目录存在的文件：file:" + file.getPath());
            if (FileUtils2.isFile(file)) {
                fileNameMap.put(file.getName(), file.getAbsolutePath());
            }
        }

        // 文件名：本地文件绝对路径
        Map<String, String> fileNameMap2 = new HashMap<>();
        List<File> fileList2 = FileUtils2.listFiles(backgroundRootPath + PERSONAL_BACKGROUND_2_DIR, false);
        for (File file : fileList2) {
            LogUtil.e(TAG, "新版目录存在的文件：file:" + file.getPath());
            if (FileUtils2.isFile(file)) {
                fileNameMap2.put(file.getName(), file.getAbsolutePath());
            }
        }

        // An entry is kept when either directory has its file, and the other path may then be
        // null. Entries with a file in neither directory are dropped and never written to the
        // table.
        for (int i = 0; i < animations.size(); i++) {
            DbPersonalPrerogativeBg bg = animations.get(i);
            String encryptedFileName = MeldeNiaManager.getInstance().getEncryptedFileName(bg.getEmotionCode());
            String localEmotionPath = fileNameMap.get(encryptedFileName);
            String newEmotionPath = fileNameMap2.get(encryptedFileName);
            if (!TextUtils.isEmpty(localEmotionPath) || !TextUtils.isEmpty(newEmotionPath)) {
                bg.setLocalEmotionPath(localEmotionPath);
                bg.setNewEmotionPath(newEmotionPath);
                // 刷新 动效包版本号：直接从 接口数据拷贝
                bg.setNetDynamicName(netResponse.getDynamicName());
                bg.setNetDynamicUrl(netResponse.getDynamicUrl());
                bg.setNetDynamicVersion(netResponse.getDynamicVersion());

                LogUtil.d(TAG, "addPrerogativeResource: " + bg);
                bgList.add(bg);
            } else {
                LogUtil.d(TAG, "目录文件不存在：file: " + localEmotionPath);
            }
        }
        // The deletion runs while the log message is built, so it happens whatever the log level.
        // Clearing the table first means rows for entries missing from the new package do not
        // survive the upsert below.
        LogUtil.d(TAG, "call: personalPrerogativeBgDao.deleteAll size = " +
                personalPrerogativeBgDao.deleteAll());

        // The descriptor cache, needRefresh, the refresh time and the ShareTool flag are updated
        // after the upsert whatever it returns.
        boolean insertOrUpdate = personalPrerogativeBgDao.insertOrUpdateAll(bgList);
        LogUtil.d(TAG, "initLocalNetResourceData call: insertOrUpdate = " + insertOrUpdate);
        // 更新协议接口数据
        PrerogativeResourceCache.setBackground(context, JSONUtil.toJSON(netResponse));
        // 强制 刷新一次动效数据
        needRefresh = true;
        // Restarts the three-hour window. The ShareTool flag set next is one of the conditions
        // that lets the following check skip the download.
        PrerogativeResourceCache.setRefreshTimes(context, System.currentTimeMillis());
        // 动效包更新完成
        ShareTool.setAlreadyUpdatedPrerogative(context);
        return bgList;
    }

    private List<DbPersonalPrerogativeBg> queryPrerogativeBgFromDb() {
        return personalPrerogativeBgDao.queryAll();
    }

    /**
     * Merges per-user status from the server into the given rows, saving each touched row, and
     * emits that same list instance. A null response or a null emotions list emits a new empty
     * list instead, which the caller then publishes as the whole list.
     */
    private Observable<List<DbPersonalPrerogativeBg>> loadPersonalDataFromNet(
        final List<DbPersonalPrerogativeBg> dbPersonalPrerogativeBgs) {
        return prerogativeHttpProxy.getPersonalData()
            .flatMap(new Func1<PrerogativePersonalResponse, Observable<List<DbPersonalPrerogativeBg>>>() {
               @Override
               public Observable<List<DbPersonalPrerogativeBg>> call(PrerogativePersonalResponse prerogativePersonalResponse) {
                   if (prerogativePersonalResponse == null || prerogativePersonalResponse.getEmotions() == null) {
                       return Observable.just(new ArrayList<DbPersonalPrerogativeBg>());
                   }
                   List<EmotionsEntity> emotionsEntities = prerogativePersonalResponse.getEmotions();
                   Map<Integer, EmotionsEntity> emotionsEntityMap = new HashMap<>();
                   for (EmotionsEntity emotionsEntity : emotionsEntities) {
                       // Only entries flagged as personal background equity are indexed, keyed by
                       // prerogative id; a later duplicate id replaces an earlier one.
                       if (emotionsEntity != null && emotionsEntity.isPersonalBgEquity()) {
                           emotionsEntityMap.put(emotionsEntity.getPrerogativeId(), emotionsEntity);
                       }
                   }
                   for (int i = 0; i < dbPersonalPrerogativeBgs.size(); i++) {
                       DbPersonalPrerogativeBg dbPersonalPrerogativeBg = dbPersonalPrerogativeBgs.get(i);
                       EmotionsEntity emotionsEntity = emotionsEntityMap.get(dbPersonalPrerogativeBg.getPrerogativeId());
                       // A row with no server entry is reset to status 0 with zeroed use and
                       // expiry times and then saved. Rows for which isNotHave already returns
                       // true are left alone, which avoids a write.
                       if (emotionsEntity == null) {
                           if (!dbPersonalPrerogativeBg.isNotHave()) {
                               dbPersonalPrerogativeBg.setUseStatus(0);
                               dbPersonalPrerogativeBg.setUseTime(0L);
                               dbPersonalPrerogativeBg.setExpireMins(0L);
                               dbPersonalPrerogativeBg.setExpireTime(0L);
                               saveBg(dbPersonalPrerogativeBg);
                           }
                           continue;
                       }
                       // A matched row takes status, use time, expiry minutes and expiry time from
                       // the server entry and is upserted.
                       dbPersonalPrerogativeBg.setUseStatus(emotionsEntity.getStatus());
                       dbPersonalPrerogativeBg.setUseTime(emotionsEntity.getUseTime());
                       dbPersonalPrerogativeBg.setExpireMins(emotionsEntity.getExpireMins());
                       dbPersonalPrerogativeBg.setExpireTime(emotionsEntity.getExpireTime());
                       saveBg(dbPersonalPrerogativeBg);
                   }
                   return Observable.just(dbPersonalPrerogativeBgs);
               }
            });

    }

    /**
     * Null is rejected with false; otherwise the DAO's insertOrUpdate result is returned.
     */
    private boolean saveBg(DbPersonalPrerogativeBg dbPersonalPrerogativeBg) {
        if (dbPersonalPrerogativeBg == null) {
            return false;
        }
        return personalPrerogativeBgDao.insertOrUpdate(dbPersonalPrerogativeBg);
    }

    /**
     * True only when both counts are non-zero and equal. Example: 10 rows and 9 listed files give
     * false, and so do 0 rows and 0 files, which forces a download.
     */
    private boolean checkRes2(String dirPath, List<?> dataList) {
        List<File> files = FileUtils2.listFiles(dirPath, false);
        int dbSize = CollectionUtil.isEmpty(dataList) ? 0 : dataList.size();
        int fileSize = CollectionUtil.isEmpty(files) ? 0 : files.size();
        LogUtil.d(TAG, "checkRes() called with: name = [" + dirPath + "], dbSize = " + dbSize +
                ", fileSize = " + fileSize);
        return dbSize != 0 && fileSize != 0 && dbSize == fileSize;
    }

    /**
     * 读取解密的描述文件数据
     *
     * @param rootPath 根路径
     * @return 描述数据
     */
    private LocalBackgroundDescInfoData readDescInfo(String rootPath) {
        LocalBackgroundDescInfoData infoData;
        ParcelFileDescriptor pfd = null;

        try {
            // A null descriptor means there is nothing to read, and null is returned. The finally
            // block passes the descriptor to closeQuietly on every path, and any read or parse
            // exception also yields null.
            pfd = MeldeNiaManager.getInstance().decryptFile(rootPath, "desc.json");
            if (pfd == null) {
                LogUtil.e(TAG, "readDescInfo pfd null");
                return null;
            }

            String descInfo = FileUtils.readStreamToString(
                    new FileInputStream(pfd.getFileDescriptor()), "UTF-8");
            infoData = JSONUtil.fromJSON(descInfo, LocalBackgroundDescInfoData.class);
        } catch (Exception e) {
            LogUtil.e(TAG, "readDescInfo#error", e);
            infoData = null;
        } finally {
            IoUtil.closeQuietly(pfd);
        }
        return infoData;
    }

    /**
     * 通过动效cod获取数据库保存下来的对象
     *
     * @param id 表情动效id
     * @return 数据库保存下来的对象
     */
    @Override
    public DbPersonalPrerogativeBg getBgById(int id) {
        // Non-positive ids return null at once, matching the 0 used when nothing is in use.
        if (id <= 0) {
            return null;
        }

        // The cached list is searched first and the first match is returned. The database is
        // queried only on a miss or when the cache is empty.
        if (!CollectionUtil.isEmpty(prerogativeBgList)) {
            for (int i = 0; i < prerogativeBgList.size(); i++) {
                DbPersonalPrerogativeBg curPersonalServiceBg = prerogativeBgList.get(i);
                if (curPersonalServiceBg != null && curPersonalServiceBg.getPrerogativeId() == id) {
                    return curPersonalServiceBg;
                }
            }
        }

        // 以上本地查询失败则在数据库查询
        return personalPrerogativeBgDao.queryById(id);
    }


    /**
     * 获取背景数据列表
     */
    @Override
    public List<DbPersonalPrerogativeBg> getAllBgList() {
        LogUtil.d(TAG, "getPrerogativeBgList");
        // An empty or unset cache is filled from the database. The returned list is the shared
        // cached instance, so changes made to it are seen by getBgById and updateBgById2.
        if (CollectionUtil.isEmpty(prerogativeBgList)) {
            prerogativeBgList = personalPrerogativeBgDao.queryAll();
        }
        return prerogativeBgList;
    }

    /**
     * 切换当前使用的背景
     *
     * @param dbPersonalPrerogativeBg 要切换的背景
     * @param bgDownloadListener      回调接口
     */
    @Override
    public void downloadBg(final DbPersonalPrerogativeBg dbPersonalPrerogativeBg, final BgDownloadListener bgDownloadListener) {
        // The server change call comes first. Local rows change only after it emits, so a failure
        // leaves the table and currentPrerogativeId untouched.
        prerogativeHttpProxy.changeBg(dbPersonalPrerogativeBg.getPrerogativeId())
            .map(new Func1<String, DbPersonalPrerogativeBg>() {
                @Override
                public DbPersonalPrerogativeBg call(String s) {
                    // The previously used background is set to status 2 before the new one is set
                    // to 1, so at most one row stays marked as in use.
                    // The previous background may be gone from the list and the table by now.
                    DbPersonalPrerogativeBg previousBg = currentPrerogativeId > 0 ? getBgById(currentPrerogativeId) : null;
                    if (previousBg != null) {
                        previousBg.setUseStatus(2);
                        updateBgById2(previousBg);
                    }
                    // The argument object itself is marked status 1 and becomes the current id. It
                    // is written to the list and table only for a positive id.
                    dbPersonalPrerogativeBg.setUseStatus(1);
                    int id = dbPersonalPrerogativeBg.getPrerogativeId();
                    currentPrerogativeId = id;
                    if (id > 0) {
                        updateBgById2(dbPersonalPrerogativeBg);
                    }
                    return dbPersonalPrerogativeBg;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<DbPersonalPrerogativeBg>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.e(TAG, "onError：", e);
                    // The toast text is chosen by substrings of the exception message. A null
                    // exception, an empty message or a message containing neither code shows the
                    // network error text. Because of observeOn this runs on the main thread, and
                    // the listener's onDownloadFailed follows the toast in every case.
                    if (e != null) {
                        String errorHashMap = e.getMessage();
                        if (TextUtils.isEmpty(errorHashMap)) {
                            ToastUtil.showShortCover(context, context.getResources().getString(AppResource.StringRes2.net_work_exception));
                        } else {
                            if (errorHashMap.contains("1003")) {
                                ToastUtil.showShortCover(context, context.getResources().getString(AppResource.StringRes2.frequent_request));
                            } else if (errorHashMap.contains("000005")) {
                                ToastUtil.showShortCover(context, context.getResources().getString(AppResource.StringRes2.bg_equity_overdue_tip));
                            } else {
                                ToastUtil.showShortCover(context, context.getResources().getString(AppResource.StringRes2.net_work_exception));
                            }
                        }
                    } else {
                        ToastUtil.showShortCover(context, context.getResources().getString(AppResource.StringRes2.net_work_exception));
                    }
                    if (bgDownloadListener != null) {
                        bgDownloadListener.onDownloadFailed();
                    }
                }

                @Override
                public void onNext(DbPersonalPrerogativeBg bgResult) {
                    // Receives the same object passed to downloadBg, now marked status 1.
                    if (bgDownloadListener != null) {
                        bgDownloadListener.onDownloadSuccess(bgResult);
                    }
                }

            });
    }

    /**
     * Replaces the first cached entry with the same prerogative id by the given object, then
     * upserts it. currentPrerogativeId moves to that id only when the replaced entry was in use
     * and not overdue. The table is written even when no cached entry matches.
     */
    private boolean updateBgById2(DbPersonalPrerogativeBg dbPersonalPrerogativeBg) {
        LogUtil.d(TAG, "updateBgById() called with: data = [" + dbPersonalPrerogativeBg + "]");
        if (dbPersonalPrerogativeBg == null) {
            return false;
        }
        for (int i = 0; i < prerogativeBgList.size(); i++) {
            DbPersonalPrerogativeBg curPersonalServiceBg = prerogativeBgList.get(i);
            if (dbPersonalPrerogativeBg.getPrerogativeId() == curPersonalServiceBg.getPrerogativeId()) {
                prerogativeBgList.set(i, dbPersonalPrerogativeBg);
                if (curPersonalServiceBg.isUsing() && !curPersonalServiceBg.isOverdue()) {
                    this.currentPrerogativeId = dbPersonalPrerogativeBg.getPrerogativeId();
                }
                break;
            }
        }
        return saveBg(dbPersonalPrerogativeBg);
    }

    @Override
    public void setShowLoading(boolean isNeedRefresh) {
        LogUtil.d(TAG, "setNeedRefreshPersonalPrerogative: isNeedRefresh = [" + isNeedRefresh + "]");
        // Setting true makes the next setMessageCallback run fetch per-user status even when no
        // row is overdue.
        this.needRefresh = isNeedRefresh;
    }

    /**
     * 下载资源
     *
     * @param netResponse 资源信息
     * @return true – 下载成功
     */
    @WorkerThread
    private boolean downloadResource(ResourceNetResponse netResponse, String rootPath) {
        String url = netResponse.getDynamicUrl();
        // The archive name includes the dynamic version. Example: version 7 gives
        // personalBackground2_7.zip beside the root path, which is cleaned before unzipping.
        String outputPath = new File(rootPath).getParent() + File.separator + (PERSONAL_BACKGROUND_2_DIR
                + "_" + netResponse.getDynamicVersion()
                + ".zip");
        LogUtil.i(TAG, "startDownLoadResource :" + netResponse + " resourceName:" +
                outputPath);
        // Nothing on disk is touched until the download reports success; a failed download returns
        // false before any cleanup.
        boolean downloadResult = DownloadServe.getInstance()
                .startDownload(url, outputPath, ".zip");
        if (!downloadResult) {
            LogUtil.w(TAG, "startDownLoadResource fail");
            return false;
        }

        try {
            // 删除类型为 1 的资源信息
            DbResInfoCache.getInstance().deleteByResType(1);

            // 下载成功后再清理旧资源
            FileUtils2.cleanDir(rootPath);

            // The archive is unzipped into the freshly cleaned root and then deleted. The unzip
            // result is only logged and does not change the return value; the caller's
            // readDescInfo then finds out whether the expected files are there.
            boolean unZipFileResult = MeldeNiaManager.getInstance().unZipFile(outputPath,
                    rootPath, 1);
            LogUtil.d(TAG, "uncompress: unZipFileResult = [" + unZipFileResult +
                    "], resourceName = [" + outputPath + "]");
            FileUtils2.deleteFile(outputPath);
        } catch (Exception e) {
            LogUtil.e(TAG, "解压资源出错:", e);
            // Any exception from the resource-info deletion, cleaning, unzipping or file deletion
            // returns false. By then the old files and the type-1 resource info may already be
            // gone, and the archive may still be on disk.
            return false;
        }
        LogUtil.w(TAG, "startDownLoadResource end");
        return true;
    }
}
