/*
 * Presents the backgrounds a user may pick and applies the chosen one. loadBgList runs
 * filterBgList on an io thread. That method copies the repository list, drops unusable entries and
 * appends a locally built default tile, and the result goes to the view on the main thread.
 * setPersonalBg asks the repository to download a background. On success it posts the file's local
 * path as a PersonalBackGround event and tells the view. The loading flag is shared between
 * setPersonalBg and its listener, so a new download cannot start until the previous one reports
 * back.
 */
package personalcenter.prerogative.bg.present;

import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;

import com.google.gson.Gson;
import com.brirevan.business.personalcenter.module.home.baen.PersonalBackGround;
import com.brirevan.business.personalcenter.prerogative.DbPersonalPrerogativeBg;
import com.brirevan.business.personalcenter.serve.prox.PrerogativeHttpProxy;
import com.brirevan.log.LogUtil;
import com.brirevan.resource.serve.bean.PersonalResponse;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.utils.storage.SharedManager;
import com.brirevan.utils.system.NetworkUtils;

import com.brirevan.architecture.mvp.core.BasePresenter2;

import personal.prerogative.serve.impl.PersonalPrerogativeServeImpl;
import personalcenter.R;
import personalcenter.prerogative.bg.contract.BgDownloadListener;
import personalcenter.prerogative.bg.contract.PrerogativeBgRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * @description 更换背景Presenter
 */
public class ChangePersonalBgPresenter extends BasePresenter2<ChangePersonalBgView> {
    public static final String TAG = "ChangePersonalBgPresent";

    public final PrerogativeHttpProxy httpProxy;
    public final PrerogativeBgRepository repository;

    public Context context;
    /**
     * True from the start of a download until its listener reports success or failure;
     * setPersonalBg ignores calls while it is set.
     */
    public boolean loading;

    public ChangePersonalBgPresenter(Context context) {
        this.context = context;
        this.httpProxy = new PrerogativeHttpProxy(context);
        this.repository = PersonalPrerogativeServeImpl.getInstance(context);
    }

    /**
     * 加载背景列表
     */
    public void loadBgList() {
        // filterBgList reads the repository and shared preferences, so it runs on Schedulers.io();
        // the view is updated on the main thread.
        Observable.fromCallable(new Callable<List<DbPersonalPrerogativeBg>>() {
            @Override
            public List<DbPersonalPrerogativeBg> call() {
                List<DbPersonalPrerogativeBg> result = filterBgList();
                LogUtil.d(TAG, "loadBgList call: " + result);
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DbPersonalPrerogativeBg>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view still gets a list holding only the default tile,
                        // marked in use because no other background is known.
                        if (getView() != null) {
                            getView().showBgList(addDefaultBg(new ArrayList<DbPersonalPrerogativeBg>(), false));
                        }
                    }

                    @Override
                    public void onNext(List<DbPersonalPrerogativeBg> bgList) {
                        // The view may have detached before the result arrives, so each callback
                        // checks getView() first.
                        if (getView() != null) {
                            getView().showBgList(bgList);
                        }
                    }
                });
    }

    private List<DbPersonalPrerogativeBg> filterBgList() {
        // Copied into a new list so that removing entries below leaves the repository's list
        // untouched.
        List<DbPersonalPrerogativeBg> result = new ArrayList<>(repository.getAllBgList());
        boolean hasUsingBg = false;

        Iterator<DbPersonalPrerogativeBg> iterator = result.iterator();
        while (iterator.hasNext()) {
            DbPersonalPrerogativeBg bgResource = iterator.next();
            // Null, not-owned and overdue entries are removed. Example: [null, overdue A, owned B
            // in use] becomes [B] with hasUsingBg true, and the appended default is then not
            // marked in use.
            if (bgResource == null || bgResource.isNotHave() || bgResource.isOverdue()) {
                iterator.remove();
            } else if (bgResource.isUsing()) {
                //有使用的背景 就不设置默认为使用的背景了
                hasUsingBg = true;
            }
        }
        return addDefaultBg(result, hasUsingBg);
    }

    /**
     * 添加默认背景
     */
    private List<DbPersonalPrerogativeBg> addDefaultBg(List<DbPersonalPrerogativeBg> bgList, boolean hasUsing) {
        // Builds the default tile and adds it to the end of bgList, mutating and returning that
        // same list.
        DbPersonalPrerogativeBg personalPrerogativeBg = new DbPersonalPrerogativeBg();
        // The tile shows the name of the watch's language, so each one gets the (localized) default.
        String defaultName = context.getResources().getString(R.string.string_default);
        personalPrerogativeBg.setEmotionName(defaultName);
        personalPrerogativeBg.setEmotionNameEn(defaultName);
        personalPrerogativeBg.setEmotionNameHK(defaultName);
        // Use status 1 marks the default as the current background only when no kept entry is in
        // use.
        if (!hasUsing) {
            personalPrerogativeBg.setUseStatus(1);
        }
        // Gender comes from the personal info JSON saved under sp_personal_info; if parsing yields
        // null or gender is not 1, the other default drawable is used.
        PersonalResponse personalResponse = new Gson().fromJson(SharedManager.getInstance(context).
                getString("sp_personal_info", ""), PersonalResponse.class);
        if (personalResponse != null && personalResponse.getGender() == 1) {
            personalPrerogativeBg.setResourceId(R.drawable.bg_default_exclusive_girl);
        } else {
            personalPrerogativeBg.setResourceId(R.drawable.bg_default_exclusive_small);
        }
        bgList.add(personalPrerogativeBg);
        return bgList;
    }

    public void setPersonalBg(DbPersonalPrerogativeBg bg) {
        // Without a network the user gets a toast and no download starts; loading is left
        // unchanged.
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtil.showShortCover(context, context.getResources().getString(R.string.feedback_feedback_net_unreachable));
            return;
        }

        // A second tap while a download is in flight is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        repository.downloadBg(bg, new BgDownloadListener() {
            @Override
            public void onDownloadSuccess(DbPersonalPrerogativeBg bg) {
                //发送更换背景广播
                String downloadBgPath = bg.getNewEmotionPath();
                PersonalBackGround background = new PersonalBackGround();
                background.setLocalPath(downloadBgPath);
                // Posted on the default EventBus before the view is told, so subscribers get the
                // new local path whether or not this view is still attached.
                EventBus.getDefault().post(background);

                if (getView() != null) {
                    getView().onBgApplied(bg);
                }
                // Cleared in both callbacks so the next setPersonalBg call can proceed.
                loading = false;
            }

            @Override
            public void onDownloadFailed() {
                loading = false;
            }
        });
    }

}
