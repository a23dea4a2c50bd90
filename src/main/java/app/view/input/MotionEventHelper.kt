package app.view.input

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.internal.auth.Helpers

/** Reads motion events and finds the view that a touch went to. */
object MotionEventHelper {
    fun isUpOrCancel(event: MotionEvent): Boolean =
        event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL

    /** Whether the event's action lifts a pointer: the last one (up) or one of several. */
    fun isPointerUp(event: MotionEvent): Boolean =
        event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_POINTER_UP

    /** The id of the pointer that the event's action is about. */
    fun getPointerId(event: MotionEvent): Int = event.getPointerId(event.actionIndex)

    fun getX(event: MotionEvent): Float = event.getX(event.actionIndex)

    fun getY(event: MotionEvent): Float = event.getY(event.actionIndex)

    /**
     * The view that holds the current touch: follows each group's first touch target down from
     * root. Null when root is a group that holds no touch.
     */
    fun findTouchTarget(root: View): View? {
        var view = root
        while (view is ViewGroup) {
            val touchTarget = Helpers.readField(view, "mFirstTouchTarget") ?: return if (view === root) null else view
            view = Helpers.readField(touchTarget, "child") as? View ?: return null
        }
        return view
    }
}
