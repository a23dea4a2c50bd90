package wireframe

import model.ViewDescription
import app.bridge.ViewStateHolder
import app.ui.ObservableList
import java.util.LinkedList
import viewtypes.ShapeRecorder

class WireframeBuilder :
    ShapeRecorder() {
    
    /** Whether the top holder is the open element that recorded shapes go into. */
    @JvmField
    var jetpackRendered = false

    @JvmField
    val viewHolders = LinkedList<ViewHolder>()

    val rootElements = ArrayList<ViewElement>()

    // Each recorded shape goes to the observer, which adds it to the open element.
    private val elements = ObservableList<Any?>(
        ArrayList(),
        ViewStateHolder(20, this)
    )

    override fun recordedElements(): MutableList<Any?> = elements

    /**
     * Empties the recorded, pending and root elements so the builder can record again.
     */
    fun reset() {
        jetpackRendered = false
        viewHolders.clear()

        elements.clear()
        rootElements.clear()
    }

    // Closes every pending element, attaching each one to the element below it or to the roots.
    fun endElement() {
        while (viewHolders.isNotEmpty()) {
            // Popping from the end nests each holder under the one pushed before it. For example,
            // stack [A, B, C] puts C under B, B under A, and A in the roots.
            val currentElement = viewHolders.removeLastOrNull()
                ?: throw IllegalStateException("Function beginElement was not called")
            val parent = viewHolders.lastOrNull()
            val node = currentElement.node
            if (parent != null) {
                (parent.node.subviews as MutableList<ViewDescription>).add(node)
            } else {
                rootElements.add(ViewElement(node))
            }
            jetpackRendered = false
        }
    }
}
