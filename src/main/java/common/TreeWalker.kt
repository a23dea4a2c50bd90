package common

import model.BitmapBounds
import model.WindowNode

/** Visits every node of a window, each before its subviews. */
object TreeWalker {
    fun walk(window: WindowNode, visitor: (BitmapBounds) -> Unit) {
        window.subviews?.forEach { walk(it, visitor) }
    }

    /** The window's node with the id (the last one, should several share it), or null. */
    fun find(window: WindowNode, id: String): BitmapBounds? {
        var found: BitmapBounds? = null
        walk(window) { if (it.id == id) found = it }
        return found
    }

    private fun walk(node: BitmapBounds, visitor: (BitmapBounds) -> Unit) {
        visitor(node)
        node.subviews?.forEach { walk(it, visitor) }
    }
}
