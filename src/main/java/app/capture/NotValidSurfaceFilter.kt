/*
 * Keeps surface views for which isValid returns false, the inverse of ValidSurfaceFilter.
 */
package app.capture

import android.view.SurfaceView

internal class NotValidSurfaceFilter : (SurfaceView) -> Boolean {

    init {
    }

    override operator fun invoke(surfaceView: SurfaceView): Boolean {
        return !isValid(surfaceView)
    }
}
