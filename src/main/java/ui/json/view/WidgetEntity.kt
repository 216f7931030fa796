package ui.json.view

/**
 * A leaf view (a widget, not a container) of the described layout.
 */
open class WidgetEntity(id: String) : ViewEntity(id)
