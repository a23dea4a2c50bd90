package wireframe

import model.BitmapBounds
import app.ui.ObservableList
import java.util.LinkedList
import viewtypes.ShapeRecorder

class WireframeBuilder :
    ShapeRecorder() {
    
    private var elementOpen = false

    private val pendingElements = LinkedList<ViewHolder>()

    val rootElements = ArrayList<ViewElement>()

    private val elements = ObservableList<WireframeElement>(
        ArrayList(),
        onChange = { _, _, _, _ -> }
    )

    override fun recordedElements(): List<WireframeElement> = elements

    /**
     * Empties the recorded and root elements so the builder can record again.
     */
    fun reset() {
        elementOpen = false

        elements.clear()
        rootElements.clear()
    }

    // Closes every pending element, attaching each one to the element below it or to the roots.
    fun endElement() {
        while (pendingElements.isNotEmpty()) {
            // Popping from the end nests each holder under the one pushed before it. For example,
            // stack [A, B, C] puts C under B, B under A, and A in the roots.
            val currentElement = pendingElements.removeLastOrNull()
                ?: throw IllegalStateException("Function beginElement was not called")
            val parent = pendingElements.lastOrNull()
            val view = currentElement.view
            if (parent != null) {
                (parent.view.subviews as MutableList<BitmapBounds>).add(view)
            } else {
                rootElements.add(ViewElement(view))
            }
            elementOpen = false
        }
    }
}
