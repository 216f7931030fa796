package ui.json.view

/**
 * A view of the described layout: its JSON carries the view's id; subclasses add the type and
 * their attributes.
 */
open class ViewEntity(id: String) : JsonHolder() {
    init {
        // Superclass init runs before any subclass init, so the id is always written first.
        json.put("id", id)
    }
}
