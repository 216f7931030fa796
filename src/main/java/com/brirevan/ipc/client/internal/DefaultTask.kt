/*
 * Runs a suspend block on the Default dispatcher and returns its CompletableTask at once. The task
 * completes later with the block's result or error.
 */
package com.brirevan.ipc.client.internal

import app.async.impl.CompletableTask
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private val scope = object : CoroutineScope {
    override val coroutineContext = CoroutineName("DefaultTask") + Dispatchers.Default
}

@PublishedApi
internal fun <R> fromSuspend(block: suspend () -> R): CompletableTask<R> {
    val task = CompletableTask<R>()
    scope.launch {
        // Every throwable, including cancellation, goes to task.fail.
        runCatching {
            block()
        }.onSuccess {
            task.succeed(it)
        }.onFailure {
            task.fail(it)
        }
    }
    return task
}
