/*
 * Builds the same "cp" request as CpRequest, with the same keys, but on the abstract JsonBase
 * instead of JsonHolder.
 */
package ui.json.view

import org.json.JSONObject

class CpRequestWithBase : JsonBase() {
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
     * Created lazily on the first call; a second put under an existing key replaces the earlier
     * value.
     */
    fun addParam(key: String, value: String) {
        if (params == null) {
            params = JSONObject()
            this.json.put("params", params)
        }
        params?.put(key, value)
    }

}
