/*
 * Holds a SurfaceView's copied bitmap and its description; reading either before it is set throws.
 */
package app.capture

import android.graphics.Bitmap
import android.view.SurfaceView
import model.ViewDescription

internal class SurfaceCapture : CaptureTarget {

    override lateinit var bitmap: Bitmap
    lateinit var viewDescription: ViewDescription

    constructor(view: SurfaceView) : super(view) {
    }
}
