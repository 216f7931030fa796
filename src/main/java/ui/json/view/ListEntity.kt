/*
 * Describes a list view as JSON on top of ViewEntity, tagged type "list". Setters write layout
 * options, flags and a pagination request under their keys. setData and setItemLayout store the
 * arrays held by a ListDataBuilder and an ItemLayout.
 */
package ui.json.view

import org.json.JSONException

class ListEntity @Throws(JSONException::class) constructor(id: String) : ViewEntity(id) {

    init {
        json.put("type", "list")
    }

    @Throws(JSONException::class)
    fun setLayoutManager(layout: String) {
        json.put("layoutManager", layout)
    }

    /**
     * Passing null removes the "orientation" key, since org.json's put drops null values.
     */
    @Throws(JSONException::class)
    fun setOrientation(orientation: String?) {
        json.put("orientation", orientation)
    }

    @Throws(JSONException::class)
    fun setSpanCount(spanCount: Int) {
        json.put("spanCount", spanCount)
    }

    /**
     * Stores the builder's array itself, so items added to the builder afterwards also appear
     * here.
     */
    @Throws(JSONException::class)
    fun setData(data: ListDataBuilder) {
        json.put("data", data.items)
    }

    @Throws(JSONException::class)
    fun setItemLayout(layout: ItemLayout) {
        json.put("itemLayout", layout.array)
    }

    @Throws(JSONException::class)
    fun setPaginationOnScrollListener(listener: CpRequest) {
        json.put("paginationOnScrollListener", listener.json)
    }

    @Throws(JSONException::class)
    fun setClipToPadding(clipToPadding: Boolean) {
        json.put("clipToPadding", clipToPadding)
    }

    @Throws(JSONException::class)
    fun setHasFixedSize(hasFixedSize: Boolean) {
        json.put("hasFixedSize", hasFixedSize)
    }

    @Throws(JSONException::class)
    fun setReverseLayout(reverseLayout: Boolean) {
        json.put("reverseLayout", reverseLayout)
    }

    @Throws(JSONException::class)
    fun setSupportPaginationLoad(supportPaginationLoad: Boolean) {
        json.put("supportPaginationLoad", supportPaginationLoad)
    }

}
