// Stand-in for the media player's session holder (the engine is not served as a jar).
package player

/** A player session and its core state. */
class SessionHolder {
    @JvmField
    val core = PlayerCore()
}
