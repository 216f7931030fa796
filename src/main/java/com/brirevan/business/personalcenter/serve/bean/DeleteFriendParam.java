package com.brirevan.business.personalcenter.serve.bean;

/**
 * Request to delete a friend of this watch.
 */
public class DeleteFriendParam {
    public String watchId;
    public String friendWatchId;

    /**
     * Both ids are stored as given; null is not rejected here.
     */
    public DeleteFriendParam(String watchId, String friendWatchId) {
        this.watchId = watchId;
        this.friendWatchId = friendWatchId;
    }
}
