package app.touch

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.View
import app.view.input.MotionEventHelper
import app.view.listeners.CaptureListener
import listener.TouchListener
import media.handler.TouchGestureDetector
import input.TouchCallback

class TouchTracker(context: Context, val callback: TouchCallback) : CaptureListener {
    var downTime = 0L
    var gesture: GestureState? = null
    val gestureDetector: TouchGestureDetector = TouchGestureDetector(this)
    val pointerList: ArrayList<PointerData> = ArrayList()
    val pointersById: HashMap<Int, PointerData> = HashMap()
    val viewConfig: ViewConfiguration = ViewConfiguration.get(context)

    var lastX = 0
    var lastY = 0
    var lastEventTime = 0L
    var isTracking = false
    var isMultiTouch = false
    var isCancelled = false

    var listener: TouchListener? = null

    /** A touch on a window moves its pointer, in screen coordinates, and goes to callback with its target. */
    override fun onTouchEvent(event: MotionEvent, root: View, target: View?) {
        val location = IntArray(2).also(root::getLocationOnScreen)
        callback.onTouch(updatePointer(event, location[0].toFloat(), location[1].toFloat()), target)
    }

    fun updatePointer(event: MotionEvent, dx: Float, dy: Float): PointerData {
        val id = MotionEventHelper.getPointerId(event)
        // The offset is added before truncating toward zero: 10.7 + 0.5 gives 11, and -0.6 + 0
        // gives 0.
        val x = (MotionEventHelper.getX(event) + dx).toInt()
        val y = (MotionEventHelper.getY(event) + dy).toInt()
        // The map is keyed by the event's pointer id, but the returned PointerData carries its own
        // assigned id. A pointer going down is a new touch, so a record left under its id by an
        // earlier touch is not reused; the first finger down starts a gesture and drops them all.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) pointersById.clear()
        val existing = if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) null else pointersById[id]
        if (existing == null) {
            // nextPointerId lives in the companion, so ids rise across all trackers and are never
            // reused.
            val newId = nextPointerId++
            val type = when (event.getToolType(event.actionIndex)) {
                MotionEvent.TOOL_TYPE_FINGER -> PointerToolType.FINGER
                MotionEvent.TOOL_TYPE_STYLUS -> PointerToolType.STYLUS
                MotionEvent.TOOL_TYPE_MOUSE -> PointerToolType.MOUSE
                MotionEvent.TOOL_TYPE_ERASER -> PointerToolType.ERASER
                else -> PointerToolType.UNKNOWN
            }
            val pointer = PointerData(newId, x, y, type)
            pointersById[id] = pointer
            return pointer
        }
        // A known pointer is moved in place, keeping its id and tool type.
        existing.x = x
        existing.y = y
        return existing
    }

    companion object {
        var nextPointerId = 0

        // Averages the first two pointers, skipping the one being lifted.
        fun computeCentroid(event: MotionEvent, dx: Float, dy: Float): PointF? {
            val excludeActionPointer = MotionEventHelper.isPointerUp(event)
            // A lone pointer going up leaves nothing to average.
            if (excludeActionPointer && event.pointerCount == 1) return null
            // Only indices 0 and 1 count. With (100,200) and (300,400) and nothing lifting, the
            // centroid is (200,300) plus dx and dy.
            val maxPointers = Math.min(event.pointerCount, 2)
            var sumX = 0f
            var sumY = 0f
            var count = 0
            for (i in 0 until maxPointers) {
                if (!excludeActionPointer || event.actionIndex != i) {
                    sumX += event.getX(i)
                    sumY += event.getY(i)
                    count++
                }
            }
            // count is at least 1 here, so the division is never by zero.
            return PointF(sumX / count.toFloat() + dx, sumY / count.toFloat() + dy)
        }
    }
}
