/*
 * A ViewWrapper that also carries the window's description, which is null when none is given.
 */
package app.capture

import android.view.View
import model.WindowDescription

internal class WindowTarget : ViewWrapper {

    val windowDescription: WindowDescription?

    constructor(view: View, windowDescription: WindowDescription?) : super(view) {
        this.windowDescription = windowDescription
    }
}
