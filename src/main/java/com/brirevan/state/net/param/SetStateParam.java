/*
 * Request body for setState, which setMyState passes on: a watch id, a status id and an integer
 * status, with plain accessors.
 */
package com.brirevan.state.net.param;

/**
 * description： 更改状态实体
 */
public class SetStateParam {
    public String watchId;
    public int statusId;
    /**
     * Held separately from statusId; its values are not checked here, and it stays 0 when unset.
     */
    public int status;

    public int getStatus() {
        return status;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        // Only watchId is quoted; the two int fields print bare.
        return "SetStateParam{" +
                "watchId='" + watchId + '\'' +
                ", statusId=" + statusId +
                ", status=" + status +
                '}';
    }
}
