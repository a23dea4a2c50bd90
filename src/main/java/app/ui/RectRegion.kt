package app.ui

import android.graphics.Rect

/**
 * A region kept as a list of rectangles. subtract splits each overlapped rectangle into pieces
 * that cover what is left.
 */
class RectRegion {

    /**
     * Scratch list filled during one subtract call and cleared at its end.
     */
    val pieces: MutableList<Rect> = ArrayList(4)

    val rectangles: MutableList<Rect> = ArrayList()

    fun keepIntersecting(rect: Rect) {
        // This guard is needed because the do-while reads rectangles[0] before any size check.
        if (rectangles.isEmpty()) return
        var index = 0
        do {
            // Rect.intersect shrinks a kept rectangle to the overlap in place. The index advances
            // only when the rectangle is kept, because removeAt shifts later items down.
            if (!rectangles[index].intersect(rect)) rectangles.removeAt(index) else ++index
        } while (index < rectangles.size)
    }

    fun subtract(rect: Rect) {
        if (rectangles.isEmpty()) return
        var index = 0

        do {
            val current: Rect = rectangles[index]
            // The comparisons are inclusive, so rectangles that only share an edge, such as
            // rect.left == current.right, count as overlapping.
            val overlaps = rect.left <= current.right && rect.top <= current.bottom && rect.right >= current.left && rect.bottom >= current.top
            var needToRemove: Boolean

            if (!overlaps) {
                needToRemove = false
            } else if (rect.left <= current.left && rect.top <= current.top && rect.right >= current.right && rect.bottom >= current.bottom) {
                needToRemove = true
            } else {
                var end: Rect? = null
                needToRemove = true
                // A hole strictly inside leaves a top band, left and right strips, and a bottom
                // band. For example, (0,0,10,10) minus (2,2,5,5) gives (0,0,10,2), (0,2,2,5),
                // (5,2,10,5) and (0,5,10,10).
                if (rect.left > current.left && rect.top > current.top && rect.right < current.right && rect.bottom < current.bottom) {
                    pieces.add(Rect(current.left, current.top, current.right, rect.top))
                    pieces.add(Rect(current.left, rect.top, rect.left, rect.bottom))
                    pieces.add(Rect(rect.right, rect.top, current.right, rect.bottom))
                    end = Rect(current.left, rect.bottom, current.right, current.bottom)
                } else if (rect.left <= current.left && rect.top <= current.top && rect.right < current.right && rect.bottom < current.bottom) {
                    pieces.add(Rect(rect.right, current.top, current.right, rect.bottom))
                    end = Rect(current.left, rect.bottom, current.right, current.bottom)
                } else if (rect.left > current.left && rect.top <= current.top && rect.right >= current.right && rect.bottom < current.bottom) {
                    pieces.add(Rect(current.left, current.top, rect.left, current.bottom))
                    end = Rect(rect.left, rect.bottom, current.right, current.bottom)
                } else if (rect.left > current.left && rect.top > current.top && rect.right >= current.right && rect.bottom >= current.bottom) {
                    pieces.add(Rect(current.left, current.top, current.right, rect.top))
                    end = Rect(current.left, rect.top, rect.left, current.bottom)
                } else if (rect.left <= current.left && rect.top > current.top && rect.right < current.right && rect.bottom >= current.bottom) {
                    pieces.add(Rect(current.left, current.top, current.right, rect.top))
                    end = Rect(rect.right, rect.top, current.right, current.bottom)
                } else if (rect.left > current.left && rect.top <= current.top && rect.right < current.right && rect.bottom < current.bottom) {
                    pieces.add(Rect(current.left, current.top, rect.left, current.bottom))
                    pieces.add(Rect(rect.left, rect.bottom, rect.right, current.bottom))
                    end = Rect(rect.right, current.top, current.right, current.bottom)
                } else if (rect.left >= current.left && rect.top > current.top && rect.right >= current.right && rect.bottom < current.bottom) {
                    pieces.add(Rect(current.left, current.top, current.right, rect.top))
                    pieces.add(Rect(current.left, rect.top, rect.left, rect.bottom))
                    end = Rect(current.left, rect.bottom, current.right, current.bottom)
                } else if (rect.left > current.left && rect.top > current.top && rect.right < current.right && rect.bottom >= current.bottom) {
                    pieces.add(Rect(current.left, current.top, rect.left, current.bottom))
                    pieces.add(Rect(rect.left, current.top, rect.right, rect.top))
                    end = Rect(rect.right, current.top, current.right, current.bottom)
                } else if (rect.left <= current.left && rect.top > current.top && rect.right < current.right && rect.bottom < current.bottom) {
                    pieces.add(Rect(current.left, current.top, current.right, rect.top))
                    pieces.add(Rect(rect.right, rect.top, current.right, rect.bottom))
                    end = Rect(current.left, rect.bottom, current.right, current.bottom)
                } else if (rect.left <= current.left && rect.top <= current.top && rect.right >= current.right && rect.bottom < current.bottom) {
                    end = Rect(current.left, rect.bottom, current.right, current.bottom)
                } else if (rect.left > current.left && rect.top <= current.top && rect.right >= current.right && rect.bottom >= current.bottom) {
                    end = Rect(current.left, current.top, rect.left, current.bottom)
                } else if (rect.left <= current.left && rect.top > current.top && rect.right >= current.right && rect.bottom >= current.bottom) {
                    end = Rect(current.left, current.top, current.right, rect.top)
                } else if (rect.left <= current.left && rect.top <= current.top && rect.right < current.right && rect.bottom >= current.bottom) {
                    end = Rect(rect.right, current.top, current.right, current.bottom)
                } else if (rect.left <= current.left && rect.top > current.top && rect.right >= current.right && rect.bottom < current.bottom) {
                    pieces.add(Rect(current.left, current.top, current.right, rect.top))
                    end = Rect(current.left, rect.bottom, current.right, current.bottom)
                } else if (rect.left > current.left && rect.top <= current.top && rect.right < current.right && rect.bottom >= current.bottom) {
                    pieces.add(Rect(current.left, current.top, rect.left, current.bottom))
                    end = Rect(rect.right, current.top, current.right, current.bottom)
                } else {
                    // No case matched, so the rectangle is kept unchanged.
                    needToRemove = false
                }

                if (needToRemove) {
                    // Every matched branch assigns end, so it is non-null whenever needToRemove is
                    // still true here.
                    pieces.add(end!!)
                }
            }

            if (needToRemove) {
                // The next rectangle moves into this index, so the index does not advance.
                rectangles.removeAt(index)
            } else {
                ++index
            }
        } while (index < rectangles.size)

        // Pieces are appended only after the loop, so they are not tested against rect again in
        // the same pass.
        if (pieces.isNotEmpty()) {
            rectangles += pieces
            pieces.clear()
        }
    }

    override fun toString(): String =
        when {
            rectangles.isEmpty() -> "empty"
            else -> rectangles.joinToString(prefix = "[", postfix = "]", separator = ", ", transform = RectStringMapper)
        }.let { "Region(result: $it)" }
}
