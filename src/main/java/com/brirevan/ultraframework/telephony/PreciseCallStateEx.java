package com.brirevan.ultraframework.telephony;

import android.telephony.PreciseCallState;

/**
 * The precise call state PhoneStateListenerEx hands to its callback.
 */
public class PreciseCallStateEx {

    public final PreciseCallState callState;

    public PreciseCallStateEx(PreciseCallState callState) {
        this.callState = callState;
    }

    @Override
    public String toString() {
        return String.valueOf(callState);
    }
}
