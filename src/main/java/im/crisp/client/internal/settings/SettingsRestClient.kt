/*
 * Loads a website's chat settings in two asynchronous requests over a Retrofit API that is built
 * on first use. loadForCurrentWebsite gets the website ID from ConnectivityHelper and requests the
 * prelude. If the prelude has the socket enabled and gives a settings URL, it then requests the
 * settings with the prelude's timestamp. Requests use the HTTP client from
 * ConnectivityHelper.createHttpClient. Each attempt ends in a single call to the SettingsCallback:
 * onSuccess with a prepared SettingsEvent, or onFailure.
 */
package im.crisp.client.internal.settings

import android.util.Log
import im.crisp.client.internal.connectivity.ConnectivityHelper
import im.crisp.client.internal.error.ConfigurationException
import im.crisp.client.internal.error.EmptyResponseException
import im.crisp.client.internal.error.NetworkException
import im.crisp.client.internal.error.SocketUnavailableException
import im.crisp.client.internal.json.GsonProvider
import im.crisp.client.internal.model.Prelude
import im.crisp.client.internal.network.events.inbound.SettingsEvent
import im.crisp.client.internal.utils.RequestUtils
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URL

object SettingsRestClient {

    private const val TAG = "CrispSettingsREST"

    /**
     * Retrofit rejects a base URL that does not end in "/". The endpoint paths resolve beneath it.
     * The system property crisp.settings.url, when set, stands in for it.
     */
    private val SETTINGS_BASE_URL = "https://settings.crisp.chat/client/website/"

    /**
     * Built on first use by getApi and reused afterwards.
     */
    private var api: SettingsApi? = null

    interface SettingsCallback {
        fun onSuccess(settings: SettingsEvent)
        fun onFailure(throwable: Throwable)
    }

    fun loadSettings(websiteId: String, ts: Long, url: URL, callback: SettingsCallback) {
        fetchSettings(websiteId, ts, url, callback)
    }

    /**
     * Only websiteId and ts are passed to the request. url is not sent; it is attached to the
     * returned event.
     */
    private fun fetchSettings(websiteId: String, ts: Long, url: URL, callback: SettingsCallback) {
        Log.d(TAG, "Loading settings.")
        getApi().getSettings(websiteId, ts)
            .enqueue(object : Callback<SettingsEvent> {
                override fun onFailure(call: Call<SettingsEvent>, t: Throwable) {
                    // Transport errors arrive here wrapped in NetworkException.
                    callback.onFailure(NetworkException(t))
                }

                override fun onResponse(
                    call: Call<SettingsEvent>,
                    response: Response<SettingsEvent>
                ) {
                    // A non-2xx status is reported the same way as a missing body, so the caller
                    // cannot tell them apart.
                    if (!response.raw().isSuccessful) {
                        callback.onFailure(EmptyResponseException("Empty response"))
                        return
                    }
                    val event: SettingsEvent? = response.body()
                    if (event == null) {
                        callback.onFailure(EmptyResponseException("Empty response"))
                        return
                    }
                    // The website ID and URL are set on the event before prepare is called, and
                    // only then is the event handed to onSuccess.
                    event.setWebsiteId(websiteId)
                    event.setUrl(url)
                    event.prepare()
                    callback.onSuccess(event)
                }
            })
    }

    private fun getApi(): SettingsApi {
        if (api == null) {
            // The system property is read only when api is first built, so later changes to it
            // have no effect. toHttpUrl throws IllegalArgumentException for a malformed value.
            val retrofit: Retrofit = Retrofit.Builder().baseUrl((System.getProperty("crisp.settings.url") ?: SETTINGS_BASE_URL).toHttpUrl())
                .client(ConnectivityHelper.createHttpClient())
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonProvider.getGson()
                    )
                )
                .build()
            api = retrofit.create(SettingsApi::class.java)
        }
        return api!!
    }

    fun loadForCurrentWebsite(callback: SettingsCallback) {
        try {
            // A website ID that fails to parse is reported through the callback rather than thrown
            // to the caller.
            loadPrelude(ConnectivityHelper.getWebsiteId(), callback)
        } catch (t: ConfigurationException) {
            callback.onFailure(t)
        }
    }

    /**
     * Loads the prelude, then the settings it points to.
     */
    private fun loadPrelude(
        websiteId: String,
        callback: SettingsCallback
    ) {
        Log.d(TAG, "Loading prelude.")
        getApi().getPrelude(websiteId, RequestUtils.getPreludeParameter())
            .enqueue(object : Callback<Prelude> {
                override fun onFailure(call: Call<Prelude>, t: Throwable) {
                    callback.onFailure(NetworkException(t))
                }

                override fun onResponse(call: Call<Prelude>, response: Response<Prelude>) {
                    // Every prelude failure is reported as SocketUnavailableException: a non-2xx
                    // status, an empty body, a disabled socket or a missing settings URL.
                    if (!response.raw().isSuccessful) {
                        callback.onFailure(SocketUnavailableException("Socket disabled"))
                        return
                    }

                    val prelude: Prelude? = response.body()

                    if (prelude == null || !prelude.isSocketEnabled()) {
                        callback.onFailure(SocketUnavailableException("Socket disabled"))
                        return
                    }

                    val settingsUrl = prelude.getSettingsUrl()

                    if (settingsUrl != null) {
                        // The prelude gives the timestamp and URL for the settings request
                        loadSettings(websiteId, prelude.getTimestamp(), settingsUrl, callback)
                    } else {
                        callback.onFailure(SocketUnavailableException("Socket disabled"))
                    }
                }
            })
    }
}
