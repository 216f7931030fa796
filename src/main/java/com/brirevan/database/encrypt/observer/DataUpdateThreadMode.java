/*
 * Has the same four constants, in the same order, as DaoThreadMode.
 */
package com.brirevan.database.encrypt.observer;

/**
 * 数据更新回调方法的线程模式。
 */
public enum DataUpdateThreadMode {

    PostThread,

    MainThread,

    BackgroundThread,

    Async

}
