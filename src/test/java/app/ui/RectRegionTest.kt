package app.ui

import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RectRegionTest {
    private fun region(vararg rects: Rect) = RectRegion().apply { rectangles += rects }

    @Test
    fun subtractLeavesThePiecesAroundTheHole() {
        val region = region(Rect(0, 0, 10, 10), Rect(50, 50, 60, 60))
        region.subtract(Rect(2, 2, 5, 5))
        assertEquals(
            listOf(Rect(50, 50, 60, 60), Rect(0, 0, 10, 2), Rect(0, 2, 2, 5), Rect(5, 2, 10, 5), Rect(0, 5, 10, 10)),
            region.rectangles
        )
        region.subtract(Rect(0, 0, 100, 100))
        assertEquals("Region(result: empty)", region.toString())
    }

    @Test
    fun keepIntersectingShrinksOverlapsAndDropsTheRest() {
        val region = region(Rect(0, 0, 10, 10), Rect(20, 20, 30, 30), Rect(40, 0, 50, 10))
        region.keepIntersecting(Rect(5, 5, 25, 25))
        assertEquals("Region(result: [Rect(5, 5 - 10, 10), Rect(20, 20 - 25, 25)])", region.toString())
    }
}
