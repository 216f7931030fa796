/*
 * Describes an image view as JSON on top of ViewEntity: construction sets type "image", and each
 * setter writes one attribute key. Scale types are turned into the string names held in the
 * companion. The source can be given as a string or as a resource id under the same key.
 * RoundImageEntity reuses these setters after replacing the type.
 */
package ui.json.view

import android.widget.ImageView
import org.json.JSONException

open class ImageEntity @Throws(JSONException::class) constructor(id: String) : ViewEntity(id) {

    init {
        json.put("type", "image")
    }

    @Throws(JSONException::class)
    fun setDrawableAlpha(drawableAlpha: Int) {
        json.put("drawableAlpha", drawableAlpha)
    }

    @Throws(JSONException::class)
    fun setMaxHeight(maxHeight: Int) {
        json.put("maxHeight", maxHeight)
    }

    @Throws(JSONException::class)
    fun setMaxWidth(maxWidth: Int) {
        json.put("maxWidth", maxWidth)
    }

    @Throws(JSONException::class)
    fun setScaleType(scaleType: ImageView.ScaleType) {
        // This is the default when no branch matches, so FIT_CENTER and any other value are
        // written as "fitCenter".
        var v = ImageEntity.FIT_CENTER
        when (scaleType) {
            ImageView.ScaleType.CENTER -> v = ImageEntity.CENTER
            ImageView.ScaleType.CENTER_CROP -> v = ImageEntity.CENTER_CROP
            ImageView.ScaleType.CENTER_INSIDE -> v = ImageEntity.CENTER_INSIDE
            ImageView.ScaleType.MATRIX -> v = ImageEntity.MATRIX
            ImageView.ScaleType.FIT_END -> v = ImageEntity.FIT_END
            ImageView.ScaleType.FIT_START -> v = ImageEntity.FIT_START
            ImageView.ScaleType.FIT_XY -> v = ImageEntity.FIT_XY
            else -> {}
        }
        json.put("scaleType", v)
    }

    @Throws(JSONException::class)
    fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        json.put("adjustViewBounds", adjustViewBounds)
    }

    @Throws(JSONException::class)
    fun setCropToPadding(cropToPadding: Boolean) {
        json.put("cropToPadding", cropToPadding)
    }

    @Throws(JSONException::class)
    fun setSrc(src: String) {
        json.put("src", src)
    }

    /**
     * This shares the "src" key with setSrc, so whichever runs last wins, and here the value is
     * stored as an Int rather than a String.
     */
    @Throws(JSONException::class)
    fun setSrcResId(resId: Int) {
        json.put("src", resId)
    }

    /**
     * These are the string names that setScaleType writes under "scaleType".
     */
    companion object {
        const val CENTER = "center"
        const val CENTER_CROP = "centerCrop"
        const val CENTER_INSIDE = "centerInside"
        const val FIT_CENTER = "fitCenter"
        const val FIT_END = "fitEnd"
        const val FIT_START = "fitStart"
        const val FIT_XY = "fitXY"
        const val MATRIX = "matrix"
    }
}
