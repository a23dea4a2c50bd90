package render

import android.graphics.Canvas

/** Reuses the canvases that windows are drawn with. */
object CanvasPool {
    private val free = ArrayList<Canvas>()

    fun obtain(): Canvas = synchronized(free) { free.removeLastOrNull() } ?: Canvas()

    fun recycle(canvas: Canvas) {
        canvas.setBitmap(null)
        synchronized(free) { free.add(canvas) }
    }
}
