package im.crisp.client.internal.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * The pool keeps at most 100 idle connections and closes each after it has been idle for
 * KEEP_ALIVE_DURATION seconds. This value is not a connect or read timeout.
 */
class CrispGlideModule : AppGlideModule() {

    private val KEEP_ALIVE_DURATION = 3L

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client: OkHttpClient.Builder = OkHttpClient.Builder()
        val connectionPool: ConnectionPool =
            ConnectionPool(100, KEEP_ALIVE_DURATION, TimeUnit.SECONDS)
        client.connectionPool(connectionPool)
        // Swaps Glide's default URL loader, so image fetches use this OkHttp client and its pool.
        registry
            .replace(
                GlideUrl::class.java, InputStream::class.java,
                OkHttpUrlLoader.Factory(client.build())
            )
    }
}
