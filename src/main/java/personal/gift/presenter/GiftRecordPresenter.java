package personal.gift.presenter;

import android.content.Context;

import com.brirevan.business.personalcenter.serve.bean.RespGiftRecord;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.log.LogUtil;

import personal.app.PersonalAppHolder;
import com.brirevan.architecture.mvp.core.BasePresenter;
import personal.gift.view.GiftRecordView;
import k.l;
import k.n.e.a_2;
import k.u.c_2;

import java.util.List;

/**
 * Loads the current watch's gift records and passes them to the attached view.
 */
public class GiftRecordPresenter extends BasePresenter<GiftRecordView> {
    private static final String TAG = "GiftRecordPresenter";

    private Context context;
    private PersonalHttpProx httpProx;

    public GiftRecordPresenter(Context context) {
        this.context = context;
        this.httpProx = new PersonalHttpProx(context);
    }

    /**
     * The scheduler and subscribe calls keep the request's own order; errors are only logged, so
     * the view gets no call on failure.
     */
    private void fetchGiftRecords() {
        httpProx.getGiftRecordByWatchId(PersonalAppHolder.getWatchId())
                .c(c_2.c())
                .a(a_2.a_6())
                .a(new l<List<RespGiftRecord>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getGiftRecordByWatchId:", e);
                    }

                    @Override
                    public void onNext(List<RespGiftRecord> rs) {
                        // The view may have detached before the response arrives, so a null view
                        // means the result is dropped.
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
