package audio

/** Told when an audio track was released in the background (failed: its flush or release threw). */
interface TrackReleaseListener {
    fun onTrackReleased(config: Any, failed: Boolean)
}
