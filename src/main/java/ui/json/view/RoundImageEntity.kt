/*
 * Describes a rounded image as JSON, extending ImageEntity with keys for image type, border
 * radius, border flag and border color.
 */
package ui.json.view

import org.json.JSONException

class RoundImageEntity @Throws(JSONException::class) constructor(id: String) : ImageEntity(id) {

    /**
     * Runs after the ImageEntity initializer and replaces its "image" type with "roundImage".
     */
    init {
        json.put("type", "roundImage")
    }

    @Throws(JSONException::class)
    fun setImageType(imageType: Int) {
        json.put("imageType", imageType)
    }

    @Throws(JSONException::class)
    fun setImageType(type: String) {
        json.put("imageType", type)
    }

    @Throws(JSONException::class)
    fun setBorderRadius(borderRadius: Int) {
        json.put("borderRadius", borderRadius)
    }

    @Throws(JSONException::class)
    fun setHasBorder(hasBorder: Boolean) {
        json.put("hasBorder", hasBorder)
    }

    @Throws(JSONException::class)
    fun setBorderColor(borderColor: Int) {
        json.put("borderColor", borderColor)
    }

    /**
     * These key names equal the literals used by the setters above.
     */
    companion object {
        const val IMAGE_TYPE = "imageType"
        const val BORDER_RADIUS = "borderRadius"
        const val HAS_BORDER = "hasBorder"
        const val BORDER_COLOR = "borderColor"

        const val TYPE_NORMAL = 0
        const val TYPE_ROUND = 1
    }

}
