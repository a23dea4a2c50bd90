package nodes

import capture.WireframeStore
import model.ViewDescription
import model.PositionedShape

/** Shifts a node's bounds by the store's offset, and its shapes through the shape callback. */
class NodeOffsetCallback(
    private val store: WireframeStore,
    kind: Int,
    private val shiftShape: (PositionedShape) -> Unit,
) : (ViewDescription) -> Unit {
    override fun invoke(node: ViewDescription) {
        node.rect.offset(store.offset.x, store.offset.y)
        node.skeletons?.forEach(shiftShape)
        node.drawables?.forEach(shiftShape)
    }
}
