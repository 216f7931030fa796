/*
 * Declares four constants, in declaration order, with PostThread first.
 */
package com.brirevan.database.encrypt.observer;

/**
 * 回调方法的线程模式。
 */
public enum DaoThreadMode {

    PostThread,

    MainThread,

    BackgroundThread,

    Async

}
