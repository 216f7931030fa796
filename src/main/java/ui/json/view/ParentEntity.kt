/*
 * Lets a view entity own children by nesting their JSON under a "child" array.
 */
package ui.json.view

import org.json.JSONArray

abstract class ParentEntity(id: String) : ViewEntity(id) {

    private var children: JSONArray? = null

    /**
     * The array is created on the first add, so a childless parent has no "child" key.
     */
    fun addChild(viewEntity: ViewEntity) {
        if (children == null) {
            children = JSONArray()
            this.json.put("child", children)
        }
        children?.put(viewEntity.json)
    }
}
