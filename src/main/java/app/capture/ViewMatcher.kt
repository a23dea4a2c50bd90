/*
 * Tests whether an item refers to the held view, reading the item according to kind. Kinds 0 and 1
 * read a ViewWrapper's weak reference, and kinds 2 and 3 read a WindowCapture's view; both compare
 * by identity. Other kinds treat the item as a bare weak reference and go through matchesView. An
 * item of the wrong type throws ClassCastException.
 */
package app.capture

import android.view.View
import java.lang.ref.WeakReference

internal class ViewMatcher : (Any?) -> Boolean {

    val view: View
    val kind: Int

    constructor(view: View, kind: Int) {
        this.view = view
        this.kind = kind
    }

    /**
     * Compares with equals; a cleared reference yields null, which never matches the non-null
     * view.
     */
    fun matchesView(weakReference: WeakReference<View>): Boolean {
        when (kind) {
            4 -> {
                return weakReference.get() == view
            }
            else -> {
                return weakReference.get() == view
            }
        }
    }

    override operator fun invoke(item: Any?): Boolean {
        return when (kind) {
            0 -> {
                val wrapper = item as ViewWrapper
                wrapper.viewRef.get() === view
            }
            1 -> {
                val viewWrapper = item as ViewWrapper
                viewWrapper.viewRef.get() === view
            }
            2 -> {
                val windowCapture = item as WindowCapture
                windowCapture.view === view
            }
            3 -> {
                val windowCapture = item as WindowCapture
                windowCapture.view === view
            }
            4 -> {
                matchesView(item as WeakReference<View>)
            }
            else -> {
                matchesView(item as WeakReference<View>)
            }
        }
    }
}
