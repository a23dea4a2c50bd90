package timeout

import java.util.concurrent.TimeUnit

/** An entry in the watchdog's queue, ordered by the time it times out. */
class TimeoutEntry(@JvmField var timeoutAt: Long = 0L) {
    @JvmField
    var next: TimeoutEntry? = null

    companion object {
        /** The queue's head: a sentinel whose next is the first entry. */
        @JvmField
        var queue: TimeoutEntry? = TimeoutEntry()

        const val IDLE_TIMEOUT_MILLIS = 60_000L

        @JvmField
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
    }
}
