/*
 * Loads the current watch's gift records over HTTP and hands them to the attached GiftRecordView.
 * loadGiftRecords starts the request for PersonalAppHolder.getWatchId(). The request runs on the
 * io scheduler, and the result is delivered on the Android main thread. Errors are only logged.
 * When getView() returns null, the result is dropped.
 */
package personal.gift.presenter;

import android.content.Context;

import com.brirevan.business.personalcenter.serve.bean.RespGiftRecord;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.log.LogUtil;

import personal.app.PersonalAppHolder;
import com.brirevan.architecture.mvp.core.BasePresenter;
import personal.gift.view.GiftRecordView;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class GiftRecordPresenter extends BasePresenter<GiftRecordView> {
    private static final String TAG = "GiftRecordPresenter";

    private Context context;
    private PersonalHttpProx httpProx;

    public GiftRecordPresenter(Context context) {
        this.context = context;
        // One PersonalHttpProx is built per presenter from the given context.
        this.httpProx = new PersonalHttpProx(context);
    }

    private void fetchGiftRecords() {
        // The watch id is read when each load starts, so every call uses the value current at that
        // moment.
        httpProx.getGiftRecordByWatchId(PersonalAppHolder.getWatchId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<RespGiftRecord>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing reaches the view, so it keeps whatever it showed
                        // before.
                        LogUtil.e(TAG, "getGiftRecordByWatchId:", e);
                    }

                    @Override
                    public void onNext(List<RespGiftRecord> rs) {
                        // Checked on the main thread right before use, because the view may be
                        // gone once the response arrives.
                        if (getView() != null) {
                            getView().showGiftRecords(rs);
                        }
                    }
                });
    }

    public void loadGiftRecords() {
        fetchGiftRecords();
    }
}
