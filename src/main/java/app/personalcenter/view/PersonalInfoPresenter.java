/*
 * Presenter behind a friend's profile screen. requestPersonalInfo stores the watch id and starts
 * two independent requests on the io scheduler: a combined profile request whose parts are pushed
 * to the view one by one, and a moment search whose first result is shown. startChat reads a
 * conversation id from a content provider after a fixed delay. deleteFriend shows a loading state
 * and then reports success through onLoadingRetry. Every result is delivered on the main thread
 * and dropped if the view has detached.
 */
package app.personalcenter.view;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brirevan.architecture.mvp.core.BasePresenter;
import com.brirevan.business.personalcenter.serve.bean.Moment;
import com.brirevan.business.personalcenter.serve.bean.RespPersonalInfoUnite;
import com.brirevan.business.personalcenter.serve.bean.SearchMomentResponse;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.log.LogUtil;

import app.dress.manager.DressCacheManager;
import app.info.AccountInfoUtil;
import personal.constants.AppConstants;
import personalcenter.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 好友主页 presenter: the friend's profile, signature and like rule, medals, state, labels and
 * Biu planet from one unite request, the latest moment, the chat hand-off and deleting the friend.
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalView> {

    public static final String TAG = "PersonalInfoPresenter";

    public final Context context;
    public final PersonalHttpProx httpProx;
    /**
     * Set by requestPersonalInfo and read by getHeadUrl, which therefore uses the last requested
     * friend and passes null before any request.
     */
    public String watchId;

    public PersonalInfoPresenter(Context context) {
        this.context = context;
        this.httpProx = new PersonalHttpProx(context);
    }

    public void requestPersonalInfo(String watchId, int level) {
        this.watchId = watchId;
        // No Subscription is kept, so requests run to completion after the view detaches; each
        // callback relies on its own getView() null check.
        httpProx.getPersonalInfoUnite(watchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RespPersonalInfoUnite>() {
                    @Override
                    public void call(RespPersonalInfoUnite unite) {
                        // Returns early on a null view or response. Inside the response each part
                        // is checked separately, so a missing medal or label block hides only that
                        // section.
                        PersonalView view = getView();
                        if (view == null || unite == null) {
                            return;
                        }
                        if (unite.getGeniusAccount() != null) {
                            view.updatePersonalInfo(unite.getGeniusAccount());
                        }
                        // Not null-checked here, unlike the medal and label parts, so a null
                        // personal info reaches the view as is.
                        view.showLikeRule(unite.getPersonalInfo());
                        if (unite.getSimpleMedal() != null) {
                            view.showBadges(unite.getSimpleMedal().getMedals());
                        }
                        view.showCyveTix(unite.getSocializeUser());
                        if (unite.getPersonalLabels() != null) {
                            view.showLabels(unite.getPersonalLabels());
                        }
                        // The planet section gets the social id only when a socialize user is
                        // present, and null otherwise.
                        String openId = unite.getSocializeUser() == null ? null : unite.getSocializeUser().getSocialId();
                        view.showPlanetInfo(unite.getInfoConfig(), unite.getPlanetInfoVo(), unite.getPlanetSwitchStatus(), openId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(TAG, "requestPersonalInfo", throwable);
                        if (getView() != null) {
                            getView().showMessage(throwable.getMessage());
                        }
                    }
                });
        // Runs in parallel with the unite request; the two can complete in either order.
        httpProx.searchMoment(watchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchMomentResponse>() {
                    @Override
                    public void call(SearchMomentResponse response) {
                        // Only the first moment is shown, so with three moments only index 0
                        // appears. A null response, null list or empty list shows nothing.
                        List<Moment> moments = response == null ? null : response.getWatchMoments();
                        if (getView() != null && moments != null && !moments.isEmpty()) {
                            getView().showMoment(moments.get(0));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed moment search is only logged and leaves the rest of the profile
                        // untouched.
                        LogUtil.w(TAG, "searchMoment " + throwable);
                    }
                });
    }

    /** The medal wall is offered while the medal function (switch 2791) is on. */
    public boolean isBadgeAvailable() {
        // Switch 2791 defaults to true, so the badge wall is offered when the account provider
        // holds no such switch or cannot be queried.
        return AccountInfoUtil.isFuncEnabled(context, 2791, true);
    }

    public String getHeadUrl() {
        return DressCacheManager.getInstance().getHeadUrl(watchId);
    }

    /** Looks up the chat app's conversation with the friend and hands it to the view (empty if none). */
    public void startChat(final String friendWatchId) {
        // Observable.timer emits on RxJava's computation scheduler, so the provider query in map
        // runs there after CONVERSATION_DELAY_MS.
        Observable.timer(AppConstants.CONVERSATION_DELAY_MS, TimeUnit.MILLISECONDS)
                .map(tick -> {
                    try (Cursor cursor = context.getContentResolver().query(Uri.parse(AppConstants.CONVERSATION_URI),
                            null, null, new String[]{friendWatchId}, null)) {
                        // Column 0 of the first row is the conversation. No row, a null cursor or
                        // a provider error gives an empty string, which is still passed to the
                        // view.
                        return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "";
                    } catch (RuntimeException e) {
                        LogUtil.w(TAG, "conversation " + e);
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(conversation -> {
                    if (getView() != null) {
                        getView().showCover(conversation);
                    }
                });
    }

    /** Deletes the friend; on success the view returns the watch id to its caller (onLoadingRetry). */
    public void deleteFriend(final String friendWatchId) {
        // Hands the deleting, failure and success strings to the view before showing the loading
        // state.
        if (getView() != null) {
            getView().showProfileInfo(context.getString(R.string.deleting_friend),
                    context.getString(R.string.delete_friend_fail),
                    context.getString(R.string.delete_friend_success));
            getView().showLoading();
        }
        httpProx.deleteFriend(friendWatchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (getView() != null) {
                            // Success is reported only through onLoadingRetry; no message is shown
                            // from here.
                            getView().onLoadingRetry();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure shows the throwable's message, which can be null.
                        LogUtil.e(TAG, "deleteFriend", throwable);
                        if (getView() != null) {
                            getView().showMessage(throwable.getMessage());
                        }
                    }
                });
    }
}
