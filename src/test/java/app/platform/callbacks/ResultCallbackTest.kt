/*
 * Checks that ResultCallback turns locations, errors, plain values and finished tasks into replies
 * on a channel result. The recording ChannelResult stores each reply as a list that starts with
 * success, the error code, or notImplemented. The fake task's m, i and h return the given flag,
 * value and exception. Kind 1 answers each call directly, kind 2 maps task failures to
 * firebase_analytics errors, and kind 15 answers null however its task ended.
 */
package app.platform.callbacks

import android.location.Location
import app.platform.errors.ErrorInfo
import channel.ChannelResult
import com.google.android.gms.tasks.Task
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultCallbackTest {

    private val replies = mutableListOf<List<Any?>>()
    private val result = object : ChannelResult {
        override fun success(result: Any?) { replies.add(listOf("success", result)) }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { replies.add(listOf(errorCode, errorMessage, errorDetails)) }
        override fun notImplemented() { replies.add(listOf("notImplemented")) }
    }

    private fun task(ok: Boolean, value: Any?, error: Exception?) = object : Task<Any?>() {
        override fun m() = ok
        override fun i() = value
        override fun h() = error
    }

    @Test
    fun repliesToPluginCalls() {
        val callback = ResultCallback(1, result)
        callback.onLocation(Location("gps").apply { latitude = 48.5; longitude = 2.25 })
        // The location reply is a map; removing it leaves only the later replies for the list
        // comparison.
        val map = replies.removeAt(0)[1] as Map<*, *>
        assertEquals(48.5, map["latitude"])
        assertEquals(2.25, map["longitude"])

        callback.onError(ErrorInfo.PERMISSION_DENIED)
        callback.replyInt(7)
        callback.replyBoolean(false)
        callback.replyError("E1", "broken")
        callback.onComplete(task(true, "value", null))
        assertEquals(listOf(
            listOf("PERMISSION_DENIED", ErrorInfo.PERMISSION_DENIED.description(), null),
            listOf("success", 7),
            listOf("success", false),
            listOf("E1", "broken", null),
            listOf("success", "value"),
        ), replies)
    }

    @Test
    fun taskFailures() {
        val callback = ResultCallback(2, result)
        // With an exception, its message is used; without one, a fixed text replaces it. The
        // details stay null in both cases.
        callback.onComplete(task(false, null, IllegalStateException("no network")))
        callback.onComplete(task(false, null, null))
        // onFailure uses the code TASK_FAILURE instead of firebase_analytics.
        callback.onFailure(RuntimeException("boom"))
        // Kind 15 replies null whatever the task did.
        ResultCallback(15, result).onComplete(task(false, null, IllegalStateException("ignored")))
        assertEquals(listOf(
            listOf("firebase_analytics", "no network", null),
            listOf("firebase_analytics", "An unknown error occurred", null),
            listOf("TASK_FAILURE", "boom", null),
            listOf("success", null),
        ), replies)
    }
}
