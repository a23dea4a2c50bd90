package app.capture

import android.graphics.Bitmap
import android.view.SurfaceView
import model.BitmapBounds

/**
 * The bitmap and bounds must be assigned before they are read.
 */
internal class SurfaceCapture : CaptureTarget {

    override lateinit var bitmap: Bitmap
    lateinit var viewDescription: BitmapBounds

    constructor(view: SurfaceView) : super(view) {
    }
}
