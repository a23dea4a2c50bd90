// Stand-in for the media player's core state (the engine is not served as a jar).
package player

/** The player's state and the listeners told of its changes. */
class PlayerCore {
    @JvmField
    var flagEnabled = false

    @JvmField
    val listeners = ListenerSet()
}
