/*
 * Sends the user's chosen state, or its cancellation, to the server when ResCountCallback reports
 * a change, and then reports the outcome. onCountChanged builds a SetStateParam with the watch id
 * and sends it through CyveTixHttpProxy on the io scheduler. The reply is handled on the Android
 * main thread, so the toasts it shows run on the UI thread. Results are posted as StateChangeEvent
 * on the default EventBus, and errors become toasts.
 */
package app.cyvetix.impl;

import android.content.Context;

import com.brirevan.log.LogUtil;
import com.brirevan.state.net.CyveTixHttpProxy;
import com.brirevan.state.net.param.SetStateParam;
import com.brirevan.plugin.personal.util.ToastUtil;

import app.permission.StateChangeEvent;
import app.cyvetix.config.CyveTixConfig;
import app.lib.state.StateResourceIds.StateStringIds;
import app.state.sync.ResCountCallback;
import personal.app.PersonalAppHolder;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicReference;

public class StateServeImpl implements ResCountCallback {

  public static final String TAG = "StateServeImpl";

  /**
   * Filled once by getInstance with the same compareAndSet loop as the other services.
   */
  public static final AtomicReference<StateServeImpl> INSTANCE = new AtomicReference<>();

  public Context context;

  public CyveTixHttpProxy httpProxy;

  public boolean requesting = false;

  public StateServeImpl(Context ctx){
    this.context = ctx.getApplicationContext();
    this.httpProxy = new CyveTixHttpProxy(context);
  }

  public static StateServeImpl getInstance(Context context) {

    for (;;) {
      StateServeImpl instance = INSTANCE.get();
      if (instance != null) {
        return instance;
      }
      StateServeImpl server = new StateServeImpl(context);
      if (INSTANCE.compareAndSet(null, server)) {
        return server;
      }
    }
  }

  /**
   * @param imgPosition 当前状态下标
   * @param isSet 是否取消 0取消，1设置
   */
  @Override
  public void onCountChanged(int imgPosition, final int isSet) {
    LogUtil.d(TAG, "当前状态：" + imgPosition);
    LogUtil.d(TAG, "是否取消 0取消，1设置：" + isSet);
    SetStateParam stateParam = new SetStateParam();
    stateParam.setWatchId(PersonalAppHolder.getWatchId());
    stateParam.setStatus(isSet);
    // A cancel (isSet 0) sends only the watch id and status; any other value also sends
    // imgPosition as the status id.
    if (isSet != 0) {
      stateParam.setStatusId(imgPosition);
    }

    httpProxy.setMyState(stateParam)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Subscriber<Object>() {
        @Override public void onCompleted() {
          LogUtil.d(TAG, "设置状态完成");
        }

        @Override public void onError(Throwable e) {
          LogUtil.e(TAG, "set state error: ", e);
          // A message containing "1003" gets the short frequent-request toast; any other error,
          // including one with no message, gets the longer network-error toast.
          if (e.getMessage() != null && e.getMessage().contains("1003")) {
            ToastUtil.showShortCover(context,
              context.getResources().getString(StateStringIds.frequent_request));
          } else {
            ToastUtil.showLongCover(context,
              context.getResources().getString(StateStringIds.string_adb_net_error));
          }
        }

        @Override public void onNext(Object o) {
          // The too-many-times and not-applied replies return early: the state was not set.
          if (CyveTixConfig.STATE_MORE_THAN_FIVE.equals(o)) {
            ToastUtil.showShortCover(context,
                context.getResources().getString(StateStringIds.more_than_five_times));
            return;
          } else if (CyveTixConfig.STATE_UP_TIME.equals(o)) {
            EventBus.getDefault().post(new StateChangeEvent(2));
            ToastUtil.showShortCover(context,
                context.getResources().getString(StateStringIds.state_up_time));
            return;
          }
          // Only isSet equal to STATE_ON (1) posts event 3; 0 or any other value posts 5.
          if (isSet == CyveTixConfig.STATE_ON) {
            EventBus.getDefault().post(new StateChangeEvent(3));
          } else {
            EventBus.getDefault().post(new StateChangeEvent(5));
          }
        }
      });

  }
}
