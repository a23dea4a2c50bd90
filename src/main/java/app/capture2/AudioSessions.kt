package app.capture2

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The background executor that releases audio tracks, alive while releases are pending: count is their number. */
object AudioSessions {
    @JvmField val lock = Any()
    @JvmField var count = 0
    @JvmField var executor: ExecutorService? = null

    /** Starts a release (a BackgroundTask of kind 0), which counts itself down when done. */
    fun release(task: Runnable) {
        synchronized(lock) {
            val running = executor ?: Executors.newSingleThreadExecutor().also { executor = it }
            count++
            running.execute(task)
        }
    }
}
