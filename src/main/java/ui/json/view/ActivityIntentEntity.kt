/*
 * Describes an activity launch as JSON on top of ActionEntity, tagging it type "activity" and
 * writing the action, category, data and package name under their own keys. Parameters share one
 * nested object created on the first putParam call.
 */
package ui.json.view

import org.json.JSONException
import org.json.JSONObject

class ActivityIntentEntity @Throws(JSONException::class) constructor() : ActionEntity() {

    var params: JSONObject? = null

    init {
        json.put("type", "activity")
    }

    @Throws(JSONException::class)
    fun setAction(action: String) {
        json.put("action", action)
    }

    @Throws(JSONException::class)
    fun setCategory(category: String) {
        json.put("category", category)
    }

    @Throws(JSONException::class)
    fun setData(data: String) {
        json.put("data", data)
    }

    @Throws(JSONException::class)
    fun setPackageName(packageName: String) {
        json.put("packageName", packageName)
    }

    @Throws(JSONException::class)
    fun putParam(key: String, value: String) {
        // The nested object is attached once; later calls add to that stored object, and a
        // repeated key overwrites its value.
        if (params == null) {
            params = JSONObject()
            json.put("params", params)
        }
        params?.put(key, value)
    }

}
