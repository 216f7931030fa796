/*
 * Assembles list data as a JSON array of items. Each item holds a JSON array of view entities
 * under "value", plus a count and a view type. addItemDataList instead appends one item whose
 * "valueArray" holds several such objects built by buildItemJson, with a shared count.
 */
package ui.json.view

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ListDataBuilder {

    val items: JSONArray = JSONArray()

    data class ListItemData(val value: List<ViewEntity>,
                            val count: Int,
                            val viewType: Int)

    @Throws(JSONException::class)
    fun addEntities(list: List<ViewEntity>, count: Int, viewType: Int) {
        // An empty list appends nothing at all.
        if (list.isNotEmpty()) {
            val item = JSONObject()
            val value = JSONArray()
            for (entity in list) {
                value.put(entity.json)
            }
            item.put("value", value)
            item.put("count", count)
            item.put("viewType", viewType)
            appendJson(item)
        }
    }

    @Throws(JSONException::class)
    fun addItemData(itemData: ListItemData) {
        addEntities(itemData.value, itemData.count, itemData.viewType)
    }

    /**
     * For example, two ListItemData give {"count": count, "valueArray": [item1, item2]}, and each
     * inner item keeps its own count.
     */
    @Throws(JSONException::class)
    fun addItemDataList(valueArray: MutableList<ListItemData>, count: Int) {
        val itemData = JSONObject()
        val array = JSONArray()
        itemData.put("count", count)
        valueArray.forEach { it ->
            array.put(buildItemJson(it))
        }
        itemData.put("valueArray", array)
        itemData.put("count", count)
        appendJson(itemData)
    }

    @Throws(JSONException::class)
    private fun buildItemJson(listItemData: ListItemData): JSONObject {
        val item = JSONObject()
        val value = JSONArray()
        for (entity in listItemData.value) {
            value.put(entity.json)
        }
        item.put("value", value)
        item.put("count", listItemData.count)
        item.put("viewType", listItemData.viewType)
        return item
    }

    private fun appendJson(item: JSONObject) {
        items.put(item)
    }

}
