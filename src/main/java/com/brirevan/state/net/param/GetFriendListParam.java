/*
 * Request body carrying a watch id, a status id and a social id, all public fields without
 * accessors.
 */
package com.brirevan.state.net.param;

/**
 * description： 获取朋友列表 某一个状态下的
 */
public class GetFriendListParam {

  public String watchId;

  public int statusId;

  public String socialId;
}
