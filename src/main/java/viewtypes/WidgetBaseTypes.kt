/*
 * Handlers for common widgets. Each picks its view class through viewClass, and the
 * compound-button and image handlers add the shape of the drawable the view draws after the shapes
 * from their base class. Classes that may be absent are found by name through ClassLookup.
 */
package viewtypes

import android.graphics.RectF
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import app.wireframe.GroupViewHandler
import app.wireframe.WireframeMapper
import com.google.android.gms.internal.auth.Helpers
import model.PositionedShape
import reflection.ClassLookup

open class ButtonBaseType : TextViewBoundsProvider() {
    override val viewClass: Class<*>? get() = Button::class.java
}

/** Adds the button drawable (check mark, radio dot) where the button drew it. */
open class CompoundButtonBaseType : ButtonBaseType() {
    override val viewClass: Class<*>? get() = CompoundButton::class.java

    override fun addElevationSkeletons(view: View, result: ArrayList<PositionedShape>) {
        super.addElevationSkeletons(view, result)
        // A shape is added only for a CompoundButton that has a button drawable, converted by
        // DrawableUtils.toSkeleton.
        if (view is CompoundButton) Helpers.addIfNotNull(view.buttonDrawable?.let { DrawableUtils.toSkeleton(it, null) }, result)
    }
}

open class SwitchType : CompoundButtonBaseType() {
    override val viewClass: Class<*>? get() = switchClass
    private val switchClass = ClassLookup.find("androidx.appcompat.widget.SwitchCompat")
}

/** Adds the image where the image view places it: through its image matrix, inside the padding. */
open class ImageViewBaseType : WireframeMapper() {
    override val viewClass: Class<*>? get() = ImageView::class.java
    override fun getViewType(view: View) = 1

    override fun addElevationSkeletons(view: View, result: ArrayList<PositionedShape>) {
        super.addElevationSkeletons(view, result)
        if (view !is ImageView) return
        val shape = view.drawable?.let { DrawableUtils.toSkeleton(it, null) } ?: return
        // The box starts from the bounds of the shape that DrawableUtils gave, and the final box
        // is written back into those same bounds.
        val box = RectF(shape.bounds)
        // FIT_XY (2) stretches the image over the padded box; the other scale types place it by the matrix.
        if (ScaleTypeSwitchMaps.scaleTypeCodes[view.scaleType.ordinal] == 2) {
            box.set(0f, 0f, (view.width - view.paddingLeft - view.paddingRight).toFloat(),
                (view.height - view.paddingTop - view.paddingBottom).toFloat())
        } else {
            // Other scale types map the box through the image matrix: 0..100 under a 0.5 scale
            // becomes 0..50.
            view.imageMatrix.mapRect(box)
        }
        // Either way the box is then moved past the left and top padding, so with 8 pixels of
        // padding 0..50 becomes 8..58.
        box.offset(view.paddingLeft.toFloat(), view.paddingTop.toFloat())
        box.round(shape.bounds)
        result.add(shape)
    }

    /**
     * True only when the base says so and the view is not an ImageView, has no drawable, or has
     * one that draws nothing. A null drawable makes the let null, which is not false.
     */
    override fun hasNoVisuals(view: View) =
        super.hasNoVisuals(view) && (view !is ImageView || view.drawable?.let(DrawableUtils::drawsNothing) != false)
}

open class ImageButtonBaseType : ImageViewBaseType() {
    override val viewClass: Class<*>? get() = ImageButton::class.java
}

open class DrawerLayoutBaseType : GroupViewHandler() {
    override val viewClass: Class<*>? get() = drawerClass
    private val drawerClass = ClassLookup.find("androidx.drawerlayout.widget.DrawerLayout")
}

open class PagerBaseType : GroupViewHandler() {
    override val viewClass: Class<*>? get() = pagerClass
    private val pagerClass = ClassLookup.find("com.android.internal.widget.ViewPager")
}
