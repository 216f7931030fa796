/*
 * Describes a button widget whose JSON node is tagged "button".
 */
package ui.json.view

class ButtonEntity(id: String) : WidgetEntity(id) {
    init {
        this.json.put("type", "button")
    }
}
