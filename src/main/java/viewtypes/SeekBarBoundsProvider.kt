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
        // Any exception from the thumb getter becomes a null thumb.
        val thumb = view.runCatching { thumb }.getOrNull()

        val thumbBound = if (thumb != null) DrawableUtils.toSkeleton(thumb, null) else null

        if (thumbBound != null) {
            val d = thumbBound.bounds
            if (d != null) {
                // Only the padding and thumbOffset are applied here; the thumb keeps its own
                // drawable bounds otherwise.
                d.offset(view.paddingLeft - view.thumbOffset, view.paddingTop)
            }
        }
        com.google.android.gms.internal.auth.Helpers.addIfNotNull(thumbBound, result)
    }

    final override fun getViewRole(view: View): WidgetType? = null
}
