package app.holders

import app.ads.overlay.Startable

/** Starts and stops the modules it holds. */
interface ModuleHolder {
    fun notifyStart(startable: Startable)
    fun onStopped(startable: Startable)
}
