/*
 * Gson-filled envelope of a server answer, unwrapped by HttpRxJavaCallback.
 */
package com.brirevan.httplib.bean;

/**
 * The JSON envelope of every server answer: {"code":"000001","desc":"...","data":...}.
 */
public class NetBaseResult<T> {

    /** Code of a successful answer. */
    public static final String CODE_SUCCESS = "000001";

    public String code;
    public String desc;
    public T data;

    /**
     * The comparison starts from the constant, so a missing (null) code reads as failure instead
     * of throwing. The match is on the exact string, so "1" does not count.
     */
    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "NetBaseResult{code='" + code + "', desc='" + desc + "', data=" + data + '}';
    }
}
