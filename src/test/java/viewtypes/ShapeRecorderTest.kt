/*
 * Tests how drawing becomes coloured shapes. Drawables are converted to skeletons, and their
 * colours are sampled, with bitmaps split into cached per-cell colours. A canvas-like
 * ShapeRecorder applies translate and scale, save and restore, and clips to each draw call it
 * records. A custom view's own drawing is captured when no handler knows its class. Native
 * graphics mode gives bitmaps and canvases real pixels, which the colour sampling needs.
 */
package viewtypes

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import model.PositionedShape
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShapeRecorderTest {
    private fun paint(color: Int) = Paint().apply { this.color = color }

    @Test
    fun samplesTheColoursOfDrawablesAndBitmaps() {
        // For this 20x10 oval, the radius comes out as 5, half of the 10-pixel height.
        val oval = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.GREEN); setBounds(0, 0, 20, 10) }
        val shape = DrawableUtils.toSkeleton(oval, null)!!
        assertEquals(5f, shape.radius)
        // Only the RGB bits are compared, so the alpha of the sampled colour does not matter.
        assertEquals(Color.GREEN and 0xFFFFFF, shape.color.colors[0] and 0xFFFFFF)
        assertEquals(Rect(0, 0, 20, 10), shape.bounds)

        val solid = ColorDrawable(Color.YELLOW).apply { setBounds(5, 5, 15, 15) }
        assertEquals(listOf(Color.YELLOW), DrawableRenderer.sampleColor(solid, solid.bounds).toList())

        // A bitmap is split into 2x2 cells: red on the left, blue on the right.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // The left two columns are red and the right two are blue, so each 2x2 cell has a single
        // colour.
        Canvas(bitmap).apply { drawColor(Color.RED); drawRect(2f, 0f, 4f, 4f, paint(Color.BLUE)) }
        val image = BitmapDrawable(RuntimeEnvironment.getApplication().resources, bitmap).apply { setBounds(0, 0, 4, 4) }
        val grid = DrawableRenderer.sampleColor(image, image.bounds)
        // Cells are ordered row by row, left then right, which gives red, blue, red, blue.
        assertEquals(listOf(Color.RED, Color.BLUE, Color.RED, Color.BLUE), grid.toList())
        // The result is kept until the bitmap's pixels change.
        assertSame(grid, blurBitmap(bitmap, disableInterpolate = true, paintForToneMapping = image.paint, splitCells = true))
        bitmap.eraseColor(Color.BLACK)
        assertNotSame(grid, blurBitmap(bitmap, disableInterpolate = true, paintForToneMapping = image.paint, splitCells = true))

        // Drawables that show nothing give no shape.
        val clear = ColorDrawable(Color.TRANSPARENT).apply { setBounds(0, 0, 10, 10) }
        val hidden = ColorDrawable(Color.RED).apply { setBounds(0, 0, 10, 10); setVisible(false, false) }
        val unsized = ColorDrawable(Color.RED)
        // A transparent colour, a hidden drawable and a drawable with empty bounds all count as
        // drawing nothing.
        assertTrue(listOf(clear, hidden, unsized).all { DrawableUtils.drawsNothing(it) })
        assertNull(DrawableUtils.toSkeleton(clear, null))
    }

    @Test
    fun recordsDrawCallsThroughItsMatrixAndClip() {
        val recorder = ShapeRecorder()
        // After translate(10, 20) and scale(2, 2), a local point (x, y) maps to (10 + 2x, 20 +
        // 2y).
        recorder.translate(10f, 20f)
        recorder.scale(2f, 2f)
        // The returned count is passed to restoreToCount below, which drops both clips set in
        // between.
        val saved = recorder.save()
        recorder.clipRect(0, 0, 10, 10)
        // Clipping out the top half of the 10x10 clip leaves (0, 5, 10, 10) in local coordinates.
        recorder.clipOutRect(0, 0, 10, 5)
        val clip = Rect()
        assertTrue(recorder.getClipBounds(clip))
        assertEquals(Rect(0, 5, 10, 10), clip)
        // The 20x20 rect is cut to the clip (0, 5, 10, 10), which maps to (10, 30, 30, 40) on
        // screen.
        recorder.drawRect(0f, 0f, 20f, 20f, paint(Color.RED))
        // Only four shapes result, so this CLEAR fill and the transparent rect below record
        // nothing.
        recorder.drawColor(Color.BLUE, PorterDuff.Mode.CLEAR)
        // drawColor fills the current clip, so it gets the same bounds as the clipped rect.
        recorder.drawColor(Color.GREEN)
        recorder.drawRect(0f, 0f, 20f, 20f, paint(Color.TRANSPARENT))
        recorder.restoreToCount(saved)
        // With the clip gone, the rect maps to (10, 20, 20, 30), and radius 2 doubles to 4 under
        // the scale. The shadow layer gives shadowMode tone 2.
        recorder.drawRoundRect(0f, 0f, 5f, 5f, 2f, 2f, paint(Color.RED).apply { setShadowLayer(20f, 0f, 0f, Color.BLACK) })
        // With the SRC_IN filter, the recorded text colour is the filter's blue, not the paint's
        // red.
        val filtered = paint(Color.RED).apply { colorFilter = PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN) }
        // The text is centre-aligned at local x 10, which maps to 30 on screen, so its bounds are
        // centred there.
        recorder.drawText("Hi", 10f, 10f, filtered.apply { textAlign = Paint.Align.CENTER; textSize = 10f })

        // Destructuring relies on shapes being kept in draw order.
        val (cut, fill, rounded, text) = recorder.shapes
        assertEquals(4, recorder.shapes.size)
        assertEquals(Rect(10, 30, 30, 40), cut.bounds)
        assertEquals(listOf(Color.GREEN), fill.color.toList())
        assertEquals(Rect(10, 30, 30, 40), fill.bounds)
        assertEquals(Rect(10, 20, 20, 30), rounded.bounds)
        assertEquals(4f, rounded.radius)
        assertEquals(2, rounded.shadowMode!!.tone)
        assertEquals(PositionedShape.TEXT, text.type)
        assertEquals(listOf(Color.BLUE), text.color.toList())
        assertEquals(30, (text.bounds.left + text.bounds.right) / 2)
    }

    @Test
    fun recordsWhatAViewDrawsWhenNoHandlerKnowsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dot = object : View(activity) {
            // Draws a circle with radius 8 at (10, 10), so its local bounds are (2, 2, 18, 18).
            override fun onDraw(canvas: Canvas) = canvas.drawCircle(10f, 10f, 8f, paint(Color.MAGENTA))
        }
        // Drawn at half size: the view's own area still clips what it draws.
        dot.scaleX = 0.5f
        dot.scaleY = 0.5f
        val root = LinearLayout(activity).apply { addView(dot, 60, 20) }
        root.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 100, 100)
        val rect = Rect(0, 0, 100, 100)
        // Nothing is recorded until the view has drawn once.
        assertNull(ViewCaptureRegistry.scanView(root, rect, rect, 1f, 1f).subviews!!.single().skeletons)
        root.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))

        // Passing (5, 5, 105, 105) as the root's rect shifts every output coordinate by 5.
        val node = ViewCaptureRegistry.scanView(root, Rect(5, 5, 105, 105), rect, 1f, 1f).subviews!!.single()
        val circle = node.skeletons!!.single()
        // The half scale is taken about the 60x20 view's centre (30, 10): x runs 2 to 18 and
        // becomes 16 to 24, and y runs 2 to 18 and becomes 6 to 14. The offset of 5 then gives
        // (21, 11, 29, 19).
        assertEquals(Rect(21, 11, 29, 19), circle.bounds)
        assertEquals(listOf(Color.MAGENTA), circle.color.toList())
        // A circle leaves its corners uncovered, so it is recorded as not opaque.
        assertFalse(circle.opaque)
    }
}
