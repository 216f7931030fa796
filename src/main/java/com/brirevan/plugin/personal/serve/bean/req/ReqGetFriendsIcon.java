/*
 * Request describing friend icons to fetch: two edge lengths, a file type, a format string and a
 * list of keys, all set one by one through setters.
 */
package com.brirevan.plugin.personal.serve.bean.req;

import java.util.ArrayList;

public class ReqGetFriendsIcon {
	public int longEdge;
	public int shortEdge;
	public int fileType;
	/**
	 * The setter stores the given list itself, so later changes the caller makes to that list show
	 * up in this request.
	 */
	public ArrayList<String> keys;
	public String format;
	public int getFileType() {
		return fileType;
	}

	public String getFormat() {
		return format;
	}

	public ArrayList<String> getKeys() {
		return keys;
	}

	public int getLongEdge() {
		return longEdge;
	}

	public int getShortEdge() {
		return shortEdge;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setKeys(ArrayList<String> keys) {
		this.keys = keys;
	}

	public void setLongEdge(int longEdge) {
		this.longEdge = longEdge;
	}

	public void setShortEdge(int shortEdge) {
		this.shortEdge = shortEdge;
	}

	@Override
	public String toString() {
		// The keys list prints through its own toString, for example keys=[a, b], and prints as
		// null when it was never set.
		return "ReqGetFriendsIcon{" +
				"longEdge=" + longEdge +
				", shortEdge=" + shortEdge +
				", fileType=" + fileType +
				", keys=" + keys +
				", format='" + format + '\'' +
				'}';
	}
}
