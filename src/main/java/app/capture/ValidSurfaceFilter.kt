/*
 * Keeps surface views for which isValid returns true, the inverse of NotValidSurfaceFilter.
 */
package app.capture

import android.view.SurfaceView

internal class ValidSurfaceFilter : (SurfaceView) -> Boolean {

    init {
    }

    override operator fun invoke(surfaceView: SurfaceView): Boolean {
        return isValid(surfaceView)
    }
}
