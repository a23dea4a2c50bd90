/*
 * Adds a Switch's track skeleton and then its thumb skeleton after the compound button's own
 * shapes. Their bounds are not moved, so they stay where DrawableUtils.toSkeleton placed them.
 */
package viewtypes

import android.view.View
import android.widget.Switch
import model.PositionedShape

class SwitchBoundsProvider : CompoundButtonBaseType() {
    override val viewClass: Class<*>? get() = Switch::class.java

    override fun addElevationSkeletons(view: View, result: ArrayList<PositionedShape>) {
        super.addElevationSkeletons(view, result)
        if (view !is Switch) return
        com.google.android.gms.internal.auth.Helpers.addIfNotNull(view.trackDrawable?.let { DrawableUtils.toSkeleton(it, null) }, result)
        com.google.android.gms.internal.auth.Helpers.addIfNotNull(view.thumbDrawable?.let { DrawableUtils.toSkeleton(it, null) }, result)
    }
}
