/*
 * Tests the shared DefaultCallbacks instance across roles that are otherwise unrelated. These
 * include a logger printing to standard output, encoder registration, a track-selection factory,
 * codec and file helpers, install-result logging, a task-to-value converter, a display-mode bundle
 * and a clock, plus its static helpers. Output is captured by swapping System.out and by reading
 * ShadowLog. Robolectric provides the content provider and the activity that queryDataPath needs.
 */
package app.support

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import collect.FixedList
import com.google.android.gms.tasks.Task
import encoder.EncoderConfig
import http.Protocol
import io.sentry.SentryLevel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.PrintStream
import java.nio.ByteBuffer
import jsonencoder.JsonEncoderBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import spec.VerificationMode
import telemetry.BatchRecordEncoder
import telemetry.BatchRecordValue
import telemetry.NetworkRecord
import telemetry.NetworkRecordEncoder
import timeout.TimeoutEntry
import tracks.AdaptiveSelection
import tracks.FixedSelection
import tracks.SelectionDefinition

@RunWith(RobolectricTestRunner::class)
class DefaultCallbacksTest {

    /**
     * Every test uses this one shared instance rather than building its own.
     */
    private val callbacks = DefaultCallbacks.shared

    /**
     * Answers any query with two rows of paths in the requested projection, so queryDataPath sees
     * a.jpg first.
     */
    class DataProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(p).apply { addRow(arrayOf("/sdcard/DCIM/a.jpg")); addRow(arrayOf("/sdcard/DCIM/b.jpg")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Redirects System.out into a buffer while the block runs and restores it in finally, so a
     * block that throws still leaves the original stream in place.
     */
    private fun printed(block: () -> Unit): String {
        val out = System.out
        val buffer = ByteArrayOutputStream()
        System.setOut(PrintStream(buffer, true))
        try { block() } finally { System.setOut(out) }
        return buffer.toString()
    }

    private fun task(ok: Boolean, value: Any?, error: Exception?) = object : Task<Any?>() {
        override fun m() = ok
        override fun i() = value
        override fun h() = error
    }

    @Test
    fun stdoutLogger() {
        val e = IllegalStateException("bad")
        assertEquals("INFO: a b 2", printed { callbacks.log(SentryLevel.INFO, "a %s %d", "b", 2) }.trim())
        assertEquals("DEBUG: plain", printed { callbacks.log(SentryLevel.DEBUG, "plain", null as Throwable?) }.trim())
        // When the last format argument is a throwable, it is formatted into the message and its
        // stack trace is printed after it.
        assertTrue(printed { callbacks.log(SentryLevel.ERROR, "failed: %s", e) }
            .startsWith("ERROR: failed: $e\n$e\n\tat "))
        // The throwable-first overload prints the formatted message and a space, then the
        // throwable on its own line, then its stack trace.
        assertTrue(printed { callbacks.log(SentryLevel.WARNING, e, "x %d", 1) }
            .startsWith("WARNING: x 1 \n $e\n$e\n\tat "))
        assertTrue(callbacks.isEnabled(SentryLevel.DEBUG))
    }

    @Test
    fun encodersAndTrackSelections() {
        val builder = JsonEncoderBuilder()
        callbacks.registerEncoders(builder)
        // Registration adds 12 encoders, each keyed by the class it encodes.
        assertEquals(12, builder.encoders.size)
        assertSame(BatchRecordEncoder.INSTANCE, builder.encoders[BatchRecordValue::class.java])
        assertSame(NetworkRecordEncoder.INSTANCE, builder.encoders[NetworkRecord::class.java])
        // A config that is not a JsonEncoderBuilder is rejected by a cast.
        assertThrows(ClassCastException::class.java) { callbacks.registerEncoders(object : EncoderConfig {}) }

        // Definitions map position by position. A null stays null, a single track gives a
        // FixedSelection, no tracks give null, and several tracks give an AdaptiveSelection.
        val selections = callbacks.createSelections(arrayOf(null, SelectionDefinition("g", intArrayOf(4), 1),
            SelectionDefinition("g", intArrayOf(), 1), SelectionDefinition("h", intArrayOf(0, 2), 2)), null)
        assertEquals(4, selections.size)
        assertNull(selections[0])
        assertArrayEquals(intArrayOf(4), (selections[1] as FixedSelection).tracks)
        assertNull(selections[2])
        val adaptive = selections[3] as AdaptiveSelection
        // Adaptive selections get 10000 ms and 25000 ms as their quality-change durations.
        assertEquals(listOf("h", 2, 10000L, 25000L), listOf(adaptive.group, adaptive.type,
            adaptive.minDurationForQualityIncreaseMs, adaptive.maxDurationForQualityDecreaseMs))
        assertArrayEquals(intArrayOf(0, 2), adaptive.tracks)
        assertThrows(NullPointerException::class.java) { callbacks.createSelections(null, null) }
    }

    @Test
    fun codecsFilesAndProfileLog() {
        // The answer depends on the MIME type: video/avc reports secure playback support and the
        // audio type does not.
        assertTrue(callbacks.isSecurePlaybackSupported("secure-playback", "video/avc", null))
        assertFalse(callbacks.isSecurePlaybackSupported("secure-playback", "audio/mp4a-latm", null))

        val dir = RuntimeEnvironment.getApplication().cacheDir
        val file = File(dir, "buffer.bin")
        assertTrue(callbacks.writeByteBuffer(ByteBuffer.wrap(byteArrayOf(1, 2, 3)), file, null))
        assertArrayEquals(byteArrayOf(1, 2, 3), file.readBytes())
        // Writing to a directory fails and is reported as false rather than thrown.
        assertFalse(callbacks.writeByteBuffer(ByteBuffer.wrap(byteArrayOf(1)), dir, null))

        val error = IOException("disk")
        // Codes 1 and 7 log named results, with 7 logged at ERROR and the exception attached; code
        // 9 logs an empty message.
        callbacks.logInstallResult(1, null)
        callbacks.logInstallResult(7, error)
        callbacks.logInstallResult(9, null)
        callbacks.logCompressedProfile()
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        assertEquals(listOf(Log.DEBUG, Log.ERROR, Log.DEBUG, Log.DEBUG), logs.map { it.type })
        assertEquals(listOf("RESULT_INSTALL_SUCCESS", "RESULT_IO_EXCEPTION", "", "DIAGNOSTIC_PROFILE_IS_COMPRESSED"), logs.map { it.msg })
        assertSame(error, logs[1].throwable)
    }

    @Test
    fun rpcTaskDisplayModeAndClock() {
        val bundle = Bundle()
        // A successful task yields its value. A failed one becomes an IOException with message
        // SERVICE_NOT_AVAILABLE and the task's exception as its cause.
        assertSame(bundle, callbacks.p(task(true, bundle, null)))
        val cause = IllegalStateException("down")
        val failure = assertThrows(IOException::class.java) { callbacks.p(task(false, null, cause)) }
        assertEquals("SERVICE_NOT_AVAILABLE", failure.message)
        assertSame(cause, failure.cause)

        // The display-mode bundle holds only the KEY_ID entry, set to 0.
        val mode = callbacks.toBundle()!!
        assertEquals(setOf("androidx.browser.trusted.displaymode.KEY_ID"), mode.keySet())
        assertEquals(0, mode.getInt("androidx.browser.trusted.displaymode.KEY_ID", -1))
        // getCurrentTimeMillis is compared with SystemClock.uptimeMillis rather than wall-clock
        // time, after the sleep has advanced the clock.
        SystemClock.sleep(25)
        assertEquals(SystemClock.uptimeMillis(), callbacks.getCurrentTimeMillis())
    }

    @Test
    fun statics() {
        // Only known protocol strings parse; h3 throws an IOException that names it.
        assertEquals(Protocol.HTTP_2, DefaultCallbacks.parseProtocol("h2"))
        assertEquals("Unexpected protocol: h3", assertThrows(IOException::class.java) { DefaultCallbacks.parseProtocol("h3") }.message)

        // expired is already due and later is due in one millisecond; both are chained after the
        // queue head.
        val expired = TimeoutEntry(System.nanoTime() - 1)
        val later = TimeoutEntry(System.nanoTime() + 1_000_000)
        expired.next = later
        TimeoutEntry.queue!!.next = expired
        // Both calls run while holding the monitor of TimeoutEntry's class.
        synchronized(TimeoutEntry::class.java) {
            // The due entry is unlinked: its next is cleared and the head now points at later.
            assertSame(expired, DefaultCallbacks.takeLingerTimeout())
            assertNull(expired.next)
            assertSame(later, TimeoutEntry.queue!!.next)
            // The next entry is not due yet: the call waits for it and returns null.
            assertNull(DefaultCallbacks.takeLingerTimeout())
        }
        // Empties the queue again after the check.
        TimeoutEntry.queue!!.next = null

        val a = Uri.parse("content://media/1")
        val b = Uri.parse("content://media/2")
        val intent = Intent().setData(a)
        // The data holds a, and the clip holds a, a text-only item and b. The result lists a once
        // and skips the text item.
        intent.clipData = ClipData.newRawUri("", a).apply { addItem(ClipData.Item("text")); addItem(ClipData.Item(b)) }
        assertEquals(listOf(a, b), DefaultCallbacks.getIntentUris(intent))
        // An intent with neither data nor clip data gives an empty list.
        assertEquals(emptyList<Uri>(), DefaultCallbacks.getIntentUris(Intent()))

        Robolectric.setupContentProvider(DataProvider::class.java, "media.test")
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The first row's path is returned; an authority with no provider gives null.
        assertEquals("/sdcard/DCIM/a.jpg", DefaultCallbacks.queryDataPath(activity, Uri.parse("content://media.test/images/1"), null, null))
        assertNull(DefaultCallbacks.queryDataPath(activity, Uri.parse("content://unknown.test/1"), null, null))

        // Serialises a bundle holding a list of display-mode bundles under c and the number under
        // d; the parcel round trip then checks both.
        val bytes = DefaultCallbacks.toBundleBytes(FixedList.fromArray<Any?>(1, arrayOf(callbacks)), 42L)
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
        val decoded = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()
        assertEquals(42L, decoded.getLong("d"))
        assertEquals(0, decoded.getParcelableArrayList("c", Bundle::class.java)!!.single().getInt("androidx.browser.trusted.displaymode.KEY_ID", -1))

        // createVerifier keeps the value and the mode it is given.
        val verifier = DefaultCallbacks.createVerifier("value", VerificationMode.LOG)
        assertEquals(listOf<Any>("value", VerificationMode.LOG), listOf(verifier.value, verifier.mode))
    }
}
