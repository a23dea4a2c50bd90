/*
 * Builds a RatingBar's skeleton from its background and from its progress drawable, which is
 * shifted by the view's left and top padding.
 */
package viewtypes

import android.view.View
import android.widget.RatingBar
import model.PositionedShape

open class RatingBarBoundsProvider : SeekBarBoundsProvider() {
    val ratingBarClass: Class<*> = RatingBar::class.java

    override val viewClass: Class<*>? get() = ratingBarClass

    /**
     * Skipping super drops SeekBarBoundsProvider's thumb shape and whatever ProgressBarHandler
     * adds. The background is added before the type check, so views that are not RatingBars still
     * get it.
     */
    final override fun addElevationSkeletons(view: View, result: ArrayList<PositionedShape>) {
        // 不调用 super.addElevationSkeletons
        com.google.android.gms.internal.auth.Helpers.addIfNotNull(view.background?.let { DrawableUtils.toSkeleton(it, null) }, result)
        if (view !is RatingBar) return
        val progressDrawable = view.progressDrawable
        if (progressDrawable != null) {
            val shape = DrawableUtils.toSkeleton(progressDrawable, null)
            if (shape != null) {
                shape.bounds.offset(view.paddingLeft, view.paddingTop)
                com.google.android.gms.internal.auth.Helpers.addIfNotNull(shape, result)
            }
        }
    }
}
