package app.reflect

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import com.google.android.gms.internal.auth.Helpers

/** Finds the Activity a view belongs to. */
object ActivityResolver {
    fun findActivity(view: View): Activity? {
        // A decor view's context is not the Activity; its window's context is.
        var context: Context? = (Helpers.readField(view, "mWindow") as? Window)?.context ?: view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
