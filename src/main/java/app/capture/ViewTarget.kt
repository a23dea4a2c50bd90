/*
 * A ViewWrapper around a view, adding no state of its own.
 */
package app.capture

import android.view.View

internal class ViewTarget : ViewWrapper {

    constructor(view: View) : super(view) {
    }
}
