/*
 * Applies the result of an edit-profile screen: it reads a new head image, name, birthday and sex
 * from an Intent, sends them to the server, and on success copies them into the account content
 * provider, shared preferences and a PersonalSpHelper change notice. A name edit goes through its
 * own request. Other edits either go straight to the profile request, or first compress the image
 * on an io thread, fetch an upload token, upload the file in up to three attempts and put the
 * returned icon into the request. Server calls run on io and report back on the main thread to the
 * UpdateView listener and the UpdateCallback. The setters must supply the proxy and info object,
 * and a resolver for provider writes, before handleIntent runs; headChanged and updateInfo are
 * shared between that call and the later asynchronous steps.
 */
package personalcenter.update;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.brirevan.business.personalcenter.module.home.baen.UpdateInfo;
import com.brirevan.business.personalcenter.serve.bean.NameResponse;
import com.brirevan.business.personalcenter.serve.bean.UpdatePersonalRequest;
import com.brirevan.business.personalcenter.serve.bean.VoiceTokenParam;
import com.brirevan.business.personalcenter.serve.bean.VoiceTokenVo;
import com.brirevan.business.personalcenter.serve.http.ChatVoiceHttpProxy;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.httplib.okhttp.WatchHttpResultException;
import com.brirevan.log.LogUtil;
import com.brirevan.utils.storage.SharedManager;
import com.brirevan.utils.system.NetworkUtils;

import personal.AppResource;
import app.callback.ResultCallback;
import personalcenter.util.PersonalSpHelper;
import personal.home.presenter.UpdateView;
import personalcenter.info.PersonalInfoView;
import app.upload.FileUploader;
import app.upload.TokenRefresher;
import app.core.upload.listener.UploadListener;
import app.util3.BitmapCompresser;
import app.util3.FileUtils;
import app.personal.PersonalBehaviorReporter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * DESC :修改个人信息相关请求 主要包含修改头像/ 修改姓名/生日/性别
 */
public class PersonalInfoUpdateHelper {

    public static final String LOG_TAG = "PC_TAG_PersonalInfoUpdateHelper";

    /**
     * Used for the network check, the private files directory for compressed images, the shared
     * preferences and the upload clients.
     */
    public Context context;

    /**
     * Must be set before handleIntent reaches a non-name edit, which writes birthday, gender and
     * name into it. The compressed image path is stored here and read again when the icon is
     * copied, and the object is passed to the listener after a name change.
     */
    public UpdateInfo updateInfo;

    /**
     * Set by handleIntent and read later by applyPersonalInfo on an io thread, so it chooses
     * between the icon branch and the birthday/sex branch. A second handleIntent before the first
     * save finishes changes which branch runs.
     */
    public boolean headChanged;

    /**
     * Supplies the name and profile requests; handleIntent uses it without a null check on both
     * server paths.
     */
    public PersonalHttpProx httpProxy;

    public ContentResolver resolver;

    /**
     * Every UI report is guarded by a null check, so without a listener results only go to the log
     * and the callback.
     */
    public UpdateView listener;

    /**
     * onUpdateFinish is called after a successful name save, and after the local profile write
     * when a callback is set.
     */
    public UpdateCallback callback;

    public static final String NAME_KEY = "name";
    public static final String GENDER_KEY = "gender";
    public static final String ICON_KEY = "icon";
    public static final String BIRTHDAY_KEY = "birthday";

    /**
     * Sentinel shared with the intent default: a birthday of 1 means the birthday was not edited,
     * so saveLongPref skips it.
     */
    public final long unsetBirthday = 1;

    /**
     * Both URIs point at the same authority; the item path takes name, gender and birthday, and
     * the icon path takes the local icon file path.
     */
    public static final Uri ITEM_URI = Uri.parse("content://org.brirevan.initservice.watchaccount/item");
    public static final Uri ICON_URI = Uri.parse("content://org.brirevan.initservice.watchaccount/icon");

    public String watchId;

    public static Uri getItemUri(){
        return ITEM_URI;
    }

    public static Uri getIconUri(){
        return ICON_URI;
    }

    public PersonalInfoUpdateHelper(Context context) {
        this.context = context;
    }

    public PersonalInfoUpdateHelper setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public PersonalInfoUpdateHelper setHttpProxy(PersonalHttpProx httpProxy) {
        this.httpProxy = httpProxy;
        return this;
    }

    public PersonalInfoUpdateHelper setResolver(ContentResolver resolver) {
        this.resolver = resolver;
        return this;
    }

    public PersonalInfoUpdateHelper setListener(UpdateView listener) {
        this.listener = listener;
        return this;
    }

    public PersonalInfoUpdateHelper setCallback(UpdateCallback callback) {
        this.callback = callback;
        return this;
    }

    public PersonalInfoUpdateHelper setWatchId(String watchId) {
        this.watchId = watchId;
        return this;
    }

    /**
     * 主要是处理调用修改资料页面返回的意图
     *
     * @param newIntent : 新意图
     */
    public void handleIntent(Intent newIntent) {
        // With no intent there is nothing to apply and the listener is not told.
        if (newIntent == null) {
            LogUtil.d(LOG_TAG, "current intent is null");
            return;
        }
        // The network is checked before any extra is read, so an offline result shows the network
        // error even when nothing changed.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.showUpdateState(AppResource.StringRes2.string_adb_net_error);
            }
            return;
        }
        String headPath = newIntent.getStringExtra("xtc_head_path");
        // Defaults of 1 for birthday and 3 for sex are the "unchanged" values that the check below
        // and the save helpers test for.
        long birth = newIntent.getLongExtra("xtc_update_birthday", 1);
        String name = newIntent.getStringExtra("xtc_update_name");
        int sex = newIntent.getIntExtra("xtc_update_sex", 3);
        LogUtil.d(LOG_TAG, "current path = " + headPath + ",birth = " + birth + ",name = " + name + ",sex = " + sex);

        // 生日为1、性别为3表示未修改
        if (TextUtils.isEmpty(headPath) && birth == 1 && TextUtils.isEmpty(name) && sex == 3) {
            LogUtil.d(LOG_TAG, "current has no update");
            if (listener != null) {
                listener.showUpdateState(AppResource.StringRes2.string_update_fail);
            }
            return;
        } else if (!TextUtils.isEmpty(name)) {
            LogUtil.d(LOG_TAG, "current time upload head success ");
            submitName(name);
            return;
        }
        // From here on the name is empty, because a non-empty name returned above, so the request
        // below carries an empty name.
        headChanged = !TextUtils.isEmpty(headPath);
        updateInfo.setBirthday(birth);
        updateInfo.setGender(sex);
        updateInfo.setName(name);
        if (headChanged) {
            compressAndUploadHead(headPath, name, birth, sex);
        } else {
            // With no new head, the profile request is sent at once with a null icon.
            savePersonalInfo(toRequest(null, name, birth, sex), name, birth, sex);
        }
    }

    /**
     * 修改头像压缩
     */
    private void compressAndUploadHead(final String path, final String name, final long birth, final int sex) {
        // doOnNext runs the compression and the whole upload chain on the io scheduler, so
        // uploadHeadAndSubmit starts on a worker thread.
        Observable.just(path).doOnNext(new Action1<String>() {
            @Override
            public void call(String s) {
                //头像压缩
                String compressedPath = context.getFilesDir().getPath() + "/" + System.currentTimeMillis() + ".png";
                // 400 and 400 are the target width and height handed to the compressor.
                BitmapCompresser bitmapCompresser = new BitmapCompresser(path, compressedPath, 400, 400);
                boolean compressResult = bitmapCompresser.compress();
                LogUtil.d(LOG_TAG, "compreseeAndDealHeadChange:compressedFilePath=" + compressedPath + ",compressResult=" + compressResult);
                // When compression fails the chain stops here: updateInfo keeps its old path and
                // no upload or listener call follows.
                if (!compressResult) {
                    return;
                }
                //将压缩后的压缩图片地址保存
                updateInfo.setPath(compressedPath);
                uploadHeadAndSubmit(compressedPath, name, birth, sex);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 将信息转换成修改资料的请求对象
     *
     * @param path : 头像地址
     * @param name : 姓名
     * @param birth : 生日
     * @param sex : 性别
     *
     * @return 修改资料的请求对象
     */
    private UpdatePersonalRequest toRequest(String path, String name, long birth, int sex) {
        // Builds the request for both paths: the head path passes the uploaded icon string, the
        // other path passes null.
        UpdatePersonalRequest request = new UpdatePersonalRequest();
        // 生日
        request.setBirthday(birth);
        // 名称
        request.setName(name);
        // 性别
        request.setGender(sex);
        // 头像
        request.setIcon(path);
        // Every profile request is sent with the check flag set to 1.
        request.setShouldCheckBad(1);
        LogUtil.d(LOG_TAG, "personalInfoConvertToRequest icon = " + path + ",birth = " + birth + ",name = " + name + ",sex = " + sex+",shouldCheckBad=1");
        return request;
    }

    /**
     * 修改昵称的网络请求
     *
     * @param name 昵称
     */
    private void submitName(final String name) {
        // Subscribes on io and delivers on the main thread, so the listener and the preference
        // writes below run on the UI thread.
        httpProxy.updatePersonalName(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NameResponse>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.d(LOG_TAG, "updatePersonalName Completed ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(LOG_TAG, "updatePersonalName error = ", e);
                        if (listener == null) {
                            return;
                        }
                        // A server tip from WatchHttpResultException is shown as is; any other
                        // error, or an empty tip, falls back to the generic failure text.
                        if (e instanceof WatchHttpResultException) {
                            String message = ((WatchHttpResultException) e).getTips();
                            if (!TextUtils.isEmpty(message)) {
                                listener.showUpdateMessage(message);
                                return;
                            }
                        }
                        listener.showUpdateState(AppResource.StringRes2.string_update_fail);
                    }

                    @Override
                    public void onNext(NameResponse nameResponse) {
                        LogUtil.d(LOG_TAG, "updatePersonalName onNext " + nameResponse);
                        // Status 1 is success, but the local updates and the callback run only
                        // when a listener is set.
                        if (nameResponse != null && nameResponse.getUpdateNameStatus() == 1) {
                            if (listener != null) {
                                updateInfo.setName(name);
                                //更新本地姓名
                                SharedManager.getInstance(context).saveString("sp_name_path", name);
                                listener.showUpdateInfo(false, updateInfo);
                                ContentValues values = new ContentValues();
                                values.put(NAME_KEY, name);
                                updateProvider(getItemUri(), values);
                                PersonalSpHelper.notifyChange(context, 1, name);
                                if (callback != null) {
                                    callback.onUpdateFinish();
                                }
                            }
                        }
                        // 敏感字符
                        else if (nameResponse != null && hasSensitiveWords(nameResponse.getSensitiveWordSet())) {
                            if (listener != null) {
                                listener.showUpdateState(AppResource.StringRes2
                                        .string_name_error);
                            }
                        }
                        // 修改失败
                        else if (nameResponse == null || nameResponse.getUpdateNameStatus() == 0) {
                            if (listener != null) {
                                listener.showUpdateState(AppResource.StringRes2
                                        .string_update_name_fail);
                            }
                        }
                    }


                });
    }

    /**
     * 头像上传
     */
    @WorkerThread
    private void uploadHeadAndSubmit(final String path, final String name, final long birth, final int sex) {
        // Starts at attempt 0; uploadFileByToken raises the count on each retry until the limit is
        // reached.
        uploadImage(path, 0, new ResultCallback() {
            @Override
            public void onSuccess(final String icon) {
                LogUtil.d(LOG_TAG, "current time upload head success ");
                PersonalBehaviorReporter.reportHeadPortraitChange(context, "success");

                // The icon string returned by the upload becomes the request's icon field,
                // together with the birthday and sex from the intent.
                UpdatePersonalRequest request = toRequest(icon, name, birth, sex);
                savePersonalInfo(request, name, birth, sex);
            }

            @Override
            public void onError(String message) {
                LogUtil.d(LOG_TAG, "current time upload head error = " + message);
                // The failure is reported as behaviour data and shown to the user; the profile
                // request is not sent.
                PersonalBehaviorReporter.reportHeadPortraitChange(context, "fail");
                if (listener != null) {
                    listener.showUpdateState(AppResource.StringRes2.string_update_head_fail);
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage(String path, int count, ResultCallback resultCallback) {
        // An empty path or a missing file ends the upload without calling resultCallback, so
        // neither success nor failure reaches the caller.
        if (TextUtils.isEmpty(path)) {
            LogUtil.d(LOG_TAG, "current path is null ,so do not upload");
            return;
        }
        File file = new File(path);
        if (!file.isFile() || !file.exists()) {
            LogUtil.d(LOG_TAG, "current upload img does not exits ,so do not upload");
            return;
        }
        long saveTime = System.currentTimeMillis();
        String key = "babyicon_" + watchId + "_" + saveTime;
        LogUtil.d(LOG_TAG, "current path upload == " + path);
        // A new token is requested on each attempt, so every retry through here uploads with a
        // fresh token.
        ChatVoiceHttpProxy chatVoiceHttpProxy = new ChatVoiceHttpProxy(context);
        VoiceTokenParam voiceTokenParam = new VoiceTokenParam();
        voiceTokenParam.setAppId("babyicon");
        voiceTokenParam.setFormat("png");
        // The token request runs on io, and its result comes back on the main thread before the
        // upload starts.
        chatVoiceHttpProxy.getUploadToken(voiceTokenParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(voiceTokenVo -> {
                    // A null reply or an empty token is reported as the same error as a failed
                    // token request.
                    if (voiceTokenVo == null || TextUtils.isEmpty(voiceTokenVo.getToken())) {
                        if (resultCallback != null) {
                            resultCallback.onError("get common Token error");
                        }
                        return;
                    }
                    uploadFileByToken(path, voiceTokenVo, count, resultCallback);
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (resultCallback != null) {
                            resultCallback.onError("get common Token error");
                        }
                    }
                });
    }

    /**
     * 上传文件
     */
    private void uploadFileByToken(final String path, VoiceTokenVo voiceTokenVo, final int count, final ResultCallback callback) {
        LogUtil.i(LOG_TAG, "uploadFileByToken, voiceTokenVo = " + voiceTokenVo);
        // Uploads under the key and token from the token reply; the path given to the callback on
        // success is the remote icon value.
        FileUploader.upload(context, path, voiceTokenVo.getSource().getKey(), voiceTokenVo.getToken(), new UploadListener() {
            @Override
            public void onFailure(String filePath, int errorCode, String msg) {
                // A 401 retries with a fresh token and the next count, so it shares the attempt
                // limit below.
                if (errorCode == 401 && count < 2) {
                    LogUtil.w(LOG_TAG, "upload file fail 401:" + errorCode + ",error:" + msg);
                    uploadImage(path, count + 1, callback);
                } else {
                    LogUtil.e(LOG_TAG, "upload file fail:" + errorCode + ",error:" + msg);
                    // Example: failures at counts 0 and 1 retry with 1 and 2; a failure at count
                    // 2, 401 or not, ends with onError, so there are at most three attempts.
                    if (count == 2) {
                        callback.onError(msg);
                    } else {
                        // Here callback is used without a null check, unlike onSuccess below.
                        uploadImage(path, count + 1, callback);
                    }
                }
            }

            @Override
            public void onSuccess(String icon) {
                if (callback != null) {
                    callback.onSuccess(icon);
                }
            }

            @Override
            public void onProgress(String filePath, double progress) {

            }
        });
    }

    /**
     * token 刷新后重新上传
     */
    private void refreshTokenAndRetry(final String path, final int count, final ResultCallback callback) {
        // On success it goes back through uploadImage with the next count, which fetches another
        // upload token before retrying.
        TokenRefresher.refreshToken(context, 1, new TokenRefresher.UploadTokenCallback() {
            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(String s) {
                uploadImage(path, count + 1, callback);
            }
        });
    }

    /**
     * 保存个人信息 当连接网络修改成功时保存
     *
     * @param request : 修改资料请求
     */
    private void savePersonalInfo(final UpdatePersonalRequest request, final String name, final long birth, final int sex) {
        // Only a reply delivered to onNext leads to the local save; an error leaves the
        // preferences and provider unchanged.
        httpProxy.updatePersonalInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.d(LOG_TAG, "updatePersonalInfo Completed ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(LOG_TAG, "updatePersonalInfo fail error = " + e.getMessage());
                        if (listener != null) {
                            listener.showUpdateState(AppResource.StringRes2.string_update_fail);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        LogUtil.d(LOG_TAG, "updatePersonalInfo onNext ");
                        // Runs on the main thread; applyPersonalInfo moves its file and storage
                        // work back onto io.
                        applyPersonalInfo(request, name, birth, sex);
                    }
                });
    }

    /**
     * 保存个人信息
     *
     * @param request : 修改资料的请求
     */
    private void applyPersonalInfo(final UpdatePersonalRequest request, final String name, final long birth, final int sex) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                //显示头像
                if (headChanged) {
                    // The icon is copied to a temp name and then renamed over my_icon.jpg, so a
                    // failed copy leaves the old icon in place. The shared folder is made first:
                    // a fresh install has none.
                    new File(FileUtils.getSharePicDir()).mkdirs();
                    // getPath holds the compressed image set in compressAndUploadHead.
                    boolean result = FileUtils.copyFile(updateInfo.getPath(), FileUtils.getSharePicDir() + "/my_icon_1.jpg");
                    //更新图片
                    if (result) {
                        FileUtils.renameHeadImage("/my_icon_1.jpg", "/my_icon.jpg");
                        // The remote icon value is kept in preferences next to the local copy that
                        // the provider and the change notice (type 2) point to.
                        SharedManager.getInstance(context).saveString("sp_download_icon", request.getIcon());
                        String headPath = FileUtils.getSharePicDir() + "/my_icon.jpg";
                        ContentValues values = new ContentValues();
                        values.put(ICON_KEY, headPath);
                        updateProvider(getIconUri(), values);
                        PersonalSpHelper.notifyChange(context, 2, headPath);
                    }
                } else {
                    //头像没有变 显示生日或者性别 携带本地未改变
                    int showSex = updateInfo.getGender();
                    long showBirth = updateInfo.getBirthday();
                    ContentValues values = new ContentValues();
                    values.put(GENDER_KEY, showSex);
                    values.put(BIRTHDAY_KEY, showBirth);
                    updateProvider(getItemUri(), values);
                    int changeType;
                    String changeDest;
                    // Example: birth 1 and sex 2 send type 3 with "2"; any other birthday sends
                    // type 4 with that birthday, even when sex also changed.
                    if (birth == 1) {
                        changeType = 3;
                        changeDest = showSex + "";
                    } else {
                        changeType = 4;
                        changeDest = showBirth + "";
                    }
                    PersonalSpHelper.notifyChange(context, changeType, changeDest);
                }
                //保存生日
                saveLongPref(birth, "sp_birth_path");
                //保存昵称
                saveStringPref(name, "sp_name_path");
                //保存性别
                saveIntPref(sex, "sp_sex_path");
                // The sex value is emitted only to trigger onNext on the main thread; the
                // subscriber logs it and does not use it otherwise.
                subscriber.onNext(sex);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.d(LOG_TAG, "dealHeadChange finish");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(LOG_TAG, "dealHeadChange error  " + e.getMessage());
                    }

                    @Override
                    public void onNext(Integer integer) {
                        LogUtil.d(LOG_TAG, "dealHeadChange onNext" + integer);
                        // With no callback this returns first, so the listener's default state is
                        // not restored either.
                        if (callback == null) {

                            return;
                        }

                        // The default state is restored only after a head change, and only for
                        // listeners that are PersonalInfoView.
                        if(listener!=null&&headChanged&&listener instanceof PersonalInfoView){
                            ((PersonalInfoView) listener).showDefaultState();
                        }

                        if (callback != null) {
                            callback.onUpdateFinish();
                        }
                    }
                });
    }

    /**
     * 更新数据库
     */
    private void updateProvider(final Uri uri, final ContentValues values) {
        // Nothing is written without values or a resolver; the caller is not told.
        if (values == null) {
            return;
        }
        if (resolver == null) {
            return;
        }
        // Writes in the background without a selection, so every row the URI matches gets the
        // values; the row count is only logged.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                int count = resolver.update(uri, values, null, null);
                subscriber.onNext(count);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                LogUtil.d(LOG_TAG, "update watchAccountProvider finish");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(LOG_TAG, "update watchAccountProvider error = " + e.getMessage());
            }

            @Override
            public void onNext(Integer integer) {
                LogUtil.d(LOG_TAG, "update watchAccountProvider count = " + integer);
            }
        });
    }

    /**
     * 保存数据
     */
    private void saveStringPref(String value, String key) {
        // An empty or null string never overwrites a stored value.
        if (TextUtils.isEmpty(value)) {

            return;
        }
        SharedManager.getInstance(context).saveString(key, value);
    }

    private void saveLongPref(long value, String key) {
        if (value == unsetBirthday) {
            return;
        }
        SharedManager.getInstance(context).saveLong(key, value);
    }

    private void saveIntPref(int value, String key) {
        // 3 表示性别未修改
        if (value == 3) {
            return;
        }
        SharedManager.getInstance(context).saveInt(key, value);
    }

    /**
     * 判断是否有敏感词
     *
     * @param sensitiveWordSet response返回的数组
     * @return true-有，false-没有
     */
    private boolean hasSensitiveWords(List<String> sensitiveWordSet) {
        // Null and empty lists both count as no sensitive words.
        if (sensitiveWordSet == null) {
            return false;
        }
        if (sensitiveWordSet.isEmpty()) {
            return false;
        }
        // Only a single empty entry is ignored: [""] gives false, while ["", "x"] has size 2 and
        // gives true.
        if (sensitiveWordSet.size() == 1) { // 只有一个敏感字符为空则认为没有敏感词
            String sensitive = sensitiveWordSet.get(0);
            if (TextUtils.isEmpty(sensitive)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hooks for the owner of the flow; onUpdateFinish fires after a name save, or after the local
     * profile write when a callback is set.
     */
    public interface UpdateCallback{

        void onUpdateStart();

        void onUpdateFinish();

    }

}
