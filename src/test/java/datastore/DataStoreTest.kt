package datastore

import android.app.job.JobScheduler
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.b1_2
import androidx.lifecycle.r0_2
import channel.ChannelResult
import gc.ServiceConnectionManager
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.replay.video.MuxerConfig
import io.sentry.android.replay.video.c_2
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import ne.AppUpdateManager
import ne.AppUpdateService
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DataStoreTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun store(name: String, text: String, read: (File) -> Any? = { it.readText() }): DataStoreImpl {
        val file = File(app.cacheDir, name).apply { writeText(text) }
        return DataStoreImpl({ file }, read)
    }

    @Test
    fun readFlowDeliversStoredDataOrKeys() = runBlocking {
        val store = store("text.store", "hello")
        assertEquals("hello", store.data.first())
        assertEquals("hello", store.data.first())

        val prefs = store("prefs.store", "x") { c1.a_2(mutableMapOf<Any, Any>(it.readText() to 1, "y" to 2)) }
        assertEquals(setOf("x", "y"), flow<Any?> { prefs.data.collect(LambdaAdapter(1, this)) }.first())

        val seen = mutableListOf<Any?>()
        flowOf("v").collect(LambdaAdapter(2, q0.a_2<Any?> { seen.add(it) }))
        assertEquals(listOf<Any?>("v"), seen)
    }

    @Test
    fun readFlowErrors() = runBlocking {
        val failure = IOException("unreadable")
        assertSame(failure, assertThrows(IOException::class.java) {
            runBlocking { store("broken.store", "") { throw failure }.data.first() }
        })
        store("shared.store", "a").data.first()
        val second = assertThrows(IllegalStateException::class.java) { runBlocking { store("shared.store", "a").data.first() } }
        assertTrue(second.message!!.startsWith("There are multiple DataStores active for the same file"))

        val collector = LambdaAdapter(0, FlowCollector<Any?> {})
        assertTrue(assertThrows(IllegalStateException::class.java) { runBlocking { collector.emit(StoreEmpty) } }
            .message!!.startsWith("This is a bug in DataStore"))
        assertSame(failure, assertThrows(IOException::class.java) { runBlocking { collector.emit(StoreFailure(failure)) } })
    }

    @Test
    fun preferencesFromJson() {
        val file = File(app.cacheDir, "prefs.json").apply { writeText("""{"name":"ada","count":3,"none":null}""") }
        val prefs = d7.a_2(d7.FileStore(file))
        DeferredAction(7, prefs)()
        assertEquals(mapOf("name" to "ada", "count" to 3, "none" to null), prefs.b)
        assertEquals(0L, prefs.c.latch.count)

        file.writeText("{broken")
        DeferredAction(7, prefs)()
        assertTrue(prefs.b.isEmpty())
        assertTrue(ShadowLog.getLogsForTag("SR_Preferences").single().msg
            .startsWith("deserializeAndFillMap(): Failed to deserialize a String due to "))
        assertEquals("deserializeAndFillMap(): Failed to deserialize a String due to bad!", DeferredAction(8, JSONException("bad"))())
        // FileStorage's read log line.
        assertEquals("readBytes(): file = a.bin", DeferredAction(6, File("/data/a.bin"))())
    }

    @Test
    fun otherKinds() {
        assertEquals(BigInteger.ONE.shiftLeft(64) + BigInteger.valueOf(2L shl 32) + BigInteger.valueOf(3),
            DeferredAction(2, l4.i_2(1, 2, 3))())
        assertTrue(DeferredAction(5, x6.i_2(app))() is JobScheduler)
        assertEquals(app.packageName + ".flutter.share_provider", DeferredAction(11, j5.a_2(app))())
        val source = e7.d_2()
        assertSame(source, (DeferredAction(9, source)() as e7.j0_2).a)
        assertSame(source, DeferredAction(12, io.sentry.android.replay.capture.f_2().apply { i = source })())
        val executor = DeferredAction(13, null)() as ScheduledExecutorService
        assertSame(executor, DeferredAction(13, executor)())
        executor.shutdown()
        assertEquals(emptyList<Any>(), DeferredAction(15, ai.l_2().apply { d = ai.Handshake(emptyList()) })())

        val store = HashMap<String, Any>()
        val owner = object : b1_2 { override fun getViewModelStore() = store }
        val model = DeferredAction(1, owner)() as r0_2
        assertSame(model, DeferredAction(1, owner)())
        assertSame(model, store["androidx.lifecycle.internal.SavedStateHandlesVM"])

        val replies = mutableListOf<Any?>()
        DeferredAction(3, object : ChannelResult {
            override fun success(result: Any?) { replies.add("success:$result") }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = Unit
            override fun notImplemented() = Unit
        })()
        assertEquals(listOf<Any?>("success:null"), replies)
    }

    @Test
    fun videoFormatKeepsBitRateWhenCodecUnreadable() {
        val logged = mutableListOf<String>()
        val logger = object : ILogger {
            override fun log(level: SentryLevel, message: String, vararg args: Any?) { logged.add(message) }
            override fun log(level: SentryLevel, message: String, throwable: Throwable?) { logged.add(message) }
            override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) { logged.add(message) }
            override fun isEnabled(level: SentryLevel?) = true
        }
        val options = SentryOptions().apply { setLogger(logger); isDebug = true }
        val format = DeferredAction(14, c_2(options, MuxerConfig(640, 480, 1, 8000, "video/avc"), null))() as android.media.MediaFormat
        assertEquals(listOf(640, 480, 8000, 6), listOf("width", "height", "bitrate", "i-frame-interval").map(format::getInteger))
        assertEquals(1f, format.getFloat("frame-rate"))
        assertEquals(listOf("Could not retrieve MediaCodec info"), logged)
    }

    @Test
    fun completeUpdate() {
        DeferredAction(10, ne.e_2())()
        DeferredAction(10, ne.e_2().apply { i = AppUpdateManager(AppUpdateService(null), app) })()
        assertEquals(listOf("AppUpdateService : onError(-9)"), ShadowLog.getLogsForTag("PlayCore").map { it.msg })

        val service = ServiceConnectionManager(Handler(Looper.getMainLooper()))
        DeferredAction(10, ne.e_2().apply { i = AppUpdateManager(AppUpdateService(service), app) })()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("onError(-9)", "completeUpdate(${app.packageName})", "onError(-9)"),
            ShadowLog.getLogsForTag("PlayCore").map { it.msg.substringAfter(" : ") })
    }
}
