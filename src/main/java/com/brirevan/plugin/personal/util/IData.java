package com.brirevan.plugin.personal.util;

/**
 * A generic contract for setting and getting one value of type T.
 */
public interface IData<T> {

    void setData(T data);

    T getData();

}
