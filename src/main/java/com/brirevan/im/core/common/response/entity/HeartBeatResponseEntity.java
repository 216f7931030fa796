/*
 * Carries one server status under tag 10 and keeps the last status seen in a static field shared
 * by every instance, which isStatusChanged reads and updates to report transitions.
 */
package com.brirevan.im.core.common.response.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

@CommandValue(8)
public class HeartBeatResponseEntity extends ResponseEntity {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_BUSY = 1;

    /**
     * Starts at 0, STATUS_IDLE; within these classes only isStatusChanged writes it, and only when
     * it returns true.
     */
    public static int lastServerStatus;

    @TagValue(10)
    public int serverStatus;

    /**
     * True, and records serverStatus, when the last status was STATUS_BUSY or differs from this
     * one; for example last 0 and current 0 give false, current 1 then gives true and stores 1,
     * and a later 1 still gives true because the last status is BUSY.
     */
    public boolean isStatusChanged() {
        int lastStatus = lastServerStatus;
        boolean statusChanged;
        if (lastStatus == STATUS_BUSY || lastStatus != serverStatus) {
            statusChanged = true;
            lastServerStatus = serverStatus;
        } else {
            statusChanged = false;
        }
        return statusChanged;
    }

    public void setServerStatus(int serverStatus) {
        this.serverStatus = serverStatus;
    }

    public int getServerStatus() {
        return serverStatus;
    }

    @Override
    public String toString() {
        return "HeartBeatResponseEntity{" +
                "serverStatus=" + serverStatus +
                '}';
    }

}
