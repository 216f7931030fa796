/*
 * Holds a status code, a description and a list of AppInfo entries as one result object. The
 * public fields are mirrored by getters and setters, so callers can use either.
 */
package com.brirevan.business.personalcenter.serve.bean;

import com.brirevan.business.personalcenter.module.authorizeapp.bean.AppInfo;

import java.util.List;

/**
* @description:  授权的应用相关信息实体类
*/
public class AuthorizeAppInfo {

    /**
    * 请求状态码
    */
    public int code;

    /**
     * 请求描述信息
     */
    public String desc;

    /**
     * 应用详细信息
     */
    public List<AppInfo> data;

    public AuthorizeAppInfo() {
    }

    public int getCode() {
        return code;
    }

    public List<AppInfo> getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<AppInfo> data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "AuthorizeAppInfo{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Stores the given list reference directly, so later changes to that list show through
     * getData. A null list stays null, and toString then prints data=null.
     */
    public AuthorizeAppInfo(int code, String desc,
            List<AppInfo> data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }
}
