package stats

import android.graphics.Rect

/** Capture counters and the rect helpers the mappers use. */
object DrawStats {
    @JvmField var drawCalls = 0
    @JvmField var shapeCount = 0
    @JvmField var drawTimeNanos = 0f
    @JvmField var drawableSampleCount = 0
    @JvmField var drawableSampleNanos = 0L
    @JvmField var textLayoutCount = 0
    @JvmField var textLayoutNanos = 0L

    @JvmStatic
    fun isInside(inner: Rect, outer: Rect): Boolean = outer.contains(inner)

    /** Scales the rect in place about the origin. */
    @JvmStatic
    fun scaleRect(r: Rect, sx: Float, sy: Float) {
        r.set((r.left * sx).toInt(), (r.top * sy).toInt(), (r.right * sx).toInt(), (r.bottom * sy).toInt())
    }
}
