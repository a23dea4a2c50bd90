// Stand-in for a media player listener (the engine is not served as a jar).
package player

fun interface PlayerListener {
    fun onEvent(eventId: Int, event: ListenerEvent)
}
