/*
 * Tracks device connectivity for the SDK and resolves the website ID used in requests. Platform
 * network callbacks set up by registerCallback feed notifyConnected and notifyDisconnected. Those
 * fan out to the listeners under the object lock. Clients built by createHttpClient carry a
 * ConnectivityInterceptor, and proceed refuses a request with an IOException when
 * isNetworkAvailable finds no usable network. getWebsiteId caches the parsed ID and parses it
 * again only when the configured ID changes.
 */
package im.crisp.client.internal.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import im.crisp.client.external.Crisp
import im.crisp.client.internal.data.ClientConfiguration
import im.crisp.client.internal.error.ConfigurationException
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

object ConnectivityHelper {

    private const val BASE_URL = "https://crisp.chat/"
    /**
     * The configured ID that websiteId was last derived from. When the configured ID differs from
     * it, the ID is parsed again.
     */
    private var lastWebsiteId: String? = null
    private var websiteId: String? = null
    private val listeners: ArrayList<ConnectivityListener> = ArrayList()
    /**
     * Set by registerCallback and cleared by unregisterCallback. While it is set, a further
     * registerCallback does nothing.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    interface ConnectivityListener {
        fun onConnected()
        fun onDisconnected()
    }

    /**
     * Checks connectivity first, then forwards the chain's own request. With no network it throws
     * IOException and the request is never sent. chain must not be null.
     */
    fun proceed(chain: RealInterceptorChain?): Response? {
        return proceedWhenConnected(chain)
    }

    fun notifyConnected() {
        dispatchConnected()
    }

    fun createHttpClient(): OkHttpClient {
        val connectivityInterceptor = ConnectivityInterceptor()
        val builder = OkHttpClient.Builder()
        builder.interceptors().add(connectivityInterceptor)
        return builder.build()
    }

    /**
     * Runs while holding the object lock, so add and remove on other threads wait until every
     * listener has been called. A copy of the list is walked, so a listener may add or remove
     * listeners from its own callback.
     */
    @Synchronized
    private fun dispatchConnected() {
        for (listener in ArrayList(listeners)) {
            listener.onConnected()
        }
    }

    @Synchronized
    private fun dispatchDisconnected() {
        for (listener in ArrayList(listeners)) {
            listener.onDisconnected()
        }
    }

    /**
     * Returns the website ID, reduced to the last segment of its URL path.
     */
    @Throws(ConfigurationException::class)
    fun getWebsiteId(): String {
        val configuredId = ClientConfiguration.getInstance()
            .getWebsiteId()
        // Example: ID abc-123 is appended to BASE_URL, giving path /abc-123 and segments "",
        // "abc-123", so the result is abc-123.
        if (websiteId == null || !configuredId.equals(lastWebsiteId)) {
            val websiteUrl: URL
            try {
                websiteUrl = URL(BASE_URL + configuredId)
            } catch (e: MalformedURLException) {
                throw ConfigurationException("Invalid WebsiteID", e)
            }
            try {
                // Only the path is carried over, so a query in the ID is dropped and x?y=1
                // resolves to x.
                val websiteUri = URI(
                    websiteUrl.protocol,
                    websiteUrl.host,
                    websiteUrl.path,
                    null
                )
                // Trailing empty segments are dropped, so a/b/ yields b. A path with no non-empty
                // segment leaves nothing, and the next line throws.
                val pathSegments: Array<String> =
                    websiteUri.toURL().path.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                websiteId = pathSegments.lastOrNull() ?: throw ConfigurationException("Invalid WebsiteID", null)
                // Recorded only after a successful parse, so an ID that fails is parsed again on
                // the next call.
                lastWebsiteId = configuredId
            } catch (e: URISyntaxException) {
                throw ConfigurationException("Invalid WebsiteID", e)
            } catch (e: MalformedURLException) {
                throw ConfigurationException("Invalid WebsiteID", e)
            }
        }

        return websiteId!!
    }

    /**
     * Checks if the device has network connectivity via cellular, Wi-Fi or Ethernet.
     */
    fun hasNetworkConnection(): Boolean {
        return isNetworkAvailable(null)
    }

    fun notifyDisconnected() {
        dispatchDisconnected()
    }

    @Synchronized
    fun addListener(listener: ConnectivityListener): Boolean {
        if (listeners.contains(listener)) {
            return false
        }
        listeners.add(listener)
        return true
    }

    @Synchronized
    fun removeListener(listener: ConnectivityListener): Boolean {
        if (!listeners.contains(listener)) {
            return false
        }
        listeners.remove(listener)
        return true
    }

    private fun proceedWhenConnected(chain: RealInterceptorChain?): Response? {
        if (!hasNetworkConnection()) {
            throw IOException("No network connectivity")
        }

        return chain!!.proceed(chain.request())
    }

    fun registerCallback(context: Context) {
        if (networkCallback == null) {
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    notifyConnected()
                }

                // Fires for each network that is lost, so listeners may get onDisconnected while
                // another network is still up.
                override fun onLost(network: Network) {
                    notifyDisconnected()
                }
            }

            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A default request with no transport filter.
            val networkRequest = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback!!)
        }
    }

    fun unregisterCallback(context: Context) {
        if (networkCallback != null) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The context must reach the ConnectivityManager that registered the callback.
            // Clearing the field lets registerCallback register again.
            connectivityManager.unregisterNetworkCallback(networkCallback!!)
            networkCallback = null
        }
    }

    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context falls back to the application context held by Crisp. If neither is
        // available, the answer is false.
        val ctx = context ?: Crisp.getApplicationContext() ?: return false

        try {
            val connectivityManager =
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From Android Q, the active network counts only if it has a cellular, Wi-Fi or
            // Ethernet transport. Earlier versions accept any active network that is connected or
            // still connecting.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val capabilities = connectivityManager.getNetworkCapabilities(
                    connectivityManager.activeNetwork
                )
                capabilities?.let {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
            } else {
                val activeNetwork = connectivityManager.activeNetworkInfo
                activeNetwork != null && activeNetwork.isConnectedOrConnecting
            }
        } catch (_: SecurityException) {
            return false
        }
    }
}
