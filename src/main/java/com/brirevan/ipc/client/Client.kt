package com.brirevan.ipc.client

import android.os.IBinder
import app.async.ServiceConnector
import app.async.Task
import com.brirevan.ipc.client.internal.ConnectionManager
import com.brirevan.ipc.client.internal.fromSuspend

/**
 * Base of the clients of a remote service: each call runs against the bound service (binding
 * first if needed) and comes back as a [Task]. Listener registrations are kept per key and made
 * again after a reconnect, until unregistered.
 */
open class Client<S>(private val connector: ServiceConnector, private val asInterface: (IBinder) -> S) {

    fun interface ServiceCall<S, R> {
        @Throws(Exception::class)
        fun invoke(service: S): R
    }

    /**
     * asInterface runs on each call against the currently bound binder, binding first if needed.
     */
    fun <R> call(fn: ServiceCall<S, R>): Task<R> =
            fromSuspend { ConnectionManager.execute(connector) { fn.invoke(asInterface(it)) } }

    /**
     * Kept under the key and run again after a reconnect until unregistered.
     */
    fun registerCall(key: Any?, fn: ServiceCall<S, Unit>): Task<Void?> = fromSuspend {
        ConnectionManager.registerListener(connector, key) { fn.invoke(asInterface(it)) }
        // Returns null as the Task's Void result.
        null
    }

    fun unregisterCall(key: Any?, fn: ServiceCall<S, Unit>): Task<Void?> = fromSuspend {
        ConnectionManager.unregisterListener(connector, key) { fn.invoke(asInterface(it)) }
        null
    }
}
