/*
 * Exercises EventDispatcher, which chooses its behaviour from the integer kind passed with its
 * collaborators. Each test builds one dispatcher per kind and checks what that kind leaves behind.
 * Small fakes stand in for platform callbacks: Done is a finished task, Answers records every
 * reply sent to a channel result, and Messages collects logger lines. The tests cover track
 * choices built from a format group, row deletion and drop counting in two SQLite stores, the
 * replies of task-completion handlers, and crash-reporter scope, marker-file and option callbacks.
 */
package app.dispatch

import android.content.Intent
import channel.ChannelResult
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.g_2
import com.google.firebase.messaging.x_2
import inappreview.ReviewHandler
import io.sentry.ILogger
import io.sentry.JsonObjectDeserializer
import io.sentry.JsonObjectReader
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.cache.a_2
import io.sentry.android.core.internal.gestures.e_2
import io.sentry.android.core.u_2
import io.sentry.flutter.SentryFlutterPlugin
import io.sentry.l2_2
import io.sentry.o4_2
import io.sentry.u0_2
import media.FormatGroup
import media.TrackFormat
import media.TrackFormatBuilder
import messaging.MessagingHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import persistence.SqlEventStore
import review.ReviewToken
import scheduling.UploadWorker
import trackselection.SelectorParameters
import trackselection.TextTrackChoice
import trackselection.VideoTrackChoice
import java.io.File
import java.io.StringReader
import java.util.concurrent.atomic.AtomicReference

/** The track-choice, event-store, task and crash-reporter jobs of EventDispatcher. */
@RunWith(RobolectricTestRunner::class)
class EventDispatcherTest {
    /**
     * A task that has already finished. m() is true only when no failure was given and the result
     * is non-null, so Done(null, null) counts as unsuccessful without carrying an exception. i()
     * returns the result and h() returns the failure.
     */
    private class Done(private val result: Any?, private val failure: Exception?) : Task<Any?>() {
        override fun m() = failure == null && result != null
        override fun i() = result
        override fun h() = failure
    }

    /**
     * Records each reply as a list so that the order and kind of replies can be compared. A
     * success becomes a one-item list, an error becomes a three-item list of code, message and
     * details, and notImplemented becomes an empty list.
     */
    private class Answers : ChannelResult {
        val answers = mutableListOf<List<Any?>>()
        override fun success(result: Any?) { answers.add(listOf(result)) }
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answers.add(listOf(errorCode, errorMessage, errorDetails)) }
        override fun notImplemented() { answers.add(listOf()) }
    }

    /**
     * Keeps each log line as its level followed by the message, and isEnabled accepts every level.
     * Only the vararg overload without a throwable runs String.format, so the other two overloads
     * store the message unformatted and drop the throwable.
     */
    private class Messages : ILogger {
        val messages = mutableListOf<String>()
        override fun log(level: SentryLevel, message: String, vararg args: Any?) { messages += "$level " + String.format(message, *args) }
        override fun log(level: SentryLevel, message: String, throwable: Throwable?) { messages += "$level $message" }
        override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) { messages += "$level $message" }
        override fun isEnabled(level: SentryLevel?) = true
    }

    /**
     * Builds a TrackFormat that carries only a width and a height; below, -1 for both stands for a
     * format whose size is unknown.
     */
    private fun format(width: Int, height: Int) = TrackFormat(TrackFormatBuilder().apply { this.width = width; this.height = height })

    @Test
    fun trackChoicesForVideoAndText() {
        // Five formats, indexed 0 to 4: 640x360, 1280x720, 1920x1080, an unsized -1x-1 format and
        // 320x180.
        val group = FormatGroup(2, format(640, 360), format(1280, 720), format(1920, 1080), format(-1, -1), format(320, 180))
        val parameters = SelectorParameters().apply { viewportWidth = 1000; viewportHeight = 1000 }
        // The smallest format filling the 1000x563 fit of 1280x720 caps the size.
        val video = EventDispatcher(parameters, 11, intArrayOf(0, 8)).create(1, group, intArrayOf(4, 4, 3, 4, 4)).map { it as VideoTrackChoice }
        // With the cap at 1280x720, indexes 0, 1 and 4 are within it, 1920x1080 is over it, and
        // the unsized format is reported as outside.
        assertEquals(listOf(true, true, false, false, true), video.map { it.isWithinViewport })
        // Passing 1 as the first argument of create gives the mixed-MIME value 8, the element at
        // index 1 of intArrayOf(0, 8). formatSupport comes from the per-track array, and
        // trackIndex is the format's position in the group.
        assertEquals(listOf(8, 4, 2), listOf(video[2].mixedMimeTypeSupport, video[1].formatSupport, video[2].trackIndex))
        // Default parameters set no viewport, so every format counts as within bounds, including
        // the unsized one.
        val unbounded = EventDispatcher(SelectorParameters(), 11, intArrayOf(0)).create(0, group, IntArray(5))
        assertEquals(List(5) { true }, unbounded.map { (it as VideoTrackChoice).isWithinViewport })

        // Kind 12 builds text choices, each holding its track index, its value from the support
        // array and the language given to the constructor.
        val text = EventDispatcher(parameters, 12, "de").create(0, FormatGroup(3, format(-1, -1), format(-1, -1)), intArrayOf(4, 0)).map { it as TextTrackChoice }
        assertEquals(listOf(listOf<Any>(0, 4, "de"), listOf<Any>(1, 0, "de")), text.map { listOf(it.trackIndex, it.formatSupport, it.selectedAudioLanguage) })
    }

    @Test
    fun eventStoreDeletesUploadedRowsAndCountsDropped() {
        val app = RuntimeEnvironment.getApplication()
        // The two stores use separate database files: events.db holds the events table and
        // health.db holds the dropped-event counters.
        val worker = UploadWorker(SqlEventStore(app, "events.db"), SqlEventStore(app, "health.db"))
        val db = worker.eventStore.database
        // Seeds rows 1 to 4, each with an empty payload.
        for (id in 1..4) db.execSQL("INSERT INTO events (_id, payload) VALUES (?, ?)", arrayOf(id, byteArrayOf()))
        fun ids() = db.rawQuery("SELECT _id FROM events ORDER BY _id", null).use { c -> List(c.count) { c.moveToNext(); c.getInt(0) } }

        // Kind 14 deletes the rows whose ids are listed, so removing ids 1 and 3 leaves 2 and 4.
        EventDispatcher(worker, 14, listOf(1L, 3L)).execute()
        assertEquals(listOf(2, 4), ids())
        // An empty id list deletes nothing.
        EventDispatcher(worker, 14, emptyList<Long>()).execute()
        assertEquals(listOf(2, 4), ids())

        // Kind 15 adds each source's count to that source's dropped total under one reason. Crash
        // receives 2 and then 3, summing to 5, and log receives 5 in a single call.
        EventDispatcher(worker, 15, mapOf("crash" to 2, "log" to 5)).execute()
        EventDispatcher(worker, 15, mapOf("crash" to 3)).execute()
        val dropped = worker.healthCounter.database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped ORDER BY log_source", null)
            .use { c -> List(c.count) { c.moveToNext(); "${c.getString(0)} ${c.getString(1)} ${c.getInt(2)}" } }
        assertEquals(listOf("crash INVALID_PAYLOD 5", "log INVALID_PAYLOD 5"), dropped)
        worker.eventStore.close()
        worker.healthCounter.close()
    }

    @Test
    fun taskHandlersAnswerTheirCallers() {
        // The field starts at 1, so the assertion below shows that kind 16 sets it to 0 when the
        // task fails.
        g_2.a = 1
        EventDispatcher(g_2(), 16, Intent("com.google.firebase.MESSAGING_EVENT")).onComplete(Done(null, RuntimeException()))
        assertEquals(0, g_2.a)

        val review = ReviewHandler()
        val token = ReviewToken()
        val reviewAnswers = Answers()
        // On failure, kind 18 answers false and leaves reviewInfo unset. On success it stores the
        // task's result and answers true. Both answers go to the same recorder in order.
        EventDispatcher(review, 18, reviewAnswers).onComplete(Done(null, RuntimeException("no review")))
        assertNull(review.reviewInfo)
        EventDispatcher(review, 18, reviewAnswers).onComplete(Done(token, null))
        assertSame(token, review.reviewInfo)
        assertEquals(listOf(listOf(false), listOf(true)), reviewAnswers.answers)

        val answers = Answers()
        // Kind 17 answers a successful task with its value and any other outcome with a
        // firebase_messaging error whose details map carries code unknown. With no exception, the
        // message is null and the details use a fixed fallback text.
        EventDispatcher(MessagingHandler(), 17, answers).onComplete(Done("token", null))
        EventDispatcher(MessagingHandler(), 17, answers).onComplete(Done(null, RuntimeException("offline")))
        EventDispatcher(MessagingHandler(), 17, answers).onComplete(Done(null, null))
        assertEquals(listOf(listOf("token"),
            listOf("firebase_messaging", "offline", mapOf("code" to "unknown", "message" to "offline")),
            listOf("firebase_messaging", null, mapOf("code" to "unknown", "message" to "An unknown error has occurred."))), answers.answers)

        // Kind 19 returns the same task from then and removes its key from the map a of the object
        // it was built with.
        val inFlight = x_2()
        val task = Done("ok", null)
        inFlight.a["topic"] = task
        assertSame(task, EventDispatcher(inFlight, 19, "topic").then(task))
        assertFalse(inFlight.a.containsKey("topic"))
    }

    @Test
    fun crashReporterCallbacks() {
        // Only the very transaction held clears the scope; an equal one does not.
        fun transactionAfter(dispatcher: (u0_2, l2_2) -> EventDispatcher, held: u0_2, given: u0_2): u0_2? {
            val scope = l2_2().apply { setTransaction(given) }
            dispatcher(held, scope).a(given)
            // Captures the value that scope.f passes to its callback, so null means the
            // transaction was cleared.
            return AtomicReference<u0_2?>().also { ref -> scope.f { ref.set(it) } }.get()
        }
        val tracer = o4_2()
        // This object equals everything, so the checks test identity rather than equals: it must
        // stay in the scope even though it equals the held tracer.
        val equal = object : u0_2 { override fun equals(other: Any?) = true }
        assertNull(transactionAfter({ held, scope -> EventDispatcher(held, 23, scope) }, tracer, tracer))
        assertSame(equal, transactionAfter({ held, scope -> EventDispatcher(held, 23, scope) }, tracer, equal))
        assertNull(transactionAfter({ held, scope -> EventDispatcher(held, 25, scope) }, tracer, tracer))
        assertSame(equal, transactionAfter({ held, scope -> EventDispatcher(held, 25, scope) }, tracer, equal))
        // Kind 24 takes the held transaction from the gesture's field e rather than from the held
        // argument, which these lambdas ignore.
        val gesture = e_2().apply { e = tracer }
        assertNull(transactionAfter({ _, scope -> EventDispatcher(gesture, 24, scope) }, tracer, tracer))
        assertSame(equal, transactionAfter({ _, scope -> EventDispatcher(gesture, 24, scope) }, tracer, equal))

        // Kind 22 copies the scope's values; other kinds bind the gesture's transaction to a scope without one.
        val traceId = AtomicReference<Any>()
        val replayId = AtomicReference<Any>()
        // Kind 22 copies the scope's d and t into the two references, in that order.
        EventDispatcher(traceId, 22, replayId).g(l2_2().apply { d = "trace"; t = "replay" })
        assertEquals(listOf("trace", "replay"), listOf(traceId.get(), replayId.get()))
        val bound = AtomicReference<u0_2?>()
        val scope = l2_2()
        // Kind 21 binds the tracer to a scope that has no transaction.
        EventDispatcher(gesture, 21, tracer).g(scope)
        scope.f { bound.set(it) }
        assertSame(tracer, bound.get())
        // With a transaction already set, a second binding leaves it in place.
        scope.setTransaction(equal)
        EventDispatcher(gesture, 21, tracer).g(scope)
        scope.f { bound.set(it) }
        assertSame(equal, bound.get())

        // The ANR marker goes into the cache dir; without one nothing is written.
        val logger = Messages()
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val options = SentryAndroidOptions().apply { setLogger(logger); isDebug = true; cacheDirPath = dir.path }
        // Kind 26 writes the timestamp as decimal text to last_anr_report in the cache directory.
        EventDispatcher(a_2(options), 26, options).accept(u_2(1_700_000L))
        assertEquals("1700000", File(dir, "last_anr_report").readText())
        File(dir, "last_anr_report").delete()
        // Without a cache dir, the DEBUG writing line is still logged, followed by a note that
        // nothing is written.
        val noDir = SentryAndroidOptions().apply { setLogger(logger); isDebug = true }
        EventDispatcher(a_2(noDir), 26, noDir).accept(u_2(5L))
        assertFalse(File(dir, "last_anr_report").exists())
        assertEquals(listOf("DEBUG Writing last reported ANR marker with timestamp 1700000", "DEBUG Writing last reported ANR marker with timestamp 5",
            "DEBUG Cache dir path is null, the ANR marker will not be written"), logger.messages)
        // A directory path that does not exist makes the write fail, and the failure is logged at
        // ERROR rather than thrown.
        val unwritable = SentryAndroidOptions().apply { setLogger(logger); isDebug = true; cacheDirPath = File(dir, "missing").path }
        EventDispatcher(a_2(unwritable), 26, unwritable).accept(u_2(6L))
        assertEquals("ERROR Error writing the ANR marker to the disk", logger.messages.last())

        // Flutter's init options are applied; JSON numbers read as int, else double.
        val flutterOptions = SentryAndroidOptions()
        // Kind 27 copies the map's dsn, environment and debug entries onto the options passed to
        // configure.
        EventDispatcher(SentryFlutterPlugin(), 27, mapOf("dsn" to "https://key@example.invalid/1", "environment" to "staging", "debug" to true))
            .configure(flutterOptions)
        assertEquals(listOf("https://key@example.invalid/1", "staging", true), listOf(flutterOptions.dsn, flutterOptions.environment, flutterOptions.isDebug))
        // Kind 28 reads one JSON number: 7 comes back as an Int and 2.5 as a Double, and the list
        // equality compares those boxed types.
        assertEquals(listOf(7, 2.5), listOf("7", "2.5").map { EventDispatcher(JsonObjectDeserializer(), 28, JsonObjectReader(StringReader(it))).c() })
    }
}
