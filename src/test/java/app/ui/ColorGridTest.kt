package app.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorGridTest {
    @Test
    fun gridNeedsWidthTimesHeightColorsAndMatchesThem() {
        assertThrows(IllegalArgumentException::class.java) { ColorGrid(2, 2, 1, 2, 3) }
        val grid = ColorGrid(2, 1, 0xFF000000.toInt(), 0x80FFFFFF.toInt())
        assertFalse(grid.allOpaque())
        assertTrue(ColorGrid(0xFF123456.toInt()).allOpaque())
        assertTrue(grid.anyMatch { it == 0x80FFFFFF.toInt() })
        assertEquals(grid, ColorGrid(2, 1, *grid.colors))
    }
}
