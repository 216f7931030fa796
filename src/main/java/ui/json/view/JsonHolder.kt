/*
 * Open, directly instantiable holder of one JSONObject per instance.
 */
package ui.json.view

import org.json.JSONObject

open class JsonHolder {
    val json = JSONObject()
}
