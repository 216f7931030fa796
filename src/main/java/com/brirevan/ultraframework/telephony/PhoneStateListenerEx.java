/*
 * Adapts the platform PhoneStateListener so that precise call-state updates reach a
 * caller-supplied PhoneStateCallback as PreciseCallStateEx wrappers. Each constructor hands its
 * subscription id and/or Looper to the matching superclass constructor and stores the callback.
 * onPreciseCallStateChanged then reads that callback on every update.
 */
package com.brirevan.ultraframework.telephony;

import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.PreciseCallState;
import android.util.Log;

public class PhoneStateListenerEx extends PhoneStateListener {
    public static final int LISTEN_PRECISE_CALL_STATE = 0x00000800;
    /**
     * May be null; updates are then logged and dropped rather than delivered.
     */
    public final PhoneStateCallback mCallback;

    public PhoneStateListenerEx(PhoneStateCallback callback) {
        super();
        mCallback = callback;
    }

    public PhoneStateListenerEx(Looper looper, PhoneStateCallback callback) {
        super(looper);
        mCallback = callback;
    }

    public PhoneStateListenerEx(int subId, PhoneStateCallback callback) {
        super(subId);
        mCallback = callback;
    }

    public PhoneStateListenerEx(int subId, Looper looper, PhoneStateCallback callback) {
        super(subId, looper);
        mCallback = callback;
    }

    public PhoneStateListenerEx(Integer subId, PhoneStateCallback callback) {
        super(subId);
        mCallback = callback;
    }

    public PhoneStateListenerEx(Integer subId, Looper looper, PhoneStateCallback callback) {
        super(subId, looper);
        mCallback = callback;
    }

    /**
     * Logs the raw state before the null check, so each update is recorded even when no callback
     * is set; a new wrapper is built for each update.
     */
    @Override
    public void onPreciseCallStateChanged(PreciseCallState callState) {
        Log.d("PhoneStateListenerEx", "onPreciseCallStateChanged callState = " + callState);
        if (mCallback != null) {
            mCallback.onPreciseCallStateChanged(new PreciseCallStateEx(callState));
        } else {
            Log.d("PhoneStateListenerEx", "mCallback == null");
        }
    }

    @Override
    public String toString() {
        return "PhoneStateListenerEx{" +
                "mCallback=" + mCallback +
                '}';
    }

    /**
     * Implemented by the caller, which only ever sees the wrapped form of the state.
     */
    public interface PhoneStateCallback {
        void onPreciseCallStateChanged(PreciseCallStateEx callState);
    }

}
