package app.touch

import android.graphics.PointF
import android.view.MotionEvent
import com.google.android.gms.internal.ads.hy0
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TouchTrackerTest {
    private fun event(action: Int, vararg points: Pair<Float, Float>, tool: Int = MotionEvent.TOOL_TYPE_FINGER) =
        MotionEvent.obtain(
            0L, 0L, action, points.size,
            Array(points.size) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = tool } },
            Array(points.size) { i -> MotionEvent.PointerCoords().apply { x = points[i].first; y = points[i].second } },
            0, 0, 1f, 1f, 0, 0, 0, 0
        )

    @Test
    fun pointersGetRisingIdsAndMoveInPlace() {
        val tracker = TouchTracker(RuntimeEnvironment.getApplication()) { _, _ -> }
        val first = tracker.updatePointer(event(MotionEvent.ACTION_DOWN, 10.7f to -0.6f, tool = MotionEvent.TOOL_TYPE_STYLUS), 0.5f, 0f)
        assertEquals(listOf(11, 0), listOf(first.x, first.y))
        assertEquals(PointerToolType.STYLUS, first.type)
        val moved = tracker.updatePointer(event(MotionEvent.ACTION_MOVE, 20f to 30f), 0f, 0f)
        assertSame(first, moved)
        assertEquals(listOf(20, 30), listOf(moved.x, moved.y))
        val other = TouchTracker(RuntimeEnvironment.getApplication()) { _, _ -> }
            .updatePointer(event(MotionEvent.ACTION_DOWN, 1f to 1f), 0f, 0f)
        assertEquals(first.pointerId + 1, other.pointerId)
        // Once lifted, the same system id with another tool is a new pointer.
        tracker.updatePointer(event(MotionEvent.ACTION_UP, 20f to 30f), 0f, 0f)
        val next = tracker.updatePointer(event(MotionEvent.ACTION_DOWN, 5f to 5f), 0f, 0f)
        assertEquals(listOf(other.pointerId + 1, PointerToolType.FINGER), listOf(next.pointerId, next.type))
    }

    @Test
    fun centroidAveragesTwoPointersSkippingALiftedOne() {
        val two = arrayOf(100f to 200f, 300f to 400f)
        assertEquals(PointF(201f, 302f), TouchTracker.computeCentroid(event(MotionEvent.ACTION_MOVE, *two), 1f, 2f))
        val liftSecond = MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        assertEquals(PointF(100f, 200f), TouchTracker.computeCentroid(event(liftSecond, *two), 0f, 0f))
        assertNull(TouchTracker.computeCentroid(event(MotionEvent.ACTION_UP, 5f to 5f), 0f, 0f))
    }

    @Test
    fun focusGainStartsTheMonitorAndLossStopsIt() {
        val state = GestureState.getInstance()
        state.a(true)
        val handler = hy0.i!!
        assertTrue(handler.hasCallbacks(hy0.k))
        state.a(false)
        assertNull(hy0.i)
        assertTrue(!handler.hasCallbacks(hy0.k))
    }
}
