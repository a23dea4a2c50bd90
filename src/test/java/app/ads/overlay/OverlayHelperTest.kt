/*
 * Robolectric tests of OverlayHelper: whole-file reads and writes, and the bridge registry with
 * its listeners. They also check how an overlay parcel becomes either a click-through intent or a
 * start of the ad activity, and what the listeners hear when no activity can handle an intent.
 */
package app.ads.overlay

import adoverlay.IntentData
import adoverlay.LaunchListener
import adoverlay.OpenListener
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import bridge.BridgeInterfaceListener
import bridge.BridgeRegistry
import bridgeapi.BridgeInterface
import bridgeimpl.BridgeInterfaceImpl
import com.google.android.gms.ads.internal.overlay.AdContainer
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.ads.internal.overlay.VersionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OverlayHelperTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun readsAndWritesWholeFiles() {
        val file = File(app.cacheDir, "data.bin")
        // 20000 bytes whose values wrap through the byte range, compared byte for byte after a
        // write and a read.
        val bytes = ByteArray(20000) { it.toByte() }
        OverlayHelper(0).writeBytes(file, bytes)
        assertTrue(bytes.contentEquals(OverlayHelper(0).readBytes(file)))
        // A file that holds more than its length said when the read began (a proc file says 0) is read whole.
        val status = OverlayHelper(0).readBytes(File("/proc/self/status"))
        assertTrue(String(status).contains("Pid:"))
    }

    @Test
    fun bridgeInterfacesAreToldToEachListener() {
        val events = ArrayList<String>()
        val listener = object : BridgeInterfaceListener {
            override fun onBridgeInterfaceAdded(bridge: BridgeInterface) { events += "added" }
            override fun onBridgeInterfaceRemoved(bridge: BridgeInterface) { events += "removed" }
        }
        BridgeRegistry.listeners += listener
        val bridge = BridgeInterfaceImpl()
        // Adding a bridge notifies each listener; areBridgesReady stays false until the bridge's
        // ready flag is set.
        BridgeRegistry.interfaces += bridge
        assertFalse(OverlayHelper(0).areBridgesReady())
        bridge.ready = true
        assertTrue(OverlayHelper(0).areBridgesReady())
        BridgeRegistry.interfaces -= bridge
        // Listeners hear the add and then the remove, in that order.
        assertEquals(listOf("added", "removed"), events)
        BridgeRegistry.listeners -= listener
    }

    private class Listeners : LaunchListener, OpenListener {
        val events = ArrayList<Any>()
        override fun onLaunch() { events += "launch" }
        override fun onUriOpened(result: Int) { events += result }
        override fun onIntentLaunched(launched: Boolean) { events += launched }
    }

    /**
     * Builds a parcel holding the given type and intent data, a container whose lambda returns
     * null, and a VersionInfo with d set.
     */
    private fun parcel(type: Int, data: IntentData?) = AdOverlayInfoParcel().apply {
        k = type
        a = data
        d = AdContainer { null }
        m = VersionInfo().apply { d = true }
    }

    @Test
    fun opensAnAdOverlayOrItsClickThrough() {
        val listeners = Listeners()
        val data = IntentData().apply { url = "https://example.org/ad"; componentName = "org.example/org.example.View"; flags = "65536"; openListener = listeners }
        // Type 4 with intent data opens the click-through: an ACTION_VIEW intent with the URL and
        // the component parsed from package/class. Its flags are the decimal flags string OR-ed
        // with FLAG_ACTIVITY_NEW_TASK. The listener hears onLaunch, then true from
        // onIntentLaunched.
        OverlayHelper.showAdOverlay(app, parcel(4, data).apply { i = listeners }, false)
        val clickThrough = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, clickThrough.action)
        assertEquals(Uri.parse("https://example.org/ad"), clickThrough.data)
        assertEquals("org.example.View", clickThrough.component!!.className)
        assertEquals(65536 or Intent.FLAG_ACTIVITY_NEW_TASK, clickThrough.flags)
        assertEquals(listOf("launch", true), listeners.events)
        // Any other overlay starts the ad activity with the parcel.
        val overlay = parcel(1, null)
        // The parcel travels in a Bundle under the overlay key and comes back as the same object,
        // and both boolean extras are set.
        OverlayHelper.showAdOverlay(app, overlay, true)
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.google.android.gms.ads.AdActivity", started.component!!.className)
        assertTrue(started.getBooleanExtra("shouldCallOnOverlayOpened", false))
        assertTrue(started.getBooleanExtra("com.google.android.gms.ads.internal.overlay.useClientJar", false))
        val bundle = started.getBundleExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo") as Bundle
        assertSame(overlay, bundle.getParcelable<AdOverlayInfoParcel>("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo"))
        // With no intent data, or an empty IntentData, nothing is launched.
        assertFalse(OverlayHelper.launchFromIntentData(app, null, null, null))
        assertFalse(OverlayHelper.launchFromIntentData(app, IntentData(), null, null))
    }

    @Test
    fun missingActivityIsReported() {
        // From here Robolectric fails to start any intent that no declared activity resolves.
        shadowOf(app).checkActivities(true)
        val listeners = Listeners()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("nothing://here"))
        // Both calls fail. The first reports false through onIntentLaunched, the second reports 6
        // through onUriOpened, and onLaunch is never heard.
        assertFalse(OverlayHelper.launchIntent(app, intent, listeners, listeners, false))
        assertFalse(OverlayHelper.launchIntent(app, intent, listeners, listeners, true))
        assertEquals(listOf<Any>(false, 6), listeners.events)
        // The ad activity is declared, so the overlay resolves.
        OverlayHelper.showAdOverlay(app, parcel(1, null), false)
        assertEquals("com.google.android.gms.ads.AdActivity", shadowOf(app).nextStartedActivity.component!!.className)
        // The overlay start was the only one queued.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
