package app.capture2

import app.support.DefaultCallbacks
import audio.TrackReleaseListener

/** Tells the listener that the track of the given configuration was released (mode 1: its release failed). */
class TrackReleaseNotice(private val listener: TrackReleaseListener, private val callbacks: DefaultCallbacks, private val mode: Int) : Runnable {
    override fun run() {
        listener.onTrackReleased(callbacks, mode == 1)
    }
}
