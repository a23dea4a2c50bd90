/*
 * Gathers default implementations of many callback, factory, logger and provider interfaces in one
 * open class, so one instance can be passed to any of them. Most members do nothing, hand back
 * their argument or return a fixed value. The members that do work register telemetry encoders,
 * build track selections, print log lines to standard output, map profile install codes to log
 * entries and wrap media payloads. The class declares no fields, so calls need no set order. Its
 * companion adds static helpers for protocol parsing, timeout queue polling, intent URIs, content
 * queries and bundle marshalling.
 */
package app.support

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.InputFilter
import android.text.method.KeyListener
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import bandwidth.BandwidthMeter

import browser.DisplayMode

import buffers.ByteBufferFiles

import callback.ResultCallback

import codec.CodecList

import collect.ItemList

import com.google.android.gms.internal.auth.z_2
import com.google.android.gms.tasks.Task

import config.EncoderConfigurator

import encoder.EncoderConfig

import http.CallHook
import http.HttpResult
import http.Protocol

import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.g2_2
import io.sentry.h2_2

import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.ByteBuffer
import java.security.MessageDigest

import jsonencoder.JsonEncoderBuilder

import lifecycle.LifecycleListener

import load.CacheKeyUpdater
import load.Encoder
import load.Options

import mapping.MappingFunction

import media.MediaCallback

import noop.NoOpDefaults
import noop.NoOpProvider

import playback.PlaybackCallback

import pool.PooledItem

import profile.DiagnosticsCallback

import spec.Specification
import spec.VerificationMode

import speclog.SpecLogger

import supplier.Supplier

import telemetry.BatchRecord
import telemetry.BatchRecordEncoder
import telemetry.BatchRecordValue
import telemetry.ClientRecord
import telemetry.ClientRecordEncoder
import telemetry.ClientRecordValue
import telemetry.DeviceRecord
import telemetry.DeviceRecordEncoder
import telemetry.DeviceRecordValue
import telemetry.EventRecord
import telemetry.EventRecordEncoder
import telemetry.EventRecordValue
import telemetry.NetworkRecord
import telemetry.NetworkRecordEncoder
import telemetry.NetworkRecordValue
import telemetry.RequestRecord
import telemetry.RequestRecordEncoder
import telemetry.RequestRecordValue

import timeout.TimeoutEntry

import tracks.AdaptiveSelection
import tracks.BaseSelection
import tracks.FixedSelection
import tracks.Selection
import tracks.SelectionDefinition
import tracks.SelectionFactory

import video.ByteBufferSource
import video.MediaInitializer

open class DefaultCallbacks() :
    DisplayMode,
    PlaybackCallback,
    MediaCallback,
    LifecycleListener,
    Supplier,
    DiagnosticsCallback,
    CodecList,
    CacheKeyUpdater,
    MediaInitializer,
    ResultCallback,
    z_2,
    SelectionFactory,
    h2_2,
    ILogger,
    io.sentry.transport.ICurrentDateProvider,
    kotlin.coroutines.g_2,
    Encoder,
    CallHook,
    NoOpProvider,
    EncoderConfigurator {

    constructor(kind: Int) : this()

    constructor(kind: Int, variant: Int) : this()

    /**
     * The config argument must be a JsonEncoderBuilder or the cast throws ClassCastException. Each
     * telemetry record type is registered together with its Value type, and both map to the same
     * encoder singleton, so either form serializes the same way.
     */
    fun registerEncoders(config: EncoderConfig) {
        val builder = config as JsonEncoderBuilder
        builder.registerEncoder(BatchRecord::class.java, BatchRecordEncoder.INSTANCE)
        builder.registerEncoder(BatchRecordValue::class.java, BatchRecordEncoder.INSTANCE)
        builder.registerEncoder(RequestRecord::class.java, RequestRecordEncoder.INSTANCE)
        builder.registerEncoder(RequestRecordValue::class.java, RequestRecordEncoder.INSTANCE)
        builder.registerEncoder(ClientRecord::class.java, ClientRecordEncoder.INSTANCE)
        builder.registerEncoder(ClientRecordValue::class.java, ClientRecordEncoder.INSTANCE)
        builder.registerEncoder(DeviceRecord::class.java, DeviceRecordEncoder.INSTANCE)
        builder.registerEncoder(DeviceRecordValue::class.java, DeviceRecordEncoder.INSTANCE)
        builder.registerEncoder(EventRecord::class.java, EventRecordEncoder.INSTANCE)
        builder.registerEncoder(EventRecordValue::class.java, EventRecordEncoder.INSTANCE)
        builder.registerEncoder(NetworkRecord::class.java, NetworkRecordEncoder.INSTANCE)
        builder.registerEncoder(NetworkRecordValue::class.java, NetworkRecordEncoder.INSTANCE)
    }

    /**
     * definitions must not be null, since the !! below throws NullPointerException, and
     * checkpoints are computed once over the whole array before the loop. The result is
     * index-aligned with the input: definitions with 1, 0 and 3 tracks yield a FixedSelection,
     * null and an AdaptiveSelection, and a null definition also leaves null at its index.
     */
    fun createSelections(definitions: Array<SelectionDefinition?>?, bandwidthMeter: BandwidthMeter?): Array<Selection?> {
        val checkpoints = AdaptiveSelection.adaptationCheckpoints(definitions)
        val size = definitions!!.size
        val selections = arrayOfNulls<Selection>(size)
        for (i in 0 until size) {
            val definition = definitions[i]
            if (definition != null) {
                val tracks = definition.tracks
                if (tracks.isNotEmpty()) {
                    // One track gives a FixedSelection. Two or more give an AdaptiveSelection,
                    // which needs checkpoints.get(i) to be an ItemList or the cast throws.
                    val selection: BaseSelection = if (tracks.size == 1)
                        FixedSelection(tracks[0], definition.type, definition.group)
                    else {
                        AdaptiveSelection(
                            definition.group,
                            tracks,
                            definition.type,
                            10000,
                            25000,
                            checkpoints.get(i) as ItemList,
                        )
                    }
                    selections[i] = selection
                }
            }
        }
        return selections
    }

    /**
     * These three wrappers return their argument as is, so the caller keeps its own filters, key
     * listener or input connection.
     */
    fun filterInputs(filters: Array<InputFilter>?): Array<InputFilter>? = filters
    fun wrapKeyListener(listener: KeyListener?): KeyListener? = listener
    fun isSupported(): Boolean = false
    override fun updateCacheKey(bytes: ByteArray?, payload: Any?, digest: MessageDigest?) = Unit
    fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? = connection
    fun onEnabledChanged(enabled: Boolean) = Unit
    override fun N(): g2_2 = NoOpDefaults.instance
    fun onPausedChanged(paused: Boolean) = Unit
    fun onVisibleChanged(visible: Boolean) = Unit
    fun onActiveChanged(active: Boolean) = Unit
    fun reset() = Unit
    override fun onResult(value: Boolean?) = Unit
    override fun clear() = Unit
    override fun release() = Unit
    override fun hasExplicitSecureDecoders(): Boolean = false
    override fun cancel() = Unit
    override fun onError(e: Throwable?) = Unit
    /**
     * The message always goes through String.format, even with no arguments, so a literal percent
     * sign must be written as %% or formatting throws. With level INFO, message "sent %d" and
     * argument 3, the printed line is INFO: sent 3.
     */
    override fun log(level: SentryLevel, message: String, vararg args: Any?) {
        println(String.format("%s: %s", level, String.format(message, *args)))
    }

    /**
     * The throwable's toString is the single format argument for the message, and the full stack
     * trace, captured through a StringWriter, follows on the next line. A null throwable falls
     * back to the vararg overload with no arguments.
     */
    override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
        when (throwable) {
            null -> log(level, message)
            else -> println(
                String.format("%s: %s\n%s", level, String.format(message, throwable.toString()), StringWriter().also { throwable.printStackTrace(PrintWriter(it)) })
            )
        }
    }

    /**
     * Unlike the overload above, args fill the message, and the throwable's string form gets its
     * own line before the stack trace; a null throwable delegates to the vararg overload with the
     * same args.
     */
    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
        when (throwable) {
            null -> log(level, message, *args)
            else -> println(
                String.format("%s: %s \n %s\n%s", level, String.format(message, *args), throwable.toString(), StringWriter().also { throwable.printStackTrace(PrintWriter(it)) })
            )
        }
    }
    override fun create(): Any? = PooledItem()
    override fun logCompressedProfile() { Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED") }
    /**
     * Both codec methods read the platform MediaCodecList directly; valid indexes run from 0 to
     * getCodecCount() minus one.
     */
    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()
    override fun getCodecInfoAt(index: Int): MediaCodecInfo? = MediaCodecList.getCodecInfoAt(index)
    /**
     * The payload must be a ByteBuffer or the cast throws ClassCastException; the retriever
     * variant below wraps it in a ByteBufferSource the same way.
     */
    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, payload: Any) = extractor.setDataSource(ByteBufferSource(payload as ByteBuffer))
    override fun initializeRetriever(retriever: MediaMetadataRetriever, payload: Any) = retriever.setDataSource(ByteBufferSource(payload as ByteBuffer))
    /**
     * Only casts: null and HttpResult values pass through, and anything else throws
     * ClassCastException.
     */
    override fun transform(value: Any?): Any? = value as HttpResult?
    override fun isSecurePlaybackSupported(mime: String?, name: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean = "secure-playback" == mime && "video/avc" == name
    override fun isFeatureRequired(mime: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean = false
    /**
     * Returns false on IOException. It logs only when the ByteBufferEncoder tag allows debug level.
     */
    override fun writeByteBuffer(payload: Any, file: File?, options: Options?): Boolean = try { ByteBufferFiles.writeToFile(payload as ByteBuffer, file); true } catch (e: IOException) { if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) Log.d("ByteBufferEncoder", "Failed to write data", e); false }
    override fun apply(t: Any?): Any? = null
    /**
     * Every level counts as enabled, so the log overloads above always print.
     */
    override fun isEnabled(level: SentryLevel?): Boolean = true
    /**
     * Codes 1 to 8, 10 and 11 get a name, while 9 and any other code give an empty message. Codes
     * 6, 7 and 8 log at error level with extra cast to Throwable, so there extra must be a
     * Throwable or null; code 7 logs RESULT_IO_EXCEPTION with it attached. All other codes log at
     * debug level.
     */
    override fun logInstallResult(resultCode: Int, extra: Any?) {
        val name = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            6, 7, 8 -> Log.e("ProfileInstaller", name, extra as Throwable?)
            else -> Log.d("ProfileInstaller", name)
        }
    }
    /**
     * Throws IllegalStateException on every call.
     */
    override fun get(): Any = throw IllegalStateException()
    /**
     * When task.m() returns true, task.i() is cast to Bundle and returned. Otherwise an
     * IOException with message SERVICE_NOT_AVAILABLE and task.h() as its cause is thrown, after a
     * debug line when the Rpc tag allows debug level.
     */
    @Throws(IOException::class)
    override fun p(task: Task<*>): Bundle? = when {
        task.m()     -> task.i() as Bundle?
        Log.isLoggable("Rpc", Log.DEBUG) -> { Log.d("Rpc", "Error making request: ${task.h()}"); throw IOException("SERVICE_NOT_AVAILABLE", task.h()) }
        else         -> throw IOException("SERVICE_NOT_AVAILABLE", task.h())
    }
    override fun toBundle(): Bundle? = Bundle().apply { putInt("androidx.browser.trusted.displaymode.KEY_ID", 0) }
    override fun pause() = Unit
    override fun start() = Unit
    override fun resume() = Unit
    override fun stop() = Unit
    override fun getCurrentTimeMillis(): Long = SystemClock.uptimeMillis()

    companion object {
        // These are nine separate instances of a class with no fields, so they behave alike and
        // differ only in identity.
        @JvmField val shared = DefaultCallbacks()
        @JvmField val standard = DefaultCallbacks()
        @JvmField val basic = DefaultCallbacks()
        @JvmField val plain = DefaultCallbacks()
        @JvmField val simple = DefaultCallbacks()
        @JvmField val empty = DefaultCallbacks()
        @JvmField val noOp = DefaultCallbacks()
        @JvmField val fallback = DefaultCallbacks()
        @JvmField val stub = DefaultCallbacks()

        // Matching is exact and case-sensitive. "h2" gives HTTP_2, while "h2_prior_knowledge"
        // gives H2_PRIOR_KNOWLEDGE. Any other string, "HTTP/1.1" included, throws IOException
        // naming it.
        @JvmStatic
        @Throws(IOException::class)
        fun parseProtocol(protocol: String): Protocol =
            when (protocol) { "http/1.0" -> Protocol.HTTP_1_0; "http/1.1" -> Protocol.HTTP_1_1; "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE; "h2" -> Protocol.HTTP_2; "spdy/3.1" -> Protocol.SPDY_3; "quic" -> Protocol.QUIC; else -> throw java.io.IOException("Unexpected protocol: $protocol") }

        // Expects the caller to hold the TimeoutEntry class monitor. Returns the first expired entry,
        // null after waiting, or the queue itself when it stayed empty for the whole idle period.
        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeLingerTimeout(): TimeoutEntry? {
            // Only the head is examined here.
            val head = TimeoutEntry.queue!!.next
            if (head == null) {
                // The wait can end early on notify, so the queue is returned only if it is still
                // empty and the full idle period, measured with nanoTime, has passed.
                val start = System.nanoTime()
                (TimeoutEntry::class.java as Object).wait(TimeoutEntry.IDLE_TIMEOUT_MILLIS)
                return if (TimeoutEntry.queue!!.next == null && System.nanoTime() - start >= TimeoutEntry.IDLE_TIMEOUT_NANOS) TimeoutEntry.queue else null
            }
            // The remaining nanoseconds are split into the millisecond and nanosecond parts that
            // wait expects, so 2,500,000 ns becomes wait(2, 500000). Null is returned afterwards
            // so the caller checks the head again, since it may have changed.
            val remaining = head.timeoutAt - System.nanoTime()
            if (remaining > 0L) {
                (TimeoutEntry::class.java as Object).wait(remaining / 1_000_000L, (remaining % 1_000_000L).toInt())
                return null
            }
            // Unlinks the expired head and clears its next pointer, so the returned entry no
            // longer refers to the rest of the queue.
            val next = head.next
            TimeoutEntry.queue!!.next = next
            head.next = null
            return head
        }

        // A LinkedHashSet drops duplicates and keeps order: the intent data first, then clip item
        // URIs by index, skipping items without a URI. Data u1 with clip items u1 and u2 gives
        // [u1, u2], and an intent with neither gives an empty list.
        @JvmStatic
        fun getIntentUris(intent: Intent): List<Uri> {
            val uris = LinkedHashSet<Uri>()
            val data = intent.data
            if (data != null) uris.add(data)
            val clip = intent.clipData
            if (clip == null && uris.isEmpty()) return emptyList()
            if (clip != null) {
                var i = 0
                val n = clip.itemCount
                while (i < n) {
                    clip.getItemAt(i).uri?.let { uris.add(it) }
                    i++
                }
            }
            return ArrayList(uris)
        }

        // Returns the _data column of the first row, or null when there is no cursor or no row.
        // getColumnIndexOrThrow throws IllegalArgumentException if that column is absent, and the
        // finally block closes the cursor on every path.
        @JvmStatic
        fun queryDataPath(activity: Activity, contentUri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
            val projection = arrayOf("_data")
            var cursor: Cursor? = null
            try {
                cursor = activity.contentResolver.query(contentUri, projection, selection, selectionArgs, null)
                return if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow("_data")
                    cursor.getString(columnIndex)
                } else null
            } finally {
                cursor?.close()
            }
        }

        // Marshals the converted bundles and the timestamp into a parcel byte array.
        @JvmStatic
        fun toBundleBytes(value: ItemList, timestamp: Long): ByteArray {
            val toBundle = MappingFunction(7)
            // Each item must map to a Bundle, or the cast throws ClassCastException.
            val items = value.mapTo(ArrayList<Bundle>(value.size)) { toBundle.apply(it) as Bundle }
            return Bundle().apply {
                putParcelableArrayList("c", items)
                putLong("d", timestamp)
            }.let { bundle ->
                val parcel = Parcel.obtain()
                parcel.writeBundle(bundle)
                // The bytes are taken before the parcel is recycled, because a recycled parcel
                // must not be read again.
                parcel.marshall().also { parcel.recycle() }
            }
        }

        @JvmStatic
        fun createVerifier(obj: Any, verificationMode: VerificationMode): Specification {
            val level = com.bumptech.glide.d_2.l
            return Specification(obj, verificationMode, SpecLogger.instance)
        }
    }
}
