/*
 * Request body for loadStateRes holding only a watch id; the explicit no-argument constructor adds
 * nothing to the default one.
 */
package com.brirevan.state.net.param;

/**
 * description：获取状态资源的实体
 */
public class StateResParam {

  public String watchId;

  public StateResParam() {
  }

  public String getWatchId() {
    return watchId;
  }

  public void setWatchId(String watchId) {
    this.watchId = watchId;
  }
}
