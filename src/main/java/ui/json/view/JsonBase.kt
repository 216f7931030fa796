/*
 * Abstract base giving each subclass one mutable JSONObject to fill.
 */
package ui.json.view

import org.json.JSONObject

abstract class JsonBase {
    val json = JSONObject()
}
