package ui.json.view

/**
 * An action a view triggers (e.g. starting an activity), written as its own JSON object.
 */
open class ActionEntity : JsonHolder()
