/*
 * Robolectric tests that use ViewStateHolder in one role per test, and the constructor arguments
 * decide the role. The roles covered are a lock, a window-callback accessor, platform-object
 * builders, a persisted id sequence, profile-installer diagnostics, an ID3 tag peeker, menu and
 * action-bar callbacks, a WebView message bridge, and a buffer and font helper. Each test builds
 * its own holder and fakes, and only `app` is shared. One test uses WireframeBuilder directly to
 * check how drawn shapes gather into a single node. The diagnostics test sets the static
 * ProfileLog.callback and leaves it set after it finishes.
 */
package app.bridge

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.webkit.WebMessage
import android.webkit.WebView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.ToolbarWidgetWrapper
import androidx.appcompat.widget.n_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase
import compat.WindowDecorHolder
import diagnostics.ProfileLog
import entry.Entry
import extractor.InputSource
import inputcontent.PlatformContentInfo
import media.AudioSettings
import menu.MenuModel
import menu.MenuPresenterCallback
import menu.SubMenuBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import picker.ImageAndVideo
import prefs.Preference
import profile.DiagnosticsCallback
import webkit.MessageListener
import webkitimpl.ReplyProxy
import java.io.EOFException
import java.lang.reflect.InvocationHandler
import java.nio.ByteBuffer
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class ViewStateHolderTest {
    /**
     * The Robolectric application, used as the Context for menus, broadcast receivers and the
     * WebView.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun lockLocksUnlocksAndWaits() {
        val lock = ViewStateHolder()
        assertEquals("Lock(isLocked: false)", lock.toString())
        lock.lock()
        assertEquals("Lock(isLocked: true)", lock.toString())
        // A second thread unlocks after 50 ms, so await() on the test thread blocks until then; if
        // unlock() never came, the test would hang rather than fail.
        Thread { Thread.sleep(50); lock.unlock() }.start()
        lock.await()
        assertEquals("Lock(isLocked: false)", lock.toString())
        // The Boolean constructor sets the starting state, so a holder can be created already
        // locked.
        assertEquals("Lock(isLocked: true)", ViewStateHolder(true).toString())
    }

    @Test
    fun readsAndReplacesAWindowsCallback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // getWindowCallback reads the callback of the window behind this decor view, so it must
        // match what the activity's window holds.
        val holder = ViewStateHolder(activity.window.decorView, 27)
        assertSame(activity.window.callback, holder.getWindowCallback())
        // Delegating to the activity makes a distinct callback object, so the assertSame that
        // follows proves setWindowCallback installed it on the window.
        val replacement = object : Window.Callback by activity {}
        holder.setWindowCallback(replacement)
        assertSame(replacement, activity.window.callback)
    }

    @Test
    fun compatHoldersBuildTheirValue() {
        // The AudioSettings fields are built into a platform AudioAttributes; usage and capture
        // policy are checked to have carried over.
        val audio = ViewStateHolder(AudioSettings(AudioAttributes.CONTENT_TYPE_MUSIC, 0, AudioAttributes.USAGE_MEDIA,
            AudioAttributes.ALLOW_CAPTURE_BY_NONE, 0)).value as AudioAttributes
        assertEquals(AudioAttributes.USAGE_MEDIA, audio.usage)
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_NONE, audio.allowedCapturePolicy)
        val uri = Uri.parse("content://org.example/1")
        // A content URI with a ClipDescription and null extras gives a PlatformContentInfo whose
        // wrapped platform info reports the same URI.
        val info = ViewStateHolder(uri, ClipDescription("image", arrayOf("image/png")), null).value as PlatformContentInfo
        assertEquals(uri, info.info.contentUri)
        // With an Application and a URI, the value is null under Robolectric.
        assertNull(ViewStateHolder(app, uri).value)
        assertSame(ImageAndVideo, ViewStateHolder(3).buildRequest().mediaType)
    }

    @Test
    fun nextIdOfAPersistedSequence() {
        val db = WorkDatabase()
        val ids = ViewStateHolder(0, db)
        // From an empty database, three calls give 0, 1 and 2, so each call returns the stored
        // value and stores the next one.
        assertEquals(listOf(0, 1, 2), List(3) { ids.nextSequence("next_job_id") })
        // Wrap-around: the largest id is handed out, then 0 is stored.
        db.c(); db.j().r(Preference("next_job_id", Int.MAX_VALUE.toLong())); db.h(); db.f()
        assertEquals(Int.MAX_VALUE, ids.nextSequence("next_job_id"))
        // After handing out Int.MAX_VALUE, the stored next value is 0 and not Int.MIN_VALUE, so
        // ids never go negative.
        assertEquals(0L, db.j().o("next_job_id"))
    }

    @Test
    fun profileInstallerDiagnostics() {
        val logged = ArrayList<Int>()
        ProfileLog.callback = object : DiagnosticsCallback {
            override fun logCompressedProfile() {}
            override fun logInstallResult(resultCode: Int, extra: Any?) { logged += resultCode }
        }
        // With a null receiver, the compressed-profile diagnostic goes to the "ProfileInstaller"
        // log tag, where ShadowLog can find it.
        ViewStateHolder(0, null).logCompressedProfile()
        assertTrue(ShadowLog.getLogsForTag("ProfileInstaller").any { it.msg == "DIAGNOSTIC_PROFILE_IS_COMPRESSED" })
        val receiver = object : ProfileInstallReceiver() {
            // The holder wraps the receiver that is running, so logInstallResult can set the
            // ordered broadcast's result code as well as report it.
            override fun onReceive(context: Context, intent: Intent) = ViewStateHolder(0, this).logInstallResult(10, null)
        }
        app.registerReceiver(receiver, IntentFilter("install"), Context.RECEIVER_NOT_EXPORTED)
        var result = 0
        // The final receiver of an ordered broadcast runs last and reads resultCode, so a 10 there
        // proves the registered receiver set it on the broadcast.
        app.sendOrderedBroadcast(Intent("install"), null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { result = resultCode }
        }, null, 0, null, null)
        // Robolectric holds broadcast delivery on the paused main looper until it is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(10, result)
        // The same code also reached the diagnostics callback, exactly once.
        assertEquals(listOf(10), logged)
    }

    /**
     * An in-memory InputSource with only peek support; `peek` is the peek position, and the test
     * reads it afterwards to see how far the parser looked.
     */
    private class Stream(private val bytes: ByteArray) : InputSource {
        var peek = 0
        override fun peekFully(target: ByteArray, offset: Int, length: Int) {
            // Asking for bytes past the end throws EOFException, as a real stream that ends would.
            if (peek + length > bytes.size) throw EOFException()
            bytes.copyInto(target, offset, peek, peek + length); peek += length
        }
        override fun advancePeek(length: Int) { peek += length }
        override fun resetPeek() { peek = 0 }
    }

    /**
     * Builds a minimal version-4 ID3 tag holding one text frame with a leading encoding byte. Only
     * the last byte of each size field is set, so this works only for frames under 128 bytes. For
     * example, tag("TIT2", "Hello") has a 6-byte body, a 16-byte frame and 26 bytes in all.
     */
    private fun tag(frameId: String, text: String): ByteArray {
        val body = byteArrayOf(3) + text.toByteArray()
        val frame = frameId.toByteArray() + byteArrayOf(0, 0, 0, body.size.toByte(), 0, 0) + body
        return "ID3".toByteArray() + byteArrayOf(4, 0, 0, 0, 0, 0, frame.size.toByte()) + frame
    }

    @Test
    fun peeksTheId3TagsAtTheStreamStart() {
        val first = tag("TIT2", "Hello")
        val stream = Stream(first + tag("TPE1", "Band") + ByteArray(20))
        // Frames are keyed by frame id and keep the raw body, including the encoding byte, which
        // is why the text is read from offset 1.
        val file = ViewStateHolder(16).peekId3Data(stream, null)!!
        assertEquals("Hello", String(file.frames["TIT2"]!!, 1, 5))
        // The first tag is 26 bytes and the second 25, so the peek ends at 51: both back-to-back
        // tags are read, and the peek stops before the zero padding.
        assertEquals(first.size * 2 - 1, stream.peek)
        // No tag: nothing decoded, the peek stays where it began.
        val plain = Stream(ByteArray(30) { 1 })
        assertNull(ViewStateHolder(16).peekId3Data(plain, null))
        assertEquals(0, plain.peek)
    }

    @Test
    fun actionBarMenuCallbacks() {
        // Records the order in which the menu callback's methods fire.
        val events = ArrayList<String>()
        val presenter = n_2().apply {
            c = MenuModel(app)
            e = object : MenuPresenterCallback {
                override fun onMenuModeChange(menu: MenuModel, allMenusAreClosing: Boolean) { events += "mode" }
                override fun onSubMenuSelected(subMenu: MenuModel): Boolean { events += "sub"; return true }
            }
        }
        val root = MenuModel(app)
        val sub = SubMenuBuilder(app, root, root.add("item"))
        val holder = ViewStateHolder(0, presenter)
        assertTrue(holder.onSubMenuSelected(sub))
        // The presenter's own menu is refused and never reaches the callback, which is why "sub"
        // appears only once.
        assertFalse(holder.onSubMenuSelected(presenter.c!!))
        holder.onMenuModeChange(sub, true)
        assertEquals(listOf("sub", "mode"), events)
        // Item selection is not handled here and reports false.
        assertFalse(holder.onMenuItemSelected(root, root.getItem(0)))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The toolbar is wired to the same presenter, so flipping overflowShowing between the two
        // onMenuOpening calls changes what the window callback is told.
        val toolbar = Toolbar(activity).apply { a = ActionMenuView(activity).apply { t = presenter } }
        val window = object : Window.Callback by activity {
            override fun onPreparePanel(featureId: Int, view: android.view.View?, menu: Menu) = true.also { events += "prepare" }
            override fun onMenuOpened(featureId: Int, menu: Menu) = true.also { events += "opened $featureId" }
            override fun onPanelClosed(featureId: Int, menu: Menu) { events += "closed $featureId" }
        }
        val bar = ViewStateHolder(0, WindowDecorHolder(ToolbarWidgetWrapper(toolbar), window))
        bar.onMenuOpening(root)
        presenter.overflowShowing = true
        bar.onMenuOpening(root)
        // The first two entries are "sub" and "mode" from above. Together the two openings give
        // exactly one prepare, then one opened and one closed, all for the same feature id.
        assertEquals(listOf("prepare", "opened 108", "closed 108"), events.drop(2))
    }

    @Test
    fun webViewMessagesReachTheListener() {
        var received: Pair<String?, Boolean>? = null
        var proxy: ReplyProxy? = null
        // Stores the message data, the main-frame flag and the reply proxy so that the asserts
        // after the call can check them.
        val listener = MessageListener { _, message: WebMessage, _, isMainFrame, replyProxy ->
            received = message.data to isMainFrame; proxy = replyProxy
        }
        val replies = ArrayList<Any?>()
        // A dynamic proxy for the message whose getData returns "ping"; the holder reaches message
        // data only through this interface.
        val message = InvocationHandler { _, method, _ -> if (method.name == "getData") "ping" else null }
        // getOrCreatePeer runs the Callable it is given, and any other call, such as postMessage,
        // records its first argument.
        val reply = InvocationHandler { _, method, args ->
            when (method.name) {
                "getOrCreatePeer" -> (args[0] as Callable<*>).call()
                else -> { replies += args[0]; null }
            }
        }
        val holder = ViewStateHolder(0, listener)
        holder.onPostMessage(WebView(app), message, Uri.parse("https://example.org"), true, reply)
        assertEquals("ping" to true, received)
        // Posting through the ReplyProxy given to the listener must come back to the reply handler
        // as "pong".
        proxy!!.postMessage("pong")
        assertEquals(listOf("pong"), replies)
        assertArrayEquals(arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"), holder.getSupportedFeatures())
    }

    @Test
    fun composeShapesGoIntoTheSyntheticNode() {
        val builder = wireframe.WireframeBuilder()
        val paint = android.graphics.Paint().apply { color = android.graphics.Color.BLUE }
        // Both rectangles share one paint and end up in one synthetic node. Its rect is the union
        // of (10,10,20,20) and (30,5,40,15), which is (10,5,40,20), with one skeleton per draw
        // call.
        builder.drawRect(10f, 10f, 20f, 20f, paint)
        builder.drawRect(30f, 5f, 40f, 15f, paint)
        val node = builder.viewHolders.single().node
        assertEquals("JetpackComposeElement", node.typeName)
        assertEquals(android.graphics.Rect(10, 5, 40, 20), node.rect)
        assertEquals(2, node.skeletons!!.size)
    }

    @Test
    fun bufferConverterAndFontReader() {
        val holder = ViewStateHolder(0, null)
        assertEquals(ByteBuffer::class.java, holder.getBufferType())
        // wrapBuffer keeps all three bytes readable, so remaining() is 3.
        assertEquals(3, (holder.wrapBuffer(byteArrayOf(1, 2, 3)) as ByteBuffer).remaining())
        // Weight and italic are read back unchanged from the Entry.
        assertEquals(700, holder.getWeight(Entry(700, true)))
        assertTrue(holder.isItalic(Entry(700, true)))
    }
}
