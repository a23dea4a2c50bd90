package im.crisp.client.internal.settings

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import im.crisp.client.external.Crisp
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.ByteArrayOutputStream

/** The settings host stand-in shared by the tests, with helpers to be online and to wait for the main thread. */
object Loopback {
    /** The server; LoopbackPlugin points the client at it. */
    val server: SettingsServer by lazy { SettingsServer() }

    /** Configures the chat for the website and puts the device on a network with the given transport (none: offline). */
    fun configure(websiteId: String, transport: Int? = NetworkCapabilities.TRANSPORT_WIFI) {
        val app = RuntimeEnvironment.getApplication()
        Crisp.configure(app, websiteId)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (transport != null) shadowOf(capabilities).addTransportType(transport)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    fun png(width: Int, height: Int, color: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** Runs the main looper until the condition holds (or 5 s pass). */
    fun await(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }
}
