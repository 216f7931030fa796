package app.async

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Where a client's service lives: the service answering [action], known in logs as [serviceName].
 * Equal connectors share one connection.
 */
data class ServiceConnector(val context: Context, val serviceName: String, val action: String)

/**
 * The bind intent for the connector: its action, made explicit with the service that answers it.
 */
fun buildIntent(connector: ServiceConnector): Intent {
    val intent = Intent(connector.action)
    /**
     * Only the first matching service is used; with no match the intent stays implicit, named by
     * its action alone.
     */
    val info = connector.context.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo
    if (info != null) {
        intent.component = ComponentName(info.packageName, info.name)
    }
    return intent
}
