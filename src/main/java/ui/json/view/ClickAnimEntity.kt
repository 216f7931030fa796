/*
 * Tags a JSON holder as "clickAnim" and stores an animation set's JSON object under "animSet".
 */
package ui.json.view

import org.json.JSONException

class ClickAnimEntity @Throws(JSONException::class) constructor() : JsonHolder() {

    init {
        json.put("type", "clickAnim")
    }

    @Throws(JSONException::class)
    fun setAnimSet(animSetEntity: AnimSetEntity) {
        json.put("animSet", animSetEntity.json)
    }
}
