/*
 * Shifts one item in place by dx and dy, then passes it on by kind. Kind 0 draws the Rect on the
 * session canvas with its paint, and other kinds append the shape to the target list.
 */
package app.capture

import android.graphics.Rect
import model.PositionedShape

internal class OffsetAction : (Any) -> Unit {

    val target: Any
    val dx: Int
    val dy: Int
    val kind: Int

    constructor(target: Any, dx: Int, dy: Int, kind: Int) {
        this.target = target
        this.dx = dx
        this.dy = dy
        this.kind = kind
    }

    override operator fun invoke(item: Any) {
        when (kind) {
            0 -> {
                val rect = item as Rect
                // For example, (0,0,10,10) with dx 5 and dy 3 becomes (5,3,15,13).
                rect.offset(dx, dy)
                val session = target as CaptureSession
                session.canvas.drawRect(rect, session.paint)
            }
            else -> {
                val shape = item as PositionedShape
                shape.bounds.offset(dx, dy)
                (target as MutableList<Any>).add(shape)
            }
        }
    }
}
