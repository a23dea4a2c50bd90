package traversal

import android.view.View
import android.view.ViewGroup

/** Visits a view and all its descendants, each before its children. */
object ViewTraversal {
    fun traverse(view: View, visitor: (View) -> Unit) {
        visitor(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) traverse(view.getChildAt(i), visitor)
    }
}
