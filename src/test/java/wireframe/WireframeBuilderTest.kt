/*
 * Tests a canvas-like WireframeBuilder used for Compose capture. Draw calls are grouped into
 * elements, each closed by endElement. Each element becomes a "JetpackComposeElement" node whose
 * rect is the union of its shapes. reset clears recorded elements for the next frame. A second
 * test checks that SessionReplayDrawModifier calls drawContent exactly once.
 */
package wireframe

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import model.PositionedShape
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WireframeBuilderTest {
    @Test
    fun groupsWhatIsDrawnIntoElements() {
        val builder = WireframeBuilder()
        val paint = Paint().apply { color = Color.RED }
        // The translation persists across endElement, so the second element is offset by (100, 50)
        // as well.
        builder.translate(100f, 50f)
        builder.drawRect(0f, 0f, 10f, 10f, paint)
        builder.drawCircle(30f, 30f, 5f, paint)
        builder.endElement()
        builder.drawRect(0f, 0f, 1f, 1f, paint)
        builder.endElement()

        val (first, second) = builder.rootElements.map { it.node }
        assertEquals("JetpackComposeElement", first.typeName)
        // The element's rect is the union of the rect (100, 50, 110, 60) and the circle (125, 75,
        // 135, 85).
        assertEquals(Rect(100, 50, 135, 85), first.rect)
        assertEquals(listOf(Rect(100, 50, 110, 60), Rect(125, 75, 135, 85)), first.skeletons!!.map { it.bounds })
        assertEquals(Rect(100, 50, 101, 51), second.rect)
        // Plain canvas drawing registers no view holders.
        assertTrue(builder.viewHolders.isEmpty())

        // A new frame starts empty.
        builder.reset()
        assertTrue(builder.rootElements.isEmpty())
        // After reset, no recorded element is a PositionedShape.
        assertTrue(builder.recordedElements().none { it is PositionedShape })
    }

    @Test
    fun drawModifierDrawsTheContentUnchanged() {
        var drawn = 0
        // The scope only counts drawContent calls, so the assertion shows how often the modifier
        // forwards to the content.
        val scope = object : ContentDrawScope {
            override fun drawContent() {
                drawn++
            }
        }
        val modifier = SessionReplayDrawModifier("id", true)
        with(modifier) { scope.draw() }
        assertEquals(1, drawn)
    }
}
