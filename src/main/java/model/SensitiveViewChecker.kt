package model

import android.view.View

/** Tells the views whose content must be masked; the host app hands one in. */
interface SensitiveViewChecker {
    fun isViewSensitive(v: View): Boolean
}
