/*
 * Tests JSON output for captured scenes and the visitors that walk view descriptions. A real view
 * tree is scanned, wrapped in a window and scenes, and serialized. The test then checks ids,
 * times, sizes, orientation and type codes, per-view class names, roles and skeleton shapes, and
 * which keys are left out. The second test checks two ViewStateUpdater modes: mode 0 tracks
 * visibility through a node's alpha, and mode 1 releases a locked ViewStateHolder.
 */
package scene.serialize

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.bridge.ViewStateHolder
import model.ViewDescription
import model.SceneCollection
import model.SceneDescription
import model.SceneType
import model.WindowDescription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewtypes.ViewCaptureRegistry
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class ScenesSerializerTest {
    @Test
    fun writesCapturedScenesAsJson() {
        val context = RuntimeEnvironment.getApplication()
        val root = LinearLayout(context).apply { addView(TextView(context).apply { text = "Hi" }) }
        // The tree is measured and laid out at exactly 200x100 so the scan sees real view sizes
        // instead of zeros.
        root.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 200, 100)
        val rect = Rect(0, 0, 200, 100)
        // The same rect serves as both the view area and the screen area, at scale 1, so the
        // output coordinates equal the layout coordinates.
        val node = ViewCaptureRegistry.scanView(root, rect, rect, 1f, 1f)
        val window = WindowDescription("w1", rect, null, listOf(node), null)
        // The first scene has orientation 2, type Dialog and one window. The second has
        // orientation 0, type Default and no windows, which covers the omitted-key and empty-array
        // cases.
        val scenes = SceneCollection(listOf(
            SceneDescription("1", 1234L, rect, 2, SceneType.Dialog, listOf(window)),
            SceneDescription("2", 1235L, rect, 0, SceneType.Default, emptyList()),
        ))

        val json = ScenesSerializer(scenes).getJSONArray("scenes")

        val dialog = json.getJSONObject(0)
        assertEquals("1", dialog.getString("id"))
        assertEquals(1234L, dialog.getLong("time"))
        assertEquals(200, dialog.getJSONObject("rect").getInt("width"))
        // The scene was built with orientation 2, but the JSON holds 1, so the serializer maps the
        // value instead of copying it.
        assertEquals(1, dialog.getInt("orientation"))
        // SceneType.Dialog is written as 1, and Default is written as 0 further down.
        assertEquals(1, dialog.getInt("type"))
        val w = dialog.getJSONArray("windows").getJSONObject(0)
        assertEquals("w1", w.getString("id"))
        // A window built with no shapes of its own gets no "skeletons" key, not an empty array.
        assertFalse(w.has("skeletons"))
        // The window's only subview is the LinearLayout root, and its first subview is the
        // TextView.
        val view = w.getJSONArray("subviews").getJSONObject(0).getJSONArray("subviews").getJSONObject(0)
        assertEquals("android.widget.TextView", view.getString("className"))
        assertEquals("TEXT", view.getString("role"))
        assertEquals(1, view.getJSONArray("skeletons").getJSONObject(0).getInt("type"))
        // Orientation 0 is unknown and left out.
        val plain = json.getJSONObject(1)
        assertFalse(plain.has("orientation"))
        assertEquals(0, plain.getInt("type"))
        assertEquals(0, plain.getJSONArray("windows").length())
    }

    @Test
    fun visitorsCheckVisibilityAndReleaseLocks() {
        // Only alpha and the state holder vary between nodes. The other constructor arguments are
        // fixed fillers.
        fun node(alpha: Float, holder: ViewStateHolder?) =
            ViewDescription("", "View", Rect(), null, "android.view.View", false, null, alpha, null, null, null, null, true, false, holder)
        val visible = Ref.BooleanRef().apply { element = true }
        // In mode 0, alpha 1 leaves the flag true and alpha 0 turns it false.
        ViewStateUpdater(visible, 0)(node(1f, null))
        assertTrue(visible.element)
        ViewStateUpdater(visible, 0)(node(0f, null))
        assertFalse(visible.element)

        val lock = ViewStateHolder(true)
        val released = Ref.BooleanRef()
        // In mode 1, a node without a holder leaves the flag false. A node with a locked holder
        // sets it true and unlocks the holder, as its toString shows.
        ViewStateUpdater(released, 1)(node(1f, null))
        assertFalse(released.element)
        ViewStateUpdater(released, 1)(node(1f, lock))
        assertTrue(released.element)
        assertEquals("Lock(isLocked: false)", lock.toString())
    }
}
