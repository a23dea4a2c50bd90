package app.capture

import android.view.View
import java.lang.ref.WeakReference

/** Holds a view without keeping it alive. */
internal abstract class ViewWrapper(view: View) {
    val viewRef = WeakReference(view)
}
