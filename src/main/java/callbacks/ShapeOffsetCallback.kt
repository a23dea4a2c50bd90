package callbacks

import capture.WireframeStore
import model.RegionShape

/** Shifts a shape by the store's offset. */
class ShapeOffsetCallback(kind: Int, private val store: WireframeStore) : (RegionShape) -> Unit {
    override fun invoke(shape: RegionShape) {
        shape.bounds.offset(store.offset.x, store.offset.y)
    }
}
