package player

fun interface PlayerListener {
    fun onEvent(eventId: Int, event: ListenerEvent)
}
