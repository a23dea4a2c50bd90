package viewutil

import android.view.View

object ViewChecks {
    /** A view that is no longer VISIBLE is still drawn while an animation runs on it (e.g. a fade-out). */
    fun isStillDrawn(view: View): Boolean = view.animation != null
}
