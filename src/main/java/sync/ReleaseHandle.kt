package sync

import android.os.ConditionVariable

/** Opened once a release is done; a waiter blocks on it. */
class ReleaseHandle {
    private val done = ConditionVariable()

    fun signal() = done.open()

    fun block(timeoutMs: Long): Boolean = done.block(timeoutMs)
}
