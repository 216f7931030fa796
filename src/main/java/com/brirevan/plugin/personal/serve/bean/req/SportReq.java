/*
 * Sport request holding a watch ID and an optional friend ID.
 */
package com.brirevan.plugin.personal.serve.bean.req;

public class SportReq {
	public String watchId;
	public String friendId;

	/**
	 * Three constructors are offered: none, watch only, or watch and friend. Any field left out
	 * stays null.
	 */
	public SportReq() {
	}

	public String getFriendId() {
		return friendId;
	}

	public String getWatchId() {
		return watchId;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	public void setWatchId(String watchId) {
		this.watchId = watchId;
	}

	public SportReq(String watchId) {
		this.watchId = watchId;
	}

	public SportReq(String watchId, String friendId) {
		this.watchId = watchId;
		this.friendId = friendId;
	}
}
