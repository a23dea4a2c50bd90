package common

import model.BitmapBounds
import model.WindowNode

/** Visits every node of a window, each before its subviews. */
object TreeWalker {
    fun walk(window: WindowNode, visitor: (BitmapBounds) -> Unit) {
        window.subviews?.forEach { walk(it, visitor) }
    }

    private fun walk(node: BitmapBounds, visitor: (BitmapBounds) -> Unit) {
        visitor(node)
        node.subviews?.forEach { walk(it, visitor) }
    }
}
