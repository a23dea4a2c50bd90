/*
 * Filters, renders and writes log lines to Android's Log. Each public method forwards a mask,
 * level, tag and message lambda to logInternal. logInternal drops the line unless every bit of the
 * mask is set in levelMask, and it invokes the lambda only after that check, so a filtered message
 * is never built. While any weak reference in viewRefs is live, the line goes to LogHooks instead
 * of Log. Otherwise, tags get the config prefix, and long text is written in pieces of at most
 * 4000 characters.
 */
package app.logging

import android.util.Log
import hooks.LogHooks
import java.lang.ref.WeakReference
import kotlin.text.indexOf

/**
 * Bitmask-gated, size-chunked logger. Messages of 4000 characters or more
 * are written in chunks split on newline boundaries.
 */
object Logger {
    private const val minLevel = Log.VERBOSE
    private val config by lazy { TagConfigProvider() }
    private val viewRefs = mutableListOf<WeakReference<Any>>()
    private val messages = ArrayList<Any>()
    /**
     * 63 sets the low six bits, so a mask passes only if it uses just those bits. For example,
     * mask 1 passes and mask 64 is dropped.
     */
    private var levelMask = 63L

    fun logInternal(
        mask: Long,
        forceLog: Boolean,
        level: Int,
        tag: String?,
        message: () -> Any?,
        forcedMessage: (() -> Any?)?
    ) {
        val output = when {
            // minLevel is VERBOSE, the lowest standard level, so only levels below it are dropped
            // here. The mask test needs all of the mask's bits: mask 3 passes against 63, but it
            // would fail against 1.
            level < minLevel || (levelMask and mask) != mask -> 3
            // With forceLog set, a message that passes the filter is rendered by forcedMessage
            // instead of message, when one is given.
            forceLog -> 2
            else -> 1
        }
        val rendered = when (output) {
            1 -> message()
            // Without forcedMessage (every caller passes null), a forced message renders itself.
            2 -> (forcedMessage ?: message).invoke()
            else -> null
        }?.toString()
        if (rendered == null) return
        if (viewRefs.any { it.get() != null }) {
            viewRefs.forEach { LogHooks.dispatch(it.get()) }
            return
        }
        // A given tag is prefixed with config.tagPrefix. A null tag uses config.defaultTag
        // unchanged.
        val resolvedTag = tag?.let { config.tagPrefix + it } ?: config.defaultTag
        val maxLen = 4000
        if (rendered.length < maxLen) {
            if (level == Log.ASSERT) Log.e(resolvedTag, rendered)
            else Log.println(level, resolvedTag, rendered)
        } else {
            val limit = rendered.length
            var idx = 0
            while (idx < limit) {
                // Each line is written on its own, and a line of more than 4000 characters is cut
                // into pieces. For example, 9000 characters with no newline are written as 0-4000,
                // 4000-8000 and 8000-9000. idx then moves past the newline, so newline characters
                // are never written. Two consecutive newlines produce one empty piece.
                var newline = rendered.indexOf('\n', idx)
                if (newline == -1) newline = limit
                var chunkStart = idx
                while (true) {
                    val chunkEnd = Math.min(newline, chunkStart + maxLen)
                    val chunk = rendered.substring(chunkStart, chunkEnd)
                    if (level == Log.ASSERT) Log.e(resolvedTag, chunk)
                    else Log.println(level, resolvedTag, chunk)
                    if (chunkEnd >= newline) break
                    chunkStart = chunkEnd
                }
                idx = newline + 1
            }
        }
    }

    fun debug(mask: Long, tag: String, message: () -> Any?) {
        logInternal(mask, false, Log.DEBUG, tag, message, null)
    }

    /** printf-style debug line under the default tag. */
    fun debug(format: String, vararg args: Any?) {
        // Formatting happens inside the lambda, so String.format runs only when mask 1 passes the
        // filter.
        logInternal(1L, false, Log.DEBUG, null, { String.format(format, *args) }, null)
    }

    fun info(tag: String, message: () -> Any?) {
        logInternal(1L, false, Log.INFO, tag, message, null)
    }

    fun forceDebug(mask: Long, tag: String, message: () -> Any?) {
        logInternal(mask, true, Log.DEBUG, tag, message, null)
    }

    fun forceVerbose(mask: Long, tag: String, message: () -> Any?) {
        logInternal(mask, true, Log.VERBOSE, tag, message, null)
    }

    fun verbose(tag: String, message: () -> Any?) {
        logInternal(1L, false, Log.VERBOSE, tag, message, null)
    }

    fun warn(mask: Long, tag: String, message: () -> Any?) {
        logInternal(mask, false, Log.WARN, tag, message, null)
    }
}
