/*
 * Maps ProgressBar views to wireframe shapes and roles. addElevationSkeletons first takes the base
 * shapes. It then adds either the indeterminate drawable turned into a skeleton, or the progress
 * drawable played back onto the shared ShapeRecorder. The shapes it adds are moved by the view's
 * left and top padding. getViewRole and hasNoVisuals both read the same two drawables, choosing by
 * isIndeterminate or by whether each drawable draws anything.
 */
package viewtypes

import android.view.View
import android.widget.ProgressBar
import app.wireframe.WireframeMapper
import model.PositionedShape
import model.WidgetType
import java.util.ArrayList

open class ProgressBarHandler : WireframeMapper() {
    /**
     * Reused by every addElevationSkeletons call; each call returns the canvas to its saved state
     * and clears the shape list it read, so nothing carries into the next view.
     */
    @JvmField
    val canvas = ShapeRecorder()

    @JvmField
    val progressBarClass: Class<*> = ProgressBar::class.java

    override fun getViewType(v: View) = 1
    override val viewClass: Class<*>? get() = progressBarClass

    override fun addElevationSkeletons(
        v: View,
        elevationSkeletons: ArrayList<PositionedShape>,
    ) {
        super.addElevationSkeletons(v, elevationSkeletons)
        if (v !is ProgressBar) {
            return
        }
        if (v.isIndeterminate) {
            v.indeterminateDrawable?.let { drawable ->
                val skeletonNode = DrawableUtils.toSkeleton(drawable, null)
                if (skeletonNode != null) {
                    // Moves the shape by the padding, e.g. paddingLeft 8 and paddingTop 4 shift a
                    // shape at (0,0) to (8,4).
                    skeletonNode.bounds.offset(v.paddingLeft, v.paddingTop)
                    elevationSkeletons.add(skeletonNode)
                }
            }
        } else {
            v.progressDrawable?.let { drawable ->
                val saved = canvas.save()
                if (v.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    // Mirrors horizontally within the drawable's width, so the filled part of the
                    // bar lands on the right in right-to-left layouts.
                    canvas.translate((v.width - v.paddingLeft - v.paddingRight).toFloat(), 0f)
                    // Worked example: width 200 with paddings 10 and 20 gives a translate of 170,
                    // so x maps to 170 − x; 0 becomes 170 and 170 becomes 0.
                    canvas.scale(-1f, 1f)
                }
                val bounds = drawable.bounds
                // Limits drawing to the drawable's own bounds, so parts outside them are cut off.
                canvas.clipRect(bounds)
                drawable.draw(canvas)
                canvas.restoreToCount(saved)
                val collectedPlacements = canvas.shapes
                for (skeletonNode in collectedPlacements) {
                    skeletonNode.bounds.offset(v.paddingLeft, v.paddingTop)
                    elevationSkeletons.add(skeletonNode)
                }
                // The nodes are already in elevationSkeletons, so clearing this list does not drop
                // them from the result.
                collectedPlacements.clear()
            }
        }
    }

    override fun getViewRole(view: View): WidgetType? {
        // Any view that is not an indeterminate ProgressBar, including views that are not
        // ProgressBars at all, gets PROGRESS.
        return if (view is ProgressBar && view.isIndeterminate) {
            WidgetType.SPINNING_WHEEL
        } else {
            WidgetType.PROGRESS
        }
    }

    final override fun hasNoVisuals(v: View): Boolean {
        // True only when the base check says so and both drawables are absent or draw nothing; a
        // view that is not a ProgressBar always gets false.
        if (super.hasNoVisuals(v) && v is ProgressBar) {
            // Both drawables must be absent or invisible
            val indeterminate = v.indeterminateDrawable
            if (indeterminate == null || DrawableUtils.drawsNothing(indeterminate)) {
                val progress = v.progressDrawable
                return progress == null || DrawableUtils.drawsNothing(progress)
            }
        }
        return false
    }
}
