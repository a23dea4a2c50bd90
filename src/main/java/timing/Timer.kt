package timing

import android.os.SystemClock

/** Measures the time since it was made. */
class Timer {
    private val start = SystemClock.elapsedRealtime()

    fun elapsedMillis(): Long = SystemClock.elapsedRealtime() - start
}
