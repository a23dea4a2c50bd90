package callbacks

import capture.WireframeStore
import model.PositionedShape

/** Shifts a shape by the store's offset. */
class ShapeOffsetCallback(kind: Int, private val store: WireframeStore) : (PositionedShape) -> Unit {
    override fun invoke(shape: PositionedShape) {
        shape.bounds.offset(store.offset.x, store.offset.y)
    }
}
