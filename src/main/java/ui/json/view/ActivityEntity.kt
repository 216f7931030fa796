/*
 * Describes an activity launch as JSON: construction tags the holder's object with type
 * "activity", and each setter writes one key. Parameters go into a nested object, and flags merge
 * bitwise, so calls may come in any order.
 */
package ui.json.view

import org.json.JSONException
import org.json.JSONObject

class ActivityEntity @Throws(JSONException::class) constructor() : JsonHolder() {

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
    fun setIntentType(intentType: String) {
        json.put("intentType", intentType)
    }

    @Throws(JSONException::class)
    fun setPackageName(packageName: String) {
        json.put("packageName", packageName)
    }

    @Throws(JSONException::class)
    fun putParam(key: String, value: String) {
        // The nested object is made and attached on first use, and later keys land in that same
        // stored object.
        if (params == null) {
            params = JSONObject()
            json.put("params", params)
        }
        params?.put(key, value)
    }

    // Flags accumulate: the new flag is OR-ed into the stored value
    @Throws(JSONException::class)
    fun addFlag(flag: Int) {
        // An absent flag reads as 0, so adding 0x10 and then 0x04 stores 0x14.
        val old = json.optInt("flag", 0)
        json.put("flag", flag or old)
    }

}
