package app.capture

import android.view.SurfaceView

internal class ValidSurfaceFilter : (SurfaceView) -> Boolean {

    init {
    }

    /**
     * Returns true for surfaces that pass isValid.
     */
    override operator fun invoke(p1: SurfaceView): Boolean {
        return isValid(p1)
    }
}
