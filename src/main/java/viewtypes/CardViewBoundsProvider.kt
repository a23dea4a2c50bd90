/*
 * Records a CardView's background shapes by drawing the background into a ShapeRecorder, then adds
 * them to the result. The shapes get a shadow style when the card's elevation reaches 5 dp.
 */
package viewtypes

import android.view.View
import androidx.cardview.widget.CardView
import app.ui.DensityUtils
import model.ShapeShadow
import model.PositionedShape
import reflection.ClassLookup

open class CardViewBoundsProvider : FrameLayoutType() {
    val boundsRecorder = ShapeRecorder()
    val cardViewClass: Class<*>? = ClassLookup.find("androidx.cardview.widget.CardView")

    override val viewClass: Class<*>? get() = cardViewClass

    final override fun addElevationSkeletons(view: View, result: ArrayList<PositionedShape>) {
        if (view !is CardView) return
        view.background!!.draw(boundsRecorder)
        val cardElevation = view.runCatching { cardElevation }.getOrElse { 0f }
        val shapes = boundsRecorder.shapes
        // 阴影足够大时给记录到的形状加上阴影样式
        val elevated =
            if (cardElevation >= SHADOW_ELEVATION) shapes.map { it.copy(shadowMode = ShapeShadow(2)) }
            else shapes
        // addAll must come before the clear: when no shadow applies, elevated is the recorder's
        // own list, so clearing first would add nothing.
        result.addAll(elevated)
        boundsRecorder.shapes.clear()
    }

    companion object {
        @JvmField
        val SHADOW_ELEVATION = 5f * DensityUtils.density
    }
}
