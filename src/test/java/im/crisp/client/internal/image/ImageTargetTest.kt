/*
 * Exercises image loading through Glide, once through a gallery opened by a chat event and once
 * through ImageTarget used directly. Images are PNGs served by the Loopback server. Loopback.await
 * idles the main looper until the asynchronous load lands or five seconds pass. NATIVE graphics
 * mode makes Robolectric decode bitmaps for real, so sizes can be checked.
 */
package im.crisp.client.internal.image

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import im.crisp.client.external.ChatActivity
import im.crisp.client.internal.bus.ChatEvents
import im.crisp.client.internal.media.MediaItem
import im.crisp.client.internal.settings.Loopback
import im.crisp.client.internal.ui.ChatHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageTargetTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun galleryLoadsItsImageThroughGlideOverOkHttp() {
        val url = Loopback.server.putFile("/media/cat.png", Loopback.png(40, 30, Color.RED))
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as ChatHostFragment
        // Dispatching onGalleryOpened makes the host add the gallery fragment, whose root is the
        // ImageView that Glide loads into.
        ChatEvents.getInstance().dispatch { it.onGalleryOpened(MediaItem(url)) }
        assertTrue(Loopback.await { (host.childFragmentManager.findFragmentByTag("im.crisp.client.gallery")?.view as? ImageView)?.drawable != null })
        val image = host.childFragmentManager.findFragmentByTag("im.crisp.client.gallery")!!.view as ImageView
        // The width of 40 matches the served PNG, so the bytes came from the server and were
        // decoded.
        assertEquals(40, (image.drawable as BitmapDrawable).bitmap.width)
        // Glide's registry resolves GlideUrl to InputStream with the OkHttp loader, so image
        // requests go over OkHttp.
        assertTrue(Glide.get(context).registry.build(GlideUrl::class.java, InputStream::class.java) is OkHttpUrlLoader)
        controller.pause().stop().destroy()
    }

    @Test
    fun targetSetsTheImageOrClearsItAndReleasesTheRequest() {
        val events = mutableListOf<String>()
        val view = AppCompatImageView(context) // the target holds it weakly
        fun load(url: String): e8.a_2 {
            val request = Glide.get(context).load(GlideUrl(url))
            // The anonymous subclass records which of the two hooks ImageTarget calls, instead of
            // touching the view.
            request.into(object : ImageTarget(view, request) {
                override fun onClear(view: AppCompatImageView) { events += "clear" }
                override fun setDrawable(view: AppCompatImageView, drawable: Drawable) { events += "set" }
            })
            return request
        }
        val loaded = load(Loopback.server.putFile("/media/dog.png", Loopback.png(8, 8, Color.BLUE)))
        // After a successful load, the target calls setDrawable once and the request ends up
        // cleared.
        assertTrue(Loopback.await { loaded.isCleared })
        assertEquals(listOf("set"), events)
        val missing = load(Loopback.server.baseUrl() + "missing.png")
        // For a path the server holds no file for, the load fails; the target calls onClear, and
        // the request is still cleared afterwards.
        assertTrue(Loopback.await { missing.isCleared })
        assertEquals(listOf("set", "clear"), events)
        // Keeps view reachable up to here, because the target's weak reference alone would let it
        // be collected partway through the test.
        java.lang.ref.Reference.reachabilityFence(view)
    }
}
