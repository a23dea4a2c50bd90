/*
 * Tests the registry that scans a live view tree into ViewDescription nodes. Each node carries a
 * class name, a screen rect, a role, a sensitivity flag and coloured skeletons for backgrounds,
 * text, progress bars and images. Further tests cover handler order and the class-name cache for
 * unknown subclasses, clipping to a scrolled viewport, and capture after a view throws while
 * drawing. They also cover RTL progress bars, invisible drawables and windows marked as the SDK's
 * own. Trees are shown in an activity and drawn once before scanning, because capture reads what
 * the last draw recorded. WireframeMapper.sensitiveViewChecker is static, so it is reset after
 * each test.
 */
package viewtypes

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import app.wireframe.WireframeMapper
import com.SMARTXAAS.PlayPerk.R
import model.ViewDescription
import model.PositionedShape
import model.SensitiveViewChecker
import model.WidgetType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import wireframe.RuleFilters

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewCaptureRegistryTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun clearChecker() {
        // The checker is static, so clearing it keeps one test's rule from marking views in later
        // tests.
        WireframeMapper.sensitiveViewChecker = null
    }

    /** Shows the view as the activity's content, lets it lay out and draws it once, as a frame would. */
    private fun show(root: View): Rect {
        activity.setContentView(root)
        shadowOf(Looper.getMainLooper()).idle()
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        return screenRect(root)
    }

    private fun screenRect(v: View): Rect {
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        // The rect combines the view's on-screen position with its laid-out size.
        return Rect(loc[0], loc[1], loc[0] + v.width, loc[1] + v.height)
    }

    private fun scan(root: View): ViewDescription {
        val rect = show(root)
        // The root's own screen rect serves as both the view and screen area, at scale 1.
        return ViewCaptureRegistry.scanView(root, rect, rect, 1f, 1f)
    }

    private fun horizontalBar(progress: Int) =
        ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100; setProgress(progress) }

    /**
     * A node without skeletons yields an empty list, so it can be compared without null checks.
     */
    private fun colors(shapes: List<PositionedShape>?) = shapes.orEmpty().map { it.color.colors.toList() }

    @Test
    fun capturesAScreenIntoNodesWithClassesRectsRolesAndColours() {
        val label = TextView(activity).apply { text = "Hello"; setTextColor(Color.RED) }
        val button = Button(activity).apply { text = "Go" }
        val bar = horizontalBar(50)
        val image = ImageView(activity).apply { setImageDrawable(ColorDrawable(Color.BLUE)) }
        val innerText = TextView(activity).apply { text = "In" }
        val inner = LinearLayout(activity).apply { setBackgroundColor(Color.GREEN); addView(innerText) }
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(label); addView(button); addView(bar); addView(image, LinearLayout.LayoutParams(40, 30)); addView(inner)
        }
        WireframeMapper.sensitiveViewChecker = object : SensitiveViewChecker {
            // Only the image is reported as sensitive, which the isSensitive assertions below rely
            // on.
            override fun isViewSensitive(v: View) = v === image
        }

        val node = scan(root)

        assertEquals("android.widget.LinearLayout", node.typeFullName)
        // The root's only shape is its white background, and its children's shapes stay in their
        // own nodes.
        assertEquals(listOf(listOf(Color.WHITE)), colors(node.skeletons))
        val (text, btn, progress, img, group) = node.subviews!!
        assertEquals(listOf("TextView", "Button", "ProgressBar", "ImageView", "LinearLayout"), node.subviews!!.map { it.typeName })
        listOf(label, button, bar, image, inner).zip(node.subviews!!).forEach { (view, n) -> assertEquals(screenRect(view), n.rect) }
        // The ImageView and the nested LinearLayout get no role.
        assertEquals(listOf(WidgetType.TEXT, WidgetType.BUTTON, WidgetType.PROGRESS, null, null), node.subviews!!.map { it.role })
        // The text line in the text colour, starting at the view's left.
        val line = text.skeletons!!.single()
        assertEquals(PositionedShape.TEXT, line.type)
        assertEquals(listOf(Color.RED), line.color.colors.toList())
        assertEquals(text.rect.left, line.bounds.left)
        // The button: its background over the whole button, then its text.
        assertEquals(listOf(PositionedShape.RECT, PositionedShape.TEXT), btn.skeletons!!.map { it.type })
        // The button's first shape is its background, covering exactly the button's rect.
        assertEquals(btn.rect, btn.skeletons!![0].bounds)
        // The bar: the track, then the filled half in the accent colour.
        val (track, fill) = progress.skeletons!!
        // The track and fill colours come from the bar's themed drawables, not from colours set
        // here.
        assertEquals(listOf(0x28000000, 0xFF008577.toInt()), listOf(track.color.colors[0], fill.color.colors[0]))
        // Progress 50 of max 100 makes the fill half the track's width.
        assertEquals(track.bounds.width() / 2, fill.bounds.width())
        assertEquals(listOf(listOf(Color.BLUE)), colors(img.skeletons))
        assertEquals(img.rect, img.skeletons!![0].bounds)
        assertEquals(listOf(true, false), listOf(img.isSensitive, text.isSensitive))
        assertEquals(listOf(listOf(Color.GREEN)), colors(group.skeletons))
        // The nested group keeps its text as its only child, placed at the text's own screen rect.
        assertEquals(screenRect(innerText), group.subviews!!.single().rect)
    }

    @Test
    fun handlersMatchInOrderAndAbsentLibrariesMatchNothing() {
        val scroll = ScrollView(activity)
        val custom = object : LinearLayout(activity) {}
        val root = LinearLayout(activity).apply { addView(scroll, 100, 50); addView(custom, 100, 50) }
        // Clearing the cache first leaves only the entries recorded by this scan.
        ViewCaptureRegistry.classNameCache.clear()
        scan(root)
        // ScrollView's own handler comes before FrameLayout's, so the match is exact; the unknown
        // subclass goes to LinearLayout's handler and is noted with its superclasses.
        assertFalse(ViewCaptureRegistry.classNameCache.containsKey(ScrollView::class.java.name))
        val info = ViewCaptureRegistry.classNameCache[custom.javaClass.name]!!
        // The unknown subclass is recorded with its superclass chain up to View, and it is not
        // flagged as an app class.
        assertEquals(listOf("android.widget.LinearLayout", "android.view.ViewGroup", "android.view.View"), info.parents)
        assertFalse(info.isAppClass)
        // Library widgets are not on the class path: their handlers match nothing and are pruned.
        assertNull(HorizontalBarChartType().viewClass)
        // A handler whose class is missing can be pruned, but a handler for a present class
        // cannot.
        assertTrue(RuleFilters.removable(BarChartBoundsProvider()))
        assertFalse(RuleFilters.removable(ScrollViewType()))
        // Adding one marks the rules for pruning at the next frame.
        ViewCaptureRegistry.handlerRegistry.add(BarChartBoundsProvider())
        // Adding a handler sets needsSort.
        assertTrue(ViewCaptureRegistry.needsSort)
    }

    @Test
    fun clipsChildrenToTheScrolledViewport() {
        val rows = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // Five rows of 20 px make content 100 tall inside a 50-tall scroll view.
            repeat(5) { addView(View(activity).apply { setBackgroundColor(Color.YELLOW) }, 100, 20) }
        }
        val scroll = ScrollView(activity).apply { addView(rows) }
        val root = LinearLayout(activity).apply { addView(scroll, 100, 50) }
        val rect = show(root)
        // The scroll happens after the draw in show, and the scan still reflects the new position.
        scroll.scrollTo(0, 10)
        val node = ViewCaptureRegistry.scanView(root, rect, rect, 1f, 1f).subviews!!.single()

        // The scroll amount is stored as the node's offset.
        assertEquals(Point(0, 10), node.offset)
        val visible = node.subviews!!.single().subviews!!
        // Rows at -10, 10 and 30 show; the rows from 50 on lie outside and are left out.
        assertEquals(3, visible.size)
        val top = node.rect.top
        // The first row's node rect extends 10 px above the viewport top.
        assertEquals(Rect(0, top - 10, 100, top + 10), visible[0].rect)
        // The row's shape, unlike its node rect, is clipped to the viewport, so only its lower 10
        // px remain.
        assertEquals(Rect(0, top, 100, top + 10), visible[0].skeletons!!.single().bounds)
        // The third row spans 30 to 50, ending exactly at the viewport bottom, so it keeps its
        // full height.
        assertEquals(Rect(0, top + 30, 100, top + 50), visible[2].skeletons!!.single().bounds)
    }

    @Test
    fun aViewThatThrowsWhileDrawnLeavesTheNextCaptureClean() {
        // The flag lets show draw normally, and only the later scan hits the throwing path.
        var fail = false
        val paint = Paint().apply { color = Color.BLUE }
        val broken = object : View(activity) {
            override fun onDraw(canvas: Canvas) {
                if (!fail) return
                // The translate and rect happen before the throw, leaving a shifted matrix and a
                // recorded shape mid-draw.
                canvas.translate(30f, 5f)
                canvas.drawRect(0f, 0f, 5f, 5f, paint)
                throw IllegalStateException("draw")
            }
        }
        val drawn = object : View(activity) {
            override fun onDraw(canvas: Canvas) = canvas.drawRect(0f, 0f, 10f, 10f, paint)
        }
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; addView(broken, 100, 20); addView(drawn, 100, 20) }
        val rect = show(root)
        // Scans only the healthy view, measured against the same screen rect each time.
        fun drawnShapes() = ViewCaptureRegistry.scanView(drawn, screenRect(drawn), rect, 1f, 1f).skeletons!!.map { it.bounds }
        val before = drawnShapes()
        fail = true
        // The draw exception is not swallowed: it propagates out of scanView.
        assertThrows(IllegalStateException::class.java) { ViewCaptureRegistry.scanView(broken, screenRect(broken), rect, 1f, 1f) }
        // The bounds match the earlier result, so neither the translate nor the rect from the
        // failed draw carried into this capture.
        assertEquals(before, drawnShapes())
    }

    @Test
    fun mirrorsRtlProgressSkipsInvisibleDrawablesAndMarkedWindows() {
        // Android applies an RTL layout direction only when the application declares RTL support,
        // so the flag is set first.
        RuntimeEnvironment.getApplication().applicationInfo.flags =
            RuntimeEnvironment.getApplication().applicationInfo.flags or ApplicationInfo.FLAG_SUPPORTS_RTL
        // Progress 25 on a 200-px bar gives a 50-px fill, which must sit at the right edge.
        val rtl = horizontalBar(25).apply { layoutDirection = View.LAYOUT_DIRECTION_RTL }
        val clear = View(activity).apply { background = ColorDrawable(Color.TRANSPARENT) }
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; addView(rtl, 200, 20); addView(clear, 50, 50) }
        val (bar, blank) = scan(root).subviews!!

        val fill = bar.skeletons!!.last()
        assertEquals(bar.rect.right, fill.bounds.right)
        assertEquals(50, fill.bounds.width())
        // The transparent background yields no shapes, and the node is marked skeletonless.
        assertNull(blank.skeletons)
        assertTrue(blank.skeletonless)

        // The SDK's own views are never captured: a marked popup, a marked root; not an activity's window.
        val own = View(activity).apply { id = R.id.sl_observer_view }
        PopupWindow(own, 50, 50).showAtLocation(root, Gravity.TOP, 0, 0)
        val other = View(activity)
        PopupWindow(other, 50, 50).showAtLocation(root, Gravity.TOP, 0, 0)
        // Idling lets both popups attach their windows before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ViewCaptureRegistry.isIgnored(own.rootView))
        assertFalse(ViewCaptureRegistry.isIgnored(other.rootView))
        assertFalse(ViewCaptureRegistry.isIgnored(activity.window.decorView))
        // A view carrying the reference id counts as ignored even though it is not attached to any
        // window.
        assertTrue(ViewCaptureRegistry.isIgnored(View(activity).apply { id = R.id.sl_reference_view }))
    }
}
