// Stand-in for the media player's listener set (the engine is not served as a jar).
package player

import java.util.concurrent.CopyOnWriteArraySet

/** The player's listeners; an event is sent to each of them. */
class ListenerSet {
    private val listeners = CopyOnWriteArraySet<PlayerListener>()

    fun add(listener: PlayerListener) {
        listeners.add(listener)
    }

    fun sendEvent(eventId: Int, event: ListenerEvent) {
        for (listener in listeners) listener.onEvent(eventId, event)
    }
}
