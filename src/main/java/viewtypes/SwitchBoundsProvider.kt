package viewtypes

import android.view.View
import android.widget.Switch
import shapes.PositionedShape

class SwitchBoundsProvider : CompoundButtonBaseType() {
    override val viewClass: Class<*>? get() = Switch::class.java

    override fun collectBounds(view: View, result: ArrayList<PositionedShape>) {
        super.collectBounds(view, result)
        if (view !is Switch) return
        // The track is added before the thumb, both after the base compound button shapes.
        com.google.android.gms.internal.auth.o_2.S(view.trackDrawable?.let { ShapeFactory.toShape(it, null) }, result)
        com.google.android.gms.internal.auth.o_2.S(view.thumbDrawable?.let { ShapeFactory.toShape(it, null) }, result)
    }
}
