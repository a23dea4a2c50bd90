/*
 * Extends the progress bar skeleton with the seek bar's thumb, placed by padding and thumb offset.
 * View type 1 and a null role are final for subclasses.
 */
package viewtypes

import android.view.View
import android.widget.AbsSeekBar
import model.PositionedShape
import model.WidgetType

open class SeekBarBoundsProvider : ProgressBarHandler() {
    val seekBarClass: Class<*> = AbsSeekBar::class.java

    override val viewClass: Class<*>? get() = seekBarClass

    final override fun getViewType(view: View): Int = 1

    override fun addElevationSkeletons(view: View, result: ArrayList<PositionedShape>) {
        super.addElevationSkeletons(view, result)

        if (view !is AbsSeekBar) return
        // A thumb getter that throws yields null, so no thumb shape is added.
        val thumb = view.runCatching { thumb }.getOrNull()

        val thumbShape = if (thumb != null) DrawableUtils.toSkeleton(thumb, null) else null

        if (thumbShape != null) {
            val bounds = thumbShape.bounds
            if (bounds != null) {
                // Example: paddingLeft 16 and thumbOffset 8 shift the thumb right by 8.
                bounds.offset(view.paddingLeft - view.thumbOffset, view.paddingTop)
            }
        }
        com.google.android.gms.internal.auth.Helpers.addIfNotNull(thumbShape, result)
    }

    final override fun getViewRole(view: View): WidgetType? = null
}
