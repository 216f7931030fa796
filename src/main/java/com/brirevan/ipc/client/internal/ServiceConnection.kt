/*
 * Keeps one binding to a remote bound service and runs caller blocks against its IBinder, with all
 * work on a single-thread dispatcher so the binder, pending commands, listeners and reconnect job
 * are never touched concurrently. execute runs a block at once while the binder is alive;
 * otherwise it parks the coroutine in pendingCommands and binds. The connect callback hands off to
 * onConnected, which links a death recipient, replays stored listeners and resumes the parked
 * commands. Binder death or a failed bind fails parked commands and starts a bounded retry loop,
 * while disconnect fails them and unbinds.
 */
package com.brirevan.ipc.client.internal

import android.content.ComponentName
import android.content.Context
import android.os.IBinder
import android.os.RemoteException
import app.async.ServiceConnector
import app.async.buildIntent
import com.brirevan.log.LogUtil
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 远程AIDL服务的连接类，使用协程实现重连
 */
internal class ServiceConnection(private val configuration: ServiceConnector) : CoroutineScope {

    companion object {
        private const val TAG = "ServiceConnection"

        private const val MAX_RETRIES = 3

        private const val RECONNECT_DELAY_MS = 200L

        /**
         * One core and one maximum thread with an unbounded queue, so every coroutine of this
         * class runs in order on one thread and the mutable fields need no locks.
         */
        private val dispatcher =
                ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                        LinkedBlockingQueue(), ::newThread)
                        .asCoroutineDispatcher()

        private fun newThread(r: Runnable) = Thread(r, "ServiceConnection")
    }

    override val coroutineContext: CoroutineContext
        get() = CoroutineName(serviceName) + dispatcher

    private val serviceName = configuration.serviceName

    private val context = configuration.context

    private var binder: IBinder? = null

    private var reconnectJob: Job? = null

    /**
     *  缓存正在执行中的IO指令，如果断开时，指令自动失败。
     */
    private val pendingCommands = LinkedList<PendingCommand<*>>()

    /**
     * Blocks replayed on every new connection; only calls with a non-null key store an entry here.
     */
    private val listeners = HashMap<Any, (IBinder) -> Unit>()

    private val deathRecipient = IBinder.DeathRecipient { onBinderDeath() }

    private val connection = object : android.content.ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder?) {
            LogUtil.i(TAG, "$serviceName: service connected")
            // The callback arrives outside the dispatcher; launching moves the state changes onto
            // its thread.
            launch { onConnected(service) }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            LogUtil.i(TAG, "$serviceName: service disconnected")
        }
    }

    /**
     * 异步连接到AIDL服务，并开启binder的死亡代理
     */
    public suspend fun <R> execute(block: (IBinder) -> R): R = withContext(coroutineContext) {
        val binder = binder
        if (binder != null && binder.isBinderAlive) {
            block(binder)
        } else {
            // The parked command is resumed by onConnected or failed by onBinderDied or
            // disconnect; each parked call also requests a bind.
            suspendCoroutine { cont: Continuation<R> ->
                pendingCommands.add(PendingCommand(cont, block))
                bindService()
            }
        }
    }

    private fun bindService() {
        val intent = buildIntent(configuration)
        // An exception from bindService counts as false, so it takes the same path as a refused
        // bind.
        val result = kotlin.runCatching { context.bindService(intent, connection, Context.BIND_AUTO_CREATE) }
                .getOrDefault(false)
        if (!result) {
            onBinderDied()
        }
    }

    private fun onConnected(binder: IBinder?) {
        reconnectJob?.cancel()
        reconnectJob = null
        // With a null binder the parked commands stay queued.
        if (binder == null) {
            LogUtil.w(TAG, "$serviceName's binder == null")
            return
        }
        // linkToDeath throws if the binder is already dead, which is then handled as a death.
        val result = kotlin.runCatching { binder.linkToDeath(deathRecipient, 0) }
        if (result.isFailure) {
            onBinderDied()
            return
        }
        this.binder = binder
        reRegisterListeners(binder)
        drainPendingCommands { it.resume(binder) }
    }

    suspend fun registerListener(key: Any?, block: (IBinder) -> Unit) {
        withContext(coroutineContext) {
            // The block runs first through execute, so if it throws, the key is not stored.
            execute(block)
            if (key != null) {
                listeners[key] = block
            }
        }
    }

    suspend fun unregisterListener(key: Any?, block: (IBinder) -> Unit) {
        withContext(coroutineContext) {
            // The block still runs through execute before the key is removed, and a throwing block
            // leaves the key registered.
            execute(block)
            if (key != null) {
                listeners.remove(key)
            }
        }
    }

    /**
     * 主动断开binder
     */
    suspend fun disconnect() {
        withContext(coroutineContext) {
            val binder = binder
            reconnectJob?.cancel()
            reconnectJob = null
            // Commands still waiting for a bind fail, as no connection follows the unbind.
            drainPendingCommands { command: PendingCommand<*> ->
                command.continuation.resumeWithException(RemoteException("$serviceName: disconnected"))
            }
            if (binder != null) {
                // An unlink failure is ignored so the unbind below still runs.
                runCatching { binder.unlinkToDeath(deathRecipient, 0) }
            }
            this@ServiceConnection.binder = null
            runCatching { context.unbindService(connection) }
        }
    }

    /**
     * 意外断开时，指数延迟重连
     */
    private fun onBinderDied() {
        // Clearing the binder first makes later execute calls park and bind instead of using the
        // dead binder.
        binder = null
        drainPendingCommands { command: PendingCommand<*> ->
            command.continuation.resumeWithException(
                    RemoteException("$serviceName: binder died")
            )
        }
        scheduleReconnect()
    }

    private fun onBinderDeath() {
        LogUtil.i(TAG, "$serviceName: service died")
        launch { onBinderDied() }
    }

    private fun scheduleReconnect() {
        // Only one retry loop runs at a time; onConnected cancels it so a successful connection
        // stops further binds. A finished loop does not block the next one.
        if (reconnectJob?.isActive == true) {
            return
        }
        reconnectJob = launch {
            // With MAX_RETRIES = 3, i runs 1 to 4, giving delays of 200 shl i = 400, 800, 1600 and
            // 3200 ms after four binds. A bind that fails inside the loop reaches
            // scheduleReconnect again but returns, because this job is still active.
            for (i in 1..MAX_RETRIES + 1) {
                bindService()
                delay(RECONNECT_DELAY_MS shl i)
            }
        }
    }

    private fun drainPendingCommands(block: (PendingCommand<*>) -> Unit) {
        while (pendingCommands.isNotEmpty()) {
            // pop takes the head, so commands finish in the order they were queued.
            val command = pendingCommands.pop()
            block(command)
        }
    }

    private fun reRegisterListeners(binder: IBinder) {
        // A throwing listener is logged and does not stop the others from being replayed.
        listeners.forEach { (key, listener) ->
            runCatching { listener(binder) }
                    .onFailure { LogUtil.w(TAG, "reRegister $key's listener failure", it) }
        }
    }

    /**
     * Pairs a suspended caller with its block; invoke lets it be passed where an (IBinder) -> Unit
     * is expected.
     */
    private data class PendingCommand<T>(
            val continuation: Continuation<T>,
            val block: (IBinder) -> T
    ) : (IBinder) -> Unit {

        override operator fun invoke(binder: IBinder) {
            resume(binder)
        }

        fun resume(binder: IBinder) {
            // runCatching turns an exception from the block into a failed resume, so it reaches
            // the caller instead of breaking the drain loop in onConnected.
            continuation.resumeWith(runCatching { block(binder) })
        }
    }
}
