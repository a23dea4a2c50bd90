package app.view.listeners

import java.util.concurrent.CopyOnWriteArrayList

/** The registered capture listeners; adding or removing during a dispatch is safe. */
object CaptureListeners {
    val listeners = CopyOnWriteArrayList<CaptureListener>()
}
