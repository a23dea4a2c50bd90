package app.capture

import android.view.SurfaceView

/** Whether the SurfaceView has a surface whose pixels can be copied. */
internal fun isValid(surfaceView: SurfaceView): Boolean = surfaceView.holder.surface.isValid
