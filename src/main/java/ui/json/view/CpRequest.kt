/*
 * Builds a JSON request tagged "cp" that holds a method, a uri and string-valued parameters.
 */
package ui.json.view

import org.json.JSONObject

class CpRequest : JsonHolder() {
    private var params: JSONObject? = null

    init {
        this.json.put("type", "cp")
    }

    fun setMethod(method: String) {
        this.json.put("method", method)
    }

    fun setUri(uri: String) {
        this.json.put("uri", uri)
    }

    /**
     * The "params" object is created and attached on the first call only, so a request with no
     * params has no such key.
     */
    fun addParam(key: String, value: String) {
        if (params == null) {
            params = JSONObject()
            this.json.put("params", params)
        }
        params?.put(key, value)
    }
}
