package ids

import android.view.View

/** A view's id in the wireframe: the same for one View object on every frame. */
object ViewIds {
    @JvmStatic
    fun idOf(v: View): String = Integer.toHexString(System.identityHashCode(v))
}
