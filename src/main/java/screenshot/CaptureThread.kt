package screenshot

import com.google.android.gms.internal.auth.n_2
import java.util.concurrent.atomic.AtomicBoolean

/** Runs the screenshot tasks handed to it, one at a time: each task's process step (c). */
class CaptureThread : Thread("ScreenshotCapture") {
    @JvmField val lock = Object()
    @JvmField val working = AtomicBoolean()
    @JvmField var task: n_2? = null

    init {
        isDaemon = true
    }

    override fun run() {
        while (true) {
            val next = synchronized(lock) {
                while (task == null) lock.wait()
                working.set(true)
                task!!
            }
            try {
                @Suppress("UNCHECKED_CAST")
                (next.c as () -> Any?).invoke()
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
