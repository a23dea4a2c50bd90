package app.view.capture

import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CaptureFrameLayoutTest {
    @Test
    fun dispatchGoesThroughTheReplaceableCallback() {
        val layout = CaptureFrameLayout(RuntimeEnvironment.getApplication())
        val touched = mutableListOf<Int>()
        val child = View(layout.context).apply { setOnTouchListener { _, e -> touched += e.actionMasked; true } }
        layout.addView(child)
        val exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        layout.measure(exactly100, exactly100)
        layout.layout(0, 0, 100, 100)
        val down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5f, 5f, 0)
        assertTrue(layout.dispatchTouchEvent(down))
        assertEquals(listOf(MotionEvent.ACTION_DOWN), touched)

        val seen = mutableListOf<Any>()
        layout.callback = object : DelegatingWindowCallback(null) {
            override fun dispatchTouchEvent(event: MotionEvent): Boolean = seen.add(event)
            override fun dispatchKeyEvent(event: KeyEvent): Boolean = seen.add(event)
        }
        val key = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)
        layout.dispatchTouchEvent(down)
        layout.dispatchKeyEvent(key)
        assertEquals(listOf(down, key), seen)
        assertEquals(1, touched.size)
    }
}
