package app.scheduling

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** The main-thread Handler and the background scheduler, made on first use. */
object HandlerHolder {
    val mainHandler: Handler? by lazy { Handler(Looper.getMainLooper()) }

    val scheduler: Scheduler by lazy { Executors.newSingleThreadScheduledExecutor() }
}
