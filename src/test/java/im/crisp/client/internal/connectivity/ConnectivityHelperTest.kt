/*
 * Checks the connectivity helper against Robolectric's shadow ConnectivityManager, with
 * Loopback.configure setting the website and the active network's transport. The first test covers
 * which transports count as online and how the HTTP client refuses calls when offline. The second
 * covers the listener registry and the system network callback. The third covers how a website ID
 * is cut out of the configured value. Listener and callback state live in ConnectivityHelper
 * itself, so the second test removes what it added.
 */
package im.crisp.client.internal.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import im.crisp.client.internal.error.ConfigurationException
import im.crisp.client.internal.settings.Loopback
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ConnectivityHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Test
    fun onlineOnlyOnCellularWifiOrEthernet() {
        // Cellular, Wi-Fi and Ethernet each count as a connection; Bluetooth below does not.
        for (transport in listOf(NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_ETHERNET)) {
            Loopback.configure("site", transport)
            assertTrue(ConnectivityHelper.hasNetworkConnection())
        }
        Loopback.configure("site", NetworkCapabilities.TRANSPORT_BLUETOOTH)
        assertFalse(ConnectivityHelper.hasNetworkConnection())
        // When there is no accepted transport, a call from createHttpClient fails with an
        // IOException carrying this message.
        val call = ConnectivityHelper.createHttpClient().newCall(Request.Builder().url(Loopback.server.baseUrl()).build())
        assertEquals("No network connectivity", assertThrows(IOException::class.java) { call.execute() }.message)

        // A null transport leaves the capabilities empty, which is offline; a null active network
        // info is offline too.
        Loopback.configure("site", null)
        assertFalse(ConnectivityHelper.isNetworkAvailable(app))
        shadowOf(cm).setActiveNetworkInfo(null)
        assertFalse(ConnectivityHelper.isNetworkAvailable(app))
    }

    @Test
    fun networkChangesReachEachListenerOnce() {
        val events = mutableListOf<String>()
        val listener = object : ConnectivityHelper.ConnectivityListener {
            override fun onConnected() { events += "up" }
            override fun onDisconnected() { events += "down" }
        }
        // One that removes itself from its own callback; the next listener still hears the event.
        val once = object : ConnectivityHelper.ConnectivityListener {
            override fun onConnected() { events += "once"; ConnectivityHelper.removeListener(this) }
            override fun onDisconnected() {}
        }
        // addListener returns false for a listener already registered, so a listener is held once.
        assertTrue(ConnectivityHelper.addListener(once))
        assertTrue(ConnectivityHelper.addListener(listener))
        assertFalse(ConnectivityHelper.addListener(listener))
        // Registering twice still leaves a single system callback.
        ConnectivityHelper.registerCallback(app)
        ConnectivityHelper.registerCallback(app)
        val callback = shadowOf(cm).networkCallbacks.single()
        callback.onAvailable(cm.activeNetwork!!)
        callback.onLost(cm.activeNetwork!!)
        // once removes itself inside onConnected, yet listener still hears that same event, so
        // removal during dispatch must not skip the next entry.
        assertEquals(listOf("once", "up", "down"), events)

        ConnectivityHelper.unregisterCallback(app)
        assertTrue(shadowOf(cm).networkCallbacks.isEmpty())
        assertTrue(ConnectivityHelper.removeListener(listener))
        assertFalse(ConnectivityHelper.removeListener(listener))
        // After removal, a direct notification reaches nobody, so the three earlier events stay
        // the only ones.
        ConnectivityHelper.notifyConnected()
        assertEquals(3, events.size)
    }

    @Test
    fun websiteIdIsTheLastPathSegment() {
        // The query and fragment are dropped and the last path segment is kept:
        // websites/abc-123?lang=fr#top gives abc-123.
        Loopback.configure("websites/abc-123?lang=fr#top")
        assertEquals("abc-123", ConnectivityHelper.getWebsiteId())
        // An empty or slash-only value leaves no segment, and getWebsiteId throws
        // ConfigurationException.
        for (bad in listOf("", "/")) {
            Loopback.configure(bad)
            assertThrows(ConfigurationException::class.java) { ConnectivityHelper.getWebsiteId() }
        }
    }
}
