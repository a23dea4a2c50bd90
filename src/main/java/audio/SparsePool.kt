package audio

/** Told when an audio track was released in the background (failed: its flush or release threw). */
interface SparsePool {
    fun onTrackReleased(config: Any, failed: Boolean)
}
