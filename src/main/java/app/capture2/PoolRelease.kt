package app.capture2

import app.support.DefaultCallbacks
import audio.SparsePool

/** Tells the pool that the track of the given configuration was released (mode 1: its release failed). */
class PoolRelease(private val pool: SparsePool, private val callbacks: DefaultCallbacks, private val mode: Int) : Runnable {
    override fun run() {
        pool.onTrackReleased(callbacks, mode == 1)
    }
}
