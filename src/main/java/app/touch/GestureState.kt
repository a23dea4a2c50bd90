/*
 * Carries a scale factor, focus point and pointer list, and one shared instance is created lazily
 * on first request.
 */
package app.touch

import android.graphics.PointF
import android.os.Handler
import com.google.android.gms.internal.ads.hy0
import com.google.android.gms.internal.ads.vx0

class GestureState : vx0 {
    var focus: Any? = null
    var pointers: Any? = null
    var scaleFactor = 0.0f

    /**
     * This constructor leaves focus and pointers null.
     */
    constructor() {
        this.scaleFactor = 0.0f
    }

    constructor(scaleFactor: Float, focus: PointF, pointers: ArrayList<*>) {
        this.scaleFactor = scaleFactor
        this.focus = focus
        this.pointers = pointers
    }

    /**
     * Gaining focus calls hy0.b(). Losing focus removes hy0.k from handler hy0.i and clears that
     * handler, and does nothing when hy0.i is already null.
     */
    override fun a(hasFocus: Boolean) {
        if (hasFocus) {
            hy0.b()
            return
        }
        val handler: Handler? = hy0.i
        if (handler != null) {
            handler.removeCallbacks(hy0.k)
            hy0.i = null
        }
    }

    companion object {
        @JvmField
        var instance: GestureState? = null
        fun getInstance(): GestureState {
            if (instance == null) instance = GestureState()
            return instance!!
        }
    }
}
