package com.brirevan.log

/**
 * Kotlin-side log entry of the card-widget code; writes through [LogUtil].
 */
object CWLog {

    /**
     * Each call follows LogUtil's gating: d, i and w obey LogConfig, while e always writes.
     */
    fun d(tag: String, msg: String?) = LogUtil.d(tag, msg)

    fun i(tag: String, msg: String?) = LogUtil.i(tag, msg)

    fun w(tag: String, msg: String?) = LogUtil.w(tag, msg)

    fun e(tag: String, msg: String?) = LogUtil.e(tag, msg)
}
