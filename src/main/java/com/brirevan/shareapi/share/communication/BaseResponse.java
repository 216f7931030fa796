/*
 * Result holder with an integer code and a description; ShareMessageManager treats code 1 from
 * checkArgs as valid arguments.
 */
package com.brirevan.shareapi.share.communication;

public class BaseResponse {
    public int code;
    public String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
