/*
 * Sends a new personal signature to the server through PersonalHttpProx and reports the outcome to
 * an UpdateSignatureView. The request runs on an io thread and its result is observed on the main
 * thread. On success the attached view is notified and the signature is cached locally through
 * PersonalSpHelper. On failure the error is logged and its message is shown.
 */
package personalcenter.signature;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.text.TextUtils;

import com.brirevan.business.personalcenter.serve.bean.Moment;
import com.brirevan.business.personalcenter.serve.bean.PublishMomentBody;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.log.LogUtil;

import com.brirevan.architecture.mvp.core.BasePresenter;
import personalcenter.util.PersonalSpHelper;

public class UpdateSignaturePresenter extends BasePresenter<UpdateSignatureView> {
    public static final String TAG = "UpdateSignaturePresenter";

    /**
     * Built from the constructor's context; the signature request goes through it.
     */
    public final PersonalHttpProx httpProxy;
    public Context context;

    //动态类型 3：个性签名
    public static final int MOMENT_TYPE = 3;

    public UpdateSignaturePresenter(Context context) {
        httpProxy = new PersonalHttpProx(context);
        this.context = context;
    }

    public void updateSignature(final String signature) {
        // The callbacks capture the signature argument, so the value reported to the view and
        // cached is the one sent, not the server's reply string.
        httpProxy.updateSignature(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        UpdateSignatureView view = getView();
                        // The view is notified only while attached, but the local cache below is
                        // written either way, under key 5.
                        if (view != null && isViewAttached()) {
                            view.onSignatureUpdated(signature);
                        }
                        //缓存签名到本地
                        PersonalSpHelper.saveString(context, 5, signature);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(TAG, "updateSignature#error: ", throwable);
                        UpdateSignatureView view = getView();
                        if (view != null && isViewAttached()) {
                            // A null throwable still leads to a showError call, with an empty
                            // message, so an attached view is told of every failure.
                            if (throwable == null) {
                                view.showError("");
                            } else {
                                view.showError(throwable.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 发布动态
     *
     * @param signature 动态内容
     */
    private void publishSignatureMoment(final String signature) {
        PublishMomentBody body = new PublishMomentBody(0, null, signature, MOMENT_TYPE, null);
        httpProxy.publishMoment(body).subscribeOn(Schedulers.io()).subscribe(new Action1<Moment>() {
            @Override
            public void call(Moment moment) {
                if (moment != null && !TextUtils.isEmpty(moment.getMomentId())) {
                    //发送上报请求
                    reportMoment(moment.getMomentId());
                }
                UpdateSignatureView view = getView();
                if (view != null && isViewAttached()) {
                    view.onSignatureUpdated(signature);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(TAG, "publishMoment#error: ", throwable);
                UpdateSignatureView view = getView();
                if (view != null && isViewAttached()) {
                    if (throwable == null) {
                        view.showError("");
                    } else {
                        view.showError(throwable.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 通知服务发送动态
     *
     * @param momentId 动态id
     */
    private void reportMoment(String momentId) {
        httpProxy.reportMoment(momentId).subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
            @Override
            public void call(String str) {
                LogUtil.d(TAG, "reportMoment : str = [" + str + "]");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(TAG, "reportMoment#error: ", throwable);
            }
        });
    }
}
