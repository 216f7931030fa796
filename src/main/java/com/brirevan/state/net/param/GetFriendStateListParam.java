/*
 * Request body carrying only a watch id, which can be read or written either directly or through
 * its getter and setter.
 */
package com.brirevan.state.net.param;

/**
 * description：获取朋友状态列表的 网络级参数
 */
public class GetFriendStateListParam {

  public String watchId;

  public String getWatchId() {
    return watchId;
  }

  public void setWatchId(String watchId) {
    this.watchId = watchId;
  }
}
