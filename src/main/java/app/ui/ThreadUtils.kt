package app.ui

import android.os.Handler
import android.os.Looper
import java.util.concurrent.FutureTask

/** Runs work on the main thread. */
object ThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun runOnMainThread(block: () -> Unit) {
        mainHandler.post(block)
    }

    /** Runs on the main thread and waits for it to finish; on the main thread it runs at once. */
    fun runSync(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) return runnable.run()
        val task = FutureTask(runnable, Unit)
        mainHandler.post(task)
        task.get()
    }
}
