package app.view.capture

import android.view.Choreographer
import app.ui.WindowManagerHook

/** The frame clock of the root-view watchers: the window hook's. */
val choreographer: Choreographer get() = WindowManagerHook.choreographer
