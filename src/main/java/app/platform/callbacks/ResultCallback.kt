/*
 * Adapts Android callbacks (task completion, task failure, location and error reports) and direct
 * int or boolean replies into replies on a single ChannelResult, with kind fixed at construction.
 * Each handler call ends in exactly one result.success or result.error, and every branch of each
 * when on kind gives the same reply, except kind 15 in onComplete.
 */
package app.platform.callbacks

import android.location.Location
import channel.ChannelResult
import app.platform.errors.ErrorCallback
import app.platform.errors.ErrorInfo
import app.platform.location.LocationCallback
import app.platform.tasks.FailureCallback
import com.google.android.gms.internal.auth.Helpers
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ResultCallback(
    val kind: Int,
    val result: ChannelResult
) : OnCompleteListener, FailureCallback, LocationCallback, ErrorCallback {

    /**
     * Every kind converts the location with Helpers.locationToMap and sends that value as the
     * success reply.
     */
    override fun onLocation(location: Location) {
        when (kind) {
            else -> {
                val json = Helpers.locationToMap(location)
                result.success(json)
            }
        }
    }

    /**
     * All three branches send the same reply: errorInfo's string form as the code, its description
     * as the message, and no details.
     */
    override fun onError(errorInfo: ErrorInfo) {
        when (kind) {
            1 -> {
                result.error(errorInfo.toString(), errorInfo.description(), null)
            }
            2 -> {
                result.error(errorInfo.toString(), errorInfo.description(), null)
            }
            else -> {
                result.error(errorInfo.toString(), errorInfo.description(), null)
            }
        }
    }

    /**
     * Kinds 6, 9 and 11 and any other kind all reply the same way, passing the given code and
     * message through unchanged.
     */
    fun replyError(errorCode: String, errorMessage: String) {
        when (kind) {
            6 -> {
                result.error(errorCode, errorMessage, null)
            }
            9 -> {
                result.error(errorCode, errorMessage, null)
            }
            11 -> {
                result.error(errorCode, errorMessage, null)
            }
            else -> {
                result.error(errorCode, errorMessage, null)
            }
        }
    }

    fun replyInt(value: Int) {
        when (kind) {
            else -> result.success(value)
        }
    }

    fun replyBoolean(value: Boolean) {
        when (kind) {
            else -> result.success(value)
        }
    }

    /**
     * Kind 15 replies success with null without reading the task. For other kinds, when task.m()
     * is true the reply is success with task.i(). Otherwise it is an error coded
     * "firebase_analytics", whose message comes from task.h(), or is a fixed fallback text when
     * task.h() is null.
     */
    override fun onComplete(task: Task<*>) {
        when (kind) {
            15 -> result.success(null)
            else -> {
                if (task.m()) {
                    result.success(task.i())
                } else {
                    val exception = task.h()
                    val message = if (exception != null) exception.message else "An unknown error occurred"
                    result.error("firebase_analytics", message, null)
                }
            }
        }
    }

    override fun onFailure(exception: Exception) {
        result.error("TASK_FAILURE", exception.message, null)
    }

}
