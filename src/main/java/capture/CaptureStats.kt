package capture

import android.graphics.drawable.Drawable
import android.view.View
import com.SMARTXAAS.PlayPerk.R

/** Capture state and counters, and the marks that keep views out of the capture. */
object CaptureStats {
    @JvmField var privateFlagsUnavailable = false
    @JvmField var windowCaptureCount = 0
    @JvmField var windowCaptureNanos = 0L
    @JvmField var surfaceCaptureCount = 0
    @JvmField var surfaceCaptureNanos = 0L

    /** The SDK's own views are marked: they are never captured. */
    @JvmStatic
    fun isMarked(v: View): Boolean = v.id == R.id.sl_reference_view || v.id == R.id.sl_observer_view

    @JvmStatic
    fun foregroundOf(v: View): Drawable? = v.foreground
}
