package common

import model.ViewDescription
import model.WindowDescription

/** Visits every node of a window, each before its subviews. */
object TreeWalker {
    fun walk(window: WindowDescription, visitor: (ViewDescription) -> Unit) {
        window.subviews?.forEach { walk(it, visitor) }
    }

    /** The window's node with the id (the last one, should several share it), or null. */
    fun find(window: WindowDescription, id: String): ViewDescription? {
        var found: ViewDescription? = null
        walk(window) { if (it.id == id) found = it }
        return found
    }

    private fun walk(node: ViewDescription, visitor: (ViewDescription) -> Unit) {
        visitor(node)
        node.subviews?.forEach { walk(it, visitor) }
    }
}
