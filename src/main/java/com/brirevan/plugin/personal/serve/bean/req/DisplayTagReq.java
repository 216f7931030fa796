/*
 * Request that adds a medal list string, passed through the constructor, to the inherited watch
 * ID.
 */
package com.brirevan.plugin.personal.serve.bean.req;

public class DisplayTagReq extends BaseRequest {

	public String medalLsit;

	public DisplayTagReq(String watchId, String medalLsit) {
		super(watchId);
		this.medalLsit = medalLsit;
	}

	public String getMedalLsit() {
		return medalLsit;
	}

	public void setMedalLsit(String medalLsit) {
		this.medalLsit = medalLsit;
	}
}
