package app.capture

import android.graphics.Bitmap
import android.view.View

/** A view captured into its own bitmap. */
internal abstract class CaptureTarget(val view: View) {
    abstract var bitmap: Bitmap
}
