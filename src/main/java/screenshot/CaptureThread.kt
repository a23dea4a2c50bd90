/*
 * A daemon thread waits on lock until task is set, runs the task's second value as a no-argument
 * function, logs any Exception, then clears task and working under lock. Whoever sets task must
 * hold lock and notify it, since the loop only wakes from wait.
 */
package screenshot

import com.google.android.gms.internal.auth.ValuePair
import java.util.concurrent.atomic.AtomicBoolean

/** Runs the screenshot tasks handed to it, one at a time: each task's process step (second). */
class CaptureThread : Thread("ScreenshotCapture") {
    @JvmField val lock = Object()
    @JvmField val working = AtomicBoolean()
    @JvmField var task: ValuePair? = null

    init {
        // Daemon, so this endless loop never keeps the process alive.
        isDaemon = true
    }

    override fun run() {
        while (true) {
            val next = synchronized(lock) {
                // Rechecking in a loop guards against spurious wakeups.
                while (task == null) lock.wait()
                working.set(true)
                task!!
            }
            try {
                @Suppress("UNCHECKED_CAST")
                (next.second as () -> Any?).invoke()
            } catch (e: Exception) {
                android.util.Log.e("ScreenshotCapture", "Capture failed", e)
            } finally {
                synchronized(lock) {
                    task = null
                    working.set(false)
                }
            }
        }
    }
}
