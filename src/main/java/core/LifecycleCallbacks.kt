package core

/** The app-wide lifecycle: the first Activity started, the last one stopped, and the rest. */
interface LifecycleCallbacks {
    fun onCreated()
    fun onStarted()
    fun onResumed()
    fun onPaused()
    fun onStopped()
    fun onDestroyed()
    fun onLowMemory()
    fun onStateSaved(state: Any?)
    fun onRestarted()
}
