package app.capture

import android.view.SurfaceView

internal class NotValidSurfaceFilter : (SurfaceView) -> Boolean {

    init {
    }

    /**
     * Returns true for surfaces that fail isValid.
     */
    override operator fun invoke(p1: SurfaceView): Boolean {
        return !isValid(p1)
    }
}
