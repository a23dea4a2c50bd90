package viewtypes

import android.graphics.Rect
import android.view.View
import model.ViewDescription

/** Whether a view is kept out of the capture (ViewCaptureRegistry.isIgnored). */
typealias IgnoreCheck = (View) -> Boolean

/** Captures a child view: view, its rect, its clip, scale x and y (ViewCaptureRegistry.scanView). */
typealias ChildCapture = (View, Rect, Rect, Float, Float) -> ViewDescription
