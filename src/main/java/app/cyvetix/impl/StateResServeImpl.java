/*
 * Provides a lazily created single instance of BaseStateResServe whose onResReady hook announces
 * readiness on the default EventBus. getInstance uses a compareAndSet loop: a thread that loses a
 * race retries and returns the stored instance.
 */
package app.cyvetix.impl;

import android.content.Context;

import app.permission.StateChangeEvent;
import org.greenrobot.eventbus.EventBus;
import app.state.sync.BaseStateResServe;

import java.util.concurrent.atomic.AtomicReference;

public class StateResServeImpl extends BaseStateResServe {

  public static final String TAG = "BaseStateResServeImpl";

  public static final AtomicReference<StateResServeImpl> INSTANCE = new AtomicReference<>();

  public StateResServeImpl(Context ctx){
    super(ctx);
  }

  public static StateResServeImpl getInstance(Context context) {

    for (;;) {
      StateResServeImpl instance = INSTANCE.get();
      if (instance != null) {
        return instance;
      }
      StateResServeImpl server = new StateResServeImpl(context);
      if (INSTANCE.compareAndSet(null, server)) {
        return server;
      }
    }
  }

  @Override public void onResReady() {
    EventBus.getDefault().post(new StateChangeEvent(4));
  }
}
