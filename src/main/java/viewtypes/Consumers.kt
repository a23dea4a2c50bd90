package viewtypes

import android.graphics.Rect
import android.view.View
import model.ViewDescription

/** Whether a view is kept out of the capture (ViewCaptureRegistry.isDecorView). */
typealias ViewConsumer = (View) -> Boolean

/** Captures a child view: view, its rect, its clip, scale x and y (ViewCaptureRegistry.findShape). */
typealias FragmentConsumer = (View, Rect, Rect, Float, Float) -> ViewDescription
