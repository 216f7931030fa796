/*
 * Loads and updates the personal like switch for the current watch through a SwitchRepository,
 * doing the work on the RxJava io scheduler and delivering results on the Android main thread.
 * loadPersonalLikeSwitch hands the fetched switch to the attached view or reports a load error.
 * updatePersonalLike sends the new state; on success it posts a PersonalLikeChangeEvent to the
 * default EventBus, and on failure it asks the view to revert the switch. The repository is
 * created once in the constructor and shared by both calls.
 */
package app.personalcenter.like;

import android.content.Context;

import com.brirevan.business.personalcenter.more.bean.PrivacySwitchBean;
import com.brirevan.business.personalcenter.server.bean.UpdateLikeBean;
import com.brirevan.log.LogUtil;

import com.brirevan.architecture.mvp.core.BasePresenter2;
import personal.app.PersonalAppHolder;
import personal.event.PersonalLikeChangeEvent;
import app.personalcenter.privacy.model.SwitchRepository;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 个人喜欢 presenter
 *
 */
public class PersonalLikePresenter extends BasePresenter2<PersonalLikeView> {

    public static final String TAG = "PersonalLikePresenter";

    public static final int TIMEOUT_MILLIS = 3500;

    public Context context;

    public SwitchRepository likeModel;

    public PersonalLikePresenter(Context context) {
        this.context = context;
        // The repository is built from the stored context, so both requests below use the context
        // passed here.
        likeModel = new SwitchRepository(this.context);
    }

    /**
     * 加载个人喜欢开关数据
     */
    public void loadPersonalLikeSwitch() {
        likeModel.getLikeSwitch(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PrivacySwitchBean>() {
                    @Override
                    public void call(PrivacySwitchBean privacySwitchBeans) {
                        // The view may have been detached while the request ran on the io thread,
                        // so the result is dropped unless a view is still attached.
                        if (isViewAttached() && getView() != null) {
                            getView().showSwitch(privacySwitchBeans);
                        }
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(TAG, "getPersonalLikeSwitch error", throwable);
                        if (isViewAttached() && getView() != null) {
                            getView().onLoadError();
                        }
                    }
                });
    }

    /**
     * 更新个人喜欢开关状态
     *
     * @param switchId  switch id
     * @param isChecked switch 状态
     */
    public void updatePersonalLike(final int switchId, final boolean isChecked) {
        UpdateLikeBean requestBean = new UpdateLikeBean();
        requestBean.setSwitchId(switchId);
        requestBean.setWatchId(PersonalAppHolder.getWatchId());
        // Checked is sent as 0 and unchecked as 1; for example isChecked=true gives switchStatus
        // 0.
        requestBean.setSwitchStatus(isChecked ? 0 : 1);

        // The update runs on Schedulers.io() and the result is delivered on
        // AndroidSchedulers.mainThread(), in the same order as the load call.
        likeModel.updateLikeSwitch(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        // The response string is not inspected; any successful emission is
                        // broadcast as a change event carrying the requested id and state.
                        LogUtil.i(TAG, "修改个人主页关状态：" + "switchId = " + switchId + " isChecked = " + isChecked);

                        PersonalLikeChangeEvent event = new PersonalLikeChangeEvent();
                        event.setSwitchId(switchId);
                        event.setChecked(isChecked);

                        EventBus.getDefault().post(event);
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached() && getView() != null) {
                            // The view gets the same id and requested state so it can put the
                            // toggle back; this happens before logging and only while a view is
                            // attached.
                            getView().revertSwitch(switchId, isChecked);
                        }
                        LogUtil.e(TAG, "updatePersonalLike error", throwable);
                    }
                });
    }
}
