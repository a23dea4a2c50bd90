package viewtypes

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import model.ShapeShadow
import model.PositionedShape
import render.ColorPredicate
import kotlin.math.min

/** A drawable as one shape: its own bounds, its sampled colours, its corner radius. */
object DrawableUtils {
    /** Null when the drawable draws nothing: hidden, fully transparent, without size, or no visible pixel. */
    @JvmStatic
    fun toSkeleton(drawable: Drawable, shadow: ShapeShadow?): PositionedShape? {
        val bounds = drawable.bounds
        if (!drawable.isVisible || drawable.alpha == 0 || bounds.isEmpty) return null
        val colors = DrawableRenderer.sampleColor(drawable, bounds)
        if (!colors.anyMatch(ColorPredicate.ALPHA_NON_ZERO)) return null
        val shape = DrawableRenderer.unwrap(drawable) as? GradientDrawable
        val radius = when {
            shape == null -> 0f
            shape.shape == GradientDrawable.OVAL -> min(bounds.width(), bounds.height()) / 2f
            else -> shape.cornerRadius
        }
        return PositionedShape(PositionedShape.RECT, Rect(bounds), colors, radius, shadow)
    }

    @JvmStatic
    fun drawsNothing(drawable: Drawable): Boolean = toSkeleton(drawable, null) == null
}
