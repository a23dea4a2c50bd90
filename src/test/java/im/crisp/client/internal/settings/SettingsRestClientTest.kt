/*
 * Loads chat settings from the Loopback server through SettingsRestClient, both from a real
 * ChatActivity start and by direct calls. load turns the callback into a value by completing a
 * future with either the SettingsEvent or the Throwable. It waits up to five seconds, so a
 * callback that never fires fails the test with a timeout. putWebsite registers a website on the
 * server with a flag and an optional JSON body. tearDown clears the settings from
 * ClientConfiguration so tests do not see each other's.
 */
package im.crisp.client.internal.settings

import android.net.NetworkCapabilities
import android.view.ViewGroup
import android.widget.TextView
import im.crisp.client.external.ChatActivity
import im.crisp.client.internal.data.ClientConfiguration
import im.crisp.client.internal.error.ConfigurationException
import im.crisp.client.internal.error.EmptyResponseException
import im.crisp.client.internal.error.NetworkException
import im.crisp.client.internal.error.SocketUnavailableException
import im.crisp.client.internal.network.events.inbound.SettingsEvent
import im.crisp.client.internal.ui.ChatHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsRestClientTest {
    private val server = Loopback.server

    @After
    fun tearDown() {
        ClientConfiguration.getInstance().settings = null
    }

    /** Loads the settings for the configured website: the event, or the failure. */
    private fun load(): Any {
        val result = CompletableFuture<Any>()
        SettingsRestClient.loadForCurrentWebsite(object : SettingsRestClient.SettingsCallback {
            override fun onSuccess(settings: SettingsEvent) { result.complete(settings) }
            override fun onFailure(throwable: Throwable) { result.complete(throwable) }
        })
        return result.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun chatStartLoadsTheSettingsAndShowsTheScreenInThem() {
        // The colour arrives with spaces and a capital and the welcome with Markdown; the stored
        // colour becomes red and the welcome shows as plain Hello there.
        server.putWebsite("site-red", true, """{"color":" Red ","welcome":"Hello **there**"}""")
        Loopback.configure("site-red")
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        fun host() = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as? ChatHostFragment
        fun welcome() = ((host()?.childFragmentManager?.findFragmentByTag("im.crisp.client.chat")?.view as? ViewGroup)?.getChildAt(1) as? TextView)?.text?.toString()
        // Settings arrive asynchronously after start, so the test polls until the chat view's
        // second child shows the rendered welcome.
        assertTrue(Loopback.await { welcome() == "Hello there" })
        val header = host()!!.childFragmentManager.findFragmentByTag("im.crisp.client.header")!!.view!!
        assertEquals(0xFFE53935.toInt(), (header.background as android.graphics.drawable.ColorDrawable).color)
        val settings = ClientConfiguration.getInstance().settings
        assertEquals("red", settings.color)
        assertEquals("site-red", settings.websiteId)
        // The settings URL is the server base, then the website ID, then settings.
        assertEquals(server.baseUrl() + "site-red/settings", settings.url.toString())
        controller.pause().stop().destroy()
    }

    @Test
    fun eachWebsiteGetsItsOwnSettings() {
        server.putWebsite("site-a", true, """{"color":"green"}""")
        server.putWebsite("site-b", true, """{"color":"blue"}""")
        // Only the last path segment counts, with query and fragment dropped, so this loads
        // site-a's green.
        Loopback.configure("chat/site-a?x=1#top")
        assertEquals("green", (load() as SettingsEvent).color)
        Loopback.configure("site-b")
        assertEquals("blue", (load() as SettingsEvent).color)
    }

    @Test
    fun failuresAreTyped() {
        server.putWebsite("closed", false, """{"color":"blue"}""")
        server.putWebsite("no-settings", true, null)
        // Each failure has its own type: an empty ID gives ConfigurationException, a website
        // stored with false or not stored at all gives SocketUnavailableException, and one with no
        // body gives EmptyResponseException.
        Loopback.configure("")
        assertTrue(load() is ConfigurationException)
        Loopback.configure("closed")
        assertTrue(load() is SocketUnavailableException)
        Loopback.configure("unknown")
        assertTrue(load() is SocketUnavailableException)
        Loopback.configure("no-settings")
        assertTrue(load() is EmptyResponseException)
        // On a Bluetooth-only network the HTTP client refuses the call, and the NetworkException
        // carries that IOException as its cause.
        Loopback.configure("site-a", transport = NetworkCapabilities.TRANSPORT_BLUETOOTH)
        val offline = load()
        assertTrue(offline is NetworkException)
        assertEquals("No network connectivity", (offline as Throwable).cause!!.message)
    }
}
