/*
 * Collects item layouts for a list as a JSON array: each addEntity call wraps a view's JSON
 * together with its view type. The wrapper is appended only if it is not already in the tracked
 * list.
 */
package ui.json.view

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ItemLayout {

    val array: JSONArray = JSONArray()

    /**
     * Mirrors array and is used only for the membership check.
     */
    private val viewEntities: ArrayList<JSONObject> = ArrayList()

    private fun addEntityOnce(entity: JSONObject?) {
        if (entity != null && !viewEntities.contains(entity)) {
            viewEntities.add(entity)
            appendToArray(entity)
        }
    }

    @Throws(JSONException::class)
    fun addEntity(viewEntity: ViewEntity, viewType: Int) {
        val layoutObject = viewEntity.json
        val item = JSONObject()
        item.putOpt("layout", layoutObject)
        item.put("viewType", viewType)
        addEntityOnce(item)
    }

    private fun appendToArray(layout: JSONObject) {
        array.put(layout)
    }

}
