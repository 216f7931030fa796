/*
 * Request body holding only a watch id, shared by initSocialize, getFriendState and
 * getFriendsLikeMe.
 */
package com.brirevan.state.net.param;

public class WatchIdParam {

  public String getWatchId() {
    return watchId;
  }

  public void setWatchId(String watchId) {
    this.watchId = watchId;
  }

  public String watchId;


}
