package ui.json.view

/**
 * The animation set a click animation plays, written as its own JSON object.
 */
open class AnimSetEntity : JsonHolder()
