/*
 * Keeps one ServiceConnection per ServiceConnector, created on first use and cached in a map
 * guarded by a coroutine Mutex. Each public suspend method first gets that shared connection, then
 * hands the work, listener change or disconnect to it. Entries are never removed, so later calls
 * reuse the same instance.
 */
package com.brirevan.ipc.client.internal

import android.os.IBinder
import app.async.ServiceConnector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * # ConnectionManager
 * 管理所有连接
 */
@PublishedApi
internal object ConnectionManager {

    // 互斥锁，保证线程安全
    private val mutex = Mutex()

    // 保存所有的连接
    private val connections = mutableMapOf<ServiceConnector, ServiceConnection>()

    /**
     * @param connector 服务连接，用于连接到目标进程
     * @param block 该方法内必须是同步的，不可使用异步方法
     */
    suspend fun <R> execute(connector: ServiceConnector, block: (IBinder) -> R): R {
        // 1.获取连接
        val connection = getOrCreateConnection(connector)
        // 2.执行服务端操作
        return connection.execute(block)
    }

    suspend fun registerListener(connector: ServiceConnector, listener: Any?, block: (IBinder) -> Unit) {
        // 1.获取连接
        val connection = getOrCreateConnection(connector)
        connection.registerListener(listener, block)
    }

    suspend fun unregisterListener(connector: ServiceConnector, listener: Any?, block: (IBinder) -> Unit) {
        // 1.获取连接
        val connection = getOrCreateConnection(connector)
        connection.unregisterListener(listener, block)
    }

    /**
     * With no cached connection, one is created just to be disconnected; it stays in the map
     * afterward.
     */
    suspend fun disconnect(connector: ServiceConnector) {
        // 1.获取连接
        val connection = getOrCreateConnection(connector)
        // 2.释放连接
        connection.disconnect()
    }

    /**
     * 创建连接
     * @return ServiceConnection
     */
    private suspend fun getOrCreateConnection(connector: ServiceConnector): ServiceConnection {
        // The lock makes lookup and insert one step, so concurrent callers with the same connector
        // get one instance rather than two.
        mutex.withLock {
            var connection = connections[connector]
            if (connection == null) {
                connection = ServiceConnection(configuration = connector)
                connections[connector] = connection
            }
            return connection
        }
    }

}
